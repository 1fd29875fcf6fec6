/*
 * Draws screen-space 2D graphics (textured quads, flat rectangles and lines) through the OpenGL ES
 * 1.x fixed pipeline, with pixel coordinates and y growing downward. Prepare2DView must run first:
 * it sets the orthographic projection and blending, and allocates the scratch arrays and direct
 * float buffers that every draw shares. Create or CreateClipped writes one quad into those
 * buffers, and Render or RenderColor then draws it as a four-vertex triangle strip. A single
 * static clip rectangle, set by SetClip, limits the quad, image and line draws; lines are clipped
 * with Cohen–Sutherland outcodes. Each drawing path turns off depth testing and depth writes and
 * switches the front face to CCW, then restores CW, depth testing and depth writes.
 */
package calsalio.graphic2d;

import android.graphics.Canvas;

import calsalio.graphic3d.MatrixF44;
import calsalio.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Graphic2D
{
	/**
	 * Bits tested by DrawRegion's transform argument: HMIRROR swaps the U range and VMIRROR swaps
	 * the V range.
	 */
	static public final int VMIRROR 	= 1;
	static public final int HMIRROR 	= 2;

	static public final int TRANS_NONE 	= 0;
	/**
	 * The value 3 sets both mirror bits, so DrawRegion given TRANS_ROT180 swaps U and V, flipping
	 * the image both ways.
	 */
	static public final int TRANS_ROT180 = 3;
	static public final int TRANS_MIRROR_ROT270 = 4;
	static public final int TRANS_MIRROR_ROT90 = 7;
	static public final int TRANS_ROT270 = 6;

	/**
	 * Anchor bits for DrawImage and DrawRegion. HCENTER is checked before RIGHT and VCENTER before
	 * BOTTOM, so a combined flag takes the centring branch. LEFT and TOP add no offset.
	 */
	static public final int HCENTER = 1;
	static public final int VCENTER = 2;
	static public final int LEFT 	= 4;
	static public final int RIGHT 	= 8;
	static public final int TOP 	= 16;
	static public final int BOTTOM 	= 32;
	
	/**
	 * Packed 0xRRGGBB colour and its 0..255 channels, kept by SetColor for DrawLine and the
	 * width/height FillRect.
	 */
	private static int m_nActiveColor 	= 0;
	private static int m_nActiveColorR 	= 0;
	private static int m_nActiveColorG 	= 0;
	private static int m_nActiveColorB 	= 0;

	/**
	 * Shared scratch storage for one quad. It stays null until Prepare2DView allocates it, so no
	 * draw may run before that call.
	 */
	private static FloatBuffer m_fVertexBuffer 	= null;
	private static FloatBuffer m_fTexCoordBuffer = null;
	private static float[] m_Position = null;
	private static float[] m_UV = null;
	
	/**
	 * Clip edges in absolute pixels, with a default of 320x480. If left equals right or top equals
	 * bottom, the image and line draws return without drawing.
	 */
	private static int m_nClipLeft=0;
	private static int m_nClipTop=0;
	private static int m_nClipRight=320;
	private static int m_nClipBottom=480;

	/**
	 * Outcode bits. In computeOutCode, bit_TOP marks y above ymax, which in this y-down view is
	 * below the bottom edge.
	 */
	private static final int bit_RIGHT 	= 0x8;
	private static final int bit_LEFT 	= 0x4;
	private static final int bit_TOP 	= 0x10;
	private static final int bit_BOTTOM = 0x20;

	public static void SetDrawContext(Canvas DrawContext)
	{
	}

	/**
	 * For example, 0x80FF10 gives R=128, G=255, B=16. The masks drop any bits above the red byte,
	 * so alpha is ignored.
	 */
	public static void SetColor(int color)
	{
		m_nActiveColor 	= color;
		m_nActiveColorR = (m_nActiveColor>>16)&0xff;
		m_nActiveColorG = (m_nActiveColor>>8)&0xff;
		m_nActiveColorB = (m_nActiveColor)&0xff;
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		// Channels are scaled to 0..1. Line2D applies the clip and fixes alpha at 1.
		Line2D(x1,y1,x2,y2,(float)m_nActiveColorR/255f,(float)m_nActiveColorG/255f,(float)m_nActiveColorB/255f);
	}

	public static void FillRect(int x1, int y1, int width, int height)
	{
		// Converts width and height to corner form before calling the seven-argument overload. For
		// example, (10,20,30,40) becomes the corners (10,20) and (40,60).
		FillRect(x1, y1, x1+width, y1+height,	(float)m_nActiveColorR/255f,(float)m_nActiveColorG/255f,(float)m_nActiveColorB/255f);
	}

	/**
	 * Returns 0 for a point inside the window or on its edges. Otherwise it sets at most one
	 * vertical bit and one horizontal bit.
	 */
	public static int computeOutCode(int x, int y, int xmin, int ymin, int xmax, int ymax)
	{
		int code = 0;          // initialised as being inside of clip window
		
		if (y > ymax) {           // to the top of clip window
		    code |= bit_TOP;
		} else if (y < ymin) {    // to the bottom of clip window
		    code |= bit_BOTTOM;
		}
		if (x > xmax) {           // to the right of clip window
		    code |= bit_RIGHT;
		} else if (x < xmin) {    // to the left of clip window
		    code |= bit_LEFT;
		}
		
		return code;
	}

	public static void Prepare2DView(int nScreenWidth, int nScreenHeight)
	{
		OpenGLRenderer.GL.glViewport(0, 0, nScreenWidth, nScreenHeight);
	
		OpenGLRenderer.GL.glMatrixMode(GL10.GL_PROJECTION);
		OpenGLRenderer.GL.glLoadIdentity();
		// Passing height as bottom and 0 as top flips the y axis, so (0,0) is the top-left pixel.
		// Depth spans -10..10.
		OpenGLRenderer.GL.glOrthof(0.0f, nScreenWidth, nScreenHeight, 0.0f, -10.0f, 10.0f);

		OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		OpenGLRenderer.GL.glEnable(GL10.GL_BLEND);
		OpenGLRenderer.GL.glDisable(GL10.GL_LIGHTING);

		OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		OpenGLRenderer.GL.glDisableClientState(GL10.GL_COLOR_ARRAY);
		OpenGLRenderer.GL.glDisableClientState(GL10.GL_NORMAL_ARRAY);

		// Each array holds 8 floats (4 vertices of x,y), which is 32 bytes. The direct buffers use
		// native byte order as GL requires. Later calls reuse them.
		if(m_Position==null)
		{
			m_Position = new float[4*2];
			ByteBuffer vbb = ByteBuffer.allocateDirect(m_Position.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			m_fVertexBuffer = vbb.asFloatBuffer();
		}
		
		if(m_UV==null)
		{
			m_UV = new float[4*2];
			ByteBuffer vbb = ByteBuffer.allocateDirect(m_UV.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			m_fTexCoordBuffer = vbb.asFloatBuffer();
		}
	}

	/**
	 * The vertex order (x1,y1), (x1,y2), (x2,y1), (x2,y2) makes a triangle strip of two triangles
	 * covering the rectangle. UVs follow the same order.
	 */
	public static void Create(float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		m_Position[0] = x1; 	m_Position[1] = y1;
		m_Position[2] = x1; 	m_Position[3] = y2;
		m_Position[4] = x2; 	m_Position[5] = y1;
		m_Position[6] = x2; 	m_Position[7] = y2;

		m_fVertexBuffer.put(m_Position, 0, m_Position.length);
		// put leaves the position at 8, so the buffer is rewound for GL to read from the first
		// float.
		m_fVertexBuffer.position(0);

		m_UV[0] = u1; m_UV[1] = v1;
		m_UV[2] = u1; m_UV[3] = v2;
		m_UV[4] = u2; m_UV[5] = v1;
		m_UV[6] = u2; m_UV[7] = v2;

		m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
		m_fTexCoordBuffer.position(0);
	}

	// Fills the quad buffers clipped to the clip rectangle, interpolating the UVs; returns 0 when fully outside
	public static int CreateClipped(float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		// Rejects quads wholly outside the clip. This assumes x1<=x2 and y1<=y2, and a quad
		// touching an edge still passes.
		if(x1 > m_nClipRight)
			return 0;
		else if(x2 < m_nClipLeft)
			return 0;
		else if(y1 > m_nClipBottom)
			return 0;
		else if(y2 < m_nClipTop)
			return 0;

		float fL;
		float fNL;
		float fWsp;
		
		float nx1 = x1;
		float ny1 = y1;
		float nu1 = u1;
		float nv1 = v1;
		
		float nx2 = x2;
		float ny2 = y2;
		float nu2 = u2;
		float nv2 = v2;
		
		// The new UV is interpolated in proportion to the cut length. For example, x1=-10, x2=30,
		// left=0, u1=0 and u2=1 give fWsp=10/40=0.25, so nu1=0.25 and nx1=0.
		if(x1<=m_nClipLeft)
		{
			fL = x2-x1;
			fNL = m_nClipLeft - x1;
			fWsp = fNL/fL;
			fL = u2-u1;
			nu1= u1+fWsp*fL;
			nx1 = m_nClipLeft;
		}

		if(y1<=m_nClipTop)
		{
			fL = y2-y1;
			fNL = m_nClipTop - y1;
			fWsp = fNL/fL;
			fL = v2-v1;
			nv1= v1+fWsp*fL;
			ny1 = m_nClipTop;
		}

		if(x2>=m_nClipRight)
		{
			// The ratio is measured from the unclipped x1 and u1, so a left cut on the same quad
			// does not skew it. For example, x1=0, x2=40, right=30 and u 0..1 give nu2=0.75.
			fL = x2-x1;
			fNL = m_nClipRight - x1;
			fWsp = fNL/fL;
			fL = u2-u1;
			nu2= u1+fWsp*fL;
			nx2 = m_nClipRight;
		}

		if(y2>=m_nClipBottom)
		{
			fL = y2-y1;
			fNL = m_nClipBottom - y1;
			fWsp = fNL/fL;
			fL = v2-v1;
			nv2= v1+fWsp*fL;
			ny2 = m_nClipBottom;
		}

		// The clipped corners use the same strip order as Create, so the vertices stay matched to
		// their UVs.
		m_Position[0] = nx1; 	m_Position[1] = ny1;
		m_Position[2] = nx1; 	m_Position[3] = ny2;
		m_Position[4] = nx2; 	m_Position[5] = ny1;
		m_Position[6] = nx2; 	m_Position[7] = ny2;

		m_fVertexBuffer.put(m_Position, 0, m_Position.length);
		m_fVertexBuffer.position(0);

		m_UV[0] = nu1; m_UV[1] = nv1;
		m_UV[2] = nu1; m_UV[3] = nv2;
		m_UV[4] = nu2; m_UV[5] = nv1;
		m_UV[6] = nu2; m_UV[7] = nv2;

		m_fTexCoordBuffer.put(m_UV, 0, m_UV.length);
		m_fTexCoordBuffer.position(0);

		return 1;
	}

	public static void Render(CGTexture tTexture)
	{
		OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
		OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(false);

        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        // An identity modelview draws the quad exactly at its buffer's pixel coordinates.
        OpenGLRenderer.GL.glLoadIdentity();

		tTexture.Activate();

		// The vertex colour is set to opaque white, because a colour left over from FillRect or
		// Line2D would otherwise carry into this draw.
		OpenGLRenderer.GL.glColor4f(1.0f,1.0f,1.0f,1.0f);

		OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);

		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
		OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(true);
	}

	public static void Render(CGTexture tTexture, float fPosX, float fPosY, float fAngle)
	{
		OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
		OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(false);

        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();

        // The Z rotation is built first. Then m[12] and m[13], the translation slots in GL's
        // column-major layout, are set so the quad turns about its own origin and moves to
        // (fPosX,fPosY).
        MatrixF44 rotMatrix = new MatrixF44();
        MatrixF44.MatrixF44_RotZ(rotMatrix, fAngle);
        rotMatrix.m[12]=fPosX;
        rotMatrix.m[13]=fPosY;
        OpenGLRenderer.GL.glLoadMatrixf(rotMatrix.m,0);

		tTexture.Activate();

		OpenGLRenderer.GL.glColor4f(1.0f,1.0f,1.0f,1.0f);

		OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);

		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
		OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(true);
	}

	public static void RenderColor(CGTexture tTexture, float r, float g, float b, float a)
	{
		OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
		OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(false);

        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();

		tTexture.Activate();

		// The given colour replaces white. Its alpha feeds the SRC_ALPHA blend set by
		// Prepare2DView.
		OpenGLRenderer.GL.glColor4f(r,g,b,a);

		OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_fTexCoordBuffer);

		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
		OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(true);
	}

	public static void FillRect(int x1, int y1, int x2, int y2,float r,float g,float b)
	{
		// Create is used only for the corner positions; the 0..1 UVs are never read because the
		// texture-coordinate array is disabled below. This rectangle is not clipped.
		Create(x1, y1, 0,0 , x2, y2, 1, 1);

		OpenGLRenderer.GL.glDisable(GL10.GL_TEXTURE_2D);
		OpenGLRenderer.GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
		OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(false);

        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        OpenGLRenderer.GL.glLoadIdentity();

		OpenGLRenderer.GL.glColor4f(r,g,b,1f);

		OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
		OpenGLRenderer.GL.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
		OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
		OpenGLRenderer.GL.glDepthMask(true);
		// This re-enables the texture state Prepare2DView set up, so textured draws that follow
		// still work.
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		OpenGLRenderer.GL.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	public static void Line2D(int x1, int y1, int x2, int y2,float r,float g,float b)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;

		// Rejects the line when both endpoints lie beyond the same edge, before any outcode work
		// is done.
		if((float)x1>m_nClipRight && (float)x2>m_nClipRight)
			return;
		if((float)x2<m_nClipLeft && (float)x1<m_nClipLeft)
			return;
		if((float)y1>m_nClipBottom && (float)y2>m_nClipBottom)
			return;
		if((float)y2<m_nClipTop && (float)y1<m_nClipTop)
			return;
		
		int iterations=0;
		boolean accept=false;
		boolean done=false;

		int xmin = m_nClipLeft;
		int xmax = m_nClipRight;
		int ymin = m_nClipTop;
		int ymax = m_nClipBottom;

		int outcode0 = computeOutCode(x1, y1, xmin, ymin, xmax, ymax);
		int outcode1 = computeOutCode(x2, y2, xmin, ymin, xmax, ymax);

		do{
			// If both outcodes are zero, the whole segment is inside. If they share a bit, both
			// ends lie beyond one edge and nothing is drawn.
			if ( (outcode0 | outcode1) == 0) {
				accept = true;
				done = true;
			} else if ((outcode0 & outcode1) > 0) {
				done = true;
			} else {
				// failed both tests, so calculate the line segment to clip
				// from an outside point to an intersection with clip edge
				int x=0, y=0;

				// At least one endpoint is outside the clip rectangle; pick it.
				int outcodeOut = ((outcode0 != 0) ? outcode0 : outcode1);

				// Now find the intersection point;
				// use formulas y = y1 + slope * (x - x1), x = x1 +
				// (1/slope)*(y - y1)
				if ((outcodeOut & bit_TOP) > 0) {           // point is above the clip rectangle
		            // Integer division truncates toward zero. For example, (0,0) to (10,100) with
		            // ymax=50 gives x=0+10*50/100=5.
		            x = x1 + (x2 - x1) * (ymax - y1) / (y2 - y1);
		            y = ymax;		        
		        } else if ((outcodeOut & bit_BOTTOM) > 0) { // point is below the clip rectangle
		            x = x1 + (x2 - x1) * (ymin - y1) / (y2 - y1);
		            y = ymin;		        
		        } else if ((outcodeOut & bit_RIGHT) > 0) {  // point is to the right of clip rectangle
		            y = y1 + (y2 - y1) * (xmax - x1) / (x2 - x1);
		            x = xmax;		        
		        } else if ((outcodeOut & bit_LEFT) > 0) {   // point is to the left of clip rectangle
		            y = y1 + (y2 - y1) * (xmin - x1) / (x2 - x1);
		            x = xmin;		        
		        }
				
				if (outcodeOut == outcode0) {
					x1 = x;
					y1 = y;
					outcode0 = computeOutCode(x1, y1, xmin, ymin, xmax, ymax);
				} else {
					x2 = x;
					y2 = y;
					outcode1 = computeOutCode(x2, y2, xmin, ymin, xmax, ymax);
				}
			}
			// The count caps the loop at 5000 passes. If the cap stops the loop before acceptance,
			// nothing is drawn.
			++iterations;
		} while(done == false &&  iterations < 5000 );

		if(accept==true)
		{
			// Only the first two vertices matter, because the line strip draws 2 vertices. The
			// zeros just fill the rest of the shared array.
			m_Position[0] = x1; 	m_Position[1] = y1;
			m_Position[2] = x2; 	m_Position[3] = y2;
			m_Position[4] = 0; 	m_Position[5] = 0;
			m_Position[6] = 0; 	m_Position[7] = 0;

			m_fVertexBuffer.put(m_Position, 0, m_Position.length);
			m_fVertexBuffer.position(0);

			OpenGLRenderer.GL.glDisable(GL10.GL_TEXTURE_2D);
			OpenGLRenderer.GL.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
			OpenGLRenderer.GL.glDisable(GL10.GL_DEPTH_TEST);
			OpenGLRenderer.GL.glDepthMask(false);

	        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
	        OpenGLRenderer.GL.glLoadIdentity();

			OpenGLRenderer.GL.glColor4f(r,g,b,1f);

			OpenGLRenderer.GL.glVertexPointer(2, GL10.GL_FLOAT, 0, m_fVertexBuffer);
			OpenGLRenderer.GL.glDrawArrays(GL10.GL_LINE_STRIP, 0, 2);

			OpenGLRenderer.GL.glFrontFace(GL10.GL_CW);
			OpenGLRenderer.GL.glEnable(GL10.GL_DEPTH_TEST);
			OpenGLRenderer.GL.glDepthMask(true);
			OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			OpenGLRenderer.GL.glEnable(GL10.GL_TEXTURE_2D);
		}
	}
	
	public static void DrawImage(CGTexture t, int x1, int y1, int anchor)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;

		int nW = t.GetWidth();
		int nH = t.GetHeight();

		// Shifts the origin by the anchor. For example, a 64x32 texture drawn at (100,100) with
		// HCENTER|BOTTOM starts at (68,68).
		int startX = x1;
		if((anchor & HCENTER) == HCENTER)
			startX-=nW/2;
		else if((anchor & RIGHT) == RIGHT)
			startX-=nW;
		
		int startY = y1;
		if((anchor & VCENTER) == VCENTER)
			startY-=nH/2;
		else if((anchor & BOTTOM) == BOTTOM)
			startY-=nH;
		
		// The far corner's UV comes from passing 1 through GetU and GetV. Render runs only when
		// CreateClipped kept some part of the quad.
		if(CreateClipped(startX, startY, 0, 0, startX+nW, startY+nH, t.GetU(1), t.GetV(1)) > 0)
			Render(t);
	}

	public static void DrawImageColor(CGTexture t, int x1, int y1, int anchor, float r,float g,float b,float a)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;

		int nW = t.GetWidth();
		int nH = t.GetHeight();

		int startX = x1;
		if((anchor & HCENTER) == HCENTER)
			startX-=nW/2;
		else if((anchor & RIGHT) == RIGHT)
			startX-=nW;
		
		int startY = y1;
		if((anchor & VCENTER) == VCENTER)
			startY-=nH/2;
		else if((anchor & BOTTOM) == BOTTOM)
			startY-=nH;
		
		if(CreateClipped(startX, startY, 0, 0, startX+nW, startY+nH, t.GetU(1), t.GetV(1)) > 0)
			RenderColor(t, r, g, b, a);
	}

	public static void DrawImageAdd(CGTexture t, int x1, int y1, int anchor)
	{
		// Switches to additive blending (ONE, ONE) for this image, then restores the alpha blend
		// that Prepare2DView sets.
		OpenGLRenderer.GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		DrawImage(t,x1,y1,anchor);
		OpenGLRenderer.GL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public static void DrawImage(CGTexture t, int x1, int y1, int x2, int y2)
	{
		// The corners are given directly, and unlike DrawImage there is no zero-sized clip check
		// before clipping.
		if(CreateClipped(x1, y1, 0, 0, x2, y2, t.GetU(1), t.GetV(1)) > 0)
			Render(t);
	}
	
	public static void DrawRegion(CGTexture t, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor)
	{
		int nW = t.GetWidth();
		int nH = t.GetHeight();

		int startX = x_dest;
		if((anchor & HCENTER) == HCENTER)
			startX-=width/2;
		else if((anchor & RIGHT) == RIGHT)
			startX-=width;
		
		int startY = y_dest;
		if((anchor & VCENTER) == VCENTER)
			startY-=height/2;
		else if((anchor & BOTTOM) == BOTTOM)
			startY-=height;

		// The source pixel rectangle is converted to 0..1 fractions of the texture size. For
		// example, x_src=64 and width=32 on a 256-wide texture give U 0.25..0.375, before GetU is
		// applied.
		float fU1 = (float)x_src / nW;
		float fV1 = (float)y_src / nH;
		float fU2 = (float)(x_src+width) / nW;
		float fV2 = (float)(y_src+height) / nH;
		
		// Swapping the range ends mirrors the texture, while the destination rectangle stays where
		// it is.
		if((transform&HMIRROR)==HMIRROR)
		{
			float fTmp = fU1;
			fU1=fU2;
			fU2=fTmp;
		}
		
		if((transform&VMIRROR)==VMIRROR)
		{
			float fTmp = fV1;
			fV1=fV2;
			fV2=fTmp;
		}

		if(CreateClipped(startX, startY, t.GetU(fU1), t.GetV(fV1), startX+width, startY+height, t.GetU(fU2), t.GetV(fV2)) > 0)
		    Render(t);
	}
	
	public static void DrawRegion(CGTexture t, float x_src, float y_src, float u_src, float v_src, float x_trg, float y_trg, float u_trg, float v_trg)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;
		
		// The caller gives texture fractions directly. They go through GetU and GetV, and the quad
		// is clipped before Render.
		if(CreateClipped(x_src, y_src, t.GetU(u_src), t.GetV(v_src), x_trg, y_trg, t.GetU(u_trg), t.GetV(v_trg)) > 0)
			Render(t);
	}

	public static void DrawRegion(CGTexture t, float x_src, float y_src, float u_src, float v_src, float x_trg, float y_trg, float u_trg, float v_trg, float r, float g, float b, float a)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;
		
		if(CreateClipped(x_src, y_src, t.GetU(u_src), t.GetV(v_src), x_trg, y_trg, t.GetU(u_trg), t.GetV(v_trg)) > 0)
			RenderColor(t, r, g, b, a);
	}

	public static void DrawRegion(CGTexture t, float x_src, float y_src, float u_src, float v_src, float x_trg, float y_trg, float u_trg, float v_trg, float fPosX, float fPosY, float fAngle)
	{
		if(m_nClipLeft==m_nClipRight)
			return;
		if(m_nClipTop==m_nClipBottom)
			return;
		
		// This path uses Create, not CreateClipped, so the rotated quad is not limited by the clip
		// rectangle.
		Create(x_src, y_src, t.GetU(u_src), t.GetV(v_src), x_trg, y_trg, t.GetU(u_trg), t.GetV(v_trg));
		Render(t, fPosX, fPosY, fAngle);
	}

	/**
	 * Stores absolute edges. A zero width or height makes the image and line draws return early.
	 */
	public static void SetClip(int x, int y, int width, int height)
	{
		m_nClipLeft=x;
		m_nClipTop=y;
		m_nClipRight=x+width;
		m_nClipBottom=y+height;
	}

	public static int GetClipX()
	{
		return m_nClipLeft;
	}

	public static int GetClipY()
	{
		return m_nClipTop;
	}

	public static int GetClipWidth()
	{
		// The width is recomputed from the stored edges, so it matches the value last passed to
		// SetClip.
		return m_nClipRight-m_nClipLeft;
	}

	public static int GetClipHeight()
	{
		return m_nClipBottom-m_nClipTop;
	}
	
	public static void FlushGraphics()
	{
	}

	public static void DrawDebugString(String text, int x, int y, int anchor)
	{
	}
}
