/*
 * Credits box that builds one body from the translated title, the version label, the midlet
 * version and the credit text. Its only soft button image is back, which opens a new help menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class AboutTB extends MainTextBox
{
	public AboutTB()
	{
		super( Platform.DEFAULT_TEXTBOX_X , Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2),  Platform.DEFAULT_TEXTBOX_H , true);
		autoSize();
		setCaptionThick( new UICaptionThick(Application.lp.getTranslatedString(Options.languageID, "ID_CREDITS")) );
		String text = Application.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
		// Translated strings are appended as they are returned. Literal pieces such as the "++"
		// separators and the version string go through the font's encodeDynamicString first.
		text+=Application.defaultFont.encodeDynamicString("++");
		text+=Application.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
		text+=Application.defaultFont.encodeDynamicString(Application.Midlet_Version);
		text+=Application.defaultFont.encodeDynamicString("++");
		text+=Application.lp.getTranslatedString(Options.languageID, "ID_CREDITS_TEXT");
		setText( text );

		setSoftButtonImage(
				null, null,
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new HelpMenu());
		return true;
	}

        
        @Override
	public boolean leftSoftButton()
	{
		// No left image is set, and unlike the right handler this returns false.
		return false;
	}

}
