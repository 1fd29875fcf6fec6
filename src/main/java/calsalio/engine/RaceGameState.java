/*
 * Runs one race. Each update advances the HUD and checks whether the local player has finished the
 * last lap or failed a checkpoint, then picks a results state by game mode. Drawing shows the HUD,
 * the start light for the first 10 unpaused draws and a checker flag that blinks faster near the
 * end of the final lap. frame advances only inside isShowFinishFlag, which OnDraw calls once per
 * unpaused draw.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.Game;
import calsalio.gui.OtherAchievements;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;
import calsalio.system.ObjectsCache;

public class RaceGameState implements IGameState {
	/**
	 * Seconds after the final lap when results are shown whatever the speed.
	 */
	private static final float MAX_TIME_TO_START_SHOWING_RESULTS = 3.0f;

	/**
	 * Number of navigation points before the end of the final lap in which the flag blinks.
	 */
	private static final int TRACK_BEFORE_FINISH_TO_SHOW_FLAG = 20;
	int prevNumFinishedLaps = -1;
	int prevPosition = -1;
	long prevBestTime = -1;
	float timeFromPassingFinishLine = 0.0f;

	

	private int frame =0;

	public boolean userSentSMSToBuyTime = false;

	public RaceGameState(final int _trackID) {
		// Resets this static flag at the start of each race.
		OtherAchievements.noCollisions = true;

		frame = 0;
		
		timeFromPassingFinishLine = 0;
	}

	@Override
	public void OnEnter() {

		Application.clearKeyStates();

		Game.stopAndGo = true;

		for (int i = 0; i < Engine.players.size(); i++) {
			Engine.players.elementAt(i);
		}
	}
		
	@Override
	public void OnUpdate(float deltaTime) {
		
		HUD.update(deltaTime);

		// This timer grows only after the final lap, so after a failed checkpoint only the speed
		// test can end the race.
		if (Game.getLocalPlayer().numFinishedLaps == Game.maxNumLaps) {
			timeFromPassingFinishLine += deltaTime;
		}
		
		
		// Example: a kart that finished the last lap moving at -0.5 waits until its speed rises
		// above -0.1 or 3 seconds pass.
		if ((Game.getLocalPlayer().numFinishedLaps == Game.maxNumLaps ||
			 Game.getLocalPlayer().isCheckPointFailed()		
			 )
			&&
			// wait until the player has really stopped, or until the timeout passes
			(Game.getLocalPlayer().speed > -0.1f
			|| timeFromPassingFinishLine > MAX_TIME_TO_START_SHOWING_RESULTS) 
			 	) {

			// results are different for different game modes
			if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT) {

				Application.getGame().EnterState(new EndHotSeatGameState());
				
				
			} else {
				
				// Time attack is tested before checkpoint failure, so a failed checkpoint in that
				// mode still leads to EndTimeAttackGameState.
				if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_TIMEATTACK) {
					Application.getGame().EnterState(new EndTimeAttackGameState());
				}
				else if ( Game.getLocalPlayer().isCheckPointFailed() ) {
					
					if ( TutorialScreen.tutorialStatus > 0 )
					{
						TutorialScreen.StartNextTutorial();
					}
					else	
						Application.getGame().EnterState( new FailedToReachCheckpoint());
										
				}
				else
					Application.getGame().EnterState(new EndCompetitionGameState());
			}
			// Returns as soon as a new state has been entered.
			return;
		}
	}
	
	public static String formatTime(final long time)
	{
		return Application.defaultFont.encodeDynamicString(HUD.formatTimeAsc(time));
	}
	
	/**
	 * Outside a tutorial, returns true except in hot seat and time attack. Inside a tutorial,
	 * returns true only when checkpoints are enabled.
	 */
	public static boolean checkShowCheckpoint()
	{
		boolean show = false;
		
		if ( TutorialScreen.tutorialStatus <= 0 || TutorialScreen.isCheckPointEnabled() )
		{
			if (SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_HOT_SEAT ||
					SelectGameMode.selectedGameMode == Tournament.TOURNAMENT_TYPE_TIMEATTACK ) 
			{
				if ( TutorialScreen.tutorialStatus > 0 && TutorialScreen.isCheckPointEnabled())
				{
					show = true;
				}
				else
					show = false;
			}
			else
				show = true;
		}
		
		return show;
	}
	
	@Override
	public void OnDraw() {
		if (!Application.getGame().isGamePaused()) {
			if (!Application.getGame().isGamePaused()) {
				HUD.draw();
			}
			
			
			// Since frame counts draws, the start light shows during the first 10 unpaused draws.
			if ( frame < 10 )
			{
				LightsSemaphore.setLight(2);
				LightsSemaphore.draw();
			}
			
			
			if ( isShowFinishFlag() ) {
				Graphic2D.DrawImage(ObjectsCache.checkerFlag, Application.screenWidth / 2, Application.screenHeight / 4, 3);		
			}

		}
		

	}
	
	/**
	 * Increments frame on every call, so it must be called once per draw. On the last lap it shows
	 * the flag in alternating phases, and after all laps it always shows it.
	 */
	private boolean isShowFinishFlag() {
		boolean show = true;
		frame++;
		
       Kart kart = Game.getLocalPlayer();
       int numNPs = Engine.gameLevel.road.getNumNPs() ;
       if(kart.numFinishedLaps+1 == Game.maxNumLaps)
       {
           // blink faster as the player approaches the finish line
           if (kart.currentNaviPoint > numNPs - TRACK_BEFORE_FINISH_TO_SHOW_FLAG)
           {
               // Example: with 200 points at point 190, delta is 6 and the flag is on for 6 frames
               // and off for 6; at point 199 delta is 1 and it toggles every frame.
               int delta = (numNPs - kart.currentNaviPoint) / 2 + 1;
               int offset = (frame / delta) % 2;
               if (offset == 0)
               {
                   return show;
               }
           }
       }
       else if (kart.numFinishedLaps == Game.maxNumLaps)
       {
           return show;
       }

       return false;
	}

	@Override
	public void OnKeyPressed(int keyCode) {
	}

	@Override
	public boolean processTouchCommand(int x, int y)
	{
		return false;
	}
	
	@Override
	public void OnKeyReleased(int keyCode) {
	}

	@Override
	public void OnLeave() {
	}

}
