/*
 * Holds screen-size dependent layout numbers, asset paths and feature switches as public static
 * fields, which act as one global configuration that any class can read or overwrite. The field
 * initializers give a starting profile, and each SetWxH method then assigns almost every field in
 * one pass. So whichever Set method ran last decides the values, and calling two in a row leaves
 * no trace of the first. A Set method has to run before any code that reads these fields if its
 * profile is meant to apply. HUD_TIME_YOFFSET is assigned by none of them and keeps 40.
 */
package calsalio.system;

// Per-resolution layout and feature settings; the Set... methods overwrite the defaults below.

public class Platform {

	/**
	 * folderPath names the asset folder, and the Set methods only ever choose "320x240" or
	 * "800x480", so several resolutions share one folder; for example, Set960x540, Set1024x600 and
	 * Set1280x800 all load from "800x480".
	 */
	public static String folderPath = new String("480x320");
	
	// defaults:
	public static int HUD_TIME_YOFFSET = 40;
	/**
	 * Every Set method keeps the 2D map at 64 by 64, which is why MAP_CENTER_X and MAP_CENTER_Y
	 * stay 32, half of 64.
	 */
	public static int MAP2D_WIDTH = 64;
	public static int MAP2D_HEIGHT = 64;
	
	/**
	 * Every profile gives these feature flags the same values as here, so smoke is the only
	 * feature switched off.
	 */
	public static boolean VIBRATIONS_SUPPORTED = true;
	public static boolean GFX_SUPPORTED = true;
	public static boolean FLARES_SUPPORTED = true;
	public static boolean SHADOWS_SUPPORTED = true;
	public static boolean SMOKES_SUPPORTED = false;
	public static boolean INGAMESOUNDS_SUPPORTED = true;
	
	/**
	 * LEFT_SB and RIGHT_SB keep -6 and -7 in every profile.
	 */
	public static int LEFT_SB = -6;
	public static int RIGHT_SB = -7;
	
	/**
	 * Every Set method puts tickTime and STEP_DELTA_TIME_IN_MS back to 0, so calling one while the
	 * program runs also clears these timing values.
	 */
	public static long tickTime = 0;

	/**
	 * The particle cap is 120 in every profile.
	 */
	public static int MAX_RAIN_SNOW_PARTICLES = 120;
	
	/**
	 * Font paths start with a slash and, inside every Set method, use the same folder as
	 * folderPath, for example "/800x480/" alongside folderPath "800x480".
	 */
	public static String defaultFont = "/320x240/kimberly_308.txt";
	public static String defaultFontBitmap =  "/320x240/kimberly_308.png";
	
	/**
	 * Window margins are zero in every profile.
	 */
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	
	// map 2D:
	public static int MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
	public static int MAP_CENTER_Y = 32;
	public static int LEVEL2D_MAP_OFF_Y = 50;
	public static int MENU_3D_FOOTER_WIDTH = 23;
	
	/**
	 * DRAW_DISTANCE stays 5 across all profiles.
	 */
	public static int DRAW_DISTANCE = 5;
	
	// main menu values
	public static int BASE_DISPLAY_WIDTH = 480;
	/**
	 * The base sizes are not always the method's own resolution: Set960x540, Set1024x600 and
	 * Set1280x800 all set 800 by 480, the same as Set800x480. Only here and in Set480x320 is the
	 * background narrower than the display, 400 against 480.
	 */
	public static int BASE_DISPLAY_HEIGHT = 320;
	public static int BASE_BACKGROUND_WIDTH = 400;
	public static int BASE_BACKGROUND_HEIGHT = 320;
		
	public static int MENU_FOOTER_HEIGHT = 73;
	
	/**
	 * Menu window height and list spacing differ per profile, 155 and 28 here against 180 and 38
	 * after Set480x320. With the footer also dropping from 73 to 30, calling Set480x320 changes
	 * the menu even though the display size stays 480 by 320.
	 */
	public static int MENU_WINDOW_AREA_HEIGHT = 155;
	public static int UI_LIST_ITEMS_SPACING = 28;
	
	/**
	 * In these defaults the textbox starts at Y 80 and is 170 high, so it ends at 250, under the
	 * 320 display height.
	 */
	public static int DEFAULT_TEXTBOX_X = 5;
	public static int DEFAULT_TEXTBOX_Y = 80;
	public static int DEFAULT_TEXTBOX_H = 170;
	public static long STEP_DELTA_TIME_IN_MS = 0;
	
