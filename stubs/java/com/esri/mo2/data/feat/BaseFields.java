/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.data.feat;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered columns of a feature class.
 */
public class BaseFields
{
	private final List<Field> m_aoFields = new ArrayList<Field>();

	public void addField(Field oField)
	{
		m_aoFields.add(oField);
	}

	public int getFieldCount()
	{
		return m_aoFields.size();
	}

	public Field getField(int i)
	{
		return m_aoFields.get(i);
	}
}
