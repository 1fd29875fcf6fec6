/*
 * Loads a tab-separated text table from a file into rows of string cells and answers lookups by
 * row and column. LoadFromFile fills the row list, with each row a TxtFormatParamsRow that splits
 * its line on tabs, and Get, FindColumn, GetRows and GetColumns then read that list. Destroy
 * empties the list and sets it to null, so any of these calls made after it fails.
 */
package calsalio.core;

import calsalio.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TxtFormatParams {
    private Vector m_Vector = null;

    public TxtFormatParams() {
        m_Vector = new Vector();
    }

    public void Destroy() {
        m_Vector.removeAllElements();
        m_Vector = null;
    }

    public int FindColumn(int nRowIndex, String str) {
        TxtFormatParamsRow trpr = (TxtFormatParamsRow) m_Vector.elementAt(nRowIndex);
        return trpr.Find(str);
    }

    public String Get(int nRowIndex, int nColumnIndex) {
        return ((TxtFormatParamsRow) m_Vector.elementAt(nRowIndex)).GetColumn(nColumnIndex);
    }

    public int GetRows() {
        return m_Vector.size();
    }

    public int GetColumns() {
        // The width comes from row 0, so the table must hold at least one row.
        return ((TxtFormatParamsRow) m_Vector.elementAt(0)).GetSize();
    }

    public boolean LoadFromFile(String csFileName) {
        StringBuffer sb = new StringBuffer();
        boolean bReadOk = true;
        InputStream is = FileManager.OpenFile(csFileName);
        try {
            while (true) {
                int ch = is.read();
                if (ch == -1) {
                    break;
                }
                // Each byte read becomes one char.
                sb.append((char) ch);
            }

        } catch (IOException e) {
            e.printStackTrace();
            bReadOk = false;
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Vector vector = new Vector();
        StringBuffer sub = new StringBuffer();
        String s;

        int nLength = sb.length();
        for (int i = 0; i < nLength; i++) {
            char c = sb.charAt(i);
            // A CR, LF or CRLF ends a line, so "a\r\nb" gives the lines "a" and "b", while
            // "a\n\nb" also yields an empty middle line.
            if (c == '\r' || c == '\n') {
                s = sub.toString();
                vector.addElement(s);
                sub.delete(0, sb.length());
                if (c == '\r' && i + 1 < nLength && sb.charAt(i + 1) == '\n') {
                    i++;
                }
            } else {
                sub.append(c);
            }
        }
        if (sub.length() > 0) {
            s = sub.toString();
            vector.addElement(s);
            sub.delete(0, sb.length());
        }


        int nS = vector.size();
        int nLL = 0;
        for (int i = 0; i < nS; i++) {
            TxtFormatParamsRow row = new TxtFormatParamsRow();
            int nL = row.CreateFromString((String) vector.elementAt(i));
            // CreateFromString always returns at least 1, so the first row sets the expected
            // width, and a later line with a different cell count is logged and dropped; widths 3,
            // 3, 2 keep only the first two rows.
            if (nLL > 0 && nL != nLL) {
                Log.DEBUG_LOG(Log.LOG_INFOS, "ZLY ROZMIAR KOLUMN w pliku " + csFileName + " w linii " + ((String) vector.elementAt(i)));
            } else {
                nLL = nL;
                m_Vector.addElement(row);
            }
        }
        // Rows parsed from whatever was read are kept even when this returns false.
        return bReadOk;
    }
}
