/*
 * Holds the directional input flags and foreground state that game code reads, and reports screen
 * size from CGCamera's static view fields. The painting, key-mapping and Nokia-check methods
 * return fixed values or do nothing.
 */
package calsalio.system;

import android.graphics.Canvas;

import calsalio.graphic3d.CGCamera;

public class MainCanvas
{

    private boolean NokiaUIAvailable;
    public boolean isForeground;
    /**
     * Public so input handling can set them directly; the matching getters below read them back.
     */
    public boolean isLeftPressed;
    public boolean isRightPressed;
    public boolean isUpPressed;
    public boolean isDownPressed;
    
    
    
    public MainCanvas()
    {
        
        NokiaUIAvailable = false;
        isForeground = true;
        isLeftPressed = false;
        isRightPressed = false;
        isUpPressed = false;
        isDownPressed = false;
    }
    
	public boolean isShown()
	{
		return false;
	}
	public void Repaint()
	{
		
	}
	
	public int getGameAction(int nKey)
	{
		return 0;
	}
	

    public void CheckNokia()
    {
        
    }

    /**
     * Returns whatever CGCamera.m_nViewDY holds at call time, shared by every MainCanvas instance.
     */
    public int getHeight()
    {
        return CGCamera.m_nViewDY;
    }

    public int getWidth()
    {
        return CGCamera.m_nViewDX;
    }

    public Canvas GetGraphics()
    {
    	return null;
    	
    }

    public void FlushGraphics()
    {
    	return;
    }
    
    public boolean IsLeftPressed()
    {
        return isLeftPressed;
    }

    public boolean IsRightPressed()
    {
        return isRightPressed;
    }

    public boolean IsUpPressed()
    {
        return isUpPressed;
    }

    public boolean IsDownPressed()
    {
        return isDownPressed;
    }
}
