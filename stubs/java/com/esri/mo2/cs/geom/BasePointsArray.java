/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.cs.geom;

import org.locationtech.jts.geom.Coordinate;

/**
 * A sequence of x/y points.
 */
public class BasePointsArray
{
	private final Coordinate[] m_aoPoints;

	public BasePointsArray(double[] x, double[] y)
	{
		if (x.length != y.length)
			throw new IllegalArgumentException("x and y differ in length: " + x.length + " and " + y.length);

		m_aoPoints = new Coordinate[x.length];
		for (int i = 0; i < x.length; i++)
			m_aoPoints[i] = new Coordinate(x[i], y[i]);
	}

	Coordinate[] GetCoordinates()
	{
		return m_aoPoints.clone();
	}
}
