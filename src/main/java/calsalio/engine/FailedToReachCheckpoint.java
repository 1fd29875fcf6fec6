/*
 * Game state for failing to reach a checkpoint. Its constructor overwrites the local player's
 * total time with a fixed value and shows the failure screen, and that screen's buttons then drive
 * what happens next.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.gui.Game;

public class FailedToReachCheckpoint implements IGameState 
{
	UITextBox info = null;
	
	public FailedToReachCheckpoint()
	{
		
		Game.getLocalPlayer().totalTime = 9899901L;
		UIScreen.SetCurrentScreen(new FailedToReachCheckpointScreen());
	}

	public void OnEnter() 
	{
		
	}

	public void OnLeave() 
	{

	}

	public void OnUpdate(float delta) 
	{

	}

	public void OnDraw() 
	{
		Application.getGame().isGamePaused();
	}

	public void OnKeyPressed(int key) 
	{

	}

	public void OnKeyReleased(int key) 
	{

	}

	public boolean processTouchCommand(int p_x, int p_y) 
	{
		// Returning false reports that the touch was not handled.
		return false;
	}
}
