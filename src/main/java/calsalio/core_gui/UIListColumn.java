/*
 * Keeps one list column: a raw Vector of items, a float width and an integer alignment code.
 */
package calsalio.core_gui;

import java.util.Vector;

public class UIListColumn {
	public Vector items;
	public float width;
	public int alignment;
	
	public UIListColumn(float _width, int _alignment){
		items = new Vector();
		width = 1;
		
		width = _width;
		alignment = _alignment;		
	}
	
	public void empty(){
		// Swaps in a new Vector rather than clearing the old one, so earlier references keep their
		// items.
		items = new Vector();
	}
	
}
