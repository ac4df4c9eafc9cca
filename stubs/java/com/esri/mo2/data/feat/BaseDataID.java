/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.data.feat;

/**
 * Identifies a feature within a data source.
 */
public class BaseDataID
{
	private final String m_sSource;
	private final int m_iId;

	public BaseDataID(String sSource, int iId)
	{
		m_sSource = sSource;
		m_iId = iId;
	}
}
