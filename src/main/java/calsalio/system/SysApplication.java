/*
 * Holds a process-wide singleton made by its constructor, which also sets the static version
 * string and creates the AppCanvas. The check*Property methods read a property string and fall
 * back to the caller's default when it is null. The lifecycle hooks and vibrate only log or do
 * nothing.
 */
package calsalio.system;

import calsalio.core.AppCanvas;
import calsalio.core.Log;

public class SysApplication
{
	/**
	 * Set by the constructor; null until one is constructed, and a later construction replaces it.
	 */
	public static SysApplication instance = null;
	public AppCanvas gameCanvas = null;
    public static String App_Version = null;
    
    public static SysApplication getApplication()
    {
    	return instance;
    }
    
	public SysApplication()
	{
		App_Version = new String("1.0");
		instance = this;
		gameCanvas = new AppCanvas();
	}

	public void startGameTimer()
	{
	}
	
	public static void vibrate(int millisecond)
	{
		Log.DEBUG_LOG(Log.LOG_ALL_METHODS,"Application.vibrate");
	}
	
	public void startApp()
    {
    }
    
	public void pauseApp()
    {
    }
    
	public void destroyApp(boolean unconditional)
	{        
	}
	
    /**
     * Any non-null value other than exactly "true" gives false, e.g. "TRUE" -> false; null gives
     * defaultValue.
     */
    public boolean checkBooleanProperty(String key, boolean defaultValue)
    {
    	boolean retValue = defaultValue;
    	String strValue = getProperty(key);
    	if(strValue != null)
    	{
    		if(strValue.compareTo("true") == 0)
    		{
    			retValue = true;
    		}
    		else
    		{
    			retValue = false;
    		}
    	}
        return retValue;
    }
    
    /**
     * A non-numeric value makes Integer.parseInt throw NumberFormatException instead of falling
     * back to defaultValue.
     */
    public int checkIntegerProperty(String key, int defaultValue)
    {
    	int retValue = defaultValue;
    	String strValue = getProperty(key);
    	if(strValue != null)
    	{
    		retValue = Integer.parseInt(strValue);
    	}
        return retValue;
    }
    
    public String checkStringProperty(String key, String defaultValue)
    {
    	String retValue = defaultValue;
    	String strValue = getProperty(key);
    	if(strValue != null)
    	{
    		retValue = strValue;
    	}
        return retValue;
    }

    private String getProperty(String key)
    {
    	String retValue = null;
    	return retValue;
    }
}
