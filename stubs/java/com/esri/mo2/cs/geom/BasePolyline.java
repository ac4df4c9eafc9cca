/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.cs.geom;

import org.locationtech.jts.geom.Geometry;

/**
 * A line shape made of one path.
 */
public class BasePolyline
{
	private final Geometry m_oGeometry;

	public BasePolyline(BasePath oPath)
	{
		m_oGeometry = oPath.m_oLine;
	}

	/**
	 * The line as a JTS geometry (a LineString), for writers.
	 */
	public Geometry getGeometry()
	{
		return m_oGeometry;
	}
}
