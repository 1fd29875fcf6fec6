/*
 * Buffers key and touch input in two static first-in-first-out queues. onKey and onTouch append to
 * the tail, and the get methods read the head, removing it only when asked, so a caller can peek
 * first and pop later with removeKeyCommand or removeTouchCommand.
 */
package calsalio.core;

import java.util.Vector;

public class MsgManager {

	private static Vector keyCommands = new Vector();
	private static Vector activeTouchCommands = new Vector();

	MsgManager() {
	}

	public static void clearTouchCommands() {
		activeTouchCommands.removeAllElements();
	}

	public static void clearKeyCommands() {
		keyCommands.removeAllElements();
	}

	public static void clearAllCommands() {
		clearTouchCommands();
		clearKeyCommands();
	}

	public static void onTouch(int x, int y, boolean pressed) {
		activeTouchCommands.addElement(new TouchCommand(x, y, pressed));
	}

	public static void onKey(int keyCode, boolean pressed) {
		keyCommands.addElement(new KeyCommand(keyCode, pressed));
	}

	/**
	 * Returns null when the queue is empty; with remove false, the same command comes back on the
	 * next call.
	 */
	public static KeyCommand getKeyCommand(boolean remove) {
		KeyCommand command;
		if (keyCommands.size() > 0) {
			command = (KeyCommand) keyCommands.elementAt(0);
			if (remove)
				keyCommands.removeElementAt(0);
		} else
			command = null;
		return command;
	}

	public static void removeKeyCommand() {
		// Does nothing on an empty queue, so it is harmless after a peek that returned null.
		if (keyCommands.size() > 0)
			keyCommands.removeElementAt(0);
	}

	public static TouchCommand getTouchCommand(boolean remove) {
		TouchCommand command;
		if (activeTouchCommands.size() > 0) {
			command = (TouchCommand) activeTouchCommands.elementAt(0);
			if (remove)
				activeTouchCommands.removeElementAt(0);
		} else
			command = null;
		return command;
	}

	public static void removeTouchCommand() {
		if (activeTouchCommands.size() > 0)
			activeTouchCommands.removeElementAt(0);
	}

}