	public static int BUTTON_TEXT_DY = 0;
	/**
	 * 0xFFFFFF is white as a 24-bit RGB value, and every profile keeps it.
	 */
	public static int BACKGROUND_COLOR = 0xFFFFFF;
	
	/**
	 * Set320x240 moves the three virtual key Y values up by 50 (170 to 120, 220 to 170, 100 to 50)
	 * and keeps the X values.
	 */
	public static int VIRT_KEY_LR_X = 25;
	public static int VIRT_KEY_LR_Y = 170;
	public static int VIRT_KEY_DOWN_X = 78;
	public static int VIRT_KEY_DOWN_Y = 220;
	public static int VIRT_KEY_UP_X = 175;
	public static int VIRT_KEY_UP_Y = 100;
	
	
	/**
	 * Fills the fields for a 320 by 240 screen with assets from "320x240". It shrinks the textbox
	 * to Y 60 and height 145, which ends at 205, inside the 240 height.
	 */
	public static void Set320x240()
	{ 
	   folderPath = new String("320x240");
	
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/320x240/kimberly_308.txt";
	   defaultFontBitmap =  "/320x240/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true;
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;
	// virtual buttons separators
	   VIRT_KEY_LR_X = 25;
	   VIRT_KEY_LR_Y = 120;
	   VIRT_KEY_DOWN_X = 78;
	   VIRT_KEY_DOWN_Y = 170;
	   VIRT_KEY_UP_X = 175;
	   VIRT_KEY_UP_Y = 50;

	
	   	   tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
		// Assigns the fonts a second time with the same paths as above, so either pair of
		// assignments alone gives the same result.
		defaultFont = "/320x240/kimberly_308.txt";
		defaultFontBitmap =  "/320x240/kimberly_308.png";
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	
	   	
	// map 2D:
			MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
			MAP_CENTER_Y = 32;
			LEVEL2D_MAP_OFF_Y = 50;
			MENU_3D_FOOTER_WIDTH = 23;
			
			DRAW_DISTANCE = 5;
			
	// main menu values
			BASE_DISPLAY_WIDTH = 320;
			BASE_DISPLAY_HEIGHT = 240;
			BASE_BACKGROUND_WIDTH = 320;
			BASE_BACKGROUND_HEIGHT = 240;
				
			MENU_FOOTER_HEIGHT = 30;
			MENU_WINDOW_AREA_HEIGHT = 155;
			UI_LIST_ITEMS_SPACING = 28;
			
			DEFAULT_TEXTBOX_X = 5;
			DEFAULT_TEXTBOX_Y = 60;
			DEFAULT_TEXTBOX_H = 145;
			STEP_DELTA_TIME_IN_MS = 0;
			
			BUTTON_TEXT_DY = 0;
			BACKGROUND_COLOR = 0xFFFFFF;
	}
	
	
	/**
	 * Keeps the 480 by 320 display and 400-wide background of the defaults but takes assets and
	 * fonts from the "320x240" folder.
	 */
	public static void Set480x320()
    { 
       folderPath = new String("320x240");
	
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/320x240/kimberly_308.txt";
	   defaultFontBitmap =  "/320x240/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true;
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;

	   
	   	tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
		defaultFont = "/320x240/kimberly_308.txt";
		defaultFontBitmap =  "/320x240/kimberly_308.png";
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	
	   	
	// map 2D:
			MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
			MAP_CENTER_Y = 32;
			LEVEL2D_MAP_OFF_Y = 50;
			MENU_3D_FOOTER_WIDTH = 23;
			
			DRAW_DISTANCE = 5;
			
	// main menu values
			BASE_DISPLAY_WIDTH = 480;
			BASE_DISPLAY_HEIGHT = 320;
			BASE_BACKGROUND_WIDTH = 400;
			BASE_BACKGROUND_HEIGHT = 320;
				
			MENU_FOOTER_HEIGHT = 30;
			MENU_WINDOW_AREA_HEIGHT = 180;
			UI_LIST_ITEMS_SPACING = 38;
			
			DEFAULT_TEXTBOX_X = 5;
			DEFAULT_TEXTBOX_Y = 80;
			DEFAULT_TEXTBOX_H = 170;
			STEP_DELTA_TIME_IN_MS = 0;
			
			BUTTON_TEXT_DY = 0;
			BACKGROUND_COLOR = 0xFFFFFF;
			
			// Of the virtual keys, only the down key differs from the defaults: X 90 instead of 78
			// and Y 240 instead of 220.
			VIRT_KEY_LR_X = 25;
			VIRT_KEY_LR_Y = 170;
			VIRT_KEY_DOWN_X = 90;
			VIRT_KEY_DOWN_Y = 240;
			VIRT_KEY_UP_X = 175;
			VIRT_KEY_UP_Y = 100;

	}
	
