/*
 * Wraps one app-private file as a data stream opened for reading or for writing, never both. The
 * static factories get the raw stream from InternalStorage and return null when it cannot be
 * opened, so callers must null-check before using getInStream or getOutStream, and call close when
 * done.
 */
package calsalio.system;

import calsalio.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BGStore 
{
	private DataInputStream in;
	private DataOutputStream out;
	private String storeName;
	
	public DataOutputStream getOutStream()
	{
		return out;
	}
	public DataInputStream getInStream()
	{
		return in;
	}
	
	/**
	 * Only the factories call this, each passing null for the unused direction, so one of in or
	 * out stays null for the life of the store.
	 */
	private BGStore(InputStream streamIn,OutputStream streamOut,String name)
	{
		storeName=name;
		if (streamIn!=null)
		{
			in=new DataInputStream(streamIn);
		}
		if (streamOut!=null)
		{
			out=new DataOutputStream(streamOut);
		}
		
	}
	
	/**
	 * Fields are nulled only after a successful close, so a second call does nothing; an
	 * IOException is logged with the store name, not thrown.
	 */
	public void close()
	{
		try
		{
			if (in!=null)
			{
				in.close();
				in=null;
			}
			if (out!=null)
			{
				out.close();
				out=null;
			}
		}catch (IOException e)
		{
			Log.DEBUG_LOG(Log.LOG_ERRORS, "Failed to close store + name: " + storeName);
			e.printStackTrace();
		}
	}
	
	public static boolean checkStoreExists(String storeName)
	{
		return InternalStorage.CheckFile(storeName);
	}
	
	public static void delete(String storeName)
	{
		InternalStorage.DeleteFile(storeName);
	}
	
	
	public static BGStore openStoreToRead(String storeName)
	{
		 InputStream in= InternalStorage.ReadFromFile(storeName);
		return in!=null ? new BGStore(in,null,storeName) : null;
	}
	public static BGStore openStoreToWrite(String storeName)
	{
		 OutputStream out= InternalStorage.WriteToFile(storeName);
		return out!=null ? new BGStore(null,out,storeName) : null;
	}

	
}
