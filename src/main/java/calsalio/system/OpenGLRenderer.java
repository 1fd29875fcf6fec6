/*
 * An Android GL surface view that renders the game and forwards its input: it acts as its own
 * renderer and touch listener, so the GL thread calls onSurfaceCreated, then onSurfaceChanged,
 * then onDrawFrame each frame. onSurfaceCreated fixes the GL state and publishes the GL handle in
 * the static GL field for the engine. onSurfaceChanged records the viewport size, runs the
 * one-time platform and engine setup guarded by firstTimeInit, and resets the camera. Each frame
 * chooses a 2D or 3D projection and then steps the application. Key and touch events become game
 * codes that are passed to MsgManager.
 */
package calsalio.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import calsalio.core.Application;
import calsalio.core.MsgManager;
import calsalio.core_gui.UIScreen;
import calsalio.engine.Engine;
import calsalio.engine.EngineObjectsCache;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGBillboard;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.CGMeshManager;
import calsalio.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer 
extends GLSurfaceView 
implements GLSurfaceView.Renderer, 
View.OnTouchListener
{
	/**
	 * General Open GL
	 */
	public static GL11 GL = null;
	/**
	 * Holds the constructor's context.
	 */
	private Context context;
	
	/**
	 * Flag to indicate first time initialization
	 */
	private static boolean firstTimeInit = true;

		public OpenGLRenderer(Context context)
		{
			// setRenderer must run before any other GLSurfaceView setup, and it starts the GL
			// thread that calls back into this object.
			super(context);

			// Set renderer
			this.setRenderer(this);
			// Request focus
			this.requestFocus();
			// Set focus on touch
			this.setFocusableInTouchMode(true);
			// Set touch listener
			this.setOnTouchListener(this);
			
			this.context = context;
			
			// The application object is created only on the first construction, so it exists
			// before the first onSurfaceChanged calls Application.Start.
			if (firstTimeInit)
			{
				/**
				 * Create the application class
				 */
				SysApplication.instance = new SysApplication();	
			}
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			// The cast is unchecked and assumes the context also implements GL11, which the engine
			// reads through this static field.
			OpenGLRenderer.GL = (GL11) gl;

			/**
			 * The background color
			 */
	        OpenGLRenderer.GL.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);


			/**
			 *  Shading model we want to use for 3D games in hybrid 3D/2D 
			 */
			OpenGLRenderer.GL.glShadeModel(GL10.GL_SMOOTH);

			/**
			 * Depth buffer setup
			 */
			OpenGLRenderer.GL.glClearDepthf(1.0f);
			OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
			// LEQUAL lets a fragment at the same depth as one already drawn still pass, which
			// matters when layers are drawn at equal depth.
			OpenGLRenderer.GL.glDepthFunc(GL10.GL_LEQUAL);
			OpenGLRenderer.GL.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL11.GL_NICEST);

			
			/* Front face winding; face culling ends up disabled */
			OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
			OpenGLRenderer.GL.glEnable(GL10.GL_CULL_FACE);
			OpenGLRenderer.GL.glDisable(GL10.GL_CULL_FACE);

			
			/**
			 * Enables textures
			 */
	        OpenGLRenderer.GL.glEnable(GL11.GL_TEXTURE_2D);
	        // These wrap and filter settings apply to whatever 2D texture is bound when this runs,
	        // not to textures bound later.
	        OpenGLRenderer.GL.glTexParameterf(OpenGLRenderer.GL.GL_TEXTURE_2D, OpenGLRenderer.GL.GL_TEXTURE_WRAP_S, OpenGLRenderer.GL.GL_REPEAT);
	        OpenGLRenderer.GL.glTexParameterf(OpenGLRenderer.GL.GL_TEXTURE_2D, OpenGLRenderer.GL.GL_TEXTURE_WRAP_T, OpenGLRenderer.GL.GL_REPEAT);  
	        OpenGLRenderer.GL.glTexParameterf(OpenGLRenderer.GL.GL_TEXTURE_2D, OpenGLRenderer.GL.GL_TEXTURE_MIN_FILTER, OpenGLRenderer.GL.GL_LINEAR);
	        OpenGLRenderer.GL.glTexParameterf(OpenGLRenderer.GL.GL_TEXTURE_2D, OpenGLRenderer.GL.GL_TEXTURE_MAG_FILTER, OpenGLRenderer.GL.GL_LINEAR);

	        /**
	         * Normal handling
	         */
	        OpenGLRenderer.GL.glEnable(GL10.GL_NORMALIZE);
	        // NORMALIZE and RESCALE_NORMAL keep lighting normals at unit length under scaled model
	        // matrices.
	        OpenGLRenderer.GL.glEnable(GL10.GL_RESCALE_NORMAL);        
		}

		@Override
		public void onDrawFrame(GL10 gl)
		{
			// When a UI screen is showing, the frame is cleared under a 2D projection and no 3D
			// camera values are set here.
			if (UIScreen.GetCurrentScreen() != null)
			{
				/**
				 * 2D View
				 */
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
				gl.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT );					
			}
			else
			{
				/**
				 * Track background
				 */
				if (EngineObjectsCache.currentTrackBackground!=null)
				{
					// The colour and depth buffers are cleared only when a track background
					// exists, and only after the 2D view is prepared, so the background is drawn
					// as a flat layer behind the 3D scene.
					Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
					gl.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT );	
					Engine.m_Engine.RenderBackGround();
				}

				// These per-frame values (40° FOV, near 0.1, far 1000) override the 60°/10/1000
				// set in onSurfaceChanged whenever no UI screen is current.
				CGCamera.SetFOV( 40.0f );
				CGCamera.SetNearPlane( 0.1f );
				CGCamera.SetFarPlane( 1000.0f );		
				CGCamera.SetAspect(CGCamera.m_nViewDX / CGCamera.m_nViewDY);
			}
			
			/**
			 * Stepping the application 
			 */
			Application.Step();

		}

		/**
		 * Called after surface creation and on every size change; the order of steps below matters
		 * because the platform choice reads Application.screenHeight, which is set first.
		 */
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{

			/**
			 * Updating the viewport
			 */
			CGCamera.m_nViewDX = width;
			CGCamera.m_nViewDY = height;
			// The view rectangle spans the whole surface, for example 0..800 by 0..480 on an
			// 800x480 surface.
			CGCamera.m_nViewRectMaxX = width;
			CGCamera.m_nViewRectMaxY = height;
			
			System.out.println("SCREEN CREATED: >>>> " + width + "," + height);

			
			/*
			 * Setting the application width & height
			 */
			Application.screenHeight = height;
			Application.screenWidth = width;
			
			// The platform is chosen from the height alone: 240, 320, 480, 540 and 600 match
			// exactly and anything above 600 uses the 1280x800 setup. Any other height, such as
			// 400, matches no branch and leaves the platform unchanged.
			if (firstTimeInit)
			{
				/**
				 * Setup the platform
				 */
				if (Application.screenHeight == 240)
				{
					/**
					 * QVGA
					 */
					Platform.Set320x240();
				}
				else if (Application.screenHeight == 320)
				{
					/**
					 * HVGA
					 */
					Platform.Set480x320();
				}
				else if (Application.screenHeight == 480)
				{
					/**
					 * WVGA
					 */
					Platform.Set800x480();
				}
				else if (Application.screenHeight == 540)
				{
					/**
					 * qHD
					 */
					Platform.Set960x540();
				}
				else if (Application.screenHeight == 600)
				{
					/**
					 * 600
					 */
					Platform.Set1024x600();
				}
				else if (Application.screenHeight > 600)
				{
					/**
					 * 800
					 */	
					Platform.Set1280x800();
				}
				
				
				
				/**
				 * Init the texture manager
				 */
				TextureManager.Init();
				
				/**
				 * Init some stuff
				 */
				CGMeshManager.Init();
				// The mesh, billboard and shadow managers are set up once, after the texture
				// manager and before Application.Start.
				CGBillboard.Init();
				CGShadowPlanar.Init();
				
				/**
				 * Start the main application logic
				 */
				Application.Start();
				
				/**
				 * No longer first time
				 */
				firstTimeInit = false;				

			}
			else
			{
				/**
				 * Init the texture manager
				 */
				TextureManager.Init();
			}
			
			/**
			 * Initialize the viewing camera
			 */
			CGCamera.m_fCameraX = 0.0f;
			// The camera starts 50 units up and 50 back, looking at the origin.
			CGCamera.m_fCameraY = 50.0f;
			CGCamera.m_fCameraZ = 50.0f;

			CGCamera.m_fTargetX = 0.0f;
			CGCamera.m_fTargetY = 0.0f;
			CGCamera.m_fTargetZ = 0.0f;
			
			
			CGCamera.SetFOV( 60.0f );
			CGCamera.SetNearPlane( 10.0f );
			CGCamera.SetFarPlane( 1000.0f );
			
			
			/**
			 * Update the camera
			 */
			CGCamera.SetupCamera(gl);	

			
		}
	
	
		@Override
		protected void onDraw(Canvas c) 
		{	
			super.onDraw(c);
		}
		

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event)
		{
			// The superclass result is returned unchanged; the key is still forwarded to
			// MsgManager whatever that result is.
			boolean bRet = super.onKeyUp(keyCode, event);
			
			// D-pad keys are mapped to game action codes
			int key = keyCode;
			// The soft keys are tested with separate ifs ahead of the D-pad chain; since a soft
			// key matches no D-pad branch, its mapped code survives. Keys that are neither keep
			// their raw Android key code.
			if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
				key = Application.SoftButton1_Code;
			if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
				key = Application.SoftButton2_Code;
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			{
				key = Application.FIRE;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			{
				key = Application.LEFT;
				// Releasing a direction clears its held flag on the game canvas, the counterpart
				// of onKeyDown setting it.
				SysApplication.getApplication().gameCanvas.isLeftPressed = false;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				key = Application.RIGHT;			
				SysApplication.getApplication().gameCanvas.isRightPressed  = false;			
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			{
				key = Application.UP;		
				SysApplication.getApplication().gameCanvas.isUpPressed = false;			
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				key = Application.DOWN;
				SysApplication.getApplication().gameCanvas.isDownPressed = false;			
			}
			
			MsgManager.onKey(key, false);
			
			return bRet;
		}

		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			boolean bRet = super.onKeyDown(keyCode, event);
			
			// D-pad keys are mapped to game action codes
			int key = keyCode;
			if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
				key = Application.SoftButton1_Code;
			if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
				key = Application.SoftButton2_Code;
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			{
				key = Application.FIRE;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
			{
				key = Application.LEFT;
				// Pressing a direction sets its held flag, which stays set until the matching
				// onKeyUp clears it.
				SysApplication.getApplication().gameCanvas.isLeftPressed = true;
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
			{
				key = Application.RIGHT;			
				SysApplication.getApplication().gameCanvas.isRightPressed  = true;			
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			{
				key = Application.UP;		
				SysApplication.getApplication().gameCanvas.isUpPressed = true;			
			}
			else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			{
				key = Application.DOWN;
				SysApplication.getApplication().gameCanvas.isDownPressed = true;			
			}
			
			MsgManager.onKey(key, true);
			return bRet;
		}
		
		@Override
		public boolean onTouch(View view, MotionEvent event)
		{
			// Any touch event marks the device as a touch screen.
			Application.isTouchScreen = true;
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Only DOWN and UP reach MsgManager, with coordinates truncated to whole pixels;
				// MOVE and other actions are ignored.
				MsgManager.onTouch((int)event.getX(), (int)event.getY(), true);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				MsgManager.onTouch((int)event.getX(), (int)event.getY(), false);
			}
			
			// Returning true consumes every touch event, including the ignored ones.
			return true;
		}
}
