/*
 * Text box screen whose three constructors pass their arguments unchanged to UITextBox, and which
 * replaces the window background with a white fill, the shared footer and a full-screen grid.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIScreen;
import calsalio.core_gui.UITextBox;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;

public class MainTextBox extends UITextBox {
	public MainTextBox(int posX, int posY, int posW, int posH,
					   boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen) {
			super(posX, posY, posW, posH, _scrollable, _fontID, _hasBackground, nextScreen);
	}
	public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable) {
		super(posX, posY, posW, posH, _scrollable);
	}
	public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen) {
		super(posX, posY, posW, posH, _scrollable, nextScreen);
	}

	/**
	 * Same background as MainScreen: the white fill goes down first, then the footer and the
	 * stretched grid over it.
	 */
	public void drawWindowBackground() {
		Graphic2D.SetColor(0xFFFFFFFF);
		Graphic2D.FillRect(0, 0, Application.screenWidth, Application.screenHeight);

		Graphic2D.DrawImage(ObjectsCache.menuFooterImage, Application.screenWidth / 2, Application.screenHeight, 33);
		Graphic2D.DrawImage(ObjectsCache.menuBackgroundGrid, 0, 0, Application.screenWidth, Application.screenHeight);
	}
	/**
	 * Empty override: this class paints no foreground.
	 */
	public void drawWindowForeground() {
	}
}
