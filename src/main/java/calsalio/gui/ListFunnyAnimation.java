/*
 * A list screen that turns on top and bottom drawing when built.
 */
package calsalio.gui;

public class ListFunnyAnimation extends MainListAnimatedEx {
	public ListFunnyAnimation() {
		super();

		setDrawTop(true);
		setDrawBottom(true);
	}
	public void drawWindowBackground() {
		super.drawWindowBackground();
	}
}
