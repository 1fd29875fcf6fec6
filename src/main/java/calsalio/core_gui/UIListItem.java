/*
 * Base for list entries: holds active and visible flags, both true when built, and leaves drawing
 * to each subclass.
 */
package calsalio.core_gui;

public abstract class UIListItem {
	protected boolean isActive;
	protected boolean isVisible;
	
	public UIListItem(){
		isActive = true;
		isVisible = true;		
	}
	
	public boolean isActive(){
		return isActive;
	}
	
	public boolean isVisible(){
		return isVisible;
	}
	
	public void setActive(boolean active){
		isActive = active;
	}
	
	public void setVisible(boolean visible){
		isVisible = visible;
	}

	/**
	 * Subclasses render inside the box at x, y with the given width and height, using the
	 * alignment code.
	 */
	public abstract void draw(int x, int y, int width, int height, int alignment);
}
