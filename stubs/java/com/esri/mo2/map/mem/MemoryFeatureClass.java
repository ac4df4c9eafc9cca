/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.map.mem;

import com.esri.mo2.data.feat.BaseFeature;
import com.esri.mo2.data.feat.BaseFields;

import java.util.ArrayList;
import java.util.List;

/**
 * A feature class held in memory. Features are kept by reference, so values set on a feature
 * after addFeature are seen by later readers.
 */
public class MemoryFeatureClass
{
	/** Shape type of a line feature class */
	public static final int LINE = 1;

	/** Shape type of a (filled) polygon feature class */
	public static final int POLYGON = 2;

	private final int m_iShapeType;
	private final BaseFields m_oFields;
	private final List<BaseFeature> m_aoFeatures = new ArrayList<BaseFeature>();
	private String m_sName;

	public MemoryFeatureClass(int iShapeType, BaseFields oFields)
	{
		m_iShapeType = iShapeType;
		m_oFields = oFields;
	}

	public void setName(String sName)
	{
		m_sName = sName;
	}

	public void addFeature(BaseFeature oFeature)
	{
		m_aoFeatures.add(oFeature);
	}

	public int getShapeType()
	{
		return m_iShapeType;
	}

	public BaseFields getFields()
	{
		return m_oFields;
	}

	public List<BaseFeature> getFeatures()
	{
		return m_aoFeatures;
	}
}
