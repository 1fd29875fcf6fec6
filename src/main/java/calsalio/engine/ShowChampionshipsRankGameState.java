/*
 * Game state that, on entry, makes a new ChampionshipsResultsScreen the current UI screen. Its
 * other callbacks do nothing, and it reports every touch as unhandled.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.gui.ChampionshipsResultsScreen;

public class ShowChampionshipsRankGameState implements IGameState
{

    @Override
    public void OnEnter()
    {
        ChampionshipsResultsScreen screen = new ChampionshipsResultsScreen(null);
        UIScreen.SetCurrentScreen(screen);
    }

    @Override
    public void OnLeave()
    {
        
    }

    @Override
    public void OnDraw()
    {
        if(Application.getGame().isGamePaused()==true)
        {
        }
    }

    @Override
    public void OnUpdate(float deltaTime)
    {
    }

    @Override
    public void OnKeyPressed(int keyCode)
    {
    }

    @Override
    public void OnKeyReleased(int keyCode)
    {

    }

    @Override
    public boolean processTouchCommand(int x, int y)
    {
        // False tells the caller this state did not consume the touch.
        return false;
    }
}