	/**
	 * Lays out a 960 by 540 screen with 800 by 480 base sizes and "800x480" assets. The textbox at
	 * Y 170 with height 250 reaches 420.
	 */
	public static void Set960x540()
    { 
	   folderPath = new String("800x480");
		
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/800x480/kimberly_308.txt";
	   defaultFontBitmap =  "/800x480/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true; 
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;
	
	   tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	

 	
	// map 2D:
			MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
			MAP_CENTER_Y = 32;
			LEVEL2D_MAP_OFF_Y = 50;
			MENU_3D_FOOTER_WIDTH = 23;
			
			DRAW_DISTANCE = 5;
			
	// main menu values
			BASE_DISPLAY_WIDTH = 800;
			BASE_DISPLAY_HEIGHT = 480;
			BASE_BACKGROUND_WIDTH = 800;
			BASE_BACKGROUND_HEIGHT = 480;
				
			MENU_FOOTER_HEIGHT = 60;
			MENU_WINDOW_AREA_HEIGHT = 280;
			UI_LIST_ITEMS_SPACING = 60;
			
			DEFAULT_TEXTBOX_X = 5;
			DEFAULT_TEXTBOX_Y = 170;
			DEFAULT_TEXTBOX_H = 250;
			STEP_DELTA_TIME_IN_MS = 0;
			
			BUTTON_TEXT_DY = 0;
			BACKGROUND_COLOR = 0xFFFFFF;
			
			VIRT_KEY_LR_X = 25;
			VIRT_KEY_LR_Y = 170;
			VIRT_KEY_DOWN_X = 100;
			VIRT_KEY_DOWN_Y = 370;
			VIRT_KEY_UP_X = 175;
			VIRT_KEY_UP_Y = 100;

	}

	
	/**
	 * Uses the same base sizes, assets and virtual keys as Set960x540. Only the menu and textbox
	 * numbers differ: footer 50 instead of 60, window area 400 instead of 280, spacing 55 instead
	 * of 60, textbox Y 200 instead of 170.
	 */
	public static void Set1024x600()
    { 
	   folderPath = new String("800x480");
		
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/800x480/kimberly_308.txt";
	   defaultFontBitmap =  "/800x480/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true; 
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;
	
	   tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	

 	
	// map 2D:
			MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
			MAP_CENTER_Y = 32;
			LEVEL2D_MAP_OFF_Y = 50;
			MENU_3D_FOOTER_WIDTH = 23;
			
			DRAW_DISTANCE = 5;
			
	// main menu values
			BASE_DISPLAY_WIDTH = 800;
			BASE_DISPLAY_HEIGHT = 480;
			BASE_BACKGROUND_WIDTH = 800;
			BASE_BACKGROUND_HEIGHT = 480;
				
			MENU_FOOTER_HEIGHT = 50;
			MENU_WINDOW_AREA_HEIGHT = 400;
			UI_LIST_ITEMS_SPACING = 55;
			
			DEFAULT_TEXTBOX_X = 5;
			DEFAULT_TEXTBOX_Y = 200;
			DEFAULT_TEXTBOX_H = 250;
			STEP_DELTA_TIME_IN_MS = 0;
			
			BUTTON_TEXT_DY = 0;
			BACKGROUND_COLOR = 0xFFFFFF;
			
			VIRT_KEY_LR_X = 25;
			VIRT_KEY_LR_Y = 170;
			VIRT_KEY_DOWN_X = 100;
			VIRT_KEY_DOWN_Y = 370;
			VIRT_KEY_UP_X = 175;
			VIRT_KEY_UP_Y = 100;

	}

