/*
 * Draws a screen-space lens flare from the camera's viewing direction, once init has loaded the
 * flare textures and while the graphics option is on. draw compares the view direction with a
 * fixed sun direction, first in the XZ plane to get the sun's screen X and then in the Z–Y plane
 * to get its screen Y, and draws nothing when either angle is too wide. It then places seven flare
 * sprites along the line from the sun's screen position through the screen centre.
 */
package calsalio.engine;

import calsalio.core.Application;
import calsalio.core.Log;
import calsalio.core.MathExt;
import calsalio.core.VectorF2;
import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGCamera;

public class LensFlare {

	static final float	SUN_POSX	= 20;
	static final float	SUN_POSY	= 50; 
	static final float	SUN_POSZ	= 20;
	static float[] sunPos	= new float[4];
	private static CGTexture[] lensImg = null;
	
	/**
	 * Must run before draw; if the first texture fails to load, lensImg stays null and draw does
	 * nothing.
	 */
	public static void init()
	{
		try
		{
			CGTexture img = TextureManager.AddTexture("/flare1.png");
			if(img != null)
			{
				lensImg = new CGTexture[3];
				lensImg[0] = img;
				lensImg[1] = TextureManager.AddTexture("/flare2.png");
				lensImg[2] = TextureManager.AddTexture("/flare3.png");
			}
		}
		catch(Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_MAIN_METHODS, "Lens image loading failed!");
		}
	}
	
	public static void draw() 
	{
		if(UserData.gfxOnOff && lensImg!=null){
			
			// These world values are replaced below; the first two slots end up holding the sun's
			// screen X and Y.
			sunPos[0] = 200.0f; 
			sunPos[1] = 200.0f;
			sunPos[2] = 200.0f;
			sunPos[3] = 1.0f;
                            
                                                        
			float fZ = 1.0f;
			VectorF2 vSun = new VectorF2();
			vSun.x = 1;
			vSun.y = 1;
			vSun.Normalize();
			//slonce
                                                        
			VectorF2 vEye = new VectorF2();
			vEye.x = CGCamera.m_fTargetX - CGCamera.m_fCameraX;
			vEye.y = CGCamera.m_fTargetZ - CGCamera.m_fCameraZ;
			vEye.Normalize();
			//ogladanie
                                                        
			if( vEye.x<vSun.x) fZ = -1;
			float fCos = VectorF2.VectorF2_DotProduct(vSun, vEye);
			// A cosine under 0.6 means the view is more than about 53 degrees from the sun
			// direction, so no flare is drawn.
			if ( fCos< 0.6f) {
				return;
			}
			float fAngle = fZ*(float)MathExt.acos(fCos)*180.0f/3.1415f;
			// Screen X moves half the screen width per 40 degrees: on a 480-pixel screen an angle
			// of 20 gives 240 + 240·20/40 = 360.
			sunPos[0] = (Application.screenWidth>>1)+(Application.screenWidth>>1)*fAngle/40;

			vSun.x = 1;
			vSun.y = 0.2f;
			vSun.Normalize();
			//slonce

			vEye.x = (CGCamera.m_fTargetZ - CGCamera.m_fCameraZ);
			vEye.y = (CGCamera.m_fTargetY - CGCamera.m_fCameraY);
			vEye.Normalize();

			fCos = VectorF2.VectorF2_DotProduct(vSun, vEye);
			// Beyond about 46 degrees vertically, with cosine 0.7, nothing is drawn.
			if ( fCos<0.7f) return;

			fAngle = (float)MathExt.acos(fCos)*180.0f/3.1415f;
			// Screen Y rises from the centre by half the height per 60 degrees.
			sunPos[1] = (Application.screenHeight>>1)-(Application.screenHeight>>1)*fAngle/60;

			float vx = (Application.screenWidth>>1) - sunPos[0];
			float vy = (Application.screenHeight>>1) - sunPos[1]; 
			float length = (float)Math.sqrt(vx*vx+vy*vy);
			vx/=length;
			vy/=length;
			// Forces the flare line to point upward from the centre on screen.
			if (vy>0) vy*=-1;
			// Each sprite sits at centre plus the unit direction times length scaled by a factor;
			// factor 1 places it the sun's full distance from the centre, and the negative factors
			// place it toward the sun's side.
			int x = (int)(vx*length+(Application.screenWidth>>1));
			int y = (int)(vy*length+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[0], x, y, 3);

			x = (int)(vx*length/2+(Application.screenWidth>>1));
			y = (int)(vy*length/2+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[1], x, y, 3);

			x = (int)(vx*length/3+(Application.screenWidth>>1));
			y = (int)(vy*length/3+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[2], x, y, 3);

			x = (int)(vx*length/8+(Application.screenWidth>>1));
			y = (int)(vy*length/8+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[0], x, y, 3);

			x = (int)(vx*length/-2+(Application.screenWidth>>1));
			y = (int)(vy*length/-2+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[2], x, y, 3);

			x = (int)(vx*length/-4+(Application.screenWidth>>1));
			y = (int)(vy*length/-4+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[0], x, y, 3);

			x = (int)(vx*length/-5.5+(Application.screenWidth>>1));
			y = (int)(vy*length/-5.5+(Application.screenHeight>>1));
			Graphic2D.DrawImage(lensImg[1], x, y, 3);

		}
	} 
	
}
