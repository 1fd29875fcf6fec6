/*
 * Shows a block of text inside a rectangle, optionally framed by tiled border images and scrolled
 * vertically with two animated arrow buttons. Constructors store the requested rectangle, derive
 * the drawing area from it with setupDrawingArea and, for scrollable boxes, add the arrows just
 * outside that area. setText wraps the text to the area width and decides from the resulting
 * height whether scrolling is on, overriding the constructor flag. Each frame onUpdate moves
 * scrollOffset while an arrow is selected, selectUpAction and selectDownAction select the arrows,
 * and draw renders the lines clipped to the area.
 */
package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.core.Utils;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.ObjectsCache;
import calsalio.system.Platform;

import java.util.Vector;

public class UITextBox extends UIScreen
{
	private final int UP_ARROW_ID = 100;
	private final int DOWN_ARROW_ID = 101;
	
	protected boolean smallHeight = false;
	
	/**
	 * Wrapped lines from the last setText, drawn one per font height.
	 */
	protected Vector textLines = new Vector();
	/**
	 * Pixel height of all lines, compared against height to decide whether scrolling is needed.
	 */
	protected int textHeight = 0;
	/**
	 * Vertical shift added to every line's y; it ranges from 0 (top of text) down to a negative
	 * limit computed in onUpdate, so scrolling down moves the text up.
	 */
	protected float scrollOffset = 0;
	protected boolean scrollable = false;
	/**
	 * Pixels of scroll per unit of deltaTime while an arrow stays selected.
	 */
	private final float SCROLL_SPEED = 60;
	protected int fontID = 0;
	
	protected boolean hasBackground = false;
	
	private boolean isUp = false;
	private boolean isDown = false;
	
