/*
 * Runs the pre-race countdown. Construction records the start time and resets the HUD. OnUpdate
 * turns elapsed whole seconds into a countdown, plays a count-down sound at seconds 1 and 2 and
 * the race-start sound at 3, then enters a RaceGameState for the same track. OnDraw shows the
 * semaphore light for the current count while the game is not paused. OnEnter restarts players,
 * announces the loaded level to the sound engine, selects the third-person camera and sets the lap
 * count to zero.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.gui.Game;
import calsalio.gui.SelectGameMode;
import calsalio.system.SoundEngine;

public class StartCompetitionGameState implements IGameState
{

    private static final int COUNT_DOWN_START_NUMBER = 3;
    int countDown = 0;
    long timeToStart;
    int _trackID;


    // <editor-fold defaultstate="collapsed" desc="Constructors">
    
    public StartCompetitionGameState()
    {
        timeToStart = System.currentTimeMillis();
        HUD.reset();
    }

    public StartCompetitionGameState(int trackID)
    {
        Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "StartCompetitionGameState::StartCompetitionGameState()");
        _trackID = trackID;
        Game.timeMultiplier = 1.0f;
        HUD.reset();

        // The track is loaded here only in championship mode with a positive track id; other modes
        // and id 0 skip the load.
        if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_CHAMPIONSHIPS&&trackID>0)
        {
            Engine.m_Engine.Load(trackID);
        }

        EndCompetitionGameState.generateResults();
        timeToStart = System.currentTimeMillis();

    }

    // </editor-fold>

    @Override
    public void OnUpdate(float deltaTime)
    {
        CameraManager.setCameraRotation(0.0f);
        // Whole seconds since construction, e.g. 2500 ms gives 2. A sound plays only when this
        // value changes, so at most once per second.
        int newCntDwn = (int) ((System.currentTimeMillis() - timeToStart) / 1000);
        if (newCntDwn != countDown)
        {
            countDown = newCntDwn;

            if (countDown < 3)
            {
                Application.soundEngine.onGameEvent(SoundEngine.SOUND_COUNT_DOWN_STARTED, null);
            }
            else
            {
                Application.soundEngine.onGameEvent(SoundEngine.SOUND_RACE_STARTED, null);
            }
        }

        // At 3 seconds the race state is entered; this matches the literal 3 in the sound test
        // above.
        if (countDown >= COUNT_DOWN_START_NUMBER)
        {
            Application.getGame().EnterState(new RaceGameState(_trackID));
        }
    }

    @Override
    public void OnDraw()
    {
        if (Application.getGame().isGamePaused() == false)
        {
            // The light index is countDown - 1, so it is -1 during the first second, 0 after one
            // second and 1 after two.
            LightsSemaphore.setLight(countDown - 1);
            LightsSemaphore.draw();

            if (Application.getGame().isGamePaused() == false)
            {
                HUD.draw();
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Keys handling">
    @Override
    public void OnKeyPressed(int gameAction) {
                    
    }

    @Override
    public void OnKeyReleased(int keyCode)
    { 
         // Both soft buttons do the same thing: ask whether to abort to the main menu.
         if(keyCode==Application.SoftButton1_Code) 
        {
            Application.game.askAbortToMainMenu();
        }

        if(keyCode==Application.SoftButton2_Code) 
        {
            Application.game.askAbortToMainMenu();
        }
    }    
    
    @Override
    public boolean processTouchCommand(int x, int y)
    {
        // Touches are reported as handled without any action during the countdown.
        return true;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Transitions">

    @Override
    public void OnEnter()
    {
        Log.DEBUG_LOG(Log.LOG_INFOS, "Entering StartCompetition game state");

        Application.getGame().restartPlayers();

        Application.soundEngine.onGameEvent(SoundEngine.SOUND_LEVEL_LOADED, new Integer(_trackID));
        CameraManager.setActiveCamera(CameraManager.CAMERA_ID_TPP);
        HUD.setNumLaps(0,Game.maxNumLaps);
    }

    @Override
    public void OnLeave()
    {
        
    }

    // </editor-fold>
}
