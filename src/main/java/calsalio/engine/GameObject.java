/*
 * Represents one placed track object read from a stream. Its name selects a shared render template
 * and decides whether it is an obstacle, a hidden road icon, or drawn with transparency. A 4x4
 * matrix of 16 floats positions it. deSerialize sets these flags before render and isObstacle read
 * them.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.MatrixF44;

import java.io.DataInputStream;
import java.io.IOException;

public class GameObject
{
    public  CGObject referenceTemplate;
    boolean isVisible = true;
    MatrixF44 transform = new MatrixF44();
    private boolean isObstacle = false;
    private boolean isAlpha = false;
    // 0-5 curve left 1-3 levels, curve right 1-3 levels, 6 bridge, 7 jump
    int roadIconID = -1;
    
    /**
     * Returns null instead of throwing when the stream read fails.
     */
    public static GameObject createFromStream(DataInputStream dis)    {
        GameObject newObject = new GameObject();
        try
        {
            newObject.deSerialize(dis);
        }
        catch (IOException e)
        {
            Log.DEBUG_LOG(Log.LOG_ERRORS, "Track object loading failed");
            e.printStackTrace();
            newObject = null;
        }

        return newObject;
    }

    /**
     * Reads elements 12, 13 and 14 of the template's global matrix as x, y and z, so the template
     * must be non-null.
     */
    public void getPosition(float[] pos)
    {
        pos[0] = this.referenceTemplate.m_GlobalMatrix[12];
        pos[1] = this.referenceTemplate.m_GlobalMatrix[13];
        pos[2] = this.referenceTemplate.m_GlobalMatrix[14];
    }

    public boolean isObstacle()
    {
        return isObstacle;
    }

    public boolean isTransparent()
    {
        return isAlpha;
    }

    public boolean isCheckpoint()
    {
        return false;
    }

    public boolean isFirstPass()
    {	
        return false;
    }
    
    /**
     * Matching ignores case, and each literal holds two backslash characters after TRACK_ICONS.
     * Even IDs 0, 2 and 4 are left curves and odd IDs 1, 3 and 5 are right curves of levels 1 to
     * 3. Any matched icon hides the object; the jump icon, for instance, sets roadIconID 7 and
     * isVisible false. Other names stay visible.
     */
    private void checkIsRoadIcon(String name)  {
        // 0-5 curve left 1-3 levels, curve right 1-3 levels, 6 bridge, 7 jump
        if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_BRIDGE"))
            roadIconID = 6;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_JUMP"))
            roadIconID = 7;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1_LEFT"))
            roadIconID = 0;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1_RIGHT"))
            roadIconID = 1;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2_LEFT"))
            roadIconID = 2;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2_RIGHT"))
            roadIconID = 3;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3_LEFT"))
            roadIconID = 4;
        else if(name.equalsIgnoreCase("TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3_RIGHT"))
            roadIconID = 5;
        else
            roadIconID = -1;
        
        isVisible = roadIconID == -1;
    }
    
    private void checkIsObstacle(String name)
    {
        // Each comparison assigns isObstacle, and the || chain stops at the first match, leaving
        // it true. When nothing matches, the last comparison leaves it false. The body is empty
        // because the assignments do the work.
        if( (isObstacle = name.equalsIgnoreCase("AA_BREAK_TREE")) ||
            (isObstacle = name.equalsIgnoreCase("AA_QUBES")) ||
            (isObstacle = name.equalsIgnoreCase("AA_HAY_3")) ||
            (isObstacle = name.equalsIgnoreCase("AA_PARKAN_3")) ||
            (isObstacle = name.equalsIgnoreCase("AA_STONE_5")) ||
            (isObstacle = name.equalsIgnoreCase("AA_WOOD_1")) ||
            (isObstacle = name.equalsIgnoreCase("AA_WOOD_2")) ||
            (isObstacle = name.equalsIgnoreCase("AA_WATER_2")) ||
            (isObstacle = name.equalsIgnoreCase("AA_MIRE")) ||
            (isObstacle = name.equalsIgnoreCase("AA_L2_STONE_5")) ||
            (isObstacle = name.equalsIgnoreCase("AA_L3_STONE_5")))
        {}
    }

    public void deSerialize(DataInputStream dis) throws IOException
    {
        int nameStringLength = dis.readInt();
        byte[] rawName = new byte[nameStringLength];
        dis.read(rawName, 0, nameStringLength);
        String name = new String(rawName);

        checkIsObstacle(name);

        checkIsRoadIcon(name);
		
        Log.DEBUG_LOG(Log.LOG_INFOS, "Track object: " + name);

        this.referenceTemplate = CGObject.CreateObject(name + ".G");
        
        // determine if the transparency should be used for current model
        isAlpha = false;
        // Transparency is set when the character after the second underscore, counted from the
        // first AA_, is '1'. AA_WATER_1 has underscores at 2 and 8 with '1' at index 9, so it is
        // drawn with alpha, while AA_WATER_2 is not. The loop stops at length-1 so i+1 stays in
        // range.
        String shortName = name.substring(name.indexOf("AA_"));
        int length = shortName.length();
        int underscoreCount = 0;
        for(int i=0; i<length-1; i++)
        {
            if(shortName.getBytes()[i] == '_')
            {
                underscoreCount++;
                if(underscoreCount == 2)
                {
                    if(shortName.getBytes()[i+1] == (int)'1')
                    {
                        isAlpha = true;
                    }
                }
            }
        }
		
        if(this.referenceTemplate == null)
        {
            Log.DEBUG_LOG(Log.LOG_INFOS, "Referencing object: " + name + " - FAILED");
        }
        float[] _transform = new float[16];
        // The 16 floats are read even when the template failed to load, so the stream stays
        // aligned for the next object.
        for(int i=0; i<16; i++) _transform[i] = dis.readFloat();

        if(referenceTemplate != null)
            referenceTemplate.SetMatrix(_transform);
        
        return;
    }

    public void render()
    {
        // Hidden road icons and objects without a template are skipped.
        if(referenceTemplate != null && this.isVisible) {
            if(isAlpha)
                referenceTemplate.RenderAlpha();
            else
                referenceTemplate.Render();        
        }
    }
}
