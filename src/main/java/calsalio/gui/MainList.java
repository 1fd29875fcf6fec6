/*
 * Base list screen that paints a shared footer image and a full-screen grid behind the list, and
 * holds top, bottom and title drawing flags that subclasses can switch.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIList;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;

import java.util.Vector;

public class MainList extends UIList {
	protected boolean drawTop		= true;
	protected boolean drawBottom	= true;
	protected boolean drawTitle 	= true;

	public MainList(Vector _columns, int _fontID, boolean _background) {
		super(_columns, _fontID, _background);
	}
	public MainList(int _fontID, boolean _background, int _numColumns) {
		super(_fontID, _background, _numColumns);
	}

	/**
	 * The footer is anchored at the horizontal centre on the bottom edge, then the grid is drawn
	 * stretched over the whole screen.
	 */
	public void drawWindowBackground() {
		Graphic2D.DrawImage(ObjectsCache.menuFooterImage, Application.screenWidth / 2, Application.screenHeight, 33);
		Graphic2D.DrawImage(ObjectsCache.menuBackgroundGrid, 0, 0, Application.screenWidth, Application.screenHeight);
	}
	public void drawWindowForeground() {
	}

	public void draw() {
		super.draw();
	}

	/**
	 * Empty hooks that subclasses override to react when the current item moves or is selected.
	 */
	public void currentItemChanged(int oldValue, int newValue) {
	}
	public void currentItemSelected(int currentItemId) {
	}

	public void setDrawTop(boolean t) {
		drawTop = t;
	}
	public void setDrawBottom(boolean b) {
		drawBottom = b;
	}
	public void setDrawTitle(boolean b) {
		drawTitle = b;
	}
}
