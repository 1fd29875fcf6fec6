package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Platform;

import java.util.Vector;

/**
 * A text box that draws centered lines of text
 * and can scroll them vertically
 *
 */
public class UIFloatingTextBox
{
	private Vector textLines=new Vector();
	private int textHeight=0;
	private float scrollOffset=0f;
    private boolean scrollable=false;
    private final float SCROLL_SPEED=30.0f;
    public boolean hasBackground=false;
	public int fontID=2;
    
    private int positionX;
    private int positionY;
    private int width;
    private int height;
	
	public UIFloatingTextBox(boolean _scrollable, int x, int y, int w, int h)
	{
		positionX=x;
		positionY=y;
		width=w;
		height=h;
		scrollable=_scrollable;
	}
	
	public void setPositionY(int i)
	{
		positionY=i;
	}
	
	public void onUpdate(float deltaTime)
	{
		if(scrollable)
		{
			if(Application.isUpPressed())
			{
				if(scrollOffset<0)
					scrollOffset+=deltaTime*SCROLL_SPEED;
			}
			if(Application.isDownPressed())
			{
				int maxScrollValue = -(Application.getFontByID(fontID).getFontHeight() * ((textLines.size()) - height/Application.getFontByID(fontID).getFontHeight()));  
				if(scrollOffset>maxScrollValue)
					scrollOffset-=deltaTime*SCROLL_SPEED;
			}
		}
	}
	
	/**
	 * Splits the text into lines at the given separator.
	 * If the text is taller than the box, it is split again
	 * to fit the screen width and scrolling is enabled.
	 * @param newText text with divided lines
	 * @param separator line separator
	 */
	public void setText(String newText, String separator)
	{
		textLines=Utils.splitText(newText,separator);
		textHeight=(textLines.size()*Application.getFontByID(fontID).getFontHeight())-Application.getFontByID(fontID).getFontSpacing();
		if ( checkIfScrollsAreNeeded() )
		{
			textLines=Utils.splitText(newText,separator, Application.screenWidth);
			textHeight=textLines.size()*Application.getFontByID(fontID).getFontHeight();
		}
	}
	
	/**
	 * Splits the text into lines separated with '+' symbols
	 * @param newText text with divided lines
	 */
	public void setText(String newText)
	{
		setText(newText,"+");
	}
	
	private boolean checkIfScrollsAreNeeded()
	{
		scrollable = textHeight > height;
		return scrollable;
	}
	
	public void draw()
	{
		// Calculate start Y text Coord
		int lineIncrement=Application.getFontByID(fontID).getFontHeight();
		int startClientY=0;
		int yCenterAlign=0;
		
		if(!scrollable)
			yCenterAlign=(height-(textLines.size()*lineIncrement))/2;	
		
		//clipping the area inside the window margins
		Graphic2D.SetClip(positionX+Platform.WND_MARGIN_LEFT, positionY+Platform.WND_MARGIN_TOP,width-Platform.WND_MARGIN_LEFT-Platform.WND_MARGIN_RIGHT,height-Platform.WND_MARGIN_TOP-Platform.WND_MARGIN_BOTTOM);
		
		//Draw the background and create new clip for the bounds of the Client Area
		if(hasBackground)
		{
			drawTextBoxBackground(width, height);
			Graphic2D.SetClip(positionX,positionY, width-Platform.WND_MARGIN_LEFT, height-Platform.WND_MARGIN_TOP);
		}
		else
			Graphic2D.SetClip(positionX,positionY, width, height-Platform.WND_MARGIN_TOP);
		
		// print the text lines
		int yPos=0;
		for(int i=0;i<textLines.size();i++)
		{
			yPos=positionY+startClientY+(i*lineIncrement)+(int)scrollOffset+yCenterAlign;
			if(yPos>=0 && yPos<=Application.screenHeight)
			{
				if(!scrollable)	
				{
					System.out.println(">>" + positionX + "," + width/2);
					Utils.drawString(((String)textLines.elementAt(i)),positionX+width/2,yPos,17,fontID);
				}
				else
					Utils.drawString(((String)textLines.elementAt(i)),positionX+width/2,yPos,17,fontID);
			}
		}
	}

	private void drawTextBoxBackground(int w, int h)
	{
		int numXElements = width/ObjectsCache.backgroundElements[0].GetWidth();
		int numYElements = height/ObjectsCache.backgroundElements[0].GetHeight();

		for(int x=0; x<numXElements; x++)
		{
			for(int y=0; y<numYElements; y++)
			{
				int elementID;
				//Select element -- top left corner
				if(x==0 && y==0)
				{
					elementID=0;
				}
				else
				//Select element! -- top right corner
				if(x==numXElements-1 && y==0)
				{
					elementID = 2;
				}
				else
				//Select element! -- top centre
				if(x>0 && y==0)
				{
					elementID = 1;
				}
				else
				//Select element! -- bottom left corner
				if(x==0 && y==numYElements-1)
				{
					elementID = 3;
				}
				else
				//Select element! -- bottom right corner
				if(x==numXElements-1 && y==numYElements-1)
				{
					elementID = 5;
				}
				else

				//Select element! -- bottom centre
				if(x>0 && y==numYElements-1)
				{
					elementID = 4;
				}
				else
				//Select element! -- left centre
				if(x==0)
				{
					elementID = 6;
				}
				else
				//Select element! -- right centre
				if(x==numXElements-1)
				{
					elementID = 7;
				}
				else
				//Select element! -- centre
				{
					elementID = 8;
				}

				int posX = x*ObjectsCache.backgroundElements[0].GetWidth();
				int posY = y*ObjectsCache.backgroundElements[0].GetHeight();

				Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], positionX+posX, positionY+posY, 0);
			}
		}
	}
}
