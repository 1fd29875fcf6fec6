package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.system.Platform;

public class Interface2D {
	
	
	public static boolean checkIsWrongOrientation()
	{
		// true when the screen orientation differs from the base display orientation
		int nV1 = (Platform.BASE_DISPLAY_WIDTH -  Platform.BASE_DISPLAY_HEIGHT);
		int nV2 = (Application.screenWidth - Application.screenHeight);
		
		// A square screen or base display gives zero here, so it never counts as wrong.
		if (nV1 * nV2 < 0)
			return true;
		
		return false;
	}
	
	
	
	public static void DrawBackgroundText(String text, int nFontIndex, int x, int y, int anchor)
	{
		
	}
	
	

}
