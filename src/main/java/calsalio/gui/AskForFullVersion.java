/*
 * Builds a yes/no dialog box with the translated buy-full-version header and text; the left soft
 * button returns to the main menu and the right one opens a yes/no dialog screen.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class AskForFullVersion extends MainTextBox
{
	public AskForFullVersion()
	{
		// The width leaves the default horizontal margin on both sides, so a 240-pixel screen with
		// a margin of 10 gives a 220-pixel box.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y,
				(Application.screenWidth - Platform.DEFAULT_TEXTBOX_X * 2), Platform.DEFAULT_TEXTBOX_H,
				false);
		
		autoSize();
		
		setCaption(Application.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_HEADER"));
		setText(Application.lp.getTranslatedString(Options.languageID, "ID_BUY_FULL_TEXT"));

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 
					ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new NewYesNoDialogScreen());
		
		return true;
	}

	@Override
	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
}
