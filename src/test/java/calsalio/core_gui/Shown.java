package calsalio.core_gui;

import java.util.Vector;

/** What a list screen shows: the glyph strings of one column, row by row. */
public class Shown {
	public static Vector<String> column(UIScreen screen, int id) {
		Vector<String> texts = new Vector<String>();
		for (Object item : ((UIList) screen).getColumn(id).items) {
			texts.addElement(((UIListTextItem) item).itemText);
		}
		return texts;
	}
}
