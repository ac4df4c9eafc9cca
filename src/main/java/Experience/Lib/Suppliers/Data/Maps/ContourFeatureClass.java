/*
 * Builds map features of contour lines or filled contour bands from gridded model data. The
 * constructor copies a regular grid into an array padded with a fill-value border and computes the
 * cell-centre coordinates. An irregular grid uses the grid's coordinate arrays and the data array
 * as given. GetFeatureClass runs the native contour routine for the palette levels. It thins each
 * returned polyline and wraps it in a BaseFeature, carrying the shape, the level and the reference
 * date. For filled output, each polygon has the polygons of the next higher level subtracted from
 * it, producing bands.
 */
package Experience.Lib.Suppliers.Data.Maps;

import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Data.ExpDate;
import Experience.Data.Palette;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.NativeInterfaces.Contour.NIContour;

import com.esri.mo2.cs.geom.BasePath;
import com.esri.mo2.cs.geom.BasePointsArray;
import com.esri.mo2.cs.geom.BasePolygon;
import com.esri.mo2.cs.geom.BasePolyline;
import com.esri.mo2.cs.geom.BaseRing;
import com.esri.mo2.data.feat.BaseDataID;
import com.esri.mo2.data.feat.BaseFeature;
import com.esri.mo2.data.feat.BaseField;
import com.esri.mo2.data.feat.BaseFields;
import com.esri.mo2.data.feat.Field;
import com.esri.mo2.map.mem.MemoryFeatureClass;

import java.util.Vector;

public class ContourFeatureClass
{
	/**
	 * The first thinning pass compares squared distances, so 0.0001 drops points closer than 0.01
	 * coordinate units to the last kept point.
	 */
	private static final double SQUARE_DISTANCE = 0.0001;
	private static final double LINEAR_XY_DISTANCE = 0.00001;
	private static final int BORDER = 5;
	
	private float[] m_afX;
	private float[] m_afY;
	private float[] m_afImg;
	private int m_iDimX;
	private int m_iDimY;
	private ModelGridType m_eGridType;
	/**
	 * Shared by every instance and every feature: field 0 is the shape, 1 the level and 2 the
	 * reference date.
	 */
	private static BaseFields Fields;

	static
	{
		Fields = new BaseFields();

		Fields.addField(Field.ShapeField);
		Fields.addField(new BaseField(
			"value", 12, 16, 0));
		Fields.addField(new BaseField(
			"dtRef", 12, 16, 0));
	}

	public ContourFeatureClass(MapData oData, ModelGrid oGrid)
	{
		m_eGridType = oGrid.GetType();
		
		if (m_eGridType == ModelGridType.Regular)
		{
			// Regular grids are padded with a border of fill values
			int iXBorderW = BORDER;
			int iYBorderW = BORDER;
			// With 10 columns and BORDER 5, m_iDimX is 10 + 2 * 5 = 20.
			m_iDimX = oData.m_iNumCols + 2 * iXBorderW;
			m_iDimY = oData.m_iNumRows + 2 * iYBorderW;

			int iNewDim = m_iDimX * m_iDimY;

			m_afX = new float[m_iDimX];
			m_afY = new float[m_iDimY];
			
			float fStep = (oGrid.GetLonE() - oGrid.GetLonW()) / oData.m_iNumCols;
			for (int i = -iXBorderW; i < m_iDimX - iXBorderW; i++)
			{
				// Coordinates are cell centres extended into the border. With LonW 0, LonE 10 and
				// 10 columns, the step is 1, so m_afX[0] = 0 - 5 + 0.5 = -4.5 and m_afX[5] = 0.5,
				// the centre of the first data column.
				m_afX[i + iXBorderW] = oGrid.GetLonW() + i * fStep + fStep / 2;
			}
			fStep = (oGrid.GetLatN() - oGrid.GetLatS()) / oData.m_iNumRows;
			for (int i = -iYBorderW; i < m_iDimY - iYBorderW; i++)
			{
				m_afY[i + iYBorderW] = oGrid.GetLatS() + i * fStep + fStep / 2;
			}
			
			m_afImg = new float[iNewDim];
			for (int i = 0; i < m_afImg.length; i++)
			{
				// Border cells keep this fill value; only the inner block is overwritten below.
				m_afImg[i] = -99999f;
			}
			
			int iUXBound = oData.m_iNumCols + iXBorderW;
			int iUYBound = oData.m_iNumRows + iYBorderW;
			// i walks the source data row by row, and y and x place each value in the padded array
			// offset by the border. Source row 0 lands in row 5, columns 5 to 14.
			for (int i = 0, y = iYBorderW; y < iUYBound; y++)
			{
				for (int x = iXBorderW; x < iUXBound; x++, i++)
				{
					m_afImg[y * m_iDimX + x] = oData.m_afImg[i];
				}
			}
		}
		else
		{
			// Coordinates and values are used in the layout the grid and data already have, with
			// no border and no copy.
			m_afX = oGrid.GetLon();
			m_afY = oGrid.GetLat();
			m_afImg = oData.m_afImg;
			m_iDimX = oData.m_iNumCols;
			m_iDimY = oData.m_iNumRows;
		}
	}

