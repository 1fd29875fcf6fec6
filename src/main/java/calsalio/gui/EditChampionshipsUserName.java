/*
 * Championship name entry built on the EditNickScreen letter grid, which it opens with the name
 * kept in the static playerNick so the last accepted name reappears on each new instance. The left
 * soft key, labelled yes, stores a non-empty name and moves on to car selection. An empty name
 * shows NoEmptyStringAllowed with this screen passed in. The right key hands a fresh copy of this
 * screen and SelectGameMode to HintScreen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;

public class EditChampionshipsUserName extends EditNickScreen {

	public static String playerNick;

	public EditChampionshipsUserName() {
		super(playerNick);
		setSoftButtonImageWithText(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, Application.lp.getTranslatedString(Options.languageID, "ID_YES"),
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a, Application.lp.getTranslatedString(Options.languageID, "ID_NO"));
		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_ENTER_PLAYER_NAME")));
	}

	public boolean rightSoftButton() {
		HintScreen.showHintedScreen(new EditChampionshipsUserName(), new SelectGameMode(), HintScreen.ID_HINT_ENTER_CHAMPIONSHIPS, "GAME_TYPE_CHAMPIONSHIPS");
		return true;
	}

	public boolean leftSoftButton() {
		if (editableText.length() > 0) {
			// playerNick is written only here, on accept, so deleting letters and then leaving
			// through the right key keeps the old name.
			playerNick = editableText;
			UIScreen.SetCurrentScreen(new CarSelectionScreen());
		} else {
			UIScreen.SetCurrentScreen(new NoEmptyStringAllowed(
					false, 0, false, this));
		}
		return true;
	}

}
