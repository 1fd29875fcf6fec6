/*
 * Startup splash screen. draw paints the splash image and the loading text, and triggers
 * Application.InitGame on its second call. onUpdate adds up frame time; after the interval it
 * clears the screen, starts the main-menu music and goes to the main menu. In demo builds it also
 * reads the time and game limits from application properties.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.core_gui.UIScreen;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.Options;
import calsalio.system.SoundEngine;
import calsalio.system.SysApplication;

public class LoadingScreen extends UIScreen {
	/**
	 * Compared against the running sum of the deltaTime values passed to onUpdate.
	 */
	private static final float SPLASH_TIME_INTERVAL = 3.0f;

	CGTexture image = null;
	float time = 0;
	int counterDraw = 0;

	public LoadingScreen() {
		image = TextureManager.CreateFilteredTexture("/splash.png", false);
		time = 0;
	}
	public void drawWindowBackground() {
	}
	public void drawWindowForeground() {
	}
	public void draw() {
		if(image != null)
			Graphic2D.DrawImage(image, 0, 0, Application.screenWidth, Application.screenHeight);
		int fontHeight = Application.defaultFont.getFontHeight();
		Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_GAME_LOADING"),
		                 width >> 1, fontHeight / 2, 17, 0);

		if(Application.demoEnabled)
			Utils.drawString(Application.lp.getTranslatedString(Options.languageID, "ID_FREE_TRIAL"),
			                 width >> 1, fontHeight * 5, 17, 0);

		// the game is initialised only after the splash has been drawn once
		counterDraw ++;
		// Only the exact value 2 triggers the call, so InitGame runs once even though the counter
		// keeps growing.
		if(counterDraw == 2)
			Application.InitGame();
	}
	public void onUpdate(float deltaTime) {
		time += deltaTime;
		if(time > SPLASH_TIME_INTERVAL){
			UIScreen.SetCurrentScreen(null);
			Application.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
			// If the canvas is not in the foreground, the menu music that was just started is
			// paused at once.
			if(!SysApplication.getApplication().gameCanvas.isForeground)
				Application.soundEngine.pauseMID();
			// The splash texture reference is dropped here; draw checks for null before using it.
			image = null;
			Application.goToMainMenu();
			if(Application.demoEnabled) {
				// -1 means no time limit has been read yet. A value read from the property is
				// multiplied by 1000, so 300 becomes 300000; a value that was already set simply
				// marks the limit as active.
				if(Application.demoTimeLeft == -1) {
					Application.demoTimeLeft = SysApplication.getApplication().checkIntegerProperty("Glu-Demo-Time-Limit", -1);
					if(Application.demoTimeLeft != -1) {
						Application.demoTimeLimited = true;
						Application.demoTimeLeft *= 1000;
					}
				}
				else
					Application.demoTimeLimited = true;

				// The level limit follows the same scheme, but without the scaling.
				if(Application.demoLevelsLeft == -1) {
					Application.demoLevelsLeft = SysApplication.getApplication().checkIntegerProperty("Glu-Demo-Game-Limit", -1);
					if(Application.demoLevelsLeft != -1)
						Application.demoLevelLimited = true;
				}
				else
					Application.demoLevelLimited = true;
			}
		}
	}
}
