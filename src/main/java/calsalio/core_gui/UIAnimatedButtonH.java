/*
 * A UIButton whose image and caption sway left and right over time. Its bounds are widened by
 * animRange on each side so that left and right cover the whole swing. Constructors and setters
 * subtract animRange from the requested left, and draw adds it back before applying a sine offset
 * driven by the owning screen's lifetime. Size comes from the normal texture, or is 10x10 when
 * either texture is missing.
 */
package calsalio.core_gui;

import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class UIAnimatedButtonH extends UIButton
{

	/**
	 * Half-width of the swing in pixels; the constructors without a range argument use this
	 * default of 5.
	 */
	private int animRange = 5;
	/**
	 * Scales and signs the offset: -1 swings in the opposite phase and 0 stops the motion.
	 */
	private float animDir=1;
	
	public UIAnimatedButtonH()
	{
		
	}
	public UIAnimatedButtonH( int l, int t,  int r, int b,int bID)
	{
		top = t;
		// With l=100 and r=150, the stored bounds become 95 and 155.
		left = l - animRange;

		bottom = b;
		right = r + animRange;

		buttonID = bID;
		isSelected = false;
		isChecked = false;
		isVisible = true;
		isActive = true;
	}

	public UIAnimatedButtonH( int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, int bID)
	{

		buttonID = bID;

		top = t;
		left = l - animRange;

		if (NormalTexture != null && SelectTexture != null)
		{
			textures = new CGTexture[2];
			textures[0] = NormalTexture;
			textures[1] = SelectTexture;
			bottom = top + textures[0].GetHeight();
			// Width plus both margins: for l=100 and a 40-wide texture, left is 95 and right is
			// 145, and the image is drawn between x=95 and x=105.
			right = left + textures[0].GetWidth() + animRange * 2;
		}
		else
		{
			textures = null;
			bottom = top + 10;
			right = left + 10 + animRange * 2;
		}

		buttonID = bID;
		isSelected = false;
		isVisible = true;
		isActive = true;
	}
	
	public UIAnimatedButtonH( int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, int bID, int range)
	{

		buttonID = bID;
		// The range is set before left is derived, so the custom range governs both the margin and
		// the swing.
		animRange = range;
		top = t;
		left = l - animRange;

		if (NormalTexture != null && SelectTexture != null)
		{
			textures = new CGTexture[2];
			textures[0] = NormalTexture;
			textures[1] = SelectTexture;
			bottom = top + textures[0].GetHeight();
			right = left + textures[0].GetWidth() + animRange * 2;
		}
		else
		{
			textures = null;
			bottom = top + 10;
			right = left + 10 + animRange * 2;
		}

		buttonID = bID;
		isSelected = false;
		isVisible = true;
		isActive = true;
	}

	public UIAnimatedButtonH( int l, int t, String csNormalTexture, String csSelectTexture, int bID)
	{
		buttonID = bID;

		textures = new CGTexture[2];

		textures[0] = TextureManager.AddTexture(csNormalTexture);

		textures[1] = TextureManager.AddTexture(csSelectTexture);

		top = t;
		left = l - animRange;

		bottom = top + textures[0].GetHeight();
		right = left + textures[0].GetWidth() + animRange * 2;

		buttonID = bID;

		isSelected = false;
		isChecked = false;
		isVisible = true;
		isActive = true;
	}
	public void setAnimDir(float f)
	{
		animDir=f;
	}

	public void setPosition( int l, int t, int r, int b)
	{

		top = t;
		left = l - animRange;
		bottom = b;
		right = r + animRange;
	}

	public void setPosition( int l, int t)
	{
		// Keeps the current widened size; the new left is still shifted by animRange so that the
		// resting position is l.
		int w = right - left;
		int h = bottom - top;

		top = t;
		left = l - animRange;

		bottom = top + h;
		right = left + w;
	}

	public void setLeft( int l)
	{
		int w = right - left;

		left = l - animRange;

		right = left + w;
	}

	public void setTop( int t)
	{
		int h = bottom - top;

		top = t;

		bottom = top + h;
	}

	public void setTextures( CGTexture NormalTexture, CGTexture SelectTexture)
	{
		textures = new CGTexture[2];
		textures[0] = NormalTexture;
		textures[1] = SelectTexture;
		bottom = top + textures[0].GetHeight();
		right = left + textures[0].GetWidth() + animRange * 2;
	}

	public void setTextures( String csNormalTexture, String csSelectTexture)
	{
		textures = new CGTexture[2];
		textures[0] = TextureManager.AddTexture(csNormalTexture);
		textures[1] = TextureManager.AddTexture(csSelectTexture);
		bottom = top + textures[0].GetHeight();
		right = left + textures[0].GetWidth() + animRange * 2;
	}

	public void draw()
	{
		if ( !isVisible)
			return;

		// horizontal oscillation within animRange
		int xOffset=(int) (animDir*animRange*Math.sin(5*ownScreen.getLifeTime()));
		
		// The offset is truncated to int: with range 5 and sine 0.7 it is 3, so the image is drawn
		// at l+3, within l-5 to l+5.
		int curLeft=left+animRange+xOffset;
		
		if ( textures != null && !isSelected && textures[0] != null)
		{
			Graphic2D.DrawImage(textures[0], curLeft,top, 20);
		}
		else if ( textures != null && isSelected && textures[1] != null)
		{
			Graphic2D.DrawImage(textures[1], curLeft,top, 20);
		}

		if(caption==null||caption.length()<=0)
			return;

		// right is fixed while curLeft moves, so the caption center moves half as far as the
		// image.
		Utils.drawString(caption,  (right+curLeft)/2, (top + bottom)/2, 3, fontID );

	}

}
