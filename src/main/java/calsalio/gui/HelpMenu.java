/*
 * Shows the top-level help list with three entries and turns each selection into a new current
 * screen. Item 0 opens a controls text box built here, item 1 the game-modes submenu and item 2
 * the credits screen. The back soft button chooses between the in-game menu and the main menu by
 * reading the shared game mode.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class HelpMenu extends MainListAnimatedEx {

	public HelpMenu() {
		super();

		backgroundType = BACKGROUNDTYPE_GRID;

		append(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS"));
		append(Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_GAME_MODES"));
		append(Application.lp.getTranslatedString(Options.languageID, "ID_CREDITS"));
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_HELP")));

		// Selecting item 0 here makes the controls text box the current screen as soon as this
		// menu is constructed.
		currentItemSelected(0);
	}

	public void currentItemChanged(int previousId, int currentItemId) {

	}

	/**
	 * Index 0 builds a text box, 1 and 2 open other screens, and any other index leaves the
	 * current screen unchanged.
	 */
	public void currentItemSelected(int currentItemId) {
		if (currentItemId == 0) {
			// The box is as wide as the screen minus the X margin on both sides; for example, a
			// 240-pixel screen with a 10-pixel margin gives 220. This menu is also passed to the
			// box.
			MainTextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
					Platform.DEFAULT_TEXTBOX_H, true, this);

			String helpText = "";

			switch (currentItemId) {
			case 0:
				help.setCaptionThick(new UICaptionThick(
						Application.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS")));
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			}

			switch (currentItemId) {
			case 0:
				// Touch screens get their own controls text key.
				helpText = Application.lp.getTranslatedString(Options.languageID, Application.isTouchScreen ? "HELP_CONTROLS_TS"
						: "HELP_CONTROLS");
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			}

			help.setSoftButtonImageWithText(null, null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a,
					Application.lp.getTranslatedString(Options.languageID, "SOFT_BUTTON_BACK"));

			help.autoSize();

			help.setText(helpText, "+");

			UIScreen.SetCurrentScreen(help);
		} else if (currentItemId == 1) {
			UIScreen.SetCurrentScreen(new HelpMenuGameModes());
		} else if (currentItemId == 2) {
			UIScreen.SetCurrentScreen(new AboutTB());
		}

	}

	/**
	 * Both branches switch screens, and the method always returns true.
	 */
	public boolean rightSoftButton() {
		if (Application.game.generalGameMode != Game.GAME_MODE_MAIN_MENU) {
			UIScreen.SetCurrentScreen(new InGameMainMenu());
		} else {
			UIScreen.SetCurrentScreen(new MainMenu());
		}

		return true;
	}

	public boolean leftSoftButton() {
		// The left soft button repeats the selection of the highlighted item.
		currentItemSelected(currentItem);
		return true;
	}
}
