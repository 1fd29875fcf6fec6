/*
 * Draws one line of text in a list cell, centred on the cell when alignment is 1 and from its left
 * edge otherwise, in its own font.
 */
package calsalio.core_gui;

import calsalio.core.Utils;

public class UIListTextItem extends UIListItem{
	public int font = 0;
	public String itemText;
	
	public UIListTextItem(String text){
		itemText = text;	
	}
	
	public UIListTextItem(String text, int _font){		
		font = _font;
		itemText = text;	
	}
	
	public void draw(int x, int y, int width, int height, int alignment){
		if(alignment == 1){
			Utils.drawString(itemText, x+width/2, y, 17, font);
		}else{
			Utils.drawString(itemText, x, y, 20, font);
		}
	}
}
