/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.data.feat;

/**
 * A column of a feature class. The type is a java.sql.Types code.
 */
public interface Field
{
	/** The column that holds each feature's shape */
	Field ShapeField = new BaseField("Shape", java.sql.Types.OTHER, 0, 0);

	String getName();

	int getType();

	int getSize();
}
