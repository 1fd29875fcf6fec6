/*
 * Plain mutable record of seven public int fields and four float fields, with no methods.
 */
package calsalio.core;

public class CGFontChar
{
	public int m_nChar;

	public int m_nX;
	public int m_nY;
	public int m_nW;
	public int m_nH;

	public int m_nOffsetX;
	public int m_nOffsetY;

	public float fU1, fV1, fU2, fV2;
}
