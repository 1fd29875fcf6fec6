/*
 * Builds debug commands from keypad input and draws debug overlays. Digit keys build a three-digit
 * code in shared static state, the pound key runs it by toggling one of the public flags, and the
 * star key clears it. draw() then reads those flags each time it is called to decide which
 * overlays to paint.
 */
package calsalio.gui;

import calsalio.core.Application;
import calsalio.graphic2d.Graphic2D;

public class DebugConsole {

	private static final int KEY_0_INT_CODE = 48;
    /**
     * Value built so far, in hundreds, tens and units order; it is not reset when a command runs,
     * so pressing pound again toggles the same flag back.
     */
    private static int debugCode;
    /**
     * Count of digits taken for the current code, from 0 to 3.
     */
    private static int debugDigit = 0;
    public static boolean debug_switch_FPS = false;
    public static boolean debug_switch_MEM = false;
    public static boolean debug_switch_3D = true;
    public static boolean debug_switch_2D = true;
    public static boolean debug_switch_logic = true;
    public static boolean debug_switch_tracksOnly = false;
    public static boolean debug_switch_background = true;
    public static boolean debug_switch_BT = false;
    public static boolean debug_switch_MEMOPT = false;
    public static boolean debug_switch_SENSOR = false;
    public static boolean debug_force_LOD = false;
    public static boolean debug_show_2DMAP = true;

	
	
	public static void trackDebugCommand(int keyCode) {
		
		switch (keyCode) {
		case Application.KEY_NUM0:
		case Application.KEY_NUM1:
		case Application.KEY_NUM2:
		case Application.KEY_NUM3:
		case Application.KEY_NUM4:
		case Application.KEY_NUM5:
		case Application.KEY_NUM6:
		case Application.KEY_NUM7:
		case Application.KEY_NUM8:
		case Application.KEY_NUM9:
			// collect up to three digits into a command code
			int digit = keyCode - KEY_0_INT_CODE;
			// A fourth digit starts a new code, so only the last three entered count.
			if(DebugConsole.debugDigit == 3) {
				DebugConsole.debugCode = 0;
				DebugConsole.debugDigit = 0;
			}
			// Place value follows entry order: keys 1, 0, 3 give 100 + 0 + 3 = 103. Pressing pound
			// after just "1" runs code 100.
			if(DebugConsole.debugDigit == 0)
				DebugConsole.debugCode += digit * 100;
			if(DebugConsole.debugDigit == 1)
				DebugConsole.debugCode += digit * 10;
			if(DebugConsole.debugDigit == 2)
				DebugConsole.debugCode += digit;
			DebugConsole.debugDigit++;
			break;
		case Application.KEY_POUND:
			executeDebugCommand();
			break;
		case Application.KEY_STAR:
			clear();
			break;
		}
	}
	
	
	private static void clear() {
		debugCode = 0;
		debugDigit = 0;
	}
	
	private static void executeDebugCommand() {
		
		// Codes with no case, such as 000, change nothing.
		switch (debugCode) {
		case 999:
			debug_switch_FPS = !debug_switch_FPS;
			break;
		case 777:
			debug_switch_MEM = !debug_switch_MEM;
			break;
		case 666:
			debug_switch_BT = !debug_switch_BT;
			break;
		case 555:
			debug_switch_MEMOPT = !debug_switch_MEMOPT;
			break;
		case 444:
			debug_switch_SENSOR = !debug_switch_SENSOR;
			break;
		case 222:
			debug_force_LOD = !debug_force_LOD;
			break;
		case 111:
			debug_show_2DMAP = !debug_show_2DMAP;
			break;
		case 100:
			debug_switch_3D = !debug_switch_3D;
			break;
		case 101:
			debug_switch_2D = !debug_switch_2D;
			break;
		case 102:
			debug_switch_logic = !debug_switch_logic;
			break;
		case 103:
			debug_switch_tracksOnly = !debug_switch_tracksOnly;
			break;
		case 104:
			debug_switch_background = !debug_switch_background;
			break;
		}
	}

	public static void draw() {
		
		if(debug_switch_FPS) {
			Graphic2D.SetColor(0xFF7070);
			Graphic2D.DrawDebugString("Curr: " + Game.currFrameRate, 0, 80, 0);
			Graphic2D.DrawDebugString("Avg: " + Game.totalFramesTime / Game.totalNumFrames, 0, 95, 0);
			Graphic2D.DrawDebugString("W: " + Application.screenWidth, 0, 110, 0);
			Graphic2D.DrawDebugString("H: " + Application.screenHeight, 0, 125, 0);
		}
		
		if(debug_switch_MEM) {
			long freeMem = Runtime.getRuntime().freeMemory()/1024;
			long totalMem = Runtime.getRuntime().totalMemory()/1024;
			// Fraction of the heap in use, not free. For example, 256 KB free of 1024 KB gives
			// 0.75.
			float memFree = 1.0f - (float)freeMem/totalMem;
			int redLineLength = (int)(Application.screenWidth*memFree);
			Graphic2D.SetColor(0x40F040);
			// Green full-width bar first, then red over the used share, so red covers 75% of the
			// width in the example above.
			Graphic2D.FillRect(0, 0, Application.screenWidth, 8);
			Graphic2D.SetColor(0xFF4040);
			Graphic2D.FillRect(0, 0, redLineLength, 8);
		}
		
		if(debug_switch_SENSOR) {
			Graphic2D.SetColor(0x80FF70);
		}
		
	}
	
};
