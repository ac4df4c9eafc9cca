/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.cs.geom;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.LinearRing;

import java.util.Arrays;

/**
 * A closed ring; the first point is repeated at the end when the points do not close it.
 */
public class BaseRing
{
	final LinearRing m_oRing;

	public BaseRing(BasePointsArray oPoints)
	{
		Coordinate[] aoPoints = oPoints.GetCoordinates();
		if (aoPoints.length > 0 && !aoPoints[0].equals2D(aoPoints[aoPoints.length - 1]))
		{
			aoPoints = Arrays.copyOf(aoPoints, aoPoints.length + 1);
			aoPoints[aoPoints.length - 1] = new Coordinate(aoPoints[0]);
		}
		m_oRing = BasePolygon.FACTORY.createLinearRing(aoPoints);
	}
}
