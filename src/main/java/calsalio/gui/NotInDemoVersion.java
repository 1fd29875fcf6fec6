/*
 * Displays a translated message that a feature is unavailable in the trial version, with only a
 * Back soft key that opens a new MainMenu. It uses the default text box geometry with a fixed
 * false flag instead of the constructor's arguments.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class NotInDemoVersion extends MainTextBox
{

	public NotInDemoVersion(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (2 * Platform.DEFAULT_TEXTBOX_X), Platform.DEFAULT_TEXTBOX_H, false);
		autoSize();
 		setCaptionThick(new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_TRIAL_VERSION")));
 		setText(Application.lp.getTranslatedString(Options.languageID, "ID_NOT_AVAILABLE_IN_TRIAL"));
 		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}
	
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
	
	/**
	 * There is no left soft key, so the event is reported as unhandled.
	 */
	public boolean leftSoftButton()
	{
		return false;
	}

}
