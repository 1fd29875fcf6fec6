/*
 * Opens application assets as input streams through the shared AppActivity context, after dropping
 * one leading slash from the name; a failed open prints an error and returns null.
 */
package calsalio.system;

import com.mitevik.championshiprally2012.wrap.AppActivity;

import java.io.InputStream;

public class FileManager
{
	
	public static InputStream OpenFile(String fileName)
	{
		String csTmp = fileName;
	   
	    // charAt(0) throws on an empty name, so callers must pass a name of at least one
	    // character.
	    if(fileName.charAt(0) == '/')
	    {
	        csTmp = fileName.substring(1);
	    }
	    InputStream is = null;
	    int nErrorCount = 0;
	    try
	    {
			is  = AppActivity.context.getAssets().open(csTmp);
		}
	    catch (Exception e)
	    {	
			System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
			++nErrorCount;
		}
	    return is;
	}
	
	public static InputStream OpenFileUpper(String fileName)
	{
		String csTmp;
		if(fileName.charAt(0) == '/')
	    {
	        csTmp = fileName.substring(1);
	        fileName = csTmp;
	    }
	     // Only the slash-stripped name is uppercased, e.g. "/data/a.bin" becomes "DATA/A.BIN", so
	     // the asset must exist under that exact uppercase path.
	     csTmp = fileName.toUpperCase();
	     InputStream is = null;
		 int nErrorCount = 0;
		 try
		 {
			is  = AppActivity.context.getAssets().open(csTmp);
		 }
		 catch (Exception e)
		 {
			 System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
			 ++nErrorCount;
		 }
		 return is;
	}
}