	/**
	 * Uses the same 800 by 480 base sizes as the other large profiles but has the largest menu
	 * footer, 100, and the widest list spacing, 70. Its textbox is also the largest, at Y 300 with
	 * height 400.
	 */
	public static void Set1280x800()
    { 
	   folderPath = new String("800x480");
		
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/800x480/kimberly_308.txt";
	   defaultFontBitmap =  "/800x480/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true; 
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;
	
	   tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	
	
	
	 	
		// map 2D:
				MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
				MAP_CENTER_Y = 32;
				LEVEL2D_MAP_OFF_Y = 50;
				MENU_3D_FOOTER_WIDTH = 23;
				
				DRAW_DISTANCE = 5;
				
		// main menu values
				BASE_DISPLAY_WIDTH = 800;
				BASE_DISPLAY_HEIGHT = 480;
				BASE_BACKGROUND_WIDTH = 800;
				BASE_BACKGROUND_HEIGHT = 480;
					
				MENU_FOOTER_HEIGHT = 100;
				MENU_WINDOW_AREA_HEIGHT = 360;
				UI_LIST_ITEMS_SPACING = 70;
				
				DEFAULT_TEXTBOX_X = 5;
				DEFAULT_TEXTBOX_Y = 300;
				DEFAULT_TEXTBOX_H = 400;
				STEP_DELTA_TIME_IN_MS = 0;
				
				BUTTON_TEXT_DY = 0;
				BACKGROUND_COLOR = 0xFFFFFF;
				
				VIRT_KEY_LR_X = 25;
				VIRT_KEY_LR_Y = 170;
				VIRT_KEY_DOWN_X = 100;
				VIRT_KEY_DOWN_Y = 370;
				VIRT_KEY_UP_X = 175;
				VIRT_KEY_UP_Y = 100;

	}

	
	/**
	 * The only large profile whose method name matches its base sizes and asset folder. It has the
	 * smallest footer of any profile, 15, and puts the down key at Y 350 rather than the 370 used
	 * by the three larger profiles.
	 */
	public static void Set800x480()
    { 
	   folderPath = new String("800x480");
	
	   MAP2D_WIDTH = 64;
	   MAP2D_HEIGHT = 64;
	
	   defaultFont = "/800x480/kimberly_308.txt";
	   defaultFontBitmap =  "/800x480/kimberly_308.png";
	
	   VIBRATIONS_SUPPORTED = true;
	   GFX_SUPPORTED = true; 
	   FLARES_SUPPORTED = true;
	   SHADOWS_SUPPORTED = true;
	   SMOKES_SUPPORTED = false;
	   INGAMESOUNDS_SUPPORTED = true;
	   LEFT_SB = -6;
	   RIGHT_SB = -7;
	
	   tickTime = 0;

		MAX_RAIN_SNOW_PARTICLES = 120;
	   
	
		WND_MARGIN_LEFT = 0;
		WND_MARGIN_RIGHT = 0;
		WND_MARGIN_TOP = 0;
		WND_MARGIN_BOTTOM = 0;
	

 	
	// map 2D:
			MAP_CENTER_X = 32; // =  rel to MAP2D_WIDTH / 2
			MAP_CENTER_Y = 32;
			LEVEL2D_MAP_OFF_Y = 50;
			MENU_3D_FOOTER_WIDTH = 23;
			
			DRAW_DISTANCE = 5;
			
	// main menu values
			BASE_DISPLAY_WIDTH = 800;
			BASE_DISPLAY_HEIGHT = 480;
			BASE_BACKGROUND_WIDTH = 800;
			BASE_BACKGROUND_HEIGHT = 480;
				
			MENU_FOOTER_HEIGHT = 15;
			MENU_WINDOW_AREA_HEIGHT = 360;
			UI_LIST_ITEMS_SPACING = 50;
			
			DEFAULT_TEXTBOX_X = 5;
			DEFAULT_TEXTBOX_Y = 140;
			DEFAULT_TEXTBOX_H = 200;
			STEP_DELTA_TIME_IN_MS = 0;
			
			BUTTON_TEXT_DY = 0;
			BACKGROUND_COLOR = 0xFFFFFF;
			
			VIRT_KEY_LR_X = 25;
			VIRT_KEY_LR_Y = 170;
			VIRT_KEY_DOWN_X = 100;
			VIRT_KEY_DOWN_Y = 350;
			VIRT_KEY_UP_X = 175;
			VIRT_KEY_UP_Y = 100;

	}

}
