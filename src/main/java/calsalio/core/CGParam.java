/*
 * Holds one key and value string pair; the default constructor makes both empty.
 */
package calsalio.core;

class CGParam
{
	public CGParam()
	{
		m_szKey = new String("");
		m_szValue = new String("");
	}

	public CGParam(String k, String v)
	{
		m_szKey = k;
		m_szValue = v;
	}

	public String m_szKey;
	public String m_szValue;
}
