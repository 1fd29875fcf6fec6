/*
 * Static game settings and session state read and written directly by the rest of the engine, with
 * no instances or synchronization.
 */
package calsalio.engine;

import calsalio.system.Platform;

public class UserData
{
    public static final int NUMBER_OF_LAPS_IN_CHAMPIONSHIPS = 3;
    public static final int NUM_TRACKS = 19;
    
    public static int selectedLanguage = 0;
    
	/**
	 * Each option starts on only where Platform reports the feature as supported.
	 */
	public static boolean vibrations = Platform.VIBRATIONS_SUPPORTED;
	public static boolean gfxOnOff   = Platform.GFX_SUPPORTED;
    public static boolean ghostEnabled = true;
	
	public static int currentGameMode = -1;
	public static int numHSplayers = 1;
	
	public static int currentTrack = 0;
	public static int numLaps      = 1;
	
	
	/**
	 * Always returns the same fixed name; no stored setting is read.
	 */
	public static String getUserName()
	{
		return "Alex Racer";
	}
}
