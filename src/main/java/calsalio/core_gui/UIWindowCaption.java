/*
 * Caption contract: per-frame update and draw, item-change notices, and reported height.
 */
package calsalio.core_gui;

public interface UIWindowCaption
{
	public void update(float deltaTime);
	public void draw();
	public void currentItemChanged(int currentItem);
	public int getHeight();
}
