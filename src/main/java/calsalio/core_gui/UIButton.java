package calsalio.core_gui;

import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

/************************************************************
 * Класс описывающий кнопку
  ***********************************************************/
public class UIButton
{
	// Размер кнопки в пикселах
	protected int				top,left,right,bottom;
	// ID кнопки
	protected int				buttonID;
	// Признак что курсор над кнокой
	protected boolean			isSelected;
	// Признак что по кнопке кликнули и держат
	protected boolean			isChecked;
	// Признак что кнопка видима
	protected boolean			isVisible;
	// Признак что кнопка активна (если не активна то не может быть выбранная или включенной
	protected boolean			isActive;
	
    protected boolean           blinkMode = false;	
	// Текстуры для рисования кнопки
	protected CGTexture[]			textures = null;
	protected CGTexture 		firstPlaneTexture = null; 
	protected  String 			caption = null;
	protected int 				fontID = 0;
	protected  UIScreen 		ownScreen = null;
 
	//---------------------------------------------------------------
	// Конструктор
	//---------------------------------------------------------------
	public UIButton()
	{
		isSelected=false;
		isChecked=false;
		isVisible=true;
		isActive=true;
	}
	
	/**
	 * r and b are absolute edges in pixels, not width and height.
	 */
	public UIButton(int l,int t,int r,int b,int bID)
	{
		top=t;left=l;bottom=b;right=r;
		buttonID=bID;
		isSelected=false;
		isChecked=false;
		isVisible=true;
		isActive=true;
	}
	
	public UIButton(int l,int t,
			         CGTexture NormalTexture,
			         CGTexture SelectTexture,
			         CGTexture InactiveTexture,
			         int bID)
	{
		buttonID=bID;
		top=t;
		left=l;
		
		// Slots are fixed: 0 is normal, 1 is select, 2 is inactive. draw() reads them by these
		// indexes.
		textures = new CGTexture[3];
		
		if(NormalTexture!=null)
			textures[0]=NormalTexture;
		
		if(SelectTexture!=null)
			textures[1]=SelectTexture;
		
		if(InactiveTexture!=null)
			textures[2]=InactiveTexture;
		
		// The size comes from the first texture given, in the order normal, select, inactive. With
		// none given, the array is dropped and the button gets a 10x10 box. For example, top=5 and
		// a normal texture 32 pixels high give bottom=37.
		if(NormalTexture!=null)
		{
		 bottom=top+textures[0].GetHeight();
		 right=left+textures[0].GetWidth();
		}
		else
		if(SelectTexture!=null)
		{
			 bottom=top+textures[1].GetHeight();
			 right=left+textures[1].GetWidth();
		}
		else
		if(InactiveTexture!=null)
		{
			bottom=top+textures[2].GetHeight();
			right=left+textures[2].GetWidth();
		}
		else
		{
			textures=null;
		    bottom=top+10;
		    right=left+10;
		}
		buttonID=bID;
		isSelected=false;
		isVisible=true;
		isActive=true;
	}

	public UIButton(int l,int t,
	         String csNormalTexture,
	         String csSelectTexture,
	         String csInactiveTexture,
	         int bID)
     {
		 buttonID=bID;
	     textures = new CGTexture[3];	
         textures[0] = TextureManager.AddTexture(csNormalTexture);
         textures[1] = TextureManager.AddTexture(csSelectTexture);
         textures[2] = TextureManager.AddTexture(csInactiveTexture);

	    top=t;
	    left=l;

	    // The bounds come from the normal texture only. The other two textures are drawn from the
	    // same top-left corner whatever their size.
	    bottom=top+textures[0].GetHeight();
	    right=left+textures[0].GetWidth();
	    buttonID=bID;
	    isSelected=false;
	    isChecked=false;	    
	    isVisible=true;
	    isActive=true;
     }

	
	//---------------------------------------------------------------
	// Установить экран, к которому относится кнопка
	//---------------------------------------------------------------
	public void  setScreen(UIScreen s)
	{
		ownScreen = s;
	}
	
	
	// If blinkMode is true the caption will blink
	public void setBlink(boolean b)
	{
		blinkMode = b;
	}
	
	
	//---------------------------------------------------------------
	// Установить положение кнопки
	//---------------------------------------------------------------
	public void setPosition(int l,int t,int r, int b)
	{
		top=t;left=l;bottom=b;right=r;
	}
	
	public void setPosition(int l,int t)
	{
		// Keeps the current width and height. For example, left=10 and right=60 give ws=50, so
		// moving to l=100 sets right=150.
		int ws=right-left;
		int hs=bottom-top;
		
		top=t;left=l;
		bottom=top+hs;
		right=left+ws;
	}
	
