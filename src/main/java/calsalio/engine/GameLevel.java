/*
 * Loads a race level from a binary stream and keeps its lighting, road, checkpoints, and
 * background and weather settings. createFromStream resets the static template lists and has
 * deSerialize read the stream. It then converts the string parameters it knows into typed fields.
 * The template lists are static, so they hold the most recently loaded level and are read by index
 * through the static getters.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic3d.CGObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class GameLevel
{

    public  static final float  LEFT = 0.55f;
    public  static final float  START_CELL_X_SIZE = 6.0f;
    public  static final float  START_CELL_Z_SIZE = 2.0f;
    public  static final float     THE_SAME_LINE_OFFSET= -1.0f;
    public  static final int NUM_KARTS_ALONG_Z_AXIS = 2;
    public  static final float      START_LINE_OFFSET = 1.0f;
    private static final int MAX_STRING_LETTERS = 100;
    public Hashtable levelParameters = new Hashtable();
    public String backgroundBitmap;
    public String backgroundBitmapName;
    public String dustParticleBitmap;
    /**
     * Stays -1 when the FinishLineTrackID key is absent.
     */
    public int finishLineTrackID = -1;
    public Road road;
    public Vector checkpoints = new Vector();
    public int backgroundColor = 0xFF80FF80;
    public boolean enableFlares = false;
    public boolean enableSnow = false;
    public boolean enableRain = false;
    public float ambientRGB[] = new float[3];
    public float directionalRGB[] = new float[3];
    public float lightDirection[] = new float[3];
    /**
     * Shared by all instances; each createFromStream call replaces these lists and discards the
     * previous level's entries.
     */
    private static Vector levelTracksTemplates = null;
    private static Vector levelTracksTemplatesLOD = null;
    private static Vector levelTracksTemplateNames = null;
    public  static final float      RIGHT = 0.45f;
    /**
     * One scratch buffer is reused by every deSerializeString call; it holds MAX_STRING_LETTERS*2
     * = 200 bytes, so no serialized string may be longer.
     */
    private static byte[] deserializationBuffer = new byte[MAX_STRING_LETTERS*2];

    public static GameLevel createFromStream(DataInputStream dis) throws IOException	{

        // Reinitialize static fields
        levelTracksTemplates = new Vector();
        levelTracksTemplatesLOD = new Vector();
        levelTracksTemplateNames = new Vector();

        // Create level instance
        GameLevel newLevel = new GameLevel();

        // Deserialize the level
        newLevel.deSerialize(dis);

        // Read the finish line track
        try
        {
            // A present but non-integer value jumps to the catch, which falls back to the last
            // track index; for example, 10 tracks gives 9.
            String maxLaps = (String) newLevel.levelParameters.get("FinishLineTrackID");
            if(maxLaps != null)
                newLevel.finishLineTrackID = Integer.parseInt(maxLaps);
        }
        catch(NumberFormatException e)
        {
            Log.DEBUG_LOG(Log.LOG_WARNINGS, "Could not find 'FinishLineTrackID' key in level description file!");
            newLevel.finishLineTrackID = newLevel.road.tracks.size()-1; // assume that finishline = last track
        }		
        
        // determine race checkpoints
        try
        {
            // Keys are numbered from 1: NumCheckpoints=2 reads TrackID_1, TrackBestTime_1 and
            // TrackWorstTime_1, then the _2 set. A missing key passes null to Integer.parseInt,
            // which throws NumberFormatException. Loading then stops at that checkpoint, keeps the
            // ones already added and resets finishLineTrackID to the last track.
            String maxLaps = (String) newLevel.levelParameters.get("NumCheckpoints");
            if(maxLaps != null)
            {
                int numCheckpoints = Integer.parseInt(maxLaps);
                for(int i=0; i<numCheckpoints; i++)
                {
                    CheckpointData cd = new CheckpointData();
                    String checkpoint = (String) newLevel.levelParameters.get("TrackID_" + (i+1));
                    cd.trackID = Integer.parseInt(checkpoint);
                    String bestTime = (String) newLevel.levelParameters.get("TrackBestTime_" + (i+1));
                    cd.bestTime = Integer.parseInt(bestTime);
                    String worstTime = (String) newLevel.levelParameters.get("TrackWorstTime_" + (i+1));
                    cd.worstTime = Integer.parseInt(worstTime);
                    newLevel.checkpoints.addElement(cd);
                }
            }
        }
        catch(NumberFormatException e)
        {
            Log.DEBUG_LOG(Log.LOG_WARNINGS, "Could not find 'FinishLineTrackID' key in level description file!");
            newLevel.finishLineTrackID = newLevel.road.tracks.size()-1; // assume that finishline = last track
        }		

        
        
        // Init background and weather effects
        try
        {
            String background = (String) newLevel.levelParameters.get("BackgroundBitmap");
            newLevel.backgroundBitmap = background;
            String bkgColorStr = (String)newLevel.levelParameters.get("BackgroundColor");
            // Parsed as a signed decimal, since parseInt rejects a 0x prefix and values above
            // Integer.MAX_VALUE; the 0xFF80FF80 default stays when the key is absent.
            if(bkgColorStr != null)
                newLevel.backgroundColor = Integer.parseInt(bkgColorStr);
            String enableFlaresStr = (String)newLevel.levelParameters.get("EnableFlares");
            // Any nonzero integer enables the effect, so "2" turns it on and "0" turns it off.
            if(enableFlaresStr != null)
                newLevel.enableFlares = Integer.parseInt(enableFlaresStr) != 0;
            String enableRainStr = (String)newLevel.levelParameters.get("EnableRain");
            if(enableRainStr != null)
                newLevel.enableRain = Integer.parseInt(enableRainStr) != 0;
            String enableSnowStr = (String)newLevel.levelParameters.get("EnableSnow");
            if(enableSnowStr != null)
                newLevel.enableSnow = Integer.parseInt(enableSnowStr) != 0;
            String dustBitmapStr = (String)newLevel.levelParameters.get("DustBitmap");
            if(dustBitmapStr != null)
                newLevel.dustParticleBitmap = dustBitmapStr;
        }
        catch(NumberFormatException e)
        {
            // A bad number here skips every later key in this block. For example, an invalid
            // EnableFlares leaves rain, snow and dust unread while earlier values stay set, and
            // finishLineTrackID is again reset to the last track.
            Log.DEBUG_LOG(Log.LOG_WARNINGS, "Could not find 'FinishLineTrackID' key in level description file!");
            newLevel.finishLineTrackID = newLevel.road.tracks.size()-1; // assume that finishline = last track
        }		

        return newLevel;
    }

    /**
     * Reads an int byte count and then that many bytes, decoded with the platform default charset;
     * a count of zero gives an empty string.
     */
    private static String deSerializeString(DataInputStream dis) throws IOException
    {
        int nameStringLength = dis.readInt();
        dis.read(deserializationBuffer, 0, nameStringLength);
        return new String(deserializationBuffer, 0, nameStringLength);
    }

    /**
     * Field order in the stream is the background bitmap name, then ambient RGB, directional RGB
     * and light direction as three floats each. After those come an int count of key/value string
     * pairs, an int count of template names, and then the road. It appends to the static name
     * list, so createFromStream has to create that list first.
     */
    public void deSerialize(DataInputStream dis) throws IOException
    {
        backgroundBitmapName = deSerializeString(dis);
        Log.DEBUG_LOG(Log.LOG_INFOS, "Level's background bitmap: " + backgroundBitmapName);

        // Read level's lighting 
        for(int i=0; i<3; i++) this.ambientRGB[i] = dis.readFloat();
        for(int i=0; i<3; i++) this.directionalRGB[i] = dis.readFloat();
        for(int i=0; i<3; i++) this.lightDirection[i] = dis.readFloat();

        // Read parameters of level
        int numLevelParameters = dis.readInt();
        for(int i=0; i<numLevelParameters; i++)
        {
            String key = deSerializeString(dis);
            String value =deSerializeString(dis);
            // A repeated key keeps its last value.
            levelParameters.put(key, value);
            Log.DEBUG_LOG(Log.LOG_INFOS, "Level's param (key,val): " + key + "=" + value);
        }

        // Read templates of tracks' objects
        int numTracksTemplates = dis.readInt();
        for(int i=0; i<numTracksTemplates; i++)
        {
            String trackTemplateName = deSerializeString(dis);
            // A name's position in the stream becomes the template ID that
            // getTemplateTrackReferenceName looks up.
            levelTracksTemplateNames.addElement(trackTemplateName);
            Log.DEBUG_LOG(Log.LOG_INFOS, "Track's template added:" + trackTemplateName);
        }

        // Read the road
        road = Road.createFromStream(dis);

        return;
    }

    public static CGObject getTemplateTrackReference(byte trackID)
    {
        return (CGObject) levelTracksTemplates.elementAt(trackID);
    }

    public static CGObject getTemplateTrackReferenceLOD(byte trackID)
    {
        return (CGObject) levelTracksTemplatesLOD.elementAt(trackID);
    }

    public static String getTemplateTrackReferenceName(byte trackID)
    {
        return (String) levelTracksTemplateNames.elementAt(trackID);
    }

    public void render()
    {
        road.render();
    }

    private static CGObject initializeTrackTemplateLOD(String templateFileName)	{
        CGObject obj = CGObject.CreateObject(templateFileName);
        if(obj == null)
        	Log.DEBUG_LOG(Log.LOG_INFOS, "Initializetion of track template LOD failed: " + templateFileName);
        return obj;
    }

    private static CGObject initializeTrackTemplate(String templateFileName)	{
        CGObject obj = CGObject.CreateObject(templateFileName);
        if(obj == null)
        	Log.DEBUG_LOG(Log.LOG_INFOS, "Initializetion of track template failed: " + templateFileName);
        return obj;
    }

    /**
     * Writes the fixed point (-4.5, 0, 0.2) into out, which needs at least three elements.
     */
    public void getStartingPosition(float[] out, int positionID)
    {
        out[0] = -4.5f;
        out[1] = 0;

        out[2] = 0.2f;
    }
    
    /**
     * x is -(START_CELL_X_SIZE - 0.5) = -5.5 for both slots; slot 0 gets y -2 and z 0.2, and slot
     * 1 gets y 2 and z 0.8. Any other positionID leaves out unchanged.
     */
    public void getStartingPositionBT(float[] out, int positionID)
    {
        switch(positionID)
        {
            case 0:
                out[0] = -(START_CELL_X_SIZE - 0.5f);
                out[1] = 0 -2;
                out[2] = 0.2f;
                break;
            case 1:
                out[0] = -(START_CELL_X_SIZE - 0.5f);
                out[1] = 0 +2;
                out[2] = 0.8f;
                break;
        }
    }


}
