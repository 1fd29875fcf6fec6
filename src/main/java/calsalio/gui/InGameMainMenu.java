/*
 * Pause menu shown during a race, with four translated entries whose positions map to actions in
 * currentItemSelected. Releasing a soft button and pressing the right soft button both go through
 * that same dispatcher. Resume returns to parentScreen and replays the level-loaded sound event.
 * Restart reloads UserData.currentTrack into a new start-competition state and then clears the
 * current screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.engine.StartCompetitionGameState;
import calsalio.engine.UserData;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.SoundEngine;

public class InGameMainMenu extends ListFunnyAnimation {
	public InGameMainMenu()	{
		super();

		// The order of these appends fixes the item indices 0 to 3 that currentItemSelected
		// switches on, so reordering them changes which action each entry triggers.
		append(Application.lp.getTranslatedString(Options.languageID, "ID_MENU_RESUME"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_MENU_RESTART"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_MAIN_MENU"));

		super.setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);

		setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_PAUSE_MENU"));
	}
	public void onFocusBack() {
		// When focus comes back here, the soft buttons change to a single back image on the right,
		// replacing the OK image set in the constructor.
		super.setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		super.onFocusBack();
	}

	public void currentItemChanged(int oldId, int currentItemId) {
	}
	public void currentItemSelected(int currentItemId) {
		switch(currentItemId) {
			case 0:
							comebackToGame();
							break;

				case 1:
							{
									// An active tutorial (status above zero) is reset before the
									// track is reloaded.
									if ( TutorialScreen.tutorialStatus > 0 )
									{
											TutorialScreen.ResetTutorial();
									}
										// The track is moved to, a fresh start state is entered
										// and the players are restarted; resumeGame then clears
										// the current screen so that the game view shows.
										Application.getGame().moveToTrack( UserData.currentTrack );
										Application.getGame().EnterState( new StartCompetitionGameState( UserData.currentTrack ) ) ;
										Application.getGame().restartPlayers();
										resumeGame();
							}
								break;

			case 2:
							UIScreen.SetCurrentScreen(new HelpMenu());
							break;
							
			case 3:
							// Leaving for the main menu goes through a confirmation dialog whose
							// parent is this menu.
							AbortGameTB dlg = new AbortGameTB();
							dlg.setParent(this);
							UIScreen.SetCurrentScreen(dlg);
							break;
		}
	}

	public boolean actionSoftButton(int nID, boolean down) {
		boolean retVal;

		if(down)
			return super.actionSoftButton(nID, down);
		else {
			// On release the button ID becomes an item index by subtracting START_ITEM_ID. Unlike
			// MainListAnimated, IDs below START_ITEM_ID are not passed up to the superclass.
			currentItemSelected(nID - START_ITEM_ID);
			retVal = true;
		}

		return retVal;
	}
	public boolean resumeGame() {
		Application.getGame().resumeGame();
		UIScreen.SetCurrentScreen(null);

		return true;
	}
	public void comebackToGame() {
		Application.getGame().resumeGame();
		// Unlike resumeGame, which clears the screen, this restores parentScreen.
		UIScreen.SetCurrentScreen(parentScreen);

		if(Application.soundEngine != null)
			Application.soundEngine.onGameEvent(SoundEngine.SOUND_LEVEL_LOADED, null);
	}

	public boolean rightSoftButton() {
		// The right soft button acts as Resume (item 0).
		currentItemSelected(0);
		return true;
	}
}
