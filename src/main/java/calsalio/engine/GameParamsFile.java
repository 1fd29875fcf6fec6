/*
 * Reads a text file of name=value lines, splits it into rows and logs each name with its value
 * parsed as a float. Bytes are taken one at a time as characters. Rows end at CR, LF or a CRLF
 * pair, and rows without '=' are skipped.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GameParamsFile {


    GameParamsFile()	{
    }

    protected void loadFile(String fileName) {
       StringBuffer sb = new StringBuffer();
       InputStream is = FileManager.OpenFile(fileName);

       try	{
        // An IOException mid-read is printed, and the bytes read so far are still parsed.
        do {
                int r = is.read();
                if (r == -1)	break;
                sb.append((char)r);
        }	while(true);
       }	catch (IOException e)	{
               e.printStackTrace();
       }
       try	{
               is.close();
       }	catch (IOException e)	{
               e.printStackTrace();
       }

       Vector rowsV = new Vector();
       StringBuffer sub = new StringBuffer();
       String s;
       int nLength = sb.length();
       char c;
       for(int i=0; i < nLength; i++)	{
        c = sb.charAt(i);
        if(c != (char)13 && c != (char)10)
            sub.append(c);
        else	{
            s = sub.toString();
            rowsV.addElement(s);
            // sb is never shorter than sub and StringBuffer.delete clamps the end, so this empties
            // sub. Back-to-back line breaks add empty rows, which are later skipped for lacking
            // '='.
            sub.delete(0,sb.length());
            // skip the LF of a CRLF pair
            if(c == (char)13 && i + 1 < nLength && sb.charAt(i + 1) == (char)10)
                i++;
        }
    }
    if(sub.length() > 0)	{
        s = sub.toString();
        rowsV.addElement(s);
        sub.delete(0,sb.length());
    }

    int i, j, nL, nOffset;
    boolean bOK;
    String szParam;
    for(i=0; i < rowsV.size(); i++)	{
        s = (String)rowsV.elementAt(i);
        nL = s.length();
        nOffset = 0;
        bOK = false;
        szParam = null;
        // The key is everything before the first '=' (char 61); any later '=' characters go into
        // the value.
        for(j=nOffset; j < nL; j++)	{
            c = s.charAt(j);
            if(c != (char)61)
                sub.append(c);
            else	{
                // =
                szParam = sub.toString();
                nOffset = j + 1;
                sub.delete(0,sb.length());
                bOK = true;
                break;
            }
        }// inner for
        if(!bOK)	{
            sub.delete(0,sb.length());
        	continue;
        }
        for(j=nOffset; j < nL; j++)    {
            c = s.charAt(j);
            sub.append(c);
        }
        String szX = sub.toString();
        // Float.parseFloat ignores surrounding whitespace but throws NumberFormatException for
        // other text, which ends loadFile; for example, mass=2 logs mass = 2.0.
        float fValue = Float.parseFloat(szX);
        sub.delete(0,sb.length());

        // log the parsed parameter
        Log.DEBUG_LOG(Log.LOG_INFOS, szParam + " = " + fValue);
    }// for
}// loadFile

    public void LoadFrom(String szTextFile)
    {
        loadFile(szTextFile);
        Log.DEBUG_LOG(Log.LOG_INFOS, "ParamsFile loadFile OK...");
    }

}
