/*
 * Base animated list for the menus. It paints a white fill, a footer image and the grid
 * background, and turns soft-button releases with IDs at or above START_ITEM_ID into item
 * selections. Subclasses override currentItemSelected, while the drawTop, drawBottom and drawTitle
 * flags are only stored here through their setters.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIListAnimated;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;

public class MainListAnimated extends UIListAnimated {
	protected boolean drawTop		= true;
	protected boolean drawBottom	= true;
	protected boolean drawTitle 	= true;

	public void drawWindowBackground() {
		Graphic2D.SetColor(0xFFFFFFFF);
		Graphic2D.FillRect(0, 0, Application.screenWidth, Application.screenHeight);

		// The footer is drawn first and the full-screen grid image is drawn over it, with the
		// white fill underneath both.
		Graphic2D.DrawImage(ObjectsCache.menuFooterImage, Application.screenWidth / 2, Application.screenHeight, 33);
		Graphic2D.DrawImage(ObjectsCache.menuBackgroundGrid, 0, 0, Application.screenWidth, Application.screenHeight);
	}
	public boolean actionSoftButton(int nID, boolean down) {
		boolean retVal;

		if(down)
			return super.actionSoftButton(nID, down);
		else if(nID >= START_ITEM_ID) {
			currentItemSelected(nID - START_ITEM_ID);
			retVal = true;
		}
		else
			return super.actionSoftButton(nID, down);

		return retVal;
	}
	public void drawWindowForeground() {
	}

	public void currentItemChanged(int oldValue, int newValue) {
	}
	public void currentItemSelected(int currentItemId) {}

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
