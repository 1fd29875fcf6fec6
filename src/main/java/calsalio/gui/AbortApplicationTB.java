/*
 * Confirmation box for quitting. Its left soft button uses the OK image, flags the application for
 * destruction and quits; its right soft button uses the CANCEL image and returns to a new main
 * menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;

public class AbortApplicationTB extends MainTextBox
{
public AbortApplicationTB()
{
	super( Platform.DEFAULT_TEXTBOX_X , Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2),  Platform.DEFAULT_TEXTBOX_H, false);

	autoSize();
	setCaption( Application.lp.getTranslatedString(Options.languageID, "ID_QUIT") );
	setText(Application.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));
	setSoftButtonImage(
			ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
			ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
}


@Override
public boolean rightSoftButton()
{
	UIScreen.SetCurrentScreen(new MainMenu());
	return true;
}

@Override
public boolean leftSoftButton()
{
        // The destroy flag is set before quitApp is called, so it is already true during that
        // call.
        Application.m_bDestroyApp = true;
	Application.quitApp();
	return true;
}
}