	public MemoryFeatureClass GetFeatureClass(Palette oPalette, boolean bIsFilled,
		ExpDate oDtRef, String sName)
		throws ExpException
	{
		MemoryFeatureClass oFeatureClass =
			new MemoryFeatureClass((bIsFilled) ? 2 : 1, Fields);
		AddToFeatureClass(oPalette, bIsFilled, oDtRef, oFeatureClass);
		oFeatureClass.setName(sName);
		return oFeatureClass;
	}

	private synchronized void AddToFeatureClass(Palette oPalette, boolean bIsFilled,
		ExpDate oDtRef, MemoryFeatureClass oFeatureClass)
		throws ExpException
	{
		NIContour oContour = new NIContour();
		// Palette level 0 is skipped, so a palette with 5 levels gives 4 contour levels taken from
		// GetLevelAt(1) to GetLevelAt(4).
		int iNumLevels = oPalette.GetNumLevels() - 1;
		float[] afLevels = new float[iNumLevels];
		for (int i = 0; i < afLevels.length; i++)
		{
			afLevels[i] = oPalette.GetLevelAt(i + 1);
		}

		int iContourId = 0;
		if (m_eGridType == ModelGridType.Regular)
		{
			iContourId = oContour.InitContour(
					m_afImg, m_iDimX, m_iDimY, 1, m_iDimX - 1, 1, m_iDimY - 1, 
					m_afX, m_afY, iNumLevels, afLevels);
		}
		else
		{
			iContourId = oContour.InitContourIrr(
					m_afImg, m_iDimX, m_iDimY, 1, m_iDimX - 1, 1, m_iDimY - 1,
					m_afX, m_afY, iNumLevels, afLevels);
		}
		
		// A non-positive id means the native setup failed; nothing is added and no exception is
		// thrown.
		if (iContourId > 0)
		{
			try
			{
				int iNumPlanes = oContour.getNumOfPlanes(iContourId);
				if (iNumPlanes < 0)
				{
					throw new ExpException(
						"Contour non riuscito: numero di piani(" + iNumPlanes
						+ ") insufficiente");
				}
				else if (iNumPlanes > iNumLevels)
				{
					throw new ExpException(
						"Contour non riuscito: numero di piani(" + iNumPlanes
						+ ") superiore al numero di livelli(" + iNumLevels + ")");
				}
				Vector<BasePolygon> voPrecPlane = new Vector<BasePolygon>();
				// Holds the previous, higher plane's polygons; it is empty on the first pass, so
				// the topmost level's polygons are not cut.
				BasePolygon[] aoToSobtract = new BasePolygon[0];
				
				// Planes go from the highest level down; each filled polygon
				// has the polygons of the previous (higher) plane subtracted
				for (int iPlane = iNumLevels - 1; iPlane >= 0; iPlane--)
				{
					// The polygons collected in the last pass are taken out before the list is
					// cleared for this level.
					aoToSobtract =
						voPrecPlane.toArray(aoToSobtract);
					voPrecPlane.removeAllElements();
					float fLevel = afLevels[iPlane];
					int iNumPolylines =
						oContour.getNumOfPoly(iContourId, fLevel);

					for (int iPolyline = 0; iPolyline < iNumPolylines; iPolyline++)
					{
						int iNumPoints = oContour.getPolyNumPoints(
							iContourId, fLevel, iPolyline);

						float[] afPolyX = new float[iNumPoints];
						float[] afPolyY = new float[iNumPoints];

						for (int i = 0; i < afPolyY.length; i++)
						{
							afPolyX[i] = 0;
							afPolyY[i] = 0;
						}
						
						int iNumWrittenPoints = oContour.getPolyDataPoints(
							iContourId, fLevel, iPolyline, afPolyX, afPolyY);
						
						// Polylines with 3 or fewer points are discarded before thinning.
						if (iNumWrittenPoints > 3)
						{
							double[] adX = new double[iNumWrittenPoints];
							double[] adY = new double[iNumWrittenPoints];
							double d = 0;
							int iRealNumPoints = 1;

							// Drop points too close to the previous kept one
							for (int i = 0; i < iNumWrittenPoints; i++)
							{
								if (i == 0)
								{
									adX[i] = afPolyX[i];
									adY[i] = afPolyY[i];
								}
								else
								{
									d =
										(adX[iRealNumPoints - 1] - afPolyX[i]) * (adX[iRealNumPoints - 1] - afPolyX[i]) +
										(adY[iRealNumPoints - 1] - afPolyY[i]) * (adY[iRealNumPoints -1] - afPolyY[i]);

									// The last point is always kept, so the shape still ends where
									// the native routine ended it. From (0,0), a point at
									// (0.005,0) gives d = 0.000025 and is dropped, while (0.02,0)
									// gives 0.0004 and is kept.
									if (d > SQUARE_DISTANCE || i == iNumWrittenPoints - 1)
									{
										adX[iRealNumPoints] = afPolyX[i];
										adY[iRealNumPoints] = afPolyY[i];
										iRealNumPoints++;
									}
								}
							}

							double[] adX1 = new double[iRealNumPoints];
							double[] adY1 = new double[iRealNumPoints];
							int iTmp = iRealNumPoints;
							iRealNumPoints = 1;
							boolean bDoingY = false;
							boolean bDoingX = false;

							// Drop intermediate points on vertical or horizontal runs
							adX1[0] = adX[0];
							adY1[0] = adY[0];
							// The first and last points are copied outside the loop, so only
							// interior points can be dropped here.
							for (int i = 1; i < iTmp - 1; i++)
							{
								// A point is skipped while it and the next point stay within
								// LINEAR_XY_DISTANCE in x of the last kept point, meaning a
								// vertical run. Otherwise the same test on y skips horizontal
								// runs, and any other point is kept.
								if (!bDoingY &&
									Math.abs(adX1[iRealNumPoints - 1] - adX[i]) < LINEAR_XY_DISTANCE &&
									Math.abs(adX1[iRealNumPoints - 1] - adX[i + 1]) < LINEAR_XY_DISTANCE)
								{
									bDoingX = true;
								}
								else
								{
									bDoingX = false;
									
									if (Math.abs(adY1[iRealNumPoints - 1] - adY[i]) < LINEAR_XY_DISTANCE &&
										Math.abs(adY1[iRealNumPoints - 1] - adY[i + 1]) < LINEAR_XY_DISTANCE)
									{
										bDoingY = true;
									}
									else
									{
										adX1[iRealNumPoints] = adX[i];
										adY1[iRealNumPoints] = adY[i];
										iRealNumPoints++;
										bDoingY = false;
									}
								}
							}
							adX1[iRealNumPoints] = adX[iTmp - 1];
							adY1[iRealNumPoints] = adY[iTmp - 1];
							iRealNumPoints++;

							// A shape that thinning reduces to 3 or fewer points is dropped.
							if (iRealNumPoints > 3)
							{
								double[] adX2 = new double[iRealNumPoints];
								double[] adY2 = new double[iRealNumPoints];
								for (int i = 0; i < iRealNumPoints; i++)
								{
									adX2[i] = adX1[i];
									adY2[i] = adY1[i];
								}
								BasePointsArray oPoints = new BasePointsArray(adX2, adY2);
	
								String sLevel =
										Float.toString(fLevel) + oPalette.GetMeasureUnit();
	
								BaseFeature oFeature;
								oFeature = new BaseFeature();
								oFeature.setFields(Fields);
								// The data id is derived from the feature's own hash code.
								oFeature.setDataID(new BaseDataID("ACR4", oFeature.hashCode()));
								if (bIsFilled)
								{
									BasePolygon oBasePolygon = new BasePolygon(new BaseRing(oPoints));
									voPrecPlane.add(oBasePolygon);
									
									BasePolygon oPolygon;
									// Subtracting the higher level's polygons leaves only the band
									// between this level and the next one up.
									for (BasePolygon polygons : aoToSobtract)
									{
										oPolygon = polygons;
										if (oBasePolygon != null && oPolygon != null)
										{
											oBasePolygon = (BasePolygon)oBasePolygon.subtract(oPolygon);
										}
									}
									oFeature.setValue(0, oBasePolygon);
								}
								else
								{
									BasePolyline oBasePolyline = new BasePolyline(new BasePath(oPoints));
									oFeature.setValue(0, oBasePolyline);
								}
	
								if (oFeature != null)
								{
									// The level is stored truncated to an int, so 2.7 is stored as
									// "2".
									oFeature.setValue(1, ((int)fLevel) + "");
									oFeatureClass.addFeature(oFeature);
								}
								
								oFeature.setValue(2, oDtRef.GetString());
							}
						}
					}
				}
			}
			catch (Throwable exp)
			{
				throw new ExpException(
					"Impossibile fare contour: " + exp.getMessage());
			}
			finally
			{
				// The native contour is released whether the loop finishes or throws.
				oContour.deleteContour(iContourId);
			}
		}
	}
}