	/**
	 * setupDrawingArea runs before AddArrows because the arrows are placed from the derived
	 * positionY and height.
	 */
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable)
	{
		this.backgroundType = BACKGROUNDTYPE_GRID_BLACK;

		this.scrollable = _scrollable;
		this.showScrollbars(this.scrollable);
		
		this.userPositionX = posX;
		this.userPositionY = posY;
		
		this.userWidth = posW;
		this.userHeight = posH;
		
		this.setupDrawingArea();
		
		if(this.scrollable)
			this.AddArrows();
	}
	
	/**
	 * Unlike the other constructors, sets fontID and hasBackground before setupDrawingArea, so the
	 * area can shrink to whole tiles; backgroundType is left as inherited.
	 */
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable,
					int _fontID, boolean _hasBackground, UIScreen nextScreen)
	{
		this.scrollable = _scrollable;
		this.showScrollbars(this.scrollable);

		this.fontID = _fontID;
		this.hasBackground = _hasBackground;
		
		this.userPositionX = posX;
		this.userPositionY = posY;
		
		this.userWidth = posW;
		this.userHeight = posH;
		
		this.setupDrawingArea();
		
		if(this.scrollable)
			this.AddArrows();
		
		this.parentScreen = nextScreen;
	}

	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen)
	{
		this.backgroundType = BACKGROUNDTYPE_GRID_BLACK;
		
		this.parentScreen = nextScreen;
		this.scrollable = _scrollable;

		this.showScrollbars(this.scrollable);

		this.userPositionX = posX;
		this.userPositionY = posY;
		
		this.userWidth = posW;
		this.userHeight = posH;
		
		this.setupDrawingArea();
		if(this.scrollable)
			this.AddArrows();
	}
	
	/**
	 * Same as the previous constructor, then wraps _text with the default separator; setText may
	 * switch scrolling on or off depending on how tall the text is.
	 */
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable,
					UIScreen nextScreen, String _title, String _text)
	{
		this.backgroundType = BACKGROUNDTYPE_GRID_BLACK;
		
		this.parentScreen = nextScreen;
		this.scrollable = _scrollable;

		this.showScrollbars(this.scrollable);

		this.userPositionX = posX;
		this.userPositionY = posY;
		
		this.userWidth = posW;
		this.userHeight = posH;
		
		this.setupDrawingArea();
		if(this.scrollable)
			this.AddArrows();
		
		this.setText(_text);
	}

	/**
	 * Affects only drawing from now on; the area keeps the size computed at construction because
	 * setupDrawingArea is not run again.
	 */
	public void setBackground(boolean b)
	{
		this.hasBackground = b;
	}
	
	/**
	 * Puts the up arrow directly above the area and the down arrow directly below it, both centred
	 * on the screen width rather than on the box; they start hidden and onUpdate shows each one
	 * once scrolling in its direction is possible.
	 */
	private void AddArrows()
	{
		int i = Platform.UI_LIST_ITEMS_SPACING;
		int nUpArrowY = this.positionY - ObjectsCache.arrowUp.GetHeight();
		int nDownArrowY = this.positionY + this.height;

		// center align
		int x = Application.screenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2;
		
		UIAnimatedButtonV rightB = new UIAnimatedButtonV(x, nUpArrowY, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID, 3);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		this.addButton(rightB);
		rightB.setVisible(false);
		
		// lower arrow
		UIAnimatedButtonV leftB = new UIAnimatedButtonV(x, nDownArrowY, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID, 3);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		this.addButton(leftB);
		leftB.setVisible(false);
		
	}
	
	/**
	 * With a background the size is cut to whole tiles less one border tile per side, e.g.
	 * userWidth 200 with 16-pixel tiles gives 12 tiles, width 160 and positionX (200 - 160)/2 =
	 * 20.
	 */
	protected void setupDrawingArea()
	{
		if(!this.hasBackground)
		{
			this.positionX = this.userPositionX;
			this.positionY = this.userPositionY;
			
			this.width = this.userWidth;
			this.height = this.userHeight;
		}
		else
		{
			int numXElements = this.userWidth / ObjectsCache.backgroundElements[0].GetWidth();
			int numYElements = this.userHeight / ObjectsCache.backgroundElements[0].GetHeight();
			
			// Adjust size
			this.width = (numXElements - 2)*ObjectsCache.backgroundElements[0].GetWidth();
			this.height = (numYElements - 2)*ObjectsCache.backgroundElements[0].GetHeight();
			
			this.positionX = (this.userWidth - this.width)/2;
			this.positionY = this.userPositionY;
			
		}
	}
	
	@Override
	public void onUpdate(float deltaTime)
	{
		super.onUpdate(deltaTime);

		if(this.scrollable)
		{
			// Check for UP arrow
			UIButton b = this.findByID(UP_ARROW_ID);
			// The up arrow reappears as soon as the text has been scrolled down at all.
			if(b != null && !b.isVisible && this.scrollOffset < 0)
				b.setVisible(true);
			
			// While selected, scroll toward 0 and clamp there; at the top the arrow hides and
			// deselects itself, which ends the scroll.
			if(b != null && b.isActive && b.isVisible && b.isSelected)
			{
				if(this.scrollOffset < 0)
				{
					this.scrollOffset += deltaTime*SCROLL_SPEED;
					if(this.scrollOffset > 0)
						this.scrollOffset = 0;
				}
				else
				{
					b.setVisible(false);
					b.setSelect(false);
				}
			}
			
		 	// check for DOWN arrow
			int maxScrollValue = -(this.textLines.size()-this.height/Application.getFontByID(this.fontID).getFontHeight())*Application.getFontByID(this.fontID).getFontHeight();
			// maxScrollValue above leaves the last full box of lines visible: 10 lines, height 100
			// and font height 20 fit 5 lines, so the limit is -(10 - 5) * 20 = -100.
			b = this.findByID(DOWN_ARROW_ID);
			if(b != null && !b.isVisible && this.scrollOffset > maxScrollValue)
				b.setVisible(true);
			
			// Mirror of the up arrow: scroll toward maxScrollValue, clamp, then hide and deselect
			// at the bottom.
			if(b != null && b.isActive && b.isVisible && b.isSelected)
			{
				if(this.scrollOffset > maxScrollValue)
				{
					this.scrollOffset -= deltaTime*SCROLL_SPEED;
					if(this.scrollOffset < maxScrollValue)
						this.scrollOffset = maxScrollValue;
				}
				else
				{
					b.setVisible(false);
					b.setSelect(false);
				}
			}
		}
	}
	
	/**
	 * Blank lines are removed walking backwards so each removal leaves unvisited indices
	 * unchanged; the height omits spacing after the last line, so 3 lines with font height 20 and
	 * spacing 4 give 56.
	 */
	public void setText(String newText, String separator)
	{
		// First split text into lines
		this.textLines = Utils.splitText(newText, separator, this.width);
	
		int nS = this.textLines.size();
		
		for(int i = nS-1; i >= 0; i--)
		{
			if(((String)this.textLines.elementAt(i)).length() == 0)
				this.textLines.removeElementAt(i);
		}
		
		// Check if need scroll bar
		this.textHeight = this.textLines.size()*Application.getFontByID(this.fontID).getFontHeight() - Application.getFontByID(this.fontID).getFontSpacing();
		
		// For taller text the lines are split again, so removed blank lines come back and
		// textHeight counts a full font height for every line.
		if(this.checkIfScrollsAreNeeded())
		{
			this.textLines = Utils.splitText(newText, separator, this.width);
			this.textHeight = this.textLines.size()*Application.getFontByID(this.fontID).getFontHeight();
		}
	}
	
	public void setText(String newText)
	{
		this.setText(newText, "+");
	}
	
	/**
	 * Overwrites the constructor's scrollable choice and mirrors it into showScrollbars; arrows
	 * exist only if the box was built scrollable, so onUpdate finds none for a box that becomes
	 * scrollable here.
	 */
	private boolean checkIfScrollsAreNeeded()
	{
		this.scrollable = this.textHeight > this.height;	
		this.showScrollbars = this.scrollable;

		return this.scrollable;
	}
	
	/**
	 * Empty overrides: nothing is drawn in the window background and foreground passes, and draw
	 * renders the box itself.
	 */
	@Override
	public void drawWindowBackground()
	{
		
	}
	
	@Override
	public void drawWindowForeground()
	{
		
	}
	
	@Override
	public void draw()
	{
		int fontHeight = Application.getFontByID(this.fontID).getFontHeight();
		
		int yCenterAlign = 0;
		
		// Static text is centred vertically: height 100 and 3 lines of 20 give an offset of (100 -
		// 60)/2 = 20.
		if(!this.scrollable)
			yCenterAlign = (this.height - this.textLines.size()*fontHeight)/2;
		
		if(this.hasBackground)
		{
			int elW = ObjectsCache.backgroundElements[0].GetWidth();
			int elH = ObjectsCache.backgroundElements[0].GetHeight();

			// The clip is widened by one tile on every side so the border ring drawn around the
			// area is not cut off.
			Graphic2D.SetClip(this.positionX - elW, this.positionY - elH, this.width + elW*2, this.height + elH*2);
			
			this.drawTextBoxBackground(this.width, this.height);
		}
		
		Graphic2D.SetClip(this.positionX, this.positionY, this.width, this.height);
		
		for(int i = 0; i < this.textLines.size(); i++)
		{
			int yPosition = this.positionY + i*fontHeight + (int)this.scrollOffset + yCenterAlign;
			
			// Lines whose top lies off the screen are skipped; the clip set above trims lines only
			// partly inside the area.
			if(yPosition >= 0 && yPosition <= Application.screenHeight)
			{
				if(!this.showScrollbars)
					Utils.drawString((String)this.textLines.elementAt(i), this.positionX + this.width/2, yPosition, 17, fontID);
				else
					Utils.drawString(((String)this.textLines.elementAt(i)), this.positionX + this.width/2, yPosition, 17, fontID);
			}
		}
	
		// Restores the full-screen clip so later drawing is not confined to this box.
		Graphic2D.SetClip(0, 0, Application.screenWidth, Application.screenHeight);
	}

	/**
	 * Indexes x and y from -1 to the tile count so the border ring sits just outside width and
	 * height; corners are tested before edges because the edge tests also match the last column
	 * and row.
	 */
	protected void drawTextBoxBackground(int w, int h)
	{
		int numXElements = this.width / ObjectsCache.backgroundElements[0].GetWidth();
		int numYElements = this.height / ObjectsCache.backgroundElements[0].GetHeight();

		for(int x = -1; x <= numXElements; x++)
		{
			for(int y = -1; y <= numYElements; y++)
			{
				int elementID = 0;
				
				// Tiles 0, 1, 2 are top-left, top edge, top-right; 3, 4, 5 the bottom row
				// likewise; 6 and 7 the left and right edges; 8 the interior.
				if(x == -1 && y == -1)
					elementID = 0;
				else if(x == numXElements && y == -1)
					elementID = 2;
				else if(x > -1 && y == -1)
					elementID = 1;
				else if(x == -1 && y == numYElements)
					elementID = 3;
				else if(x == numXElements && y == numYElements)
					elementID = 5;
				else if(x > -1 && y == numYElements)
					elementID = 4;
				else if(x == -1)
					elementID = 6;
				else if(x == numXElements)
					elementID = 7;
				else
					elementID = 8;
				
				int posX = x*ObjectsCache.backgroundElements[0].GetWidth();
				int posY = y*ObjectsCache.backgroundElements[0].GetHeight();
				
				Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], this.positionX + posX, this.positionY + posY, 0);
			}
		}
	}
	
	public boolean actionSoftButton(int nID)
	{
		return false;
	}
	
	@Override
	public boolean rightSoftButton()
	{
		// Closing needs both a cancel button on this screen and a parent to return to; otherwise
		// the key is reported as not handled.
		if(this.findByID(ID_BUTTON_CANCEL) != null && this.parentScreen != null)
		{
			this.readyForClose = true;
			return true;
		}
		else
			return false;
	}
	
	@Override
	public boolean leftSoftButton()
	{
		if(this.findByID(ID_BUTTON_OK) != null && this.parentScreen != null)
		{
			this.readyForClose = true;
			return true;
		}
		else
			return false;
	}
	
	@Override
	public boolean onFireAction()
	{
		return this.leftSoftButton();
	}
	
	@Override
	public boolean selectDownAction()
	{
		if(!this.scrollable)
			return false;
		
		UIButton b = this.findByID(DOWN_ARROW_ID);
		
		// A selected down arrow makes onUpdate scroll every frame until it deselects itself at the
		// bottom.
		if(b != null)
			b.setSelect(true);
		
		this.isUp = false;
		this.isDown = true;
		
		return true;
	}
	
	@Override
	public boolean onDownAction()
	{
		// Consumes the key for scrollable boxes but does not deselect the arrow, so scrolling goes
		// on while it remains selected.
		if(this.scrollable)
		{
			this.isDown = false;
			return true;
		}
		else
			return false;
	}
	
	@Override
	public boolean selectUpAction()
	{
		if(!this.scrollable)
			return false;
	
		UIButton b = this.findByID(UP_ARROW_ID);
		if(b != null)
			b.setSelect(true);
		
		this.isUp = true;
		this.isDown = false;
		
		return true;
	}
	
	@Override
	public boolean onUpAction()
	{
		if(this.scrollable)
		{
			this.isUp = false;
			return true;
		}
		else
			return false;
	}
	
	@Override
	public void updateSize()
	{
		
	}

	@Override
	public void autoSize()
	{
		
	}
	
	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
	}
}
