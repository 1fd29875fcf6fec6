/*
 * Confirmation box asking whether to abandon the running game, with OK and Cancel soft buttons; OK
 * tears the game down and returns to the main menu.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.system.ObjectsCache;
import calsalio.system.Options;
import calsalio.system.Platform;
import calsalio.system.SoundEngine;

public class AbortGameTB extends MainTextBox
{
	public AbortGameTB()
	{
		super( Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, Application.screenWidth - (Platform.DEFAULT_TEXTBOX_X * 2),  Platform.DEFAULT_TEXTBOX_H,false);
		autoSize();
		setText(Application.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));
		setSoftButtonImage(
				ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public boolean leftSoftButton()
	{
		// Clears the current screen, switches to main-menu mode and plays the menu sound before
		// the track is cleaned up and the menu opened; Engine.m_Engine may be null, hence the
		// check.
		UIScreen.SetCurrentScreen(null);
		Application.getGame().generalGameMode = Game.GAME_MODE_MAIN_MENU;
		Application.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW,null);
		if (Engine.m_Engine!=null)
			Engine.m_Engine.CleanTrack();
		Application.goToMainMenu();
		return true;
	}
}
