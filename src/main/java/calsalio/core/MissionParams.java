/*
 * Holds mission key/value string pairs read from a binary stream and looks them up by key.
 * deSerialize decodes each pair and passes it to Add, which appends it in arrival order, so
 * GetValue finds nothing until deSerialize or Add has run.
 */
package calsalio.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class MissionParams {
    private Vector m_array = new Vector(3, 2);
    
    public void deSerialize(DataInputStream dis) throws IOException
    {
    	// Stream layout is an int pair count, then for each pair an int byte length plus that many
    	// bytes for the key, then the same for the value.
    	int nSize = dis.readInt();
    	for( int k = 0; k < nSize; ++k )
    	{
			int nL = dis.readInt();
			char[] szName1 = new char[nL];
        	for (int i = 0 ; i < nL; i++) {
          		char b = (char)(dis.readByte() & 0xFF);        
	          	szName1[i] = b;
        	}
        	String szKey = new String(szName1);
        	nL = dis.readInt();
			char[] szName2 = new char[nL];
        	for (int i = 0 ; i < nL; i++) {
          		char b = (char)(dis.readByte() & 0xFF);        
	          	szName2[i] = b;
        	}
        	String szValue = new String(szName2);
        	Add( szKey, szValue );
    	}
    }
    
    public void Add( String szKey, String szValue )
    {
    	CGParam p = new CGParam( szKey, szValue );
    	m_array.addElement( p );
    }
    
    public String GetValue( String szKey ) 
    {
    	int nSize = m_array.size();
    	for( int i = 0; i < nSize; ++i )
    	{
    		// The first stored match wins when a key repeats, and a missing key yields an empty
    		// string rather than null.
    		if( ((CGParam)m_array.elementAt(i)).m_szKey.equals( szKey ) )
    		{
    			return ((CGParam)m_array.elementAt(i)).m_szValue;
    		}
    	}
    	// key not found
    	return new String("");
    }
        
}
