/*
 * Holds one table line as a list of string cells split on tabs, with lookup by position or by cell
 * text.
 */
package calsalio.core;

import java.util.Vector;

class TxtFormatParamsRow {
    private Vector m_Row = null;

    public TxtFormatParamsRow() {
        m_Row = new Vector();
    }

    public void Destroy() {
        m_Row.removeAllElements();
        m_Row = null;
    }

    public int AddColumn(String str) {
        m_Row.addElement(str);
        return m_Row.size() - 1;
    }

    public String GetColumn(int nColumn) {
        // A column index past the end gives an empty string instead of failing.
        return (nColumn >= m_Row.size()) ? new String("") : (String) m_Row.elementAt(nColumn);
    }

    public int Find(String str) {
        int nS = m_Row.size();
        for (int i = 0; i < nS; i++) {
            // Interning both sides makes this identity check compare contents, so the first cell
            // equal to str wins, or -1 if none is.
            if (GetColumn(i).intern() == str.intern()) {
                return i;
            }
        }
        return -1;
    }

    public int CreateFromString(String str) {
        String szX;
        int nOffset = 0;
        int nL = str.length();
        StringBuffer sub = new StringBuffer();
        for (int j = nOffset; j < nL; j++) {
            char cc = str.charAt(j);
            if (cc == '\t') {
                // tab ends the current column
                szX = sub.toString();

                m_Row.addElement(szX);
                sub.delete(0, sub.length());
            } else {
                sub.append(cc);
            }
        }
        // The text after the last tab is always added, so "a\t\tb" gives "a", "", "b" and an empty
        // line gives one empty cell.
        szX = sub.toString();
        m_Row.addElement(szX);
        return m_Row.size();
    }

    public int GetSize() {
        return m_Row.size();
    }
}
