/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.cs.geom;

import org.locationtech.jts.geom.LineString;

/**
 * An open sequence of connected points.
 */
public class BasePath
{
	final LineString m_oLine;

	public BasePath(BasePointsArray oPoints)
	{
		m_oLine = BasePolygon.FACTORY.createLineString(oPoints.GetCoordinates());
	}
}
