/*
 * Loads images from the platform folder into OpenGL ES 1.x textures and keeps enough state to
 * bind, rebuild or delete them later. Each loader opens the file through FileManager, decodes it
 * with BitmapFactory and records the image size. LoadTexture, LoadFilteredTexture and
 * LoadTexture3D pad sizes that are not powers of two up to the next one, and store scale factors
 * that GetU and GetV apply to texture coordinates. Clear deletes the GL texture but keeps the
 * name, so that Activate can call Restore to reload the same file when it next needs the texture.
 */
package calsalio.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import calsalio.system.FileManager;
import calsalio.system.OpenGLRenderer;
import calsalio.system.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CGTexture 
{
	public static final boolean m_bReadFromNetwork = true;
	
	/**
	 * Size of the decoded image in pixels, before any padding.
	 */
	protected int m_nWidth;
	protected int m_nHeight;
	protected String m_szName;
	
	/**
	 * Power-of-two size of the uploaded texture; equal to the image size when no padding was
	 * needed.
	 */
	protected int m_nFullWidth;
	protected int m_nFullHeight;
	
	/**
	 * One-element array holding the GL texture name from glGenTextures; null before loading and
	 * after Clear, which is how Activate tells that a reload is needed.
	 */
	protected int []m_TextureID= null;
	
	protected Bitmap		m_bm;

	/**
	 * Fraction of the padded texture that the real image covers, for example 100/128 = 0.78125;
	 * stays 1 when no padding was done.
	 */
	protected float m_fScaleX = 1.0f;
	protected float m_fScaleY = 1.0f;
		
	public  boolean m_bNotDelete = false;
	public  boolean m_b3D = false;

	//---------------------------------------------------------------------------
	public boolean IsLightMap()
	{
		
		// Reads the first three characters without a length check, so the name must be at least
		// three characters long. Case is ignored for the first two, so "LM_", "lm_" and "Lm_" all
		// match.
		if ( (m_szName.charAt(0) != 'l' && m_szName.charAt(0) != 'L') ||
			 (m_szName.charAt(1) != 'm' && m_szName.charAt(1) != 'M') ||
			 m_szName.charAt(2) != '_'
		   )
			return false;
		
		return true;
	}
	
	//------------------------------------------------------------------------------
	protected boolean IsGoodSize(int nSize)
	{
		// Accepts only exact powers of two from 2 to 2048, so 1, 0 and 4096 all count as needing
		// padding.
		if ( nSize == 2   ||
			 nSize == 4   ||
			 nSize == 8   ||
			 nSize == 16  ||
			 nSize == 32  ||
			 nSize == 64  ||
			 nSize == 128 ||
			 nSize == 256 ||
			 nSize == 512 ||
			 nSize == 1024||
			 nSize == 2048
		)
			return true;
	
		return false;
	}
	//------------------------------------------------------------------------------
	protected int FindGoodSizeFor(int nSize)
	{
		
		// Returns the smallest power of two from 2 to 2048 that is not below nSize, for example
		// 300 gives 512 and 1 gives 2; anything above 2048 gets 4096.
		if (nSize <= 2 )
			return 2;
		
		if ( nSize <= 4 )
			return 4;
		
		if ( nSize <= 8 )
			return 8;
		
		if ( nSize <= 16 )
			return 16;

		if ( nSize <= 32 )
			return 32;
		
		if (nSize <= 64 )
			return 64;
		
		if ( nSize <= 128 )
			return 128;
		
		if ( nSize <= 256 )
			return 256;
		
		if ( nSize <= 512 )
			return 512;
		
		if ( nSize <= 1024 )
			return 1024;
		
		if ( nSize <= 2048 )
			return 2048;
		
		return 4096;
	}
	//------------------------------------------------------------------------------------
	float GetU(float fU)
	{
		// Maps a coordinate given over the real image into the padded texture, so u = 1 lands on
		// the image's right edge (0.78125 for a 100-pixel width padded to 128) instead of on the
		// padding.
		return fU*m_fScaleX;
	}
	//------------------------------------------------------------------------------------
	float GetV(float fV)
	{
		return fV*m_fScaleY;
	}	

	public int LoadTexture(String szFile)
	{
	
		InputStream in;
		// Relative names get a separator inserted, so "tex/a.png" and "/tex/a.png" both open
		// folderPath + "/tex/a.png".
		if (szFile.charAt(0) != '/') {
			in = FileManager.OpenFile(Platform.folderPath + "/" + szFile);
		} else {
			in = FileManager.OpenFile(Platform.folderPath + szFile);
		}
		if (in == null) {
			// Returns 0 when the file cannot be opened and leaves all fields as they were; every
			// successful path returns 1.
			return 0;
		}
		m_bm 		= BitmapFactory.decodeStream (in);
		try { in.close(); } catch (IOException e) { }

		System.out.println("Loading "+szFile);
		m_nWidth  	= m_bm.getWidth();
		m_nHeight 	= m_bm.getHeight();
		// Bytes per pixel taken from the bitmap's row length; an ARGB_8888 bitmap gives 4.
		int nFormat = m_bm.getRowBytes()/m_nWidth;

		// Any result below 4 is handled as three bytes per pixel, which selects the RGB upload
		// below.
		if (nFormat < 4) nFormat = 3;
		
		ByteBuffer pdata = ByteBuffer.allocate (m_bm.getWidth() *m_bm.getHeight()*nFormat);
		// The pixels are copied into a tightly packed buffer of width * height * nFormat bytes,
		// which the row copy below reads.
		m_bm.copyPixelsToBuffer(pdata);

				
		// Power-of-two images are uploaded straight from the Bitmap and need no scaling of texture
		// coordinates.
		if ( IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
		{
			m_nFullWidth    = m_nWidth;
			m_nFullHeight   = m_nHeight;
			m_fScaleX	= 1.0f;
			m_fScaleY	= 1.0f;						
			m_TextureID = new int[1];
			
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);
			
			SetName(szFile);
			return 1;			
						
		} //if
		else
		{
			ByteBuffer pFullData;	
			
			m_nFullWidth  = FindGoodSizeFor(m_nWidth);
			m_nFullHeight = FindGoodSizeFor(m_nHeight);

			// For a 100 x 60 image the texture becomes 128 x 64, so the scales are 0.78125 and
			// 0.9375.
			m_fScaleX = (float)m_nWidth/m_nFullWidth;
			m_fScaleY = (float)m_nHeight/m_nFullHeight;
			
			// ByteBuffer.allocate fills the buffer with zeros, so the padding to the right of and
			// below the image stays zero.
			if ( nFormat == 4 )
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*4);
			else
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*3);

			if ( nFormat == 4 )
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*4];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					// Each source row begins at y * width * 4 in the packed buffer and is written
					// at y * fullWidth * 4, so the image occupies the top-left corner of the
					// padded texture.
					int nSrc  = ( m_nWidth*y+0 ) * 4;
					int nDest = ( m_nFullWidth*y + 0 )*4;					
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*4);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*4);
				}
			}
			else
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*3];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					int nSrc  = ( m_nWidth*y+0 ) * 3;
					int nDest = ( m_nFullWidth*y + 0 ) * 3;
							
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*3);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*3);
				}
			}			
			// Rewound so glTexImage2D reads the buffer from its first byte rather than from where
			// the last row write stopped.
			pFullData.position(0);
			
			m_TextureID = new int[1];
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			
			if (nFormat == 4)
			{				
				// The upload uses the padded size; GetWidth and GetHeight still report the
				// original image size.
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			else
			{
				
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			
			SetName(szFile);
			return 1;
		}				
	}	// LoadTexture
	
	//----------------------------------------------------------------------------------
	// LoadFilteredTexture - same as LoadTexture
	//----------------------------------------------------------------------------------
	public int LoadFilteredTexture(String szFile)
	{
		InputStream in;
		if (szFile.charAt(0) != '/') {
			in = FileManager.OpenFile(Platform.folderPath + "/" + szFile);
		} else {
			in = FileManager.OpenFile(Platform.folderPath + szFile);
		}
		if (in == null) {
			return 0;
		}
		m_bm 		= BitmapFactory.decodeStream (in);
		try { in.close(); } catch (IOException e) { }

		System.out.println("Loading "+szFile);
		m_nWidth  	= m_bm.getWidth();
		m_nHeight 	= m_bm.getHeight();
		int nFormat = m_bm.getRowBytes()/m_nWidth;

		if (nFormat < 4) nFormat = 3;
		
		ByteBuffer pdata = ByteBuffer.allocate (m_bm.getWidth() *m_bm.getHeight()*nFormat);
		m_bm.copyPixelsToBuffer(pdata);

		
		if ( IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
		{
			m_nFullWidth    = m_nWidth;
			m_nFullHeight   = m_nHeight;
			m_fScaleX	= 1.0f;
			m_fScaleY	= 1.0f;						
			m_TextureID = new int[1];
			
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);
			
			SetName(szFile);
			return 1;			
						
		} //if
		else
		{
			ByteBuffer pFullData;	
			
			m_nFullWidth  = FindGoodSizeFor(m_nWidth);
			m_nFullHeight = FindGoodSizeFor(m_nHeight);

			m_fScaleX = (float)m_nWidth/m_nFullWidth;
			m_fScaleY = (float)m_nHeight/m_nFullHeight;
			
			if ( nFormat == 4 )
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*4);
			else
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*3);

			if ( nFormat == 4 )
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*4];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					int nSrc  = ( m_nWidth*y+0 ) * 4;
					int nDest = ( m_nFullWidth*y + 0 )*4;					
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*4);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*4);
				}
			}
			else
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*3];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					int nSrc  = ( m_nWidth*y+0 ) * 3;
					int nDest = ( m_nFullWidth*y + 0 ) * 3;
							
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*3);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*3);
				}
			}			
			pFullData.position(0);
			
			m_TextureID = new int[1];
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			
			if (nFormat == 4)
			{				
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			else
			{
				
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			
			SetName(szFile);
			return 1;
		}				
	}	// LoadFilteredTexture
	
	//---------------------------------------------------------------------------
	public int LoadTexture3D(String szFile) 
	{
		InputStream in;
		if (szFile.charAt(0) != '/') {
			in = FileManager.OpenFile(Platform.folderPath + "/" + szFile);
		} else {
			in = FileManager.OpenFile(Platform.folderPath + szFile);
		}
		if (in == null) {
			return 0;
		}
		// Set before decoding so that Restore later reloads this texture through LoadTexture3D;
		// apart from this flag the method matches LoadTexture.
		m_b3D = true;
		m_bm = BitmapFactory.decodeStream(in);
		try { in.close(); } catch (IOException e) { }

		System.out.println("Loading "+szFile);
		m_nWidth  	= m_bm.getWidth();
		m_nHeight 	= m_bm.getHeight();
		int nFormat = m_bm.getRowBytes()/m_nWidth;

		if (nFormat < 4) nFormat = 3;
		
		ByteBuffer pdata = ByteBuffer.allocate (m_bm.getWidth() *m_bm.getHeight()*nFormat);
		m_bm.copyPixelsToBuffer(pdata);

				
		if ( IsGoodSize(m_nWidth) && IsGoodSize(m_nHeight))
		{
			m_nFullWidth    = m_nWidth;
			m_nFullHeight   = m_nHeight;
			m_fScaleX	= 1.0f;
			m_fScaleY	= 1.0f;						
			m_TextureID = new int[1];
			
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 			
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_bm, 0);
			
			SetName(szFile);
			return 1;			
						
		} //if
		else
		{
			ByteBuffer pFullData;	
			
			m_nFullWidth  = FindGoodSizeFor(m_nWidth);
			m_nFullHeight = FindGoodSizeFor(m_nHeight);

			m_fScaleX = (float)m_nWidth/m_nFullWidth;
			m_fScaleY = (float)m_nHeight/m_nFullHeight;
			
			if ( nFormat == 4 )
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*4);
			else
				pFullData = ByteBuffer.allocate(m_nFullWidth*m_nFullHeight*3);

			if ( nFormat == 4 )
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*4];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					int nSrc  = ( m_nWidth*y+0 ) * 4;
					int nDest = ( m_nFullWidth*y + 0 )*4;					
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*4);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*4);
				}
			}
			else
			{
				byte subBuffer[];
				subBuffer = new byte[m_nWidth*3];
				
				//копируем с выравниванием
				for (int y=0;y<m_nHeight;y++)
				{
					int nSrc  = ( m_nWidth*y+0 ) * 3;
					int nDest = ( m_nFullWidth*y + 0 ) * 3;
							
			    	pdata.position(nSrc);
			    	pdata.get(subBuffer, 0, m_nWidth*3);
			    	pFullData.position(nDest);
			    	pFullData.put(subBuffer, 0, m_nWidth*3);
				}
			}			
			pFullData.position(0);
			
			m_TextureID = new int[1];
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			
			if (nFormat == 4)
			{				
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			else
			{
				
				OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, m_nFullWidth,
						 m_nFullHeight, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_BYTE, pFullData);				
			}
			
			SetName(szFile);
			return 1;
		}				

	}	// LoadTexture3D
	
	//--------------------------------------------------------------------------------
	// For 3d Object
	public int LoadFilteredTexture3D(String szFile)
	{
		int res = 0;

		InputStream in;
		if (szFile.charAt(0) != '/') {
			in = FileManager.OpenFile(Platform.folderPath + "/" + szFile);
		} else {
			in = FileManager.OpenFile(Platform.folderPath + szFile);
		}
		if (in != null) {
			Bitmap bm = BitmapFactory.decodeStream(in);
			try { in.close(); } catch (IOException e) { }
			
			m_nWidth = bm.getWidth();
			m_nHeight = bm.getHeight();
			ByteBuffer pdata = ByteBuffer.allocate(bm.getWidth()*bm.getHeight() * 4);
			bm.copyPixelsToBuffer(pdata);
			// Rewound after copyPixelsToBuffer so the upload starts reading at the first pixel.
			pdata.position(0);
	
			m_TextureID = new int[1];
			OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
			OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_TextureID[0]);
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
	
			OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bm.getWidth(),
					bm.getHeight(), 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pdata);
			SetName(szFile);
			res = 1;
		}
		return res;
	}

	/**
	 * Builds a width * height texture filled with one color value and uploads it at that size with
	 * no power-of-two padding. No bitmap is kept and m_fScaleX and m_fScaleY are left as they
	 * were; szName only labels the texture.
	 */
	public int CreateEmptyTexture(int nWidth, int nHeight, int nColor,String szName)
	{
		m_nWidth = nWidth;
		m_nHeight = nHeight;

		int []pixels = new int[m_nWidth*m_nHeight];

		for (int y=0;y<m_nHeight;y++)
		{
			for (int x=0;x<m_nWidth;x++)
			{
				// Row-major index: pixel (x, y) is at x + y * width.
				pixels[x+y*m_nWidth]  = nColor;
			}
		}

		IntBuffer iBuffer = IntBuffer.allocate(m_nWidth*m_nHeight);
		iBuffer.put(pixels, 0, m_nWidth*m_nHeight);
		// Rewound after the put so glTexImage2D reads from the start of the buffer.
		iBuffer.position(0);

		m_TextureID = new int[1];
		OpenGLRenderer.GL.glGenTextures(1, m_TextureID, 0);
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D,  m_TextureID[0]); 
		OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
		OpenGLRenderer.GL.glTexParameteri(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		OpenGLRenderer.GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, m_nWidth, m_nHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, iBuffer);				
		SetName(szName);
		return 1;

	}

	public void Clear()
	{
		// Only deletes a texture when one was created; m_szName and m_b3D are kept so Restore can
		// rebuild the texture from the same file.
		if ( m_TextureID != null )
			OpenGLRenderer.GL.glDeleteTextures(1, m_TextureID, 0);
		
		m_bm        = null;
		m_TextureID = null;
	}
	
	public int Restore()
	{
		
		// Chooses the loader from m_b3D; a texture whose file has not been loaded yet has no name
		// to reload from.
		if ( m_b3D )
			return LoadTexture3D(m_szName);

		return LoadTexture(m_szName);
	}
	
	public void Activate()
	{
		// A texture is reloaded only when both the bitmap and the GL name are gone, which is the
		// state Clear leaves behind.
		if ( m_bm == null && m_TextureID == null )
			Restore();
		
		// If the reload failed, name 0 is bound instead, so drawing goes on without a texture and
		// nothing throws here.
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_TextureID != null ? m_TextureID[0] : 0);
	}
	
	/**
	 * Returns the bitmap kept by the last LoadTexture, LoadFilteredTexture or LoadTexture3D; null
	 * after Clear, and not changed by LoadFilteredTexture3D or CreateEmptyTexture.
	 */
	public Bitmap GetBitmap() { return m_bm; }
	
	public void SetName(String szName)
	{
		
		// The stored name is also the path that Restore reloads from, so changing it changes which
		// file is read back after Clear.
		m_szName = szName;
	}
	
	//-------------------------------------------------------------------------
	public String GetName() 
	{
		return m_szName;
	}
	
	//-------------------------------------------------------------------------
	public int GetWidth() 
	{
		// Reports the decoded image width, not the padded texture width held in m_nFullWidth.
		return m_nWidth;
	}
	
	//-------------------------------------------------------------------------
	public int GetHeight() 
	{
		// Reports the decoded image height, not the padded texture height held in m_nFullHeight.
		return m_nHeight;
	}
	
}
