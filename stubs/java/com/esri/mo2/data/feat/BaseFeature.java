/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.data.feat;

/**
 * One row of a feature class: a value for each of its fields, the shape among them.
 */
public class BaseFeature
{
	private Object[] m_aoValues = new Object[0];
	private BaseDataID m_oDataID;

	/**
	 * Sets the columns; the values are cleared.
	 */
	public void setFields(BaseFields oFields)
	{
		m_aoValues = new Object[oFields.getFieldCount()];
	}

	public void setDataID(BaseDataID oDataID)
	{
		m_oDataID = oDataID;
	}

	public void setValue(int i, Object oValue)
	{
		m_aoValues[i] = oValue;
	}

	public Object getValue(int i)
	{
		return m_aoValues[i];
	}
}
