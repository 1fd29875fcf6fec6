package calsalio.core_gui;

import java.util.Vector;

/** What a screen shows, as glyph strings: a list's column or item captions, a text box's lines. */
public class Shown {
	public static Vector<String> column(UIScreen screen, int id) {
		Vector<String> texts = new Vector<String>();
		for (Object item : ((UIList) screen).getColumn(id).items) {
			texts.addElement(((UIListTextItem) item).itemText);
		}
		return texts;
	}

	public static Vector<String> items(UIScreen screen) {
		Vector<String> texts = new Vector<String>();
		for (Object item : ((UIListAnimated) screen).items) {
			texts.addElement(((UIButton) item).caption);
		}
		return texts;
	}

	public static Vector<String> lines(UIScreen screen) {
		return ((UITextBox) screen).textLines;
	}
}
