/*
 * Loads a bitmap font from a text description plus a texture, then draws text as textured quads
 * through Graphic2D. Load must run first, because it fills the glyph list, line height and texture
 * size that every drawing and measuring method reads. Text given to drawString, stringWidth and
 * RenderStringInternal is not plain characters but glyph indices into that list, which
 * encodeDynamicString produces from ordinary text. The time and speed drawers look up their own
 * digit glyphs and share the characters scratch array, and SetSize sets the scale applied to every
 * glyph.
 */
package calsalio.core;

import calsalio.graphic2d.CGTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class CustomFont
{
    protected String			m_szTextureName;
             /**
              * Scratch array of glyph indices that drawTimeChars fills with five entries and
              * drawSpeedChars with three, so each call overwrites the previous contents.
              */
             int            		characters[]   = new int[5];
             /**
              * Maps a digit value to its character, so numchar[d] is valid only for d from 0 to 9.
              */
             char           		numchar[]      = {'0','1','2','3','4','5','6','7','8','9'};           
    /**
     * CGFontChar entries in the order of the font file; an entry's position is the glyph index
     * that encoded strings carry.
     */
    protected Vector                	m_vector      = new Vector();

    /**
     * Set by Load and 0 until then; SetSize divides by it.
     */
    protected int            		m_nLineHeight    = 0;
    protected int            		m_nBaseLine      = 0;
    protected int            		m_nTextureWidth  = 0;
    protected int            		m_nTextureHeight = 0;
        
    /**
     * Texture registered by Load; null before Load or when registration fails.
     */
    protected CGTexture             	m_Texture        = null;

    /**
     * The colour is kept both as 0 to 255 values and, below, as 0 to 1 floats; in this class only
     * SetColor writes them and only the getters read them.
     */
    protected int			m_nColorR        = 255;
    protected int			m_nColorG        = 255;
    protected int			m_nColorB        = 255;
    protected int			m_nColorA	 = 255;
  
    protected float                 	m_fColorR        = 1.0f;
    protected float                 	m_fColorG        = 1.0f;
    protected float                 	m_fColorB        = 1.0f;
    protected float                 	m_fColorA        = 1.0f;
  
    /**
     * Multiplier for every glyph size and advance; it stays 1 until SetSize is called.
     */
    protected float                 	m_fScale         = 1.0f;
    /**
     * Starts at 30, but the scale does not change until SetSize is called.
     */
    protected float                 	m_fSize          = 30.0f;
        
    public CustomFont()
    {
    }
    
    /**
     * Reads the description file, builds one CGFontChar per glyph line and registers the texture
     * the file names. Returns 1 on success and 0 when the file cannot be opened or read, the first
     * line is empty or the texture is not found; a malformed number or a missing line throws
     * instead.
     */
    public int Load(String szFileNameTXT)
    {
        Vector vector = new Vector();

        try
        {
            InputStream is = FileManager.OpenFile(szFileNameTXT);
            
            if(is==null)
            {
            	return 0;
            }
                        
            StringBuffer sb = new StringBuffer();

            // Reads one byte at a time and stores each byte as a char, so multibyte text in the
            // file is not combined into single characters.
            while(true)
            {
                int ch = is.read();

                if(ch ==-1)
                {
                    break;
                }

                sb.append((char)ch);
            }
            is.close();

            StringBuffer sub = new StringBuffer();

            int nLength = sb.length();

            // Splits on CR or LF. Each break ends a line even when it is empty, so a blank line
            // still takes a slot and shifts the fixed line positions read below.
            for(int i=0;i<nLength;i++)
            {
                char c = sb.charAt(i);

                if(c != 13 && c != 10)
                {
                    sub.append(c);
                }
                else
                {
                    String s = sub.toString();
                    vector.addElement(s);
                    // delete clamps its end to the buffer's length, so this empties sub.
                    sub.delete(0, sb.length());
                  
                    // skip the second character of a CR LF line break pair
                    if(c == 13 && i + 1 < nLength && sb.charAt(i + 1) == 10)
                    {
                        i++;
                    }
                }
            }

            // Keeps a last line that has no trailing break.
            if(sub.length() > 0)
            {
                String s = sub.toString();
                vector.addElement(s);
                sub.delete(0, sb.length());
            }
        }
        catch(IOException e)
        {
            System.out.println("Error1 FONT reading");
            e.printStackTrace();
            return 0;
        }
        

        // Only an empty file or an empty first line is rejected here; the first line's content is
        // never parsed.
        if(vector.size() ==0 || ((String) vector.elementAt(0)).length() ==0)
        {
            System.out.println("Error2 FONT reading");
            return 0;
        }

        // The second line holds four name=value pairs, read in order as line height, baseline,
        // texture width and texture height. Each step cuts the line after '=' so the next search
        // finds the following pair; values 32, 26, 256 and 256 fill those four fields in that
        // order.
        String szLine = (String) vector.elementAt(1);

        int nIndex = szLine.indexOf("=");

        if(nIndex >= 0)
        {
            szLine = szLine.substring(nIndex + 1);
            nIndex = szLine.indexOf(" ");
            // A value runs up to the next space, so every value on this line needs a space after
            // it, or substring throws.
            m_nLineHeight = Integer.parseInt(szLine.substring(0, nIndex));
        }

        nIndex = szLine.indexOf("=");

        if(nIndex >= 0)
        {
            szLine = szLine.substring(nIndex + 1);
            nIndex = szLine.indexOf(" ");
            m_nBaseLine = Integer.parseInt(szLine.substring(0, nIndex));
        }
      
        nIndex = szLine.indexOf("=");

        if(nIndex >= 0)
        {
            szLine = szLine.substring(nIndex + 1);
            nIndex = szLine.indexOf(" ");
            m_nTextureWidth = Integer.parseInt(szLine.substring(0, nIndex));
        }

        nIndex = szLine.indexOf("=");

        if(nIndex >= 0)
        {
            szLine = szLine.substring(nIndex + 1);
            nIndex = szLine.indexOf(" ");
            m_nTextureHeight = Integer.parseInt(szLine.substring(0, nIndex));
        }


        String szTextureName = null;

        // The third line names the texture with file= and a quoted name.
        String szLine1 = (String) vector.elementAt(2);

        nIndex = szLine1.indexOf("file=");

        if(nIndex >= 0)
        {
            // Skips the five characters of file= plus the opening quote, then cuts at the next
            // character code 34, the double quote; without a closing quote the rest of the line is
            // kept.
            szTextureName = szLine1.substring(nIndex + 6);
            nIndex = szTextureName.indexOf(34);

            if(nIndex >= 0)
            {
                szTextureName = szTextureName.substring(0, nIndex);
            }
        }
		
        m_szTextureName = szTextureName;
      

        int nCharSize = 0;

        // The fourth line's value after '=' is the glyph count and must fill the rest of that
        // line; glyph lines start at index 4.
        String szLine2 = (String) vector.elementAt(3);
          
        nIndex = szLine2.indexOf("=");

        if(nIndex >= 0)
        {
            String szS = szLine2.substring(nIndex + 1);
            nCharSize = Integer.parseInt(szS);
        }

        // Parses count glyph lines; a count of 0 reads none.
        for(int nLine = 4; nLine < nCharSize + 4; nLine++)
        {
            int nID = -1;
      
            int nX = -1;
            int nY = -1;
        
            int nW = -1;
            int nH = -1;
        
            int nOX = 0;
            int nOY = 0;
          
            String szLine3 = (String) vector.elementAt(nLine);
                     

            // The first seven '=' values, in order, are id, x, y, width, height, x offset and y
            // offset. A field that is absent leaves -1 for the first five or 0 for the offsets.
            nIndex = szLine3.indexOf("=");

            if(nIndex >= 0)
            {
	            szLine3 = szLine3.substring(nIndex + 1);
	            nIndex = szLine3.indexOf(" ");
	            nID = Integer.parseInt(szLine3.substring(0, nIndex));
            }

            nIndex = szLine3.indexOf("=");
      
            if(nIndex >= 0)
            {
		        szLine3 = szLine3.substring(nIndex + 1);
		        nIndex = szLine3.indexOf(" ");
		        nX = Integer.parseInt(szLine3.substring(0, nIndex));
	        }
      
            nIndex = szLine3.indexOf("=");
        
            if(nIndex >= 0)
            {
	            szLine3 = szLine3.substring(nIndex + 1);
	            nIndex = szLine3.indexOf(" ");
	            nY = Integer.parseInt(szLine3.substring(0, nIndex));
	        }
      
            nIndex = szLine3.indexOf("=");
        
            if(nIndex >= 0)
            {
	            szLine3 = szLine3.substring(nIndex + 1);
	            nIndex = szLine3.indexOf(" ");
	            nW = Integer.parseInt(szLine3.substring(0, nIndex));
	        }
      
            nIndex = szLine3.indexOf("=");
      
            if(nIndex >= 0)
            {
		        szLine3 = szLine3.substring(nIndex + 1);
		        nIndex = szLine3.indexOf(" ");
		        nH = Integer.parseInt(szLine3.substring(0, nIndex));
	        }
      
            nIndex = szLine3.indexOf("=");

            if(nIndex >= 0)
            {
	            szLine3 = szLine3.substring(nIndex + 1);
	            nIndex = szLine3.indexOf(" ");
	            nOX = Integer.parseInt(szLine3.substring(0, nIndex));
	        }
      
            nIndex = szLine3.indexOf("=");

            if(nIndex >= 0)
            {
            	szLine3 = szLine3.substring(nIndex + 1);
            	nIndex = szLine3.indexOf(" ");
            	nOY = Integer.parseInt(szLine3.substring(0, nIndex));
            }
        
            CGFontChar fc = new CGFontChar();
                   
            fc.m_nChar    = nID;
            fc.m_nX       = nX;
            fc.m_nY       = nY;
            // The stored width is one more than the file's, which widens both the drawn quad and
            // the advance by one pixel before scaling.
            fc.m_nW       = nW+1;
            fc.m_nH       = nH;
            fc.m_nOffsetX = nOX;
            fc.m_nOffsetY = nOY;
                  
            // Texture coordinates are fractions of the texture size: x 10, width 8 stored as 9 and
            // texture width 256 give U1 = 10/256 ≈ 0.039 and U2 = 19/256 ≈ 0.074.
            fc.fU1 =     (float) fc.m_nX            / m_nTextureWidth;
            fc.fU2 =     (float)(fc.m_nX + fc.m_nW) / m_nTextureWidth;
            fc.fV1 =     (float) fc.m_nY            / m_nTextureHeight;
            fc.fV2 =     (float)(fc.m_nY + fc.m_nH) / m_nTextureHeight;
                  
            m_vector.addElement(fc);
        }
      

        // Texture names are registered with a leading slash.
        m_Texture = TextureManager.AddTexture("/" + m_szTextureName, true);
            
        if(m_Texture==null)
        {
     	    return 0;
        }
        
        
        // If the font has a space glyph, its gap after the glyph becomes half the line height, for
        // example 16 for a line height of 32.
        int nSpaceIndex = FindCharIndex(' ');
        
        if(nSpaceIndex >=0)
        {
        	((CGFontChar)m_vector.elementAt(nSpaceIndex)).m_nOffsetX = m_nLineHeight/2;
        }
 
        return 1;
    }

    /**
     * Linear search that returns the index of the first glyph whose id equals nC, or -1 when none
     * matches.
     */
    protected int FindCharIndex(int nC)
    {
        int i;
        for(i=0;i<m_vector.size();i++)
        {
            if(((CGFontChar) m_vector.elementAt(i)).m_nChar == nC)
            {
                return i;
            }
        }

        i = -1;
        return i;
    }

    /**
     * Moves the start point by the anchor bits and draws. szText must already be glyph indices, as
     * stringWidth expects too. Horizontal centre wins over right, and vertical centre over bottom.
     * With a width of 100 and x of 200, centre starts at 150 and right at 100.
     */
    public void drawString(String szText,int fX, int fY,int anchor)
    {
    	float fTX  = fX;
	
    	// anchor bits: 1 = horizontal centre, 8 = right, 2 = vertical centre, 32 = bottom
    	if(((anchor & 1) != 0))
    	{
    		fTX =  fTX - stringWidth(szText)/2.0f;
    	}
    
    	else
    	{
    		if(((anchor & 8) != 0))
    		{
    			fTX =   fTX - stringWidth(szText);
    		}
    	
    	}

    	float fTY  = fY;
	
    	if(((anchor & 2) != 0))
    	{
    		fTY =  fTY - (m_nLineHeight*m_fScale)/2.0f;
    	}
    
    	else
    	{
    		if(((anchor & 0x20) != 0))
    		{
    			fTY =   fTY - (m_nLineHeight*m_fScale);
    		}
    	
    	}
    
        RenderStringInternal(fTX,fTY,szText);
    }

       
    // characters of szText are glyph indices, as produced by encodeDynamicString
    protected void RenderStringInternal(float fX,float fY,String szText)
    {
        float fCurrX = fX;
        float fCurrY = fY;

     	int nL = szText.length();
    	int i;
        int nC;
        
    	CGFontChar fc;
    	float x1,y1,x2,y2;
    	
        // Characters outside the glyph list are skipped without moving the pen; this includes the
        // 0xFFFF from a failed lookup while the list holds fewer than 65535 glyphs.
        for(i=0;i<nL;i++)
        {
        	nC = szText.charAt(i);
         	
            if(nC >=0 && nC < m_vector.size())
            {
                fc = (CGFontChar) m_vector.elementAt(nC);
         		
                x1 = fCurrX;
                // The quad starts at the pen, moved down by the scaled y offset, and spans the
                // scaled width and height; the x offset is not applied before the glyph.
                y1 = fCurrY + fc.m_nOffsetY * m_fScale;
                x2 = fCurrX + fc.m_nW * m_fScale;
                y2 = fCurrY + (fc.m_nH + fc.m_nOffsetY) * m_fScale;
        		
		Graphic2D.DrawRegion(m_Texture,x1,y1,fc.fU1,fc.fV1,x2,y2,fc.fU2,fc.fV2);

                // The pen moves by width plus x offset, so the x offset acts as spacing after the
                // glyph; stringWidth sums the same amount.
                fCurrX += ((fc.m_nW + fc.m_nOffsetX ) * m_fScale);
            }
        }
	}
	
    public int getFontHeight()
    {
        return m_nLineHeight;
    }
    
    public int getFontSpacing()
    {
        // Uses integer division, so a line height of 32 gives 10.
        return (m_nLineHeight/3);
    }
    
      
    public void drawTimeString(long _currentTime, int x, int y, int anchor)
    {
    	drawTimeChars(_currentTime, 0, x, y, anchor);
    }
    
    public void drawSpeedString(long speed, int x, int y, int anchor)
    {
    	drawSpeedChars(speed, x, y, anchor);
    }

   /**
    * Draws a millisecond count as MM:SS from five looked-up glyphs. The digits and ':' must exist
    * in the font, and minutes must stay below 100, because each digit indexes numchar and each
    * glyph index is read from the list.
    */
   public void drawTimeChars(long _currentTime, int p, int x, int y, int anchor)
   {
   	int i;
   
	int index = 0;
	// For example, 83450 ms gives 83 seconds, m of 1 and s of 23, which is drawn as 01:23.
	int seconds = (int)_currentTime / 1000;
	int m = seconds / 60;
	int s = seconds % 60;
	int i1 = (int)(_currentTime % 1000) / 10;
		
	characters[index++] = FindCharIndex(numchar[(m / 10)]);
	characters[index++] = FindCharIndex(numchar[(m % 10)]);
	characters[index++] = FindCharIndex(':');
	characters[index++] = FindCharIndex(numchar[(s / 10)]);
	characters[index++] = FindCharIndex(numchar[(s % 10)]);
		
			
	// Despite its name, nH sums the unscaled advances and is scaled once, which gives the total
	// width used for anchoring.
	int nH = 0;
	for(i=0;i<5;i++)
	{
    	        int m_nW = ((CGFontChar) m_vector.elementAt(characters[i])).m_nW;
    	   	nH += m_nW+((CGFontChar) m_vector.elementAt(characters[i])).m_nOffsetX;
	}
	nH = (int)(nH * m_fScale);
	
    	// Here right (8) is tested before horizontal centre (1), the reverse of drawString, and no
    	// vertical anchor is applied.
    	if(((anchor & 8) != 0))
    	{
    		x =   x - nH;
    	}
    
    	else
    	{
	    	if(((anchor & 1) != 0))
    		{  		
    			x =   x - nH/2;
    		}
    	}

	float x1,y1,x2,y2;
		     	    
      	for (i = 0; i < 5; i++)
	{
                CGFontChar fc = (CGFontChar) m_vector.elementAt(characters[i]);
                  
               	x1 = x;
                y1 = y + fc.m_nOffsetY * m_fScale;
                x2 = x + fc.m_nW * m_fScale;
                y2 = y + (fc.m_nH + fc.m_nOffsetY) * m_fScale;
        		
      		Graphic2D.DrawRegion(m_Texture, x1, y1, fc.fU1, fc.fV1, x2, y2, fc.fU2, fc.fV2);
       		
       		 x += ((fc.m_nW + fc.m_nOffsetX ) * m_fScale);
      	}

   }
   
     /**
      * Draws a value as three digits with no anchor adjustment. Negative values are drawn as 000,
      * and the value must be below 1000 for the hundreds digit to index numchar.
      */
     public void drawSpeedChars(long _speed, int x, int y, int anchor)
     {
     	int i;

	if(_speed < 0) _speed = 0;
    	// Splits the value into hundreds, tens and units: 257 gives 2, 5 and 7, and 42 gives 0, 4
    	// and 2, so a leading zero is drawn.
    	long h = _speed / 100;
    	long d = (_speed - 100 * h) / 10; 
    	long u = _speed - 100 * h - 10 * d;
    	
	characters[0] = FindCharIndex(numchar[(int)h]);
	characters[1] = FindCharIndex(numchar[(int)d]);
	characters[2] = FindCharIndex(numchar[(int)u]);
		
	float x1,y1,x2,y2;
		     	    
      	for (i = 0; i < 3; i++)
	{
                CGFontChar fc = (CGFontChar) m_vector.elementAt(characters[i]);
                  
               	x1 = x;
                y1 = y + fc.m_nOffsetY * m_fScale;
                x2 = x + fc.m_nW * m_fScale;
                y2 = y + (fc.m_nH + fc.m_nOffsetY) * m_fScale;
        		
      		Graphic2D.DrawRegion(m_Texture, x1, y1, fc.fU1, fc.fV1, x2, y2, fc.fU2, fc.fV2);
       		
       		 x += ((fc.m_nW + fc.m_nOffsetX ) * m_fScale);
      	}

   }
   

    /**
     * Sums the scaled advances of glyph-index characters exactly as RenderStringInternal moves its
     * pen, so the result matches what it draws. Unknown indices add nothing, and an empty string
     * gives 0.
     */
    public float stringWidth(String szText)
    {
        float fCurrX = 0.0f;

    	int nL = szText.length();
    	
        int i;
        
        for(i=0;i<nL;i++)
        {
        	int nC;
         	
            nC = szText.charAt(i);
        
            if(nC >=0 && nC < m_vector.size())
            {
            	CGFontChar fc; 
                fc = (CGFontChar) m_vector.elementAt(nC);
                fCurrX += ((fc.m_nW + fc.m_nOffsetX ) * m_fScale);
            }
        }

        return fCurrX;
    }

    /**
     * Stores the colour as given and as fractions of 255, so 128 becomes about 0.502; no range
     * check is made.
     */
    public void SetColor(int r, int g, int b,int a)
    {
        m_nColorR = r;
        m_nColorG = g;
        m_nColorB = b;
	m_nColorA = a;
	
        m_fColorR = r / 255.0f;
        m_fColorG = g / 255.0f;
        m_fColorB = b / 255.0f;
        m_fColorA = a / 255.0f;
    }

    public int GetR()
    {
        return m_nColorR;
    }

    public int GetG()
    {
        return m_nColorG;
    }

    
    public int GetB()
    {
        return m_nColorB;
    }
    
    public int GetA()
    {
        return m_nColorA;
    }

    /**
     * The scale is the wanted pixel height over the file's line height: size 16 with a line height
     * of 32 gives 0.5. Call this only after Load, because a zero line height makes the float
     * division infinite or NaN.
     */
    public void SetSize(float f)
    {
        m_fSize = f;

        m_fScale = f / m_nLineHeight;
    }

    public float GetSize()
    {
        return m_fSize;
    }

    /**
     * Once Load has run, this equals the size last given to SetSize, up to float rounding; before
     * any SetSize it is the plain line height.
     */
    public float GetHeight()
    {
        return m_fScale * m_nLineHeight;
    }

    public void Destroy()
    {
    }
    
    /**
     * Returns the glyph index for character code i; a missing glyph gives -1 cast to char, which
     * is 0xFFFF.
     */
    public char getDecodedCharIndex(int i) 
    {
    	return (char) FindCharIndex(i);
    }

    /**
     * Turns ordinary text into glyph-index text for drawString and stringWidth, one output
     * character per input character; characters the font lacks become 0xFFFF, which rendering
     * skips.
     */
    public String encodeDynamicString(String szIn) 
    {
        String szOut = "";
        
        for (int i = 0; i < szIn.length(); i++) 
        {
            szOut = szOut + getDecodedCharIndex(szIn.charAt(i));

        }
        return szOut;
    }
    
}
