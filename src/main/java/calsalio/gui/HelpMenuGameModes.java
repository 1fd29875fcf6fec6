/*
 * Lists four game-mode help topics and, when one is selected, opens a text box whose caption and
 * body text are both looked up by the chosen index. The shared game mode decides two things:
 * whether this list gets its own help caption, and where back leads. From the main menu, back
 * builds a fresh help menu; in any other mode it goes to the in-game menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class HelpMenuGameModes extends MainListAnimatedEx {

	public HelpMenuGameModes() {
		super();

		backgroundType = BACKGROUNDTYPE_GRID;

		append(Application.lp.getTranslatedString(Options.languageID, "ID_START"));
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS"));
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_TIMEATTACK"));
		append(Application.lp.getTranslatedString(Options.languageID, "GAME_TYPE_HOT_SEAT"));
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		// The help caption is set only in the main-menu mode, so in every other mode the list
		// shows no caption.
		if (Application.game.generalGameMode == Game.GAME_MODE_MAIN_MENU) {
			setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_HELP")));
		}
	}

	public void currentItemChanged(int previousId, int currentItemId) {

	}

	public void currentItemSelected(int currentItemId) {
		// Uses the same box geometry as the controls help: full screen width minus the X margin on
		// each side.
		MainTextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
				Platform.DEFAULT_TEXTBOX_H, true, this);

		String helpText = "";

		// Each of the four listed items maps to one caption key in append order; any other index
		// leaves the box without a caption.
		switch (currentItemId) {
		case 0:
			help.setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_SINGLE_RACE")));
			break;
		case 1:
			help.setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_CAREER")));
			break;
		case 2:
			help.setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_TIME_ATTACK")));
			break;
		case 3:
			help.setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_HOT_SEAT")));
			break;
		}

		// The body key follows the same index, and an index outside 0 to 3 keeps the empty text.
		switch (currentItemId) {
		case 0:
			helpText = Application.lp.getTranslatedString(Options.languageID, "HELP_SINGLE_RACE");
			break;
		case 1:
			helpText = Application.lp.getTranslatedString(Options.languageID, "HELP_CAREER");
			break;
		case 2:
			helpText = Application.lp.getTranslatedString(Options.languageID, "HELP_TIME_ATTACK");
			break;
		case 3:
			helpText = Application.lp.getTranslatedString(Options.languageID, "HELP_HOT_SEAT");
			break;
		}

		help.setSoftButtonImageWithText(null, null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a, Application.lp.getTranslatedString(
				Options.languageID, "SOFT_BUTTON_BACK"));

		help.autoSize();

		help.setText(helpText, "+");

		UIScreen.SetCurrentScreen(help);

	}

	public boolean rightSoftButton() {
		if (Application.game.generalGameMode == Game.GAME_MODE_MAIN_MENU) {
			// Constructing a new HelpMenu runs its constructor, which selects item 0 and so
			// immediately replaces it with the controls text box.
			UIScreen.SetCurrentScreen(new HelpMenu());
		} else {
			UIScreen.SetCurrentScreen(new InGameMainMenu());
		}

		return true;
	}
}
