/*
 * Confirmation text box that wipes saved application data: the left soft button deletes the
 * Configuration, Replays and GameState stores and resets options, the right one discards the
 * request, and both then return to a new Options screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.BGStore;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class ResetAppDataTB extends MainTextBox {
	public ResetAppDataTB() {
		// Width is screen width minus the left margin twice, e.g. 240 − 2×10 = 220, so the box has
		// equal margins on both sides.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth
				- Platform.DEFAULT_TEXTBOX_X * 2, Platform.DEFAULT_TEXTBOX_H, false);
		autoSize();
		setCaption(Application.lp.getTranslatedString(Options.languageID, "OPTIONS_RESETAPP_DATA"));
		setText(Application.lp.getTranslatedString(Options.languageID, "RESET_APPLICATION_TB"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL,
				ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public boolean rightSoftButton() {
		UIScreen.SetCurrentScreen(new Options());
		return true;
	}

	@Override
	public boolean leftSoftButton() {
		resetAppData();
		UIScreen.SetCurrentScreen(new Options());
		return true;
	}

	static void resetAppData() {
		deleteStore("Configuration");
		deleteStore("Replays");
		deleteStore("GameState");

		Options.reset();
	}

	private static void deleteStore(String storeName) {
		BGStore.delete(storeName);
	}
}
