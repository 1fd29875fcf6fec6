/*
 * Keeps a checked flag and draws the button face from it: an inactive button uses the third
 * texture, an active one the first when unchecked or the second when checked. The overlay texture
 * and the centred caption are then drawn on top. The constructors pass straight to the parent
 * button, which holds the textures, bounds and flags that draw reads.
 */
package calsalio.core_gui;

import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.Platform;

public class UICheckButton extends UIButton
{
	public UICheckButton() { super();}
	public UICheckButton(int l,int t,int r,int b,int bID)
	{	super(l,t,r,b,bID);	}
	
    public UICheckButton(int l,int t,
    		String csNormalTexture,
    		String csSelectTexture,
    		String csInactiveTexture,
    		int bID)
	{		super(l,t,csNormalTexture,csSelectTexture,csInactiveTexture,bID);	}
	
    public UICheckButton(int l,int t,
     		CGTexture  NormalTexture,
    		CGTexture SelectTexture,
    		CGTexture InactiveTexture,
    		int bID)
	{super(l,t,NormalTexture,SelectTexture,InactiveTexture,bID);	}

	public void setSelect(boolean b)
	{ isSelected = false;}
    
	public boolean getSelect()
	{return isSelected;}
	
	public void setCheck(boolean b)
	{ isChecked = b; }

	public boolean getCheck()
	{ return isChecked; }
	
	
	public void draw()
	{
		if(isVisible)
		{
			if(!isActive)
			{
				if(textures[2]!=null)
					Graphic2D.DrawImage(textures[2],left,top,20);
			}
			else
			if(!isChecked&&textures[0]!=null)
				Graphic2D.DrawImage(textures[0],left,top,20);
		    else 
			if (isChecked && textures[1] != null)
				Graphic2D.DrawImage(textures[1],left,top,20);
			
			if (firstPlaneTexture!=null)
				Graphic2D.DrawImage(firstPlaneTexture,left,top,20);
			
			if(caption != null && caption.length() > 0)
			{
				if(blinkMode)
				{
					// In blink mode the caption shows for the first 350 ms of each 700 ms cycle:
					// at 1400 ms the remainder is 0, so it is drawn; at 1750 ms it is 350, so it
					// is hidden.
					if(System.currentTimeMillis() % 700 < 350) //blink -- is shown
					{
						Utils.drawString(caption, (left+right)/2, (top+bottom)/2+Platform.BUTTON_TEXT_DY, 3, fontID);	
					}	
				}
				else
				{
					Utils.drawString(caption, (left+right)/2, (top+bottom)/2+Platform.BUTTON_TEXT_DY, 3, fontID);
				}
			}			
		}
		
	}
	
	

}
