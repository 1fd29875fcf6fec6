/*
 * Window caption sized by the cached menu header image; it keeps the caption text, while the
 * update and item-change callbacks do nothing.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.core_gui.UIWindowCaption;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;

public class UICaptionThick implements UIWindowCaption {
    private String captionText;

    public UICaptionThick(String caption) 
    {
        captionText = caption;
    }

    public int getHeight() 
    {
    	return ObjectsCache.menuHeader.GetHeight();
    }

    public void draw() 
    {
        // Clears any narrower clip by setting it to the whole screen.
        Graphic2D.SetClip(0, 0, Application.screenWidth, Application.screenHeight);
    }

    public void update(float frameTime) {
    }
	
	
    public void currentItemChanged(int currentItem) {
	
	}
}