	/**
	 * Moves horizontally and keeps the width.
	 */
	public void setLeft(int l)
	{
		int ws=right-left;
		left=l;
		right=left+ws;
	}

	/**
	 * Moves vertically and keeps the height.
	 */
	public void setTop(int t)
	{
		int hs=bottom-top;
		top=t;
		bottom=top+hs;
	}
	//---------------------------------------------------------------
	// Установить текстуру к кнопки
	//---------------------------------------------------------------
	
	//Set the first surface texture (drawn over the button at its top left corner)
	public void SetFirstPlaneTexture(CGTexture Texture)
	{
		firstPlaneTexture = Texture;
	}
	
	//Set the first surface texture	(drawn over the button at its top left corner)
	public void SetFirstPlaneTexture(String csTexture)
	{
		firstPlaneTexture =  TextureManager.AddTexture(csTexture);
	}
	
	
	public void changeNormalTextures(CGTexture NormalTexture)
	{
		textures[0]=NormalTexture;
	    // The button is resized to the new texture, keeping its top-left corner.
	    bottom=top+textures[0].GetHeight();
	    right=left+textures[0].GetWidth();
	}

	public void setTextures(CGTexture NormalTexture,
	                        CGTexture SelectTexture,
	                        CGTexture InactiveTexture)
	{
		textures = new CGTexture[3];

		textures[0] = NormalTexture;		
		textures[1] = SelectTexture;
		textures[2] = InactiveTexture;
		
		// Replaces all three slots, and the size follows the new normal texture.
		bottom=top+textures[0].GetHeight();
		right=left+textures[0].GetWidth();
	}

	public void setTextures(
			String csNormalTexture,
			String csSelectTexture,
			String csInactiveTexture)
	{
		textures = new CGTexture[3];
		textures[0] = TextureManager.AddTexture(csNormalTexture);
		textures[1] = TextureManager.AddTexture(csSelectTexture);
		textures[2] = TextureManager.AddTexture(csInactiveTexture);

		bottom=top+textures[0].GetHeight();
		right=left+textures[0].GetWidth();

	}

	
	public void setCaption(String cs)
	{
		caption = cs;
	}
	
	public void setFontID(int nID)
	{
		fontID = nID;
	}
	
	
	//---------------------------------------------------------------
	// Методы установки режимов кнопки
	//---------------------------------------------------------------
	// Установить ID кнопки
	public void setID(int nID)
	{ buttonID=nID; }

	// Полечить ID кнопки
	public int getID()
	{ return buttonID; }

	// Установить признак что курсор находится над кнопкой
	public void setSelect(boolean b)
	{ isSelected=b; }

	// Получить признак что курсор над кнопкой
	public boolean getSelect()
	{ return isSelected; }


	// Установить признак что кнопка была нажата
	public void setCheck(boolean b)
	{ isChecked=false; }

	// Получить признак что кнопка была нажата
	public boolean getCheck()
	{ return isChecked; }

	// Установить признак видимости кнопки
	public void setVisible(boolean b)
	{ isVisible=b; }

	// Получить признак видимости кнопки
	public boolean getVisible()
	{ return isVisible; }

	// Установить признак активности кнопки
	public void setActive(boolean b)
	{ isActive=b; }

	// Получить признак активности кнопки
	public boolean getActive()
	{ return isActive; }


	//---------------------------------------------------------------
	// Метод отрисовки кнпоки
	//---------------------------------------------------------------
	public void draw()
	{
		if(isVisible)
		{
			// An inactive button shows only the inactive texture. An active one shows the select
			// or normal texture, depending on isSelected. If that slot is empty, no background is
			// drawn.
			if(!isActive)
			{
				if(textures[2]!=null)
					Graphic2D.DrawImage(textures[2],left,top,20);
			}
			else
			if(!isSelected&&textures[0]!=null)
				Graphic2D.DrawImage(textures[0],left,top,20);
		    else if (isSelected && textures[1] != null)
				Graphic2D.DrawImage(textures[1],left,top,20);
			
			//Draw the first surface texture over the button
			if (firstPlaneTexture!=null)
						Graphic2D.DrawImage(firstPlaneTexture,left,top,20);
		}
	}
	
	//---------------------------------------------------------------
	// Метод определяющий что по кнопка кликнули
	//---------------------------------------------------------------
	public  boolean   checkTouch(int x,int y)
	{
		// Hidden or inactive buttons never report a touch. Both edges count as inside, so left=0
		// and right=10 accept eleven x values.
		if(isVisible&& isActive)
		if(x>=left&&x<=right&&y>=top&&y<=bottom)
			return true;
		return false;
	}
}
