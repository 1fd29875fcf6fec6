package calsalio.core_gui;

import calsalio.core.Application;
import calsalio.core.KeyCommand;
import calsalio.core.TouchCommand;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.system.Platform;

import java.util.Vector;

public abstract class UIScreen 

{
//	############ CLASS DATA ############
	
	public static final int BACKGROUNDTYPE_SOLID      = 0; // simple solid color
	public static final int BACKGROUNDTYPE_GRID       = 1; // gray screen background grid
	public static final int BACKGROUNDTYPE_GRID_BLACK = 2; // black screen background grid
	
	/**
	 * Soft button IDs are 1 and 2, so removeButtons with a start ID of 2 or less also removes the
	 * OK/CANCEL buttons.
	 */
	public static int ID_BUTTON_OK = 1;
	public static int ID_BUTTON_CANCEL = 2;
	/**
	 * Only one screen is active at a time. drawButtons compares against it to decide whether to
	 * draw the OK/CANCEL soft buttons.
	 */
	protected static UIScreen m_CurrentScreen=null;      // pointer to current active UIScreen
	
	
//	############ INSTANCE DATA ############	
	protected int backgroundType = BACKGROUNDTYPE_GRID_BLACK;
	protected float lifeTime = 0;	
	protected boolean readyForClose = false;
	protected boolean showCaption = false;
	protected boolean showScrollbars = false;
	protected boolean showHScrollbars = false;

	protected int YScrollOffset = 0;	
		
	// current position on screen and size
	protected int         positionX, positionY, width, height;
	// client area of screen
	protected int clientAreaX, clientAreaY, clientAreaWidth, clientAreaHeight;
	// user defined position on screen and size
	protected int userPositionX, userPositionY, userWidth, userHeight;
	
   protected String      windowCaptionText;      // caption text
   protected UIWindowCaption windowCaptionThick; // speciafic caption thick object
   protected UIScreen    parentScreen = null;    // pointer to parent UIScreen
   protected Vector buttonsVector = null;

   private boolean bDrawParent = false; // Draw to parent before to paint itself

   public int wndAreaHeight 		=Platform.MENU_WINDOW_AREA_HEIGHT;
	
//	############ CONSTRUCTOR ############
	
	/**
	 * Constructs new UIScreen object
	 * <p>
	 * Position and size are taken from the current screen dimensions.
	 */
	public UIScreen() 
	{
		
		
		// set initial state for screen
		readyForClose = false;
	    parentScreen = null;
	    // The field initializer for wndAreaHeight has already run at this point, so updateSize
	    // below sees the platform default.
	    buttonsVector = new Vector();
		updateSize();
	}
	
//	############ CLASS METHODS ############
	
	public static void SetCurrentScreen(UIScreen s)     // set as current active screen
	{
		
	   m_CurrentScreen=s;
		if (m_CurrentScreen != null)
		{
			// Selections are cleared before the first update, so a button left pressed when this
			// screen lost focus is not shown as selected. Passing null clears the active screen
			// and makes no calls.
			m_CurrentScreen.onFocusBack(); // clear all pressed buttons in the gui held screen
			// A delta of 0 refreshes the caption without advancing lifeTime.
			m_CurrentScreen.onUpdate(0); // update screen before to start paint it
		}
	}
	
	public static UIScreen GetCurrentScreen()   // get pointer to current active screen
	   { return m_CurrentScreen; }





//	############ INSTANCE METHODS ############

	public void SetDrawParent(boolean b)
   {
	   bDrawParent = b;
   }
	public float getLifeTime() {
		return lifeTime;
	}

	/**
    * Indicate if screen ready for destroy
    */
	public boolean isReadyForClose() {
		return readyForClose;
	}
	
