/*
 * Game-over dialog for a missed checkpoint, built on the main text box with a translated caption,
 * a translated message and OK/Cancel soft buttons. The left button restarts the current track, and
 * the right one ends the competition.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.gui.Game;
import calsalio.gui.MainTextBox;
import calsalio.gui.UICaptionThick;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class FailedToReachCheckpointScreen extends MainTextBox
{
	public FailedToReachCheckpointScreen()
	{
		super(  Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				Application.screenWidth - 2 * Platform.DEFAULT_TEXTBOX_X,Platform.DEFAULT_TEXTBOX_H, 
				true, 2, false, null);
				
					
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString( Options.languageID, "ID_GAMEOVER")));
		
		autoSize();
		setText(Application.lp.getTranslatedString( Options.languageID, "ID_FAILED_TO_REACH_CHECKPOINT"), "+");

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a
							,ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}
	
	public boolean rightSoftButton()
	{
		boolean bRV = false;
		// While the game is paused the press is ignored and false is returned, so the dialog stays
		// open.
		if(!Application.getGame().isGamePaused())
		{
			Application.getGame().EnterState(new EndCompetitionGameState());
			bRV = true;
		}
		return bRV;
	}
	
	public boolean leftSoftButton()
	{
		// Restarts on the same track: moves to it, enters a fresh start state, resets the players,
		// resumes play, then clears the current screen to close this dialog.
		Application.getGame().moveToTrack(Game.currentTrackID);
		Application.getGame().EnterState(new StartCompetitionGameState(Game.currentTrackID));
		Application.getGame().restartPlayers();
		Application.getGame().resumeGame();
		UIScreen.SetCurrentScreen(null);

		return true;
	}
}
