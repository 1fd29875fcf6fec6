/*
 * Maps raw key codes and touch events onto the game's input messages and forwards them to
 * MsgManager with a pressed or released flag. Letters from four keyboard regions become UP, DOWN,
 * LEFT or RIGHT, 'G' becomes FIRE, and any other key goes through getGameAction. The directional
 * handlers also set or clear the isUpPressed-style flags. While Interface2D reports a wrong
 * orientation, every key and pointer event is dropped.
 */
package calsalio.core;

import calsalio.core_gui.Interface2D;
import calsalio.graphic2d.Graphic2D;
import calsalio.gui.DebugConsole;
import calsalio.system.MainCanvas;

public class AppCanvas extends MainCanvas {
	/**
	 * Each table holds upper- and lower-case codes. Handlers scan UP, DOWN, LEFT, then RIGHT and
	 * stop at the first hit, so a code listed twice resolves to the earlier table.
	 */
	public static final int[] qwerty_UP = { 'Q', 'q', 'W', 'w', 'E', 'e', 'R',
			'r', 'T', 't', 'Y', 'y', 'U', 'u', 'I', 'i', 'O', 'o', 'P', 'p' };

	public static final int[] qwerty_DOWN = { 'Z', 'z', 'X', 'x', 'C', 'c',
			'V', 'v', 'B', 'b', 'N', 'n', 'M', 'm', ',', '.' };

	public static final int[] qwerty_LEFT = { 'A', 'a', 'S', 's', 'D', 'd',
			'F', 'f' };

	public static final int[] qwerty_RIGHT = { 'H', 'h', 'J', 'j', 'K', 'k',
			'L', 'l' };
	
	public AppCanvas() {
		// Binds Graphic2D to this canvas's graphics once, at construction.
		Graphic2D.SetDrawContext(super.GetGraphics());
	}
	
	public void keyReleased(int keyCode) {
		if (Interface2D.checkIsWrongOrientation()) {
		} else {
			Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "AppCanvas::keyReleased() - key code:" + keyCode);
			// Soft buttons are checked before the letter tables, so their raw code is forwarded
			// unmapped.
			if (keyCode == Application.SoftButton1_Code || keyCode == Application.SoftButton2_Code) {
				MsgManager.onKey(keyCode, false);
				return;
			}
			for (int i = 0; i < qwerty_UP.length; i++) {
				if (keyCode == qwerty_UP[i]) {
					MsgManager.onKey(Application.UP, false);
					// Clearing the flag pairs with keyPressed setting it; dropping either side
					// leaves a direction latched.
					isUpPressed = false;
					return;
				}
			}
			for (int i = 0; i < qwerty_DOWN.length; i++) {
				if (keyCode == qwerty_DOWN[i]) {
					MsgManager.onKey(Application.DOWN, false);
					isDownPressed = false;
					return;
				}
			}
			for (int i = 0; i < qwerty_LEFT.length; i++) {
				if (keyCode == qwerty_LEFT[i]) {
					MsgManager.onKey(Application.LEFT, false);
					isLeftPressed = false;
					return;
				}
			}
			for (int i = 0; i < qwerty_RIGHT.length; i++) {
				if (keyCode == qwerty_RIGHT[i]) {
					MsgManager.onKey(Application.RIGHT, false);
					isRightPressed = false;
					return;
				}
			}
			// 'G' acts as the fire/center key
			if (keyCode == 'G' || keyCode == 'g') {
				MsgManager.onKey(Application.FIRE, false);
				return;
			}
			// Fallback, e.g. a device arrow key, is translated by the platform's game action
			// mapping.
			MsgManager.onKey(getGameAction(keyCode), false);
		}
	}

	public void keyPressed(int keyCode) {
		if (Interface2D.checkIsWrongOrientation()) {
		} else {
			if (keyCode == Application.SoftButton1_Code || keyCode == Application.SoftButton2_Code) {
				MsgManager.onKey(keyCode, true);
				// Debug tracking sees only soft buttons and unmatched keys, because letter and 'G'
				// presses return earlier.
				DebugConsole.trackDebugCommand(keyCode);
				return;
			}
			for (int i = 0; i < qwerty_UP.length; i++) {
				if (keyCode == qwerty_UP[i]) {
					MsgManager.onKey(Application.UP, true);
					isUpPressed = true;
					return;
				}
			}
			for (int i = 0; i < qwerty_DOWN.length; i++) {
				if (keyCode == qwerty_DOWN[i]) {
					MsgManager.onKey(Application.DOWN, true);
					isDownPressed = true;
					return;
				}
			}
			for (int i = 0; i < qwerty_LEFT.length; i++) {
				if (keyCode == qwerty_LEFT[i]) {
					MsgManager.onKey(Application.LEFT, true);
					isLeftPressed = true;
					return;
				}
			}
			for (int i = 0; i < qwerty_RIGHT.length; i++) {
				if (keyCode == qwerty_RIGHT[i]) {
					MsgManager.onKey(Application.RIGHT, true);
					isRightPressed = true;
					return;
				}
			}
			// 'G' acts as the fire/center key
			if (keyCode == 'G' || keyCode == 'g') {
				MsgManager.onKey(Application.FIRE, true);
				return;
			}
			MsgManager.onKey(getGameAction(keyCode), true);
			DebugConsole.trackDebugCommand(keyCode);
		}
	}

	protected void pointerPressed(int x, int y) {
		if(Interface2D.checkIsWrongOrientation()) {
		}else {
			MsgManager.onTouch(x, y, true);
		}
	}

	/**
	 * Drags are ignored, so only press and release positions reach MsgManager.
	 */
	protected void pointerDragged(int x, int y) {

	}

	protected void pointerReleased(int x, int y) {
		if(Interface2D.checkIsWrongOrientation()) {
		}else {
			MsgManager.onTouch(x, y, false);
		}
	}
}
