/*
 * Records one touch event's position and whether it was a press or a release.
 */
package calsalio.core;

public class TouchCommand {
    public int areaX;
    public int areaY;
    public boolean onPressed;
    
    public TouchCommand(int _x, int _y, boolean isPress) {
        areaX = _x;
        areaY = _y;
        onPressed = isPress;
    }
}
