/*
 * Static helpers over the app's shared Android Context that open, look up and delete app-private
 * files by name; BGStore builds its streams on them.
 */
package calsalio.system;

import android.content.Context;

import calsalio.core.Log;

import com.mitevik.championshiprally2012.wrap.AppActivity;

import java.io.InputStream;
import java.io.OutputStream;

public class InternalStorage
{
    /**
     * MODE_PRIVATE creates the file or replaces an existing one; any failure returns null with no
     * log entry, unlike ReadFromFile, which logs and prints the trace.
     */
    public static OutputStream WriteToFile(String csFileName)
    {  	
	    OutputStream fos = null;
		try
		{
			fos = AppActivity.context.openFileOutput(csFileName,Context.MODE_PRIVATE);
			Log.DEBUG_LOG(Log.LOG_INFOS, "Store opened for write sucessfully:" + csFileName);
		} catch (Exception e)
		{
			fos=null;
		}
    	return fos;
    	
    	
    }

    public static InputStream ReadFromFile(String csFileName)
    {  	
    	InputStream fis = null;
    	try
		{
			fis = AppActivity.context.openFileInput(csFileName);
			Log.DEBUG_LOG(Log.LOG_INFOS, "Store opened for read sucessfully:" + csFileName);
		} catch (Exception e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Could not open file: " + csFileName);
			e.printStackTrace();
		
		}
    	return fis;
    	
    }
    
	/**
	 * Comparing interned strings by reference is equivalent to equals, so this is an exact,
	 * case-sensitive match against the app's file list; a null name throws.
	 */
	static public boolean CheckFile(String csFileName)
	{
		String[] sFileList=AppActivity.context.fileList();
		for (int i=0;i<sFileList.length;i++)
			if (sFileList[i].intern()==csFileName.intern())
				return true;
		return false;
	}
	
	static public boolean DeleteFile (String csFileName)
	{
		return AppActivity.context.deleteFile(csFileName);
		
	}
}
