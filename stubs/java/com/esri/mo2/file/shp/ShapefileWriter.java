/*
 * Stand-in for ESRI MapObjects Java Edition (com.esri.mo2), which is proprietary and not available:
 * only the classes and members the project calls, doing the real work.
 */
package com.esri.mo2.file.shp;

import com.esri.mo2.cs.geom.BasePolygon;
import com.esri.mo2.cs.geom.BasePolyline;
import com.esri.mo2.data.feat.BaseFeature;
import com.esri.mo2.data.feat.BaseFields;
import com.esri.mo2.data.feat.Field;
import com.esri.mo2.map.mem.MemoryFeatureClass;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a feature class as an ESRI shapefile: name.shp (shapes), name.shx (index) and name.dbf
 * (the non-shape fields, as dBase III character columns).
 */
public class ShapefileWriter
{
	private static final int SHP_NULL = 0;
	private static final int SHP_POLYLINE = 3;
	private static final int SHP_POLYGON = 5;
	private static final int HEADER_SIZE = 100;

	public static void writeFeatureClass(MemoryFeatureClass oClass, String sDir, String sName) throws IOException
	{
		int iShapeType;
		if (oClass.getShapeType() == MemoryFeatureClass.POLYGON)
			iShapeType = SHP_POLYGON;
		else if (oClass.getShapeType() == MemoryFeatureClass.LINE)
			iShapeType = SHP_POLYLINE;
		else
			throw new IOException("Unsupported shape type " + oClass.getShapeType());

		BaseFields oFields = oClass.getFields();
		int iShapeField = -1;
		List<Integer> aiColumns = new ArrayList<Integer>();
		for (int i = 0; i < oFields.getFieldCount(); i++)
		{
			if (oFields.getField(i) == Field.ShapeField)
				iShapeField = i;
			else
				aiColumns.add(i);
		}
		if (iShapeField < 0)
			throw new IOException("The feature class has no shape field");

		// shape records, built first because the headers need the total extent and length
		List<byte[]> aoRecords = new ArrayList<byte[]>();
		Envelope oExtent = new Envelope();
		for (BaseFeature oFeature : oClass.getFeatures())
		{
			Geometry oShape = ShapeOf(oFeature.getValue(iShapeField), iShapeType);
			if (oShape != null)
				oExtent.expandToInclude(oShape.getEnvelopeInternal());
			aoRecords.add(Record(oShape, iShapeType));
		}

		ByteArrayOutputStream oShp = new ByteArrayOutputStream();
		ByteArrayOutputStream oShx = new ByteArrayOutputStream();
		int iShpLength = HEADER_SIZE;
		for (byte[] ab : aoRecords)
			iShpLength += 8 + ab.length;
		oShp.write(Header(iShpLength, iShapeType, oExtent));
		oShx.write(Header(HEADER_SIZE + 8 * aoRecords.size(), iShapeType, oExtent));

		int iOffset = HEADER_SIZE;
		for (int i = 0; i < aoRecords.size(); i++)
		{
			byte[] abContent = aoRecords.get(i);
			ByteBuffer oRecHeader = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
			oRecHeader.putInt(i + 1).putInt(abContent.length / 2);
			oShp.write(oRecHeader.array());
			oShp.write(abContent);

			ByteBuffer oIndex = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN);
			oIndex.putInt(iOffset / 2).putInt(abContent.length / 2);
			oShx.write(oIndex.array());
			iOffset += 8 + abContent.length;
		}

