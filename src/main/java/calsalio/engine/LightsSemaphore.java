/*
 * Draws a traffic-light image centred on the screen's horizontal midline at a fifth of its height,
 * picking red, green or a half-and-half image from a static id that setLight stores.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;

public class LightsSemaphore 
{
	/**
	 * Shared by every caller; values below 0 draw as red and values above 2 draw as green,
	 * following the checks in draw.
	 */
	private static int lightId = 0;


	
	public static void setLight(final int id)
	{
		lightId = id;
	}
	

	public static void draw()
	{
		final int w = ObjectsCache.greenLights.GetWidth();
		final int h = ObjectsCache.greenLights.GetHeight();
		
		if ( lightId <= 0 ) // 0 ==> RED, 1 ==> SHOW BOTH RED AND GREEN, 2 ==> GREEN
			Graphic2D.DrawImage(ObjectsCache.redLights, Application.screenWidth >> 1, Application.screenHeight / 5, 17); 
		else if ( lightId >= 2 ) // 0 ==> RED, 1 ==> SHOW BOTH RED AND GREEN, 2 ==> GREEN
			Graphic2D.DrawImage(ObjectsCache.greenLights, Application.screenWidth >> 1, Application.screenHeight / 5, 17); 
		else
			if ( lightId == 1 ) // 0 ==> RED, 1 ==> SHOW BOTH RED AND GREEN, 2 ==> GREEN
			{
				Graphic2D.DrawImage(ObjectsCache.greenLights, Application.screenWidth >> 1, Application.screenHeight / 5, 17);
				// The clip box is the green image's width, centred on the midline, and half its
				// height, so the red image drawn next covers only the top half; e.g. w=40, h=80 on
				// a 240-wide screen gives x 100 to 140, 40 rows tall.
				Graphic2D.SetClip((Application.screenWidth >> 1) - w / 2, Application.screenHeight / 5, w, h/2);
				Graphic2D.DrawImage(ObjectsCache.redLights, Application.screenWidth >> 1, Application.screenHeight / 5, 17); 
			}
	}
	
}
