/*
 * A UIButton whose image and caption bob up and down. top and bottom are widened by animRange, and
 * draw adds the range back to top together with a sine offset driven by the owning screen's
 * lifetime; left and right are not widened. Size comes from the normal texture, or is 10x10 when
 * either texture is missing.
 */
package calsalio.core_gui;

import calsalio.core.Utils;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;

public class UIAnimatedButtonV extends UIButton
{

	/**
	 * Half-height of the bob in pixels, 3 unless a range is passed to the constructor.
	 */
	private int animRange = 3;
	private float animDir=1;
	
	public UIAnimatedButtonV()
	{
		
	}
	public UIAnimatedButtonV( int l, int t,  int r, int b,int bID)
	{
		// With t=50 and b=80, the stored bounds become 47 and 83.
		top = t-animRange;
		left = l ;

		bottom = b+animRange;
		right = r ;

		buttonID = bID;
		isSelected = false;
		isChecked = false;
		isVisible = true;
		isActive = true;
	}

	public UIAnimatedButtonV( int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, int bID, int _range)
	{

		buttonID = bID;
		animRange=_range;
		top = t-animRange;
		left = l ;

		if (NormalTexture != null && SelectTexture != null)
		{
			textures = new CGTexture[2];
			textures[0] = NormalTexture;
			textures[1] = SelectTexture;
			// Texture height plus both margins, so the bounds cover the lowest drawn position.
			bottom = top + textures[0].GetHeight() + animRange * 2;
			right = left + textures[0].GetWidth() ;
		}
		else
		{
			textures = null;
			bottom = top + 10 + animRange * 2;
			right = left + 10 ;
		}

		buttonID = bID;
		isSelected = false;
		isVisible = true;
		isActive = true;
	}

	public UIAnimatedButtonV( int l, int t, String csNormalTexture, String csSelectTexture, int bID)
	{
		buttonID = bID;

		textures = new CGTexture[2];

		textures[0] = TextureManager.AddTexture(csNormalTexture);

		textures[1] = TextureManager.AddTexture(csSelectTexture);

		top = t - animRange;
		left = l;

		bottom = top + textures[0].GetHeight() + animRange * 2;
		right = left + textures[0].GetWidth();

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

		top = t-animRange;
		left = l ;
		bottom = b+animRange;
		right = r ;
	}

	public void setPosition( int l, int t)
	{
		int w = right - left;
		int h = bottom - top;

		top = t-animRange;
		left = l ;

		bottom = top + h;
		right = left + w;
	}

	public void setLeft( int l)
	{
		int w = right - left;

		left = l ;

		right = left + w;
	}

	public void setTop( int t)
	{
		int h = bottom - top;

		// Only the vertical edges are widened, so setTop subtracts animRange while setLeft does
		// not.
		top = t-animRange;
		

		bottom = top + h;
	}

	public void setTextures( CGTexture NormalTexture, CGTexture SelectTexture)
	{
		textures = new CGTexture[2];
		textures[0] = NormalTexture;
		textures[1] = SelectTexture;
		bottom = top + textures[0].GetHeight() + animRange * 2;
		right = left + textures[0].GetWidth() ;
	}

	public void setTextures( String csNormalTexture, String csSelectTexture)
	{
		textures = new CGTexture[2];
		textures[0] = TextureManager.AddTexture(csNormalTexture);
		textures[1] = TextureManager.AddTexture(csSelectTexture);
		bottom = top + textures[0].GetHeight() + animRange * 2;
		right = left + textures[0].GetWidth() ;
	}

	public void draw()
	{
		if ( !isVisible)
			return;

		// vertical oscillation within animRange
		int xOffset=(int) (animDir*animRange*Math.sin(5*ownScreen.getLifeTime()));
		
		// With range 3 and sine -0.5 the truncated offset is -1, so the image top is drawn at t-1.
		int curTop=top+animRange+xOffset;
		
		if ( textures != null && !isSelected && textures[0] != null)
		{
			Graphic2D.DrawImage(textures[0], left,curTop, 20);
		}
		else if ( textures != null && isSelected && textures[1] != null)
		{
			Graphic2D.DrawImage(textures[1], left,curTop, 20);
		}

		if(caption==null||caption.length()<=0)
			return;

		// bottom is fixed while curTop moves, so the caption's vertical center moves half as far
		// as the image.
		Utils.drawString(caption,  (left + right)/2, (bottom + curTop)/2, 3, fontID );

	}

}
