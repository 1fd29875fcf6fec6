/*
 * Top-level menu. Item indices live in fields rather than constants, because the optional demo and
 * upsell entries are appended first and each shifts Play, Options, Help and Quit down by one.
 * currentItemSelected compares the selected index against these fields to open the matching
 * screen, and the right soft button opens the quit confirmation directly.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class MainMenu extends MainListAnimatedEx {

	boolean isBTAvailable = false;

	/**
	 * -1 marks an absent entry, which the non-negative indices produced by
	 * MainListAnimated.actionSoftButton cannot match.
	 */
	private int FREE_TRIAL_ID	= -1;
	private int UPSELL_ID		= -1;
	private int PLAY_ID 		= 0;
	private int OPTIONS_ID		= 1;
	private int HELP_ID 		= 2;
	private int QUIT_ID 		= 3;

	public final int TUTORIAL_TRACK_INDEX;

	public MainMenu()
	{
		super();

		TUTORIAL_TRACK_INDEX = 12;
                // Opening the main menu clears the tutorial status, so a later level load takes
                // the normal track path in LoadingLevelScreen.
                TutorialScreen.tutorialStatus = 0;
		backgroundType = BACKGROUNDTYPE_GRID;
		if(Application.demoEnabled) {
			append(Application.lp.getTranslatedString(Options.languageID, "ID_DEMO_VERSION"));
			// The demo entry takes index 0 and moves the other four entries up by one.
			updateIDsForDemo();
		}

		if(Application.upSellEnabled) {
			append(Application.lp.getTranslatedString(Options.languageID, "ID_UPSELL_GAME"), true);
			updateIDsForUpSell();
		}

		append(Application.lp.getTranslatedString(Options.languageID, "ID_CAREER_NEXT_RACE"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_OPTIONS"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_HELP"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_QUIT"));

		AddArrows();

		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_MAIN_MENU")));
	}
	private void updateIDsForDemo() {
		FREE_TRIAL_ID 	= 0;

		PLAY_ID++;
		OPTIONS_ID++;
		HELP_ID++;
		QUIT_ID++;
	}
	private void updateIDsForUpSell() {
		// Upsell takes Play's current index: 0 without the demo entry, 1 with it. With both
		// enabled, Play ends at 2 and Quit at 5.
		UPSELL_ID 		= PLAY_ID;

		PLAY_ID++;
		OPTIONS_ID++;
		HELP_ID++;
		QUIT_ID++;
	}
	public void currentItemChanged(int previousId, int currentItemId) {
	}

	public void currentItemSelected(int currentItemId) {
		if(currentItemId == PLAY_ID) {
			UIScreen.SetCurrentScreen(new SelectGameType());
		}
		else if(currentItemId == OPTIONS_ID) {
					UIScreen.SetCurrentScreen(new Options());
		}
		else if(currentItemId == HELP_ID) {

		  UIScreen.SetCurrentScreen(new HelpMenu());
		}
		else if(currentItemId == QUIT_ID) {
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		}
		else if(currentItemId == FREE_TRIAL_ID) {

			UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
		}
		else if(currentItemId == UPSELL_ID) {
			UIScreen.SetCurrentScreen(new AskForGetMoreGames());
		}
	}

	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new AbortApplicationTB());

		return true;
	}
}
