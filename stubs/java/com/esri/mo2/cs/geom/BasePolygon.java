/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.cs.geom;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.util.GeometryFixer;
import org.locationtech.jts.operation.overlayng.OverlayNG;
import org.locationtech.jts.operation.overlayng.OverlayNGRobust;

/**
 * An area shape: one or more polygons, each an outer ring with holes, kept as a JTS geometry.
 */
public class BasePolygon
{
	static final GeometryFactory FACTORY = new GeometryFactory();

	private final Geometry m_oGeometry;

	public BasePolygon(BaseRing oRing)
	{
		m_oGeometry = FACTORY.createPolygon(oRing.m_oRing);
	}

	private BasePolygon(Geometry oGeometry)
	{
		m_oGeometry = oGeometry;
	}

	/**
	 * The area of this polygon outside oOther, or null when nothing is left. Invalid rings (for
	 * example self-touching ones) are repaired first.
	 */
	public BasePolygon subtract(BasePolygon oOther)
	{
		Geometry oResult = OverlayNGRobust.overlay(Valid(m_oGeometry), Valid(oOther.m_oGeometry), OverlayNG.DIFFERENCE);
		if (oResult.isEmpty())
			return null;
		return new BasePolygon(oResult);
	}

	/**
	 * The area as a JTS geometry (a Polygon or MultiPolygon), for writers.
	 */
	public Geometry getGeometry()
	{
		return m_oGeometry;
	}

	private static Geometry Valid(Geometry oGeometry)
	{
		return oGeometry.isValid() ? oGeometry : GeometryFixer.fix(oGeometry);
	}
}
