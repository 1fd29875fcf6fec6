/*
 * Full-width scrollable text box with a translated caption; its soft buttons either go on to a
 * next screen or flag a return to the screen it came from.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.Options;
import calsalio.system.Platform;

public class MainHintTextBox extends MainTextBox {
	private UIScreen nextScreen = null;
	private int m_nHintID = -1;

	public MainHintTextBox(UIScreen _nextScreen, UIScreen _comeBackScreen, int _hintID, String caption_string) {
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
			  Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2,
			  Platform.DEFAULT_TEXTBOX_H, true, 2, false, null);

		nextScreen = _nextScreen;
		parentScreen = _comeBackScreen;

		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, caption_string)));
	}

	/**
	 * Closes only if a cancel button exists and a return screen was given; closing just sets
	 * readyForClose rather than switching screens here.
	 */
	public boolean rightSoftButton() {
		boolean closed = false;

		if(this.findByID(ID_BUTTON_CANCEL) != null && parentScreen != null) {
			readyForClose = true;
			closed = true;
		}

		return closed;
	}
	/**
	 * Switches straight to the next screen, but only when an OK button exists and a next screen
	 * was given; otherwise returns false.
	 */
	public boolean leftSoftButton() {
		boolean closed = false;

		if(this.findByID(ID_BUTTON_OK) != null && nextScreen != null) {
			UIScreen.SetCurrentScreen(nextScreen);
			closed = true;
		}

		return closed;
	}
}