		File oDir = new File(sDir);
		Save(new File(oDir, sName + ".shp"), oShp.toByteArray());
		Save(new File(oDir, sName + ".shx"), oShx.toByteArray());
		Save(new File(oDir, sName + ".dbf"), Dbf(oClass, aiColumns));
	}

	private static Geometry ShapeOf(Object oValue, int iShapeType) throws IOException
	{
		if (oValue == null)
			return null;
		if (iShapeType == SHP_POLYGON && oValue instanceof BasePolygon)
			return ((BasePolygon) oValue).getGeometry();
		if (iShapeType == SHP_POLYLINE && oValue instanceof BasePolyline)
			return ((BasePolyline) oValue).getGeometry();
		throw new IOException("A " + oValue.getClass().getSimpleName() + " does not fit shape type " + iShapeType);
	}

	/**
	 * The record content: a null shape, or a polyline/polygon with its parts. Polygon outer rings
	 * are written clockwise and holes counterclockwise, as the format requires.
	 */
	private static byte[] Record(Geometry oShape, int iShapeType)
	{
		if (oShape == null || oShape.isEmpty())
			return Little(4).putInt(SHP_NULL).array();

		List<Coordinate[]> aoParts = new ArrayList<Coordinate[]>();
		for (int g = 0; g < oShape.getNumGeometries(); g++)
		{
			Geometry oPart = oShape.getGeometryN(g);
			if (oPart instanceof Polygon)
			{
				Polygon oPolygon = (Polygon) oPart;
				aoParts.add(Oriented(oPolygon.getExteriorRing().getCoordinates(), false));
				for (int h = 0; h < oPolygon.getNumInteriorRing(); h++)
					aoParts.add(Oriented(oPolygon.getInteriorRingN(h).getCoordinates(), true));
			}
			else
			{
				aoParts.add(((LineString) oPart).getCoordinates());
			}
		}

		int iNumPoints = 0;
		for (Coordinate[] ao : aoParts)
			iNumPoints += ao.length;

		Envelope oBox = oShape.getEnvelopeInternal();
		ByteBuffer oBuf = Little(44 + 4 * aoParts.size() + 16 * iNumPoints);
		oBuf.putInt(iShapeType);
		oBuf.putDouble(oBox.getMinX()).putDouble(oBox.getMinY()).putDouble(oBox.getMaxX()).putDouble(oBox.getMaxY());
		oBuf.putInt(aoParts.size()).putInt(iNumPoints);
		int iStart = 0;
		for (Coordinate[] ao : aoParts)
		{
			oBuf.putInt(iStart);
			iStart += ao.length;
		}
		for (Coordinate[] ao : aoParts)
			for (Coordinate c : ao)
				oBuf.putDouble(c.x).putDouble(c.y);
		return oBuf.array();
	}

	private static Coordinate[] Oriented(Coordinate[] aoRing, boolean bCounterClockwise)
	{
		if (Orientation.isCCW(aoRing) != bCounterClockwise)
		{
			Coordinate[] aoReversed = new Coordinate[aoRing.length];
			for (int i = 0; i < aoRing.length; i++)
				aoReversed[i] = aoRing[aoRing.length - 1 - i];
			return aoReversed;
		}
		return aoRing;
	}

	private static byte[] Header(int iFileLength, int iShapeType, Envelope oExtent)
	{
		ByteBuffer oBuf = ByteBuffer.allocate(HEADER_SIZE);
		oBuf.order(ByteOrder.BIG_ENDIAN).putInt(9994);
		oBuf.position(24);
		oBuf.putInt(iFileLength / 2);
		oBuf.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(iShapeType);
		if (oExtent.isNull())
			oBuf.putDouble(0).putDouble(0).putDouble(0).putDouble(0);
		else
			oBuf.putDouble(oExtent.getMinX()).putDouble(oExtent.getMinY()).putDouble(oExtent.getMaxX()).putDouble(oExtent.getMaxY());
		return oBuf.array();
	}

	/**
	 * dBase III table of the given columns, each a character field of the column's size; values
	 * are written with toString, cut to that size.
	 */
	private static byte[] Dbf(MemoryFeatureClass oClass, List<Integer> aiColumns) throws IOException
	{
		BaseFields oFields = oClass.getFields();
		int iRecordLength = 1;
		for (int i : aiColumns)
		{
			Field oField = oFields.getField(i);
			if (oField.getType() != Types.VARCHAR && oField.getType() != Types.CHAR)
				throw new IOException("Unsupported type " + oField.getType() + " of field " + oField.getName());
			if (oField.getSize() < 1 || oField.getSize() > 254)
				throw new IOException("Unsupported size " + oField.getSize() + " of field " + oField.getName());
			iRecordLength += oField.getSize();
		}
		int iHeaderLength = 32 + 32 * aiColumns.size() + 1;
		int iNumRecords = oClass.getFeatures().size();

		ByteBuffer oBuf = Little(iHeaderLength + iRecordLength * iNumRecords + 1);
		LocalDate oToday = LocalDate.now();
		oBuf.put((byte) 0x03).put((byte) (oToday.getYear() - 1900)).put((byte) oToday.getMonthValue()).put((byte) oToday.getDayOfMonth());
		oBuf.putInt(iNumRecords).putShort((short) iHeaderLength).putShort((short) iRecordLength);
		oBuf.position(32);
		for (int i : aiColumns)
		{
			Field oField = oFields.getField(i);
			byte[] abName = oField.getName().getBytes(StandardCharsets.ISO_8859_1);
			int iStart = oBuf.position();
			oBuf.put(abName, 0, Math.min(abName.length, 10));
			oBuf.position(iStart + 11);
			oBuf.put((byte) 'C');
			oBuf.position(iStart + 16);
			oBuf.put((byte) oField.getSize());
			oBuf.position(iStart + 32);
		}
		oBuf.put((byte) 0x0D);

		for (BaseFeature oFeature : oClass.getFeatures())
		{
			oBuf.put((byte) ' ');
			for (int i : aiColumns)
			{
				int iSize = oFields.getField(i).getSize();
				Object oValue = oFeature.getValue(i);
				byte[] abValue = (oValue == null ? "" : oValue.toString()).getBytes(StandardCharsets.ISO_8859_1);
				for (int k = 0; k < iSize; k++)
					oBuf.put(k < abValue.length ? abValue[k] : (byte) ' ');
			}
		}
		oBuf.put((byte) 0x1A);
		return oBuf.array();
	}

	private static ByteBuffer Little(int iSize)
	{
		return ByteBuffer.allocate(iSize).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static void Save(File oFile, byte[] abData) throws IOException
	{
		try (OutputStream oOut = new FileOutputStream(oFile))
		{
			oOut.write(abData);
		}
	}
}
