/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.data.feat;

public class BaseField implements Field
{
	private final String m_sName;
	private final int m_iType;
	private final int m_iSize;
	private final int m_iScale;

	public BaseField(String sName, int iType, int iSize, int iScale)
	{
		m_sName = sName;
		m_iType = iType;
		m_iSize = iSize;
		m_iScale = iScale;
	}

	public String getName()
	{
		return m_sName;
	}

	public int getType()
	{
		return m_iType;
	}

	public int getSize()
	{
		return m_iSize;
	}
}