	/**
	 * Add new active button inside GUI handle screen
	 */
	protected void addButton(UIButton b)
	{
		buttonsVector.addElement(b);
	}
	protected UIButton findByID(int nID)
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() == nID) return b;
		}
		return null;
	}

	protected boolean removeByID(int nID)
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() == nID)
			{
				// Only the first button with this ID is removed. Returning right away means the
				// index shift after removal is never seen by the loop.
				buttonsVector.removeElementAt(i);
				return true;
			}
		}
		return false;		
	}
	protected boolean removeButtons(int nStartID)
	{
		int nS = buttonsVector.size();
		// Iterating backwards keeps indices of elements not yet visited valid while elements are
		// removed.
		for (int i=nS-1;i>=0;i--)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() >= nStartID) buttonsVector.removeElementAt(i);
		}
		return true;		
	}
	protected UIButton findButton(int x, int y)
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			// Where buttons overlap, the one added first wins the touch.
			if (b.checkTouch(x,y)) return b;
		}
		return null;		
	}
	
	protected UIButton findSelectedButton()
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.isSelected) return b;
		}
		return null;		
	}
	protected UIButton findCheckedButton()
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.isChecked) return b;
		}
		return null;		
	}
	protected void unselectAllButtons()
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			b.setSelect(false);
		}		
	}
	protected void uncheckAllButtons()
	{
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			b.setCheck(false);
		}		
	}
	public void setCaption(String captionText) {
         this.windowCaptionText = captionText;
    }

   public void setCaptionThick(UIWindowCaption wc)
   {
		this.windowCaptionThick = wc;
   }

   /**
    * Set parent object for UIScreen
    * @param parent UIScreen
    */
   public void setParent(UIScreen parent) {
		this.parentScreen = parent;
	}

  
	public UIScreen getParent() {
		return this.parentScreen;
	}

	public void setPositionX(int posX) {
        this.positionX = posX;
    }

    public void setPositionY(int posY) {
		this.positionY = posY;
	}

	public void setPosition(int posX, int posY) {
		this.positionX = posX;
		this.positionY =  posY;
	}

   public void setWidth(int newWidth) {
		this.width = newWidth;
	}

    public void setHeight(int newHeight) {
		this.height = newHeight;
	}

    public int getPositionX() {
		return this.positionX;
	}

	public int getPositionY() {
		return this.positionY;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
/**
 * Allow UIScreen to draw window caption
 */
	
	public void showCaption(boolean show)
	   { showCaption=show; }

	public void showScrollbars(boolean show)
	   { showScrollbars=show; }
	public void showHScrollbars(boolean show)
	   { showHScrollbars=show; }

	// Define buttons for software menu 

	public void setSoftButtonImage(CGTexture ok_left_normal, CGTexture ok_left_select, CGTexture cancel_right_normal, CGTexture cancel_right_select)
	{
		
		// try to find old one if exists
		removeByID(ID_BUTTON_OK);
		if (ok_left_normal != null)
		{
			int w = ok_left_normal.GetWidth();
			int h = ok_left_normal.GetHeight();
			int x = 0;
			// The button is anchored at the bottom-left. For example, a screen height of 320 and a
			// texture height of 40 give y = 280.
			int y = Application.screenHeight - h ;

			// create button OK mapped on texture
			UIButton ok = new UIButton(x,y,ok_left_normal,ok_left_select,ok_left_normal,ID_BUTTON_OK);
			addButton(ok);
		}

		// try to find old one if exists
		removeByID(ID_BUTTON_CANCEL);		
		if (cancel_right_normal != null)
		{			
			int w = cancel_right_normal.GetWidth();
			int h = cancel_right_normal.GetHeight();
			// The CANCEL button is anchored at the bottom-right, flush with the screen edge.
			int x = Application.screenWidth - w;
			int y = Application.screenHeight - h ;
			
			// create button CANCEL mapped on texture
			UIButton cancel = new UIButton(x,y,cancel_right_normal,cancel_right_select,cancel_right_normal,ID_BUTTON_CANCEL);
			addButton(cancel);
		}
	}

	public void setSoftButtonImageWithText(CGTexture ok_left_normal, CGTexture ok_left_select, String ok_text,
			                                 CGTexture cancel_right_normal,CGTexture cancel_right_select, String cancel_text )
	   {
		   int x, y;
           int w, h;
   		// try to find old one if exists
   		removeByID(ID_BUTTON_OK);
   		if (ok_left_normal != null)
   		{
   		     w = ok_left_normal.GetWidth();
   			 h = ok_left_normal.GetHeight();
   			 x = 0;
   			 y = Application.screenHeight - h ;

   			// create button OK mapped on texture
   			UIButton ok = new UIButton(x,y,ok_left_normal,ok_left_select,ok_left_normal,ID_BUTTON_OK);
   			ok.setCaption(ok_text);
   			addButton(ok);
   		}

   		// try to find old one if exists
   		removeByID(ID_BUTTON_CANCEL);
   		if (cancel_right_normal != null)
   		{
   			 w = cancel_right_normal.GetWidth();
   			 h = cancel_right_normal.GetHeight();
   			 x = Application.screenWidth - w;
   			 y = Application.screenHeight - h ;
     
   			// create button CANCEL mapped on texture
   			UIButton cancel = new UIButton(x,y,cancel_right_normal,cancel_right_select,cancel_right_normal,ID_BUTTON_CANCEL);
   			cancel.setCaption(cancel_text);
   			addButton(cancel);
   		}
	   }

	protected void drawWindowsCaption()	
	{
	
	}

	protected void drawButtons()
	{
		// The active screen draws every button. A screen drawn only as a parent skips its
		// OK/CANCEL buttons, so they do not show through under the active screen.
		if (GetCurrentScreen() == this)
	   {
		      Graphic2D.SetClip(0,0,Application.screenWidth,Application.screenHeight);
            int nS = buttonsVector.size();
	 		for (int i=0;i<nS;i++)
	 		{
				UIButton b = (UIButton)buttonsVector.elementAt(i);
	 			b.draw();
	 		}
	      return;
	   }
		
		Graphic2D.SetClip(0,0,Application.screenWidth,Application.screenHeight);
		int nS = buttonsVector.size();
		for (int i=0;i<nS;i++)
		{
			UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b != null)
			{
				if (b.getID() != ID_BUTTON_OK && b.getID() != ID_BUTTON_CANCEL) b.draw();
			}
		}
	}
   public void draw()
   {
   	
   }
   
	public void drawWindowBackground()
	{
		
	}
	public void drawWindowForeground()
	{
				
	}
	public void autoSize()
	{		
	}
   public void onFocusBack()
   {
	   unselectAllButtons();
   }
   

   
   public boolean leftSelectSoftButton()
   {
		UIButton button = findByID(ID_BUTTON_OK);
		// This clears the selected flags but not the checked flags, so checks set earlier stay in
		// place.
		unselectAllButtons(); // undefine all selections
		if (button != null)
		{
			button.setSelect(true); // only that one button will be idicated
			button.setCheck(true); // only that one button will be idicated
			return true;
		}
		return false;
   }
   public boolean rightSelectSoftButton()
   {
       UIButton button = findByID(ID_BUTTON_CANCEL);
      	unselectAllButtons(); // undefine all selections
		if (button != null)
		{
			button.setSelect(true); // only that one button will be idicated
			button.setCheck(true); // only that one button will be idicated
			return true;
		}
		return false;
   }

   
   public boolean selectFireAction()
   {
	   // By default, pressing fire highlights the OK soft button, and onFireAction then releases
	   // it as the left soft button.
	   return leftSelectSoftButton();
   }
   
   public boolean selectLeftAction()
   {
	   return false;
   }

   public boolean selectRightAction()
   {
	   return false;
   }
   
   public boolean selectUpAction()
   {
	   return false;
   }
   
   public boolean selectDownAction()
   {
	   return false;
   }
   

   // on left soft button released
   public boolean leftSoftButton()
   {
	   return false;
   }

   // on right soft button released
   public boolean rightSoftButton()   
   {
	   return false;
   }

   public boolean actionSoftButton(int nID, boolean pressed)   
   {
	   if (pressed)
	   {	
		    UIButton button = findByID(nID);
		 	unselectAllButtons();
			// On press the button becomes the only selected one. A release reaches this method
			// with pressed false and returns false here.
			button.setSelect(true);
			button.setCheck(true);
			return true;
	   }
	   return false;
   }
   
	public boolean onUpAction()
	{
		return false;
	}
	
	public boolean onDownAction()
	{
		return false;
	}

	public boolean onLeftAction()
	{
		return false;
	}
	
	public boolean onRightAction()
	{
		return false;
	}

	public boolean onFireAction()
	{
		return leftSoftButton();
	}
	
	public boolean onKeyAction(int nkeyCode)
	{
		return false;
	}

	public boolean onKeyDownAction(int nkeyCode)
	{
		return false;
	}
	
  	// Generic class method for input events
   public boolean keyEvent(KeyCommand cmd)
   {
	   // if the key is released
	   if (!cmd.pressed)
	   {	
		   // Any key release first drops every selection, so the handlers below start with no
		   // button highlighted.
		   unselectAllButtons(); // undefine all selections	   
			if( cmd.keyCode ==  Application.SoftButton1_Code)
			{
				return leftSoftButton();
			}else 	if( cmd.keyCode ==  Application.SoftButton2_Code)
			{
				return rightSoftButton();
			}else 	if( cmd.keyCode == Application.FIRE)
			{
				return onFireAction();
			}else 	if( cmd.keyCode == Application.UP)
			{
				return onUpAction();
			}else 	if( cmd.keyCode == Application.DOWN)
			{
				return onDownAction();
			}else 	if( cmd.keyCode == Application.LEFT)
			{
				return onLeftAction();
			}else 	if( cmd.keyCode == Application.RIGHT)
			{
		    	return onRightAction();
			}
			else
			{
				return onKeyAction(cmd.keyCode);
			}
	   }
	   else
	   {
		   // Key presses only change highlight state through the select* handlers. The actual
		   // actions run on release.
		   if( cmd.keyCode ==  Application.SoftButton1_Code)
			{
				return leftSelectSoftButton();
			}else 	if( cmd.keyCode ==  Application.SoftButton2_Code)
			{
				return rightSelectSoftButton();
			}else 	if( cmd.keyCode == Application.FIRE)
			{
				return selectFireAction();
			}else 	if( cmd.keyCode == Application.LEFT)
			{
				return selectLeftAction();
			}else 	if( cmd.keyCode == Application.RIGHT)
			{
		    	return selectRightAction();
			}else 	if( cmd.keyCode == Application.DOWN)
			{
		    	return selectDownAction();
			}else 	if( cmd.keyCode == Application.UP)
			{
		    	return selectUpAction();
			}
			else
			{		   
	        	return onKeyDownAction(cmd.keyCode);
			}
	   }
   }

  	// Generic class method for touch events
   public boolean keyTouchEvent(TouchCommand cmd)
   {
	   // if the touch is pressed
	   if (cmd.onPressed)
	   {
		   // A touch press only marks the button under the point. Its action waits for the
		   // release.
		   UIButton b = findButton( cmd.areaX, cmd.areaY);
		   if (b != null)
		   {
			   int nID = b.getID();
			   // mark it as selected
			   actionSoftButton(nID,true);
			   return true;
		   }		   		   
	   }
	   else
	   {
		   // check which button is selected
		   UIButton b = findButton( cmd.areaX, cmd.areaY);
		   if (b != null)
		   {
			   // Releasing over the button that was pressed triggers it. OK and CANCEL map to the
			   // soft button handlers, and any other ID goes to actionSoftButton.
			   if (b.getSelect() || b.getCheck()) // if button on which pressed is selected 
			   {
				   	unselectAllButtons(); // undefine all selections
				   	int nID = b.getID();
				   	if (nID == ID_BUTTON_OK) return leftSoftButton();
					   else
				   		if (nID == ID_BUTTON_CANCEL) return rightSoftButton();
				   		else
				   		    return actionSoftButton(nID,false);   
			   }

		   }
		   // search one which is selected
 		   b = findSelectedButton();
		   if (b != null)
		   {
		   	unselectAllButtons(); // undefine all selections
		   	int nID = b.getID();
		   	if (nID == ID_BUTTON_OK) return leftSoftButton();
			else
		   		if (nID == ID_BUTTON_CANCEL) return rightSoftButton();
		   		else
		   		    return actionSoftButton(nID,false);   
		   }		   
	   }
	   // A release with no selected button, or a press that missed every button, only clears
	   // selections.
	   unselectAllButtons(); // undefine all selections
	   return false;
   }
	/**
    * Draws UIScreen onto provided graphics context, top/left corner the same as Graphics2D
    */
   public void paint() {
	   // The parent is painted first, recursively, so this screen draws over it. The parent is not
	   // the active screen, so its soft buttons are skipped.
	   if (bDrawParent && parentScreen !=null)
	   {
		   parentScreen.paint(); // first draw parent
	   }
	   drawWindowBackground();
	   
	   drawWindowsCaption(); // draw captione text by default
      if (windowCaptionThick != null)
      {
         windowCaptionThick.draw(); // draw thick caption if exits
      }

      
      // Position and size are reset from the screen metrics on every paint. Values set through
      // setPosition, setWidth or setHeight are overwritten before draw runs.
      updateSize();
      
      draw();
      drawButtons();      
      drawWindowForeground();            
   }

   public void onUpdate(float deltaTime) {
      // This is the time accumulated over all onUpdate calls. It is never reset in this class.
      lifeTime = lifeTime + deltaTime;
		if (windowCaptionThick != null)
		{
			windowCaptionThick.update(deltaTime); // call timer in caption thick
		}   
	}
	
	public void updateSize()
	{			
		// The window sits just above the footer. For example, a screen height of 320, a footer of
		// 40 and a wndAreaHeight of 100 give positionY = 180 and height = 100.
		final int topOfClientArea = Application.screenHeight - Platform.MENU_FOOTER_HEIGHT - wndAreaHeight;

        // The window always spans the full screen width from x = 0, whatever the user* fields
        // hold.
        positionX = 0;
        positionY = topOfClientArea;            
        width = Application.screenWidth;
        height = wndAreaHeight;
	}
	
	
   
}
