/*
 * Builds gridded maps of air temperature or relative humidity over a geographic window for a span
 * of whole hours, then reduces the hourly maps pixel by pixel to an average, maximum or minimum.
 * InterpolateWithLinearRegression checks the dates, reads the settings and connects to PostGIS.
 * Unless the DontConnectToServants property is set, it also connects to the remote station and DEM
 * services. It then refreshes a per-datasource cache that assigns stations to alert-area polygons
 * by rasterising them. For each hour, observations in every area are fitted against altitude,
 * reduced to sea level, interpolated by the native Interpolate and lifted back onto the DEM with
 * that area's slope. Humidity goes through dew point derived from those temperature maps. Per-call
 * parameters live in instance fields, while the area cache is a static map shared by all
 * instances.
 */
package Experience.NativeInterfaces.Interpolator;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.Dem.IDemServiceOperations;
import Experience.Corba.Services.StationServiceNew.IStationServiceNewOperations;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Data.Palette;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Util.GeneralAttributes;
import Experience.NativeInterfaces.DEMSupplierLib.DEMSupplierLib;
import Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.imageio.ImageIO;

import org.apache.commons.math.stat.regression.SimpleRegression;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.postgis.Geometry;
import org.postgis.LinearRing;
import org.postgis.MultiPolygon;
import org.postgis.PGgeometry;
import org.postgis.Point;
import org.postgis.Polygon;
import org.postgis.binary.BinaryWriter;
import org.postgresql.PGConnection;

public class Interpolator_Thiessen_IQD
{
	/**
	 * Reduction that DoOperation applies across the hourly maps; each constant carries an integer
	 * code.
	 */
	public enum OPERATION
	{
		AVERAGE(0), MAXIMUM(1), MINIMUM(2);
		
		private int m_iOperation;
		
		private OPERATION(int op)
		{
			m_iOperation = op;
		}
		
		public int getInt()
		{
			return m_iOperation;
		}
		
		/**
		 * Linear search over values() for the matching code; any code with no match yields AVERAGE
		 * rather than null or an exception.
		 */
		static public OPERATION FromClass(int iClass)
		{
			for (OPERATION e : OPERATION.values())
				if (e.getInt() == iClass)
					return e;
			
			return AVERAGE;
		}
	}
	
	/**
	 * Cached assignment of stations to alert areas for one datasource. GetStationSetsCache
	 * rebuilds it only when the station registry modification time advances or the MD5 of the area
	 * geometries changes.
	 */
	static class StationSetsData
	{	
		// Lock
		Semaphore m_semaphore;
		
		/**
		 * Maps a station ID to the zero-based position of its area in m_arrGID and m_vctGeometry,
		 * not to the gid value itself.
		 */
		TreeMap<Integer, Integer> m_mapStationID2GID;
		/**
		 * Area geometries in the order the PostGIS query returned them; position i matches
		 * m_arrGID[i].
		 */
		Vector<PGgeometry> m_vctGeometry;
		/**
		 * gid column value of each area, parallel to m_vctGeometry.
		 */
		int [] m_arrGID;
		/**
		 * Digest of the geometries as of the last rebuild, compared with a fresh digest on every
		 * call.
		 */
		byte[] m_currentMD5;	
		/**
		 * Registry modification time seen at the last rebuild; -1 until the first rebuild stores a
		 * real value.
		 */
		int m_tAnagraficaLastChange; 
		
		StationSetsData()
		{
			m_semaphore = new Semaphore(1);
			m_mapStationID2GID = new TreeMap<Integer, Integer>(); 
			m_vctGeometry = new Vector<PGgeometry>();
			m_currentMD5 = (new String("")).getBytes();
			m_tAnagraficaLastChange = -1;
		}
	}
	
	/**
	 * Raster resolution used only when the cache assigns stations to areas: 1000 pixels per
	 * degree, so a window 2.5° wide becomes a 2500-pixel image.
	 */
	private final int m_PixelXLonDegree = 1000;
	private final int m_PixelXLatDegree = 1000; 
	
	/**
	 * Table read by GetAlertAreas; its gid and the_geom columns define the alert areas.
	 */
	private static final String sPostGISTable = "zone_vigilanza_meteo";
	private final String sNomeTabellaCentraline = "_Centraline";
	
	// DEM data points
	private final String sTemplateTabellaShape = "_PuntiDem_%d";
	private final String sTemplateTabellaShapeSingola = "_PuntiDem";
	
	/**
	 * Used only in debug mode, to dump the DEM and the alert-area index map as images.
	 */
	public native void saveToPGM(String sFileName, float [] afMap, int xdim, int ydim);

	/**
	 * Picked by month at the start of InterpolateWithLinearRegression and used whenever a fitted
	 * slope is rejected or a pixel lies outside every area.
	 */
	private final float DEFAULT_SLOPE_SUMMER = -0.00649f;	// C/m, Estate
	private final float DEFAULT_SLOPE_WINTER = -0.005f;		// C/m, Inverno
	/**
	 * A fitted temperature slope more negative than this, e.g. -0.015 C/m, is replaced by the
	 * default in CalculateSeaLevelMap.
	 */
	private final float MAX_SLOPE = -0.012f; 	// C/m


	
	/**
	 * Runs once when the class loads: the native library must be loaded before GetConfigFile or
	 * any other native method is called. A failure in CMediatore.init is printed but not rethrown,
	 * so the class still loads.
	 */
	static 
	{
		System.loadLibrary("Interpolator_Thiessen_IQD");
		m_sConfigFile = GetConfigFile();
		try
		{
			CMediatore.init();
		} catch (ExpException e)
		{
			e.printStackTrace();
		}
	}


	// Attributi
	static String m_sConfigFile;
	/**
	 * Filled from m_sConfigFile by readConfigFile on every InterpolateWithLinearRegression call;
	 * only properties registered in the constructor are known to it.
	 */
	GeneralAttributes m_Settings;
	/**
	 * Keyed by datasource name and static, so every instance reuses and rebuilds the same entries.
	 */
	static TreeMap<String, StationSetsData> m_mapDatasource2StationSetsData = new TreeMap<String, StationSetsData>();
	/**
	 * Set by ConnectToStationService; stays null in local mode, where GetStations uses
	 * StationLibDrops4 instead.
	 */
	private IStationServiceNewOperations m_oStationService;
	private IDemServiceOperations m_oDemService;
	/**
	 * Handle from OpenDataSource, passed to every station-service query.
	 */
	private DataSourceHandle m_oDataSource;
	/**
	 * Opened per call by ConnectToPostgresServer and closed near the end of GetStationSetsCache.
	 */
	private Connection m_conn;
	
	/**
	 * Flattened station record built by GetStations. iID and oSensorAnag come from the first
	 * sensor that matches the requested class, and oSensorAnag stays null when none matches.
	 */
	class StationData
	{
		int iID;
		int iHeight;
		float fLat;
		float fLon;
		SensorAnag oSensorAnag;
		int iStationID;
		String sNome;
		String sRegione, sProv, sComune;
		
		/**
		 * Used by the debug Arrays.toString dumps of station sets.
		 */
		public String toString()
		{
			return "h:"+iHeight+" ID:"+iID+" Nome:"+sNome+" Regione:"+sRegione+" Prov:"+sProv+" Comune:"+sComune+" Lat:"+fLat+" Lon:"+fLon;
		}
		
	}
	
	
	
	/**
	 * Decided once in the constructor. When true, no remote service is contacted: stations come
	 * from StationLibDrops4 and the DEM from DEMSupplierLib.
	 */
	private boolean m_bLocalMode = false;
	private OPERATION m_operation = OPERATION.AVERAGE;
	/**
	 * One map per hour with both ends included, set by InterpolateWithLinearRegression.
	 */
	private int m_iNumMaps;
	private boolean m_bDebug;
	
	/**
	 * Width and height of m_afDem, written by getDEM and read when the sea-level grids are lifted
	 * onto the DEM.
	 */
	IntHolder m_iDemDimX = new IntHolder();
	IntHolder m_iDemDimY = new IntHolder();
	/**
	 * Winter or summer lapse rate chosen from the begin month.
	 */
	private float m_fDefaultSlope;
	
	
		// Data
		private float[] m_afDem;
		/**
		 * Private copy of the cached gid array, taken at the end of GetStationSetsCache.
		 */
		private int[] m_arrGid;
		private Vector<PGgeometry> m_vctGeometry = new Vector<PGgeometry>();
		/**
		 * Reference to the cached map itself, so a later rebuild for the same datasource clears
		 * and refills this same object.
		 */
		private TreeMap<Integer, Integer> m_mapStationID2GID;
		/**
		 * Together with the fields below, stores the per-call arguments so the helper methods can
		 * read them without parameters.
		 */
		private float m_fLatStep;
		private float m_fLonStep;
		private String m_sBegin;
		private String m_sEnd;
		private GeoWindow m_oGeoWin;
		private String m_sRaggr;
		private float m_fRadius;
		private String m_sDatasource;
		private float mfDefaultSlope;


	// Metodi
	public Interpolator_Thiessen_IQD()
	{
		// Property names must be registered before GeneralAttributes.readFile can fill them from
		// the configuration file.
		m_Settings = new GeneralAttributes();
		m_Settings.addStringProperty("PostGISDatabase");
		m_Settings.addStringProperty("StationServiceHost");
		m_Settings.addStringProperty("DemServiceHost");
		m_Settings.addStringProperty("PostGISUser");
		m_Settings.addStringProperty("PostGISPass");
		m_Settings.addStringProperty("SeaLevelTemperatureMap");
		m_Settings.addStringProperty("SeaLevelDewPointMap");
		m_Settings.addStringProperty("TemperatureMap");
		m_Settings.addStringProperty("HumidityMap");

		m_Settings.addStringProperty("TemperaturePaletteFile");
		m_Settings.addStringProperty("HumidityPaletteFile");
		
		m_Settings.addBooleanProperty("DebugMode");
		m_Settings.addBooleanProperty("StationServiceHostLegacyMode");
		// Only the presence of the system property counts, not its value.
		m_bLocalMode = System.getProperty("DontConnectToServants") != null; 

	}


	
	/**
	 * Native gridding of scattered points. The callers read the result as a row-major grid of
	 * oxDim × oyDim values covering the window at the given steps.
	 */
	public native float[] Interpolate(float fRadius,
									  float[] afX,
									  float[] afY,
									  float[] afValue,
									  float fLonLeft,
									  float fLonRight,
									  float fLonStep,
									  float fLatBottom,
									  float fLatTop,
									  float fLatStep,
									  IntHolder oxDim,
									  IntHolder oyDim);
	

	/**
	 * Public entry point. It returns one reduced map of oxDim × oyDim values, or an empty array
	 * when the dates are invalid or a step fails. The temperature path also stores the DEM, the
	 * alert areas and the hourly maps in instance fields along the way.
	 */
	public float[] InterpolateWithLinearRegression(String sDatasource,
										  SensorClass oSensorClass,
										  OPERATION eOperation,
										  GeoWindow oGeoWin,
										  String sRaggr,
										  float fLatStep,
										  float fLonStep,
										  String pDtBegin,
										  String pDtEnd,
										  float fRadius,
										  IntHolder oxDim,
										  IntHolder oyDim
	                                      )
	{
		// pDtBegin e pDtEnd devono avere 12 caratteri e terminare con "00"
		
		try 
		{
			// Both timestamps must be 12 characters long, end in "00" and have begin not after
			// end; otherwise an empty array is returned with no exception.
			if (pDtBegin.length() != 12 ||
				pDtEnd.length() != 12 ||
				!pDtBegin.substring(10, 12).equals("00") ||
				!pDtEnd.substring(10, 12).equals("00") ||
				new ExpDate(pDtBegin).GetTime() > new ExpDate(pDtEnd).GetTime())
			{
				return new float[0];
			}
		} catch (ExpException e1)
		{
			return new float[0];
		}
		
		//ToDo: implementare mediana

		m_sBegin = pDtBegin;
		m_sEnd = pDtEnd;
		m_oGeoWin = oGeoWin;
		m_sRaggr = sRaggr;
		m_fRadius = fRadius;
		m_fLatStep = fLatStep;
		m_fLonStep = fLonStep;
		m_operation = eOperation;
		m_sDatasource = sDatasource;
		
		try 
		{
			// A GetMonth value above 8 or below 3 selects the winter slope; every other month
			// selects the summer slope.
			m_fDefaultSlope = (new ExpDate(m_sBegin).GetMonth()>8 || new ExpDate(m_sBegin).GetMonth()<3 ? DEFAULT_SLOPE_WINTER : DEFAULT_SLOPE_SUMMER);
			// GetTime counts seconds, so a 3-hour span gives 1 + 10800/3600 = 4 maps.
			m_iNumMaps = 1+(int)((new ExpDate(pDtEnd).GetTime() - new ExpDate(pDtBegin).GetTime()) / 3600);
		} catch (ExpException e1)
		{
			return new float[0];
		}
			
		
		// A negative result is only logged. The run continues with whatever settings were read
		// before.
		int bRet = readConfigFile();
		
		if (bRet < 0)
		{
			System.out.println("Errore leggendo il file "+m_sConfigFile);
		}
		
		try
		{
			m_bDebug = m_Settings.getBooleanProperty("DebugMode");

			if (m_bDebug)
				System.out.println(oGeoWin);
	
			long lStartTotal = System.currentTimeMillis();
			// Must precede the cache step, which queries m_conn and, outside legacy mode, the
			// station service.
			connectToServants();
			
			// Fills m_vctGeometry, m_arrGid and m_mapStationID2GID, which every later step depends
			// on.
			GetStationSetsCache(m_sDatasource, oGeoWin);
			
			// Humidity returns here; that branch loads the DEM itself and builds its own
			// temperature maps first.
			if (oSensorClass == SensorClass.IGROMETRO)
				return InterpolateWithLinearRegression_Humidity(m_sDatasource, oGeoWin, fLatStep, fLonStep, pDtBegin, pDtEnd, fRadius, oxDim, oyDim);
				
			// m_afDem and the DEM dimensions must be set before CreateMaps lifts the sea-level
			// grids onto the terrain.
			getDEM();
			
			float [][] afRet = CreateTemperatureMaps(oSensorClass, oxDim, oyDim);
			float [] afRet2 = DoOperation(afRet, oxDim.value, oyDim.value);
			
			long lStopTotal = System.currentTimeMillis();
			System.out.println("Total time "+(float)(lStopTotal - lStartTotal) / 1000.0f+" sec.");
			
			return afRet2;
		} catch (ExpException e)
		{
			e.printStackTrace();
		}
		return new float[0];
	}

	
	/**
	 * Rebuilds the shared entry for sDatasource when needed, then copies it into this instance's
	 * fields. The method always reads every area geometry, because the MD5 check needs them even
	 * when nothing has changed.
	 */
	private synchronized void GetStationSetsCache(String sDatasource, GeoWindow geoWin) throws ExpException
	{
		StationSetsData aSet = m_mapDatasource2StationSetsData.get(sDatasource);
		if (aSet == null)
		{
			// First use of a datasource creates an empty entry, which the checks below then
			// rebuild.
			m_mapDatasource2StationSetsData.put(sDatasource, new StationSetsData());
			aSet = m_mapDatasource2StationSetsData.get(sDatasource);
		}
		
		
		try 
		{
			//---- Dati Vettoriali ----------------------------------------------------------------------
			Vector<PGgeometry> vctGeom = new Vector<PGgeometry>();
			Vector<Integer> vctGID = new Vector<Integer>();
			GetAlertAreas(m_conn, vctGeom, vctGID);
			
			byte[] md5 = calcMD5(vctGeom);
			
			// Aggiornamento necessario ?
			int tLastAnagModTime;
			// In legacy mode the timestamp is fixed at 100000. After the first rebuild stores it,
			// only a change in the geometry digest triggers another rebuild.
			if (m_Settings.getBooleanProperty("StationServiceHostLegacyMode"))
				tLastAnagModTime = 100000;
			else
				tLastAnagModTime = m_oStationService.GetAnagraficaLastModificationTime(m_oDataSource);
			if (tLastAnagModTime > aSet.m_tAnagraficaLastChange || !Arrays.equals(md5, aSet.m_currentMD5))
			{	// Update necessario
				System.out.println("Updating StationsSets cache for Datasource : "+sDatasource);

				// Truncated to whole pixels; e.g. longitudes 10.0 to 12.5 give 2500 columns.
				int iImgDimX = (int)((geoWin.getLongitudeRight() - geoWin.getLongitudeLeft()) * m_PixelXLonDegree);
				int iImgDimY = (int)((geoWin.getLatitudeTop() - geoWin.getLatitudeBottom()) * m_PixelXLatDegree);
				
				// Steps are recomputed from the truncated pixel counts so the image spans exactly
				// the window.
				float fLonStep = (geoWin.getLongitudeRight() - geoWin.getLongitudeLeft()) / iImgDimX;
				float fLatStep = (geoWin.getLatitudeTop() - geoWin.getLatitudeBottom()) / iImgDimY;
				
				BufferedImage image = new BufferedImage(iImgDimX, iImgDimY, BufferedImage.TYPE_INT_RGB);
				Graphics2D g2 = image.createGraphics();
				Point[] points;
					
				try
				{
					for (int iAlertZone = 0 ; iAlertZone < vctGID.size() ; ++iAlertZone)
					{
						PGgeometry geo = vctGeom.get(iAlertZone);
						Geometry g = geo.getGeometry();

						// Area i is painted in grey level i+1, so black (0) means no area and the
						// blue channel minus one recovers the index. i+1 must stay within 0–255,
						// the range Color accepts.
						g2.setPaint(new Color(iAlertZone+1, iAlertZone+1, iAlertZone+1));

						// Any geometry that is not a MULTIPOLYGON aborts the rebuild with
						// ExpException.
						String sType = org.postgis.Geometry.getTypeString(g.getType());
						if (!sType.equals("MULTIPOLYGON"))
						{
							throw new ExpException("Unknown geometry type (!=MULTIPOLYGON)");
						}
						else
						{
							MultiPolygon mpoli = (MultiPolygon)g;
							
							for (Polygon poly : mpoli.getPolygons())
							{
								for (int ring = 0 ; ring < poly.numRings() ; ++ring)
								{
									LinearRing linRing = poly.getRing(ring);
									points = linRing.getPoints();
									if (points.length>0)
									{
										// Every ring, inner rings included, is filled as its own
										// path in the area's colour. An area drawn later
										// overwrites earlier ones where they overlap.
										GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, points.length);
										// Rows grow downward in the image, so latitude is flipped:
										// a point on the bottom latitude maps to y = iImgDimY and
										// one on the top latitude to y = 0.
										path.moveTo((points[0].x-geoWin.getLongitudeLeft()) / fLonStep, iImgDimY-(points[0].y-geoWin.getLatitudeBottom()) / fLatStep);
										for (int i = 1 ; i < points.length; i++)
											path.lineTo((points[i].x-geoWin.getLongitudeLeft()) / fLonStep, iImgDimY-(points[i].y-geoWin.getLatitudeBottom()) / fLatStep);
											
										// draw the polygon
										g2.fill(path);
									}
								}
							}
						}
					}
					
					// Emptied before refilling so that stations which were removed or moved lose
					// their old area.
					aSet.m_mapStationID2GID.clear();
					// All stations of the datasource, with no window or sensor-class filter, so
					// the cache serves any later window.
					StationData[] stations = GetStations(null, null, ""); 
					for (int iStation = 0 ; iStation < stations.length ; ++iStation)
					{
						// Column and row are clamped into the image, so a station outside the
						// window takes the colour of the nearest edge pixel.
						int x = Math.max(0, Math.min(iImgDimX-1, (int)Math.floor((stations[iStation].fLon - geoWin.getLongitudeLeft()) / fLonStep))); 
						int y = Math.max(0, Math.min(iImgDimY-1, (iImgDimY-1) - (int)Math.floor((stations[iStation].fLat - geoWin.getLatitudeBottom()) / fLatStep))); 
						// A black pixel gives -1, and that station stays out of the map and out of
						// every set.
						int iAlertZone = (image.getRGB(x, y)&0xFF)-1;
						if (iAlertZone < 0)
						{
							if (m_Settings.getBooleanProperty("DebugMode"))
								System.out.println("[CreateStationsSets_Vectorial] Non riesco ad attribuire la stazione "+stations[iStation].sNome+" a nessuna area di allertamento");
						}
						else
							aSet.m_mapStationID2GID.put(stations[iStation].iStationID, iAlertZone);
					}
					
					// update singles
					aSet.m_currentMD5 = md5;
					// Copied from the query results so the index order matches m_vctGeometry.
					aSet.m_arrGID = new int[vctGID.size()];
					for (int i=0; i<aSet.m_arrGID.length; ++i)
						aSet.m_arrGID[i] = vctGID.get(i).intValue();
				
					aSet.m_tAnagraficaLastChange = tLastAnagModTime;
					aSet.m_vctGeometry = vctGeom;
				} catch (ExpException e)
				{
					e.printStackTrace();
					// The error is rethrown as a new ExpException that keeps only its text, and
					// the entry is left partly updated.
					throw new ExpException(e.toString());
				}
				

                System.out.println("Updating StationsSets cache is over!");
			}
			
			// Nothing later in this call may use m_conn; the next call reopens it in
			// connectToServants.
			m_conn.close();
		} catch (SQLException e2)
		{
			e2.printStackTrace();
			throw new ExpException(e2.toString());
		}
		
        // update copy
		m_vctGeometry = (Vector<PGgeometry>)aSet.m_vctGeometry.clone();
		
		// update copy
		m_arrGid = Arrays.copyOf(aSet.m_arrGID , aSet.m_arrGID.length);
		m_mapStationID2GID = aSet.m_mapStationID2GID; // Not required to clone
	}

	/**
	 * Hashes each geometry's binary form in query order, so the same areas returned in a different
	 * row order give a different digest and trigger a rebuild.
	 */
	private byte[] calcMD5(Vector<PGgeometry> vctGeom) throws ExpException
	{
		try 
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			
			for (PGgeometry aGeo : vctGeom)
				md.update((new BinaryWriter()).writeBinary(aGeo.getGeometry()));			
			
			return md.digest();
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
	}

	/**
	 * Combines m_iNumMaps hourly maps per pixel. Values above -9998 count as valid, and a pixel
	 * with no valid value in any hour gets -99999.
	 */
	private float[] DoOperation(float[][] afMaps, int xDim, int yDim)
	{
		// Every map must be at least as long as the first one, because all of them are indexed up
		// to this length.
		int iMapLength = afMaps[0].length;
		int [] aiNumAddendum = new int[iMapLength];
		float [] afResult = new float[iMapLength];
		
		Arrays.fill(aiNumAddendum, 0);
		Arrays.fill(afResult, 0.0f);
		
		if (m_operation == OPERATION.AVERAGE)
		{
			// For example, hourly values 10, -9998 and 14 give (10+14)/2 = 12.
			for (int k = 0 ; k < m_iNumMaps ; ++k)
			{			
				for (int i=0; i<iMapLength; ++i)
				{
					if (afMaps[k][i] > -9998.0f)
					{
						afResult[i] += afMaps[k][i];		
						++aiNumAddendum[i];
					}
				}
			}
			
			for (int i=0; i<iMapLength; ++i)
				if (aiNumAddendum[i] > 0)
					afResult[i] /= aiNumAddendum[i];
				else
					afResult[i] = -99999.0f;
			
			return afResult; 
		}
		else
		{
			// For example, values 3.0, -9998 and 5.0 give 5.0 for MAXIMUM and 3.0 for MINIMUM.
			for (int i=0; i<iMapLength; ++i)
			{
				float fMax = -9998.0f;
				float fMin = Float.MAX_VALUE;
				
				for (int k = 0 ; k < m_iNumMaps ; ++k)
				{			
					if (afMaps[k][i] > -9998.0f)
					{
						if (afMaps[k][i] > fMax)
							fMax = afMaps[k][i];
						if (afMaps[k][i] < fMin)
							fMin = afMaps[k][i];
					}
				}
				
				if (m_operation == OPERATION.MAXIMUM)
				{
					// fMax stays at its start value only when no value above -9998 was seen,
					// because valid values are strictly greater.
					if (fMax != -9998.0f)
						afResult[i] = fMax;
					else
						afResult[i] = -99999.0f;
				}
				else
				{
					if (fMin != Float.MAX_VALUE)
						afResult[i] = fMin;
					else
						afResult[i] = -99999.0f;
				}
			}
			
		}		
				
		return afResult; 
	}

	/**
	 * PostGIS is always needed for the alert areas; the station and DEM services only outside
	 * local mode.
	 */
	private void connectToServants() throws ExpException
	{
		ConnectToPostgresServer();
		
		if (!m_bLocalMode)
		{
			ConnectToStationService(m_sDatasource);
			ConnectToDemService();
		}
	}
	
	/**
	 * Fetches stations in the window that have the sensor class and grouping, groups them by
	 * cached alert area, then builds one temperature map per hour.
	 */
	private float[][] CreateTemperatureMaps(SensorClass oSensorClass, IntHolder oxDim, IntHolder oyDim) throws ExpException
	{
		StationData[] aStations = GetStations(m_oGeoWin, oSensorClass, m_sRaggr);
		
		long lStartSets = System.currentTimeMillis();		
		StationData[][] aStationsSets = CreateStationsSets_Vectorial(aStations, m_oGeoWin);
		long lStopSets = System.currentTimeMillis();
		System.out.println("Creating stations sets queries : "+(float)(lStopSets - lStartSets) / 1000.0f+" sec.");
		
		return CreateMaps(oSensorClass, aStationsSets, oxDim, oyDim);
	}

	/**
	 * For each hour it builds a sea-level map and per-area slopes. It then lifts every pixel onto
	 * the DEM, using the slope of the area the pixel falls in.
	 */
	private float[][] CreateMaps(SensorClass oSensClass, StationData[][] aStationsSets, IntHolder oxDim, IntHolder oyDim) throws ExpException
	{
		long lStartObserv = System.currentTimeMillis();
		
		// Calculate Sea Level Temperature Map
		// 1^ indice aree di allertamento, 2^ indice stazioni, 3^ indice date
		float [][][] fObservations = GetObservations(m_sBegin, m_sEnd, aStationsSets, oSensClass, false);
		
		long lStopObserv = System.currentTimeMillis();
		System.out.println("Getting and processing temperature observations : "+(float)(lStopObserv - lStartObserv) / 1000.0f+" sec.");	
		

		float [][] afRet = new float[m_iNumMaps][];
		// Parte costante dei calcoli
		int[] aiAlertAreaIdxMap = null;
		for (int iMap = 0 ; iMap < m_iNumMaps ; ++iMap)
		{
			String sTime = (new ExpDate((new ExpDate(m_sBegin)).GetTime() + iMap * 3600)).GetString();
			
			IntHolder iSeaLevelDimX = new IntHolder();
			IntHolder iSeaLevelDimY = new IntHolder();
			FloatArrayHolder arrSlope = new FloatArrayHolder();
			float[] afSeaLevelMap = CalculateSeaLevelMap(SensorClass.TERMOMETRO, m_oGeoWin, m_fLatStep, m_fLonStep, iMap, m_fRadius, iSeaLevelDimX, iSeaLevelDimY, aStationsSets, arrSlope, fObservations);
			System.out.println("SealevelMap = "+iSeaLevelDimX.value+"x"+iSeaLevelDimY.value);
			
			if (aiAlertAreaIdxMap == null)
			{
				long lStartSlope = System.currentTimeMillis();
				
				aiAlertAreaIdxMap = CalculateAlertAreaMapVectorial(m_oGeoWin, m_fLatStep, m_fLonStep, m_fRadius, iSeaLevelDimX.value, iSeaLevelDimY.value);
				
				long lStopSlope = System.currentTimeMillis();
				
				if (m_bDebug)
				{
					float[] fTemp = new float[aiAlertAreaIdxMap.length];
					for (int i=0; i<fTemp.length; ++i)
						fTemp[i] = aiAlertAreaIdxMap[i];
					
					saveToPGM("AlertZone.pgm", fTemp, iSeaLevelDimX.value, iSeaLevelDimY.value);
				}
			}
			
			// Output is the overlap of the sea-level grid and the DEM, both anchored at the same
			// corner; e.g. 501×401 and 500×402 give 500×401.
			oxDim.value = Math.min(iSeaLevelDimX.value, m_iDemDimX.value);
			oyDim.value = Math.min(iSeaLevelDimY.value, m_iDemDimY.value);

			afRet[iMap] = new float[oxDim.value * oyDim.value];
			// Separate indices are needed because the three grids can have different row widths.
			int k = 0, idxSlopeAndSeaLevel = 0, idxDem = 0;
			for (int y=0; y<oyDim.value; ++y)
			{
				for (int x=0; x<oxDim.value; ++x)
				{
					// DEM no-data points become -99999, while points with no sea-level value
					// become -9998, so the two cases stay distinct.
					if (m_afDem[idxDem] == -9999.0f)
						afRet[iMap][k++] = -99999.0f;
					else
					{
						if (afSeaLevelMap[idxSlopeAndSeaLevel] == -9998.0f)
							afRet[iMap][k++] = -9998.0f;
						else
						{
							float fSlope;
							// Pixels outside every alert area use the month's default slope.
							if (aiAlertAreaIdxMap[idxSlopeAndSeaLevel] == -9998)
								fSlope = m_fDefaultSlope;
							else
								fSlope = arrSlope.value[aiAlertAreaIdxMap[idxSlopeAndSeaLevel]];
							// Temperature = slope × elevation + sea-level value; e.g. -0.0065 ×
							// 1000 m + 20 = 13.5.
							afRet[iMap][k++] = fSlope * m_afDem[idxDem] + afSeaLevelMap[idxSlopeAndSeaLevel];
						}				
					}
					
					idxSlopeAndSeaLevel++;
					idxDem++;
				}
				// Skips the rest of each row in the wider grids; e.g. a sea-level width of 501
				// against an output width of 500 skips one cell per row.
				idxSlopeAndSeaLevel+=iSeaLevelDimX.value - oxDim.value; // puntatore rettangolo piccolo
				idxDem+=m_iDemDimX.value - oxDim.value; 
			}
			
			if (m_Settings.getBooleanProperty("DebugMode"))
			{
				saveToPNGPalettized(m_Settings.getStringProperty("SeaLevelTemperatureMap")+String.format("_%03d.png", iMap), afSeaLevelMap, iSeaLevelDimX.value, iSeaLevelDimY.value, m_Settings.getStringProperty("TemperaturePaletteFile"));		
				saveToPNGPalettized(m_Settings.getStringProperty("TemperatureMap")+String.format("_%03d.png", iMap), afRet[iMap], oxDim.value, oyDim.value, m_Settings.getStringProperty("TemperaturePaletteFile"));
			}
		}

		return afRet;		
	}

	
	/**
	 * Returns one value per station per hour, with -9998 where nothing usable was found. Every
	 * station must carry a sensor record, because its code is read from oSensorAnag.
	 */
	private float[][][] GetObservations(String dtBegin, String dtEnd, StationData[][] stationsSets, SensorClass oSensorClass, boolean bDebug) throws ExpException
	{
		// TODO implementare interpolazione della osservazione rispetto al tempo, basandosi sui punti più vicini

		// 1^ indice aree di allertamento, 2^ indice stazioni, 3^ indice date
		float [][][] fRet = new float[stationsSets.length][][];
				
		// scompongo vettori bidimensionali in un unico vettore...
		Vector<Integer> vctSensorCode = new Vector<Integer>(); // elemento del vettore [sensor index] : mcm code
		// Maps a flat sensor position to that station's row in fRet. The row is the same array, so
		// writes through the map fill fRet.
		TreeMap<Integer, float[]> mapSensors = new TreeMap<Integer, float[]>();
		
		for (int iSet = 0 ; iSet < stationsSets.length ; ++iSet)
		{
			fRet[iSet] = new float[stationsSets[iSet].length][];
			for (int iStation = 0 ; iStation < stationsSets[iSet].length ; ++iStation)
			{
				fRet[iSet][iStation] = new float[m_iNumMaps];
				mapSensors.put(vctSensorCode.size(), fRet[iSet][iStation]);
				vctSensorCode.add(stationsSets[iSet][iStation].oSensorAnag.m_iStationId);
			}
		}
		
		int[] arrSensorCode = new int[vctSensorCode.size()];
		for (int i=0; i<arrSensorCode.length; ++i)
			arrSensorCode[i] = vctSensorCode.get(i).intValue();
		
		FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder();
		LongArrayHolder aiStartTime = new LongArrayHolder();
		LongArrayHolder aiTimeStep = new LongArrayHolder();
		IntHolder oTimeStep_mcm = new IntHolder();
		
		try
		{
			if (!m_Settings.getBooleanProperty("StationServiceHostLegacyMode"))
			{
				// The range is widened by 1800 s on each side so samples up to half an hour around
				// the first and last hour are returned.
				m_oStationService.GetSensoriData_Raw(m_oDataSource,
													 oSensorClass.getSensorClass(),
													 arrSensorCode,
								 					 new ExpDate((new ExpDate(dtBegin)).GetTime() - 1800).GetString(),
								 					 new ExpDate((new ExpDate(dtEnd)).GetTime() + 1800).GetString(),
								 					 aafValues,
								 					 aiStartTime,
								 					 aiTimeStep,
								 					 oTimeStep_mcm);
		
				for (int iSensor = 0 ; iSensor < arrSensorCode.length ; ++iSensor)
				{
					// Walks every whole hour from begin to end inclusive; idxDate is the hour's
					// position in the result row.
					int iDate = (new ExpDate(dtBegin)).GetTime();
					int idxDate = 0;
					while (iDate <= (new ExpDate(dtEnd)).GetTime())
					{
						int iLength = aafValues.value[iSensor].length;
						
						if (bDebug)
						{
							System.out.println("Sensor : "+arrSensorCode[iSensor]);
							for (int iSample=0; iSample<aafValues.value[iSensor].length; ++iSample)
								System.out.println((new ExpDate(aiStartTime.value[iSensor] + aiTimeStep.value[iSensor] * iSample)).toString()+"("+(new ExpDate(aiStartTime.value[iSensor] + aiTimeStep.value[iSensor] * iSample)).GetTime()+") : "+aafValues.value[iSensor][iSample]);
						}
				
						float fObserv = -9998.0f;
						int iObservTimet = -1;
						// Cerca il campione di tempo per il sensore e lo salva
						int iBegin = 0, iEnd = iLength - 1;
						while (iBegin <= iEnd)
						{
							int iIdx = (iEnd + iBegin) / 2;	// Trova indice samples
							int iTimet = aiStartTime.value[iSensor] + aiTimeStep.value[iSensor] * iIdx; // trova time samples
							
							if (Math.abs(iTimet - iDate) <= 1800 && (iObservTimet == -1 || Math.abs(iTimet - iDate) < Math.abs(iTimet - iObservTimet)))
							{
								if (aafValues.value[iSensor][iIdx] > -9998.0f)
								{
									fObserv = aafValues.value[iSensor][iIdx];
									iObservTimet = iTimet;
								}
							}
							
							// Controlla esattezza atemporale
							if (iDate == iTimet)
								break;
				
							// Controlla ricerca dicotomica
							if (iDate < iTimet)
								iEnd = iIdx - 1;
							else
								iBegin = iIdx + 1;
						}
						
						// Se non trovato cerca il valore più vicino
						if (fObserv == -9998.0f && aafValues.value[iSensor].length > 0)
						{
							int iMinDiff = 1800;
							for (int iSample=0; iSample<aafValues.value[iSensor].length; ++iSample)
							{
								if (aafValues.value[iSensor][iSample] > -9998.0f &&
									Math.abs(aiStartTime.value[iSensor] + aiTimeStep.value[iSensor] * iSample - iDate) < iMinDiff)
								{
									iMinDiff = Math.abs(aiStartTime.value[iSensor] + aiTimeStep.value[iSensor] * iSample - iDate);
									fObserv = aafValues.value[iSensor][iSample];
								}
							}
						}
						
						// Values outside [-35, 52) are stored as -9998. Humidity is not held to
						// that range; only missing humidity values are stored as -9998.
						if ((oSensorClass == SensorClass.IGROMETRO && fObserv > -9998.0f) || (fObserv >= -35.0f && fObserv < 52.0f))
							mapSensors.get(iSensor)[idxDate] = fObserv;
						else
							mapSensors.get(iSensor)[idxDate] = -9998.0f;
						
						if (bDebug)
						{
							System.out.println("Salvata osservazione : "+fObserv);
							System.out.println("");
						}
						
						// Steps one hour and one result slot together.
						iDate+=3600; 
						idxDate++;
					}
				}
				
			}
			else
			{
				// Legacy path: one hourly request per sensor. Values are copied up to the shorter
				// of the two lengths, and the range filter above is not applied.
				for (int iSens = 0 ; iSens < arrSensorCode.length ; ++iSens)
				{
					float [] fSensObserv = mapSensors.get(iSens);
					
					if (fSensObserv != null)
					{			
						FloatArrayHolder afValues = new FloatArrayHolder();
						LongArrayHolder aiDates = new LongArrayHolder();			
						
						m_oStationService.GetSensorData(m_oDataSource, 
														oSensorClass.getSensorClass(),
														arrSensorCode[iSens],
														(new ExpDate((new ExpDate(dtBegin).GetTime())).GetString()),
														(new ExpDate((new ExpDate(dtEnd).GetTime())).GetString()),
														3600,
														afValues,
														aiDates);
	
						System.out.println("Ciclo ");
						System.out.println("Ciclo "+iSens+"fSensObserv "+fSensObserv.length+"afValues "+afValues.value.length);
						
						for (int iObsev = 0 ; iObsev < afValues.value.length && iObsev < fSensObserv.length ; ++iObsev)
							fSensObserv[iObsev] = afValues.value[iObsev];
						
					}					
					else
					{
						System.out.println("Sensore "+iSens+" map ritorna null");
					}
				}
			}
		} catch (ExpException e)
		{
			e.printStackTrace();
			throw e;
		}
		
		return fRet;
	}


	/**
	 * Writes rows in reverse order, so row 0 of the array ends up at the bottom of the file.
	 * Values are separated by semicolons and use Locale.US for a dot decimal separator. xdim must
	 * be at least 1.
	 */
	public static void saveToCSV(String sFilename, float[] afMap, int xdim, int ydim) throws ExpException
	{
		FileWriter oFileWriter;
		try
		{
			oFileWriter = new FileWriter(new File(sFilename));

			for (int y=ydim-1; y>=0; --y)
			{
				int x = 0;
				for (; x<xdim-1; ++x)
				{
					float fDatum = afMap[y * xdim + x];
					oFileWriter.write(String.format(Locale.US, "%f", fDatum)+";");				
				}
			
				float fDatum = afMap[y * xdim + x];
				oFileWriter.write(String.format(Locale.US, "%f", fDatum));
				
				oFileWriter.write("\n");
			}
			
			oFileWriter.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * Colours each value through the palette file. Array row 0 becomes the top image row, with no
	 * flip, unlike saveToCSV.
	 */
	public static void saveToPNGPalettized(String sFilename, float[] afMap, int xdim, int ydim, String sPaletteFileName) throws ExpException
	{
		Palette p = new Palette(sPaletteFileName);
		
		BufferedImage imgResult = new BufferedImage(xdim, ydim, BufferedImage.TYPE_INT_RGB);
		
		for (int k=0; k<xdim*ydim; ++k)
		{
			int x = k % xdim;
			int y = k / xdim;
			
			imgResult.setRGB(x, y, p.GetColorAt(p.GetPaletteIndex(afMap[k])).getRGB());
		}
		
		try
		{
			File file = new File(sFilename);
			ImageIO.write(imgResult, "png", file);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Rasterises the cached areas onto a grid of the given size and returns, per cell, the area
	 * index or -9998. Output rows start from the image's bottom row, so row 0 is the southern
	 * edge, matching the sea-level grid.
	 */
	private int[] CalculateAlertAreaMapVectorial(GeoWindow oGeoWin, float fLatStep, float fLonStep, float fRadius, int iXDim, int iYDim) throws ExpException
	{
		int iDemSizeX = iXDim;
		int iDemSizeY = iYDim;
		
		int[] aiRet = new int[iDemSizeX * iDemSizeY];
		
		BufferedImage image = new BufferedImage(iDemSizeX, iDemSizeY, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		Point[] points;
			
		try
		{
			for (int iAlertZone = 0 ; iAlertZone < m_arrGid.length ; ++iAlertZone)
			{
				PGgeometry geo = m_vctGeometry.get(iAlertZone);
				Geometry g = geo.getGeometry();
				// The index plus one is spread over the colour channels; e.g. 301 gives red 0,
				// green 1, blue 45. The green value is not reduced modulo 256, so this holds only
				// while index+1 is below 65536.
				g2.setPaint(new Color((iAlertZone+1) / 0x10000, (iAlertZone+1) / 0x100, (iAlertZone+1) % 0x100));

				String sType = org.postgis.Geometry.getTypeString(g.getType());
				if (!sType.equals("MULTIPOLYGON"))
				{
					throw new ExpException("Unknown geometry type (!=MULTIPOLYGON)");
				}
				else
				{
					MultiPolygon mpoli = (MultiPolygon)g;
					
					for (Polygon poly : mpoli.getPolygons())
					{
						for (int ring = 0 ; ring < poly.numRings() ; ++ring)
						{
							LinearRing linRing = poly.getRing(ring);
							points = linRing.getPoints();
							if (points.length>0)
							{
								GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD, points.length);
								path.moveTo((points[0].x-oGeoWin.getLongitudeLeft()) / fLonStep, iDemSizeY-(points[0].y-oGeoWin.getLatitudeBottom()) / fLatStep);
								for (int i = 1 ; i < points.length; i++)
									path.lineTo((points[i].x-oGeoWin.getLongitudeLeft()) / fLonStep, iDemSizeY-(points[i].y-oGeoWin.getLatitudeBottom()) / fLatStep);
									
								// draw the polygon
								g2.fill(path);
							}
						}
					}
				}
			}
			
			if (m_Settings.getBooleanProperty("DebugMode"))
			{
				int k = 0;
				for (int y = iDemSizeY-1 ; y >= 0 ; --y)
				{
					for (int x = 0 ; x < iDemSizeX ; ++x)
					{
						int iColo = image.getRGB(x, y);
						// Reverses the encoding: 45 + 1×256 + 0×65536 − 1 = 300, and black gives
						// -1.
						int iAlertZone = -1 + (iColo & 0xFF) + ((iColo & 0xFF00)>>8)*0x100 + ((iColo & 0xFF0000)>>16)*0x10000;						
						if (iAlertZone < 0)
							aiRet[k] = -9998;
						else
							aiRet[k] = iAlertZone;
						k++;
					}
				}
			}
			else
			{
				int k = 0;
				for (int y = iDemSizeY-1 ; y >= 0 ; --y)
				{
					for (int x=0 ; x<iDemSizeX ; ++x, ++k)
					{
						int iColo = image.getRGB(x, y);
						int iAlertZone = -1 + (iColo & 0xFF) + ((iColo & 0xFF00)>>8)*0x100 + ((iColo & 0xFF0000)>>16)*0x10000;	
						if (iAlertZone < 0)
							aiRet[k] = -9998;
						else
							aiRet[k] = iAlertZone;
					}
				}
			}
		} catch (ExpException e)
		{
			e.printStackTrace();
			throw new ExpException(e.toString());
		}
		
		return aiRet;
	}

	/**
	 * Per alert area, regresses the hour's valid observations on station altitude and reduces each
	 * one to sea level with the chosen slope. The points of all areas are then gridded together by
	 * Interpolate. E.g. 12 °C at 800 m with slope -0.0065 becomes 12 + 5.2 = 17.2.
	 */
	private float[] CalculateSeaLevelMap(SensorClass oSensorClass, GeoWindow oGeoWin, float fLatstep, float fLonStep, int idxDate, float fRadius, IntHolder bufXDim, IntHolder bufYDim, StationData[][] aStationsSets, FloatArrayHolder arrSlope, float[][][] fObservations) throws ExpException
	{
		Vector<Float> vctfXCoor = new Vector<Float>();
		Vector<Float> vctfYCoor = new Vector<Float>();
		Vector<Float> vctfValue = new Vector<Float>();

		// One slope per area, in the order of aStationsSets and m_arrGid.
		arrSlope.value = new float[aStationsSets.length];
		
		for (int iAlertArea = 0 ; iAlertArea < aStationsSets.length ; ++iAlertArea) 
		{
			SimpleRegression regr = new SimpleRegression();
			
			float [] arrfObservation = new float[aStationsSets[iAlertArea].length];
			for (int iStation=0 ; iStation < aStationsSets[iAlertArea].length ; ++iStation)
				arrfObservation[iStation] = fObservations[iAlertArea][iStation][idxDate];
			
			for (int i=0; i < arrfObservation.length; ++i)
			{
				if (aStationsSets[iAlertArea][i].sNome.equalsIgnoreCase("Acireale"))
				{
					int k=0;
					k++;
				}
				
				if (arrfObservation[i] > -9998.0f)
				{
					regr.addData(getStationAltitude(aStationsSets[iAlertArea][i]), arrfObservation[i]);

					vctfXCoor.add(aStationsSets[iAlertArea][i].fLon);
					vctfYCoor.add(aStationsSets[iAlertArea][i].fLat);
				}
			}
			
			double dSlope = regr.getSlope();		
			double dRSquare = regr.getRSquare();
			long iNum = regr.getN();
			
			// Falls back to the default slope when the set has fewer than 5 stations (stations
			// without data count too), or when the fit is undefined. It does the same for a
			// positive slope or one steeper than MAX_SLOPE. Any operation other than AVERAGE
			// always uses the default.
			if (aStationsSets[iAlertArea].length < 5 || 
				Double.isNaN(dSlope)|| 
				dSlope > 0.0 || 
				dSlope < MAX_SLOPE ||
				m_operation != OPERATION.AVERAGE)
				dSlope = m_fDefaultSlope;
			
			arrSlope.value[iAlertArea] = (float)dSlope;			

			// Only valid observations are added, in the same order as the coordinates above, so
			// the three vectors stay aligned.
			for (int i=0; i < arrfObservation.length; ++i)
				if (arrfObservation[i] > -9998.0f)
					vctfValue.add(arrfObservation[i] - (float)dSlope * getStationAltitude(aStationsSets[iAlertArea][i]));				
			
			if (m_Settings.getBooleanProperty("DebugMode"))
			{
				System.out.println("    "+Arrays.toString(aStationsSets[iAlertArea]));
				System.out.println("    "+Arrays.toString(arrfObservation));
				System.out.println("    "+"GID "+m_arrGid[iAlertArea]+" Slope "+dSlope+" RSquare :"+dRSquare+" iNumObservation "+iNum);
				System.out.println("    ");
			}
		}
		
		if (m_Settings.getBooleanProperty("DebugMode"))
			System.out.println("Numero sensori interpolati : "+vctfValue.size());			

		// The grid size Interpolate produces comes back in bufXDim and bufYDim.
		return Interpolate(fRadius, convertToFloatArray(vctfXCoor), convertToFloatArray(vctfYCoor), convertToFloatArray(vctfValue), oGeoWin.getLongitudeLeft(), oGeoWin.getLongitudeRight(), fLonStep, oGeoWin.getLatitudeBottom(), oGeoWin.getLatitudeTop(), fLatstep, bufXDim, bufYDim);		
	}

	private float getStationAltitude(StationData aStation)
	{
		return aStation.iHeight;
	}
	
	/**
	 * Per hour, converts each humidity observation to dew point using the temperature map at the
	 * station's pixel. It then regresses dew point on altitude per area, reduces to sea level and
	 * grids the result.
	 */
	private float[][] CalculateSeaLevelMap_DewPoint(IntHolder bufXDim, IntHolder bufYDim, StationData[][] aStationsSets, FloatArrayArrayHolder arrSlope, float[][] fTempMaps, int iTempDimX, int iTempDimY) throws ExpException
	{
		float[][] fRet = new float[m_iNumMaps][];
		
		arrSlope.value = new float[m_iNumMaps][];
		
		// Humidity observations are not held to the temperature range; only missing values become
		// -9998.
		float[][][] fObservations = GetObservations(m_sBegin, m_sEnd, aStationsSets, SensorClass.IGROMETRO, false);
		
		Vector<Float> vctfXCoor = new Vector<Float>();
		Vector<Float> vctfYCoor = new Vector<Float>();
		Vector<Float> vctfValue = new Vector<Float>();
		
		for (int idxDate=0; idxDate < m_iNumMaps; ++idxDate)
		{
			vctfXCoor.clear();
			vctfYCoor.clear();
			vctfValue.clear();
			
			arrSlope.value[idxDate] = new float[aStationsSets.length];

			for (int iAlertArea = 0 ; iAlertArea < aStationsSets.length ; ++iAlertArea) 
			{
				SimpleRegression regr = new SimpleRegression();
				
				float [] arrfHumidity = new float[aStationsSets[iAlertArea].length];
				float [] arrfDewPoint = new float[aStationsSets[iAlertArea].length];
				for (int iStation=0 ; iStation < aStationsSets[iAlertArea].length ; ++iStation)
				{
					arrfHumidity[iStation] = fObservations[iAlertArea][iStation][idxDate];
					arrfDewPoint[iStation] = -9998.0f;
				}				
				for (int iStation=0; iStation < arrfHumidity.length; ++iStation)
				{
					if (arrfHumidity[iStation] > -9998.0f)
					{
						// Pixel indices are truncated and clamped only at the upper edge of the
						// temperature map.
						int xTempMap = Math.min(iTempDimX-1, (int)((aStationsSets[iAlertArea][iStation].fLon - m_oGeoWin.getLongitudeLeft()) / m_fLonStep));
						int yTempMap = Math.min(iTempDimY-1, (int)((aStationsSets[iAlertArea][iStation].fLat - m_oGeoWin.getLatitudeBottom()) / m_fLatStep)); // Righe dal basso all'alto
						
						//	Punto di rugiada (formula di Magnus)
						//	td = (243 * P) / (17.3 - P)
						//	con P = ln(RH/100) + (17.67 * T) / (245.5 + T)
						double h = arrfHumidity[iStation];
						double t = fTempMaps[idxDate][xTempMap + yTempMap * iTempDimX];
						if (t > -9998.0)
						{
							// The Magnus form above divided through by 17.3: 14.0462 ≈ 243/17.3
							// and 0.05780347 ≈ 1/17.3. E.g. 100% humidity at 20 °C gives P ≈ 1.331
							// and a dew point of about 20.3 °C.
							float tr =  (float)(14.0462f * (Math.log(h/100.0) + 17.67f * t / (245.5 + t)) / (1.0 - 0.05780347f * (Math.log(h/100.0) + 17.67f * t / (245.5 + t))));
							
							regr.addData(getStationAltitude(aStationsSets[iAlertArea][iStation]), tr);
							
							vctfXCoor.add(aStationsSets[iAlertArea][iStation].fLon);
							vctfYCoor.add(aStationsSets[iAlertArea][iStation].fLat);
							
							arrfDewPoint[iStation] = tr;
						}
					}
				}
				
				double dSlope = regr.getSlope();		
				double dRSquare = regr.getRSquare();
				long iNum = regr.getN();
				
				// Only NaN or positive slopes are replaced here; there is no MAX_SLOPE or
				// station-count check, unlike the temperature fit.
				if (Double.isNaN(dSlope))
					dSlope = m_fDefaultSlope;
				
				if (dSlope > 0.0)
					dSlope = m_fDefaultSlope;
				
				arrSlope.value[idxDate][iAlertArea] = (float)dSlope;		
				
				for (int i=0; i < arrfHumidity.length; ++i)
					if (arrfDewPoint[i] > -9998.0f)
						vctfValue.add(arrfDewPoint[i] - (float)dSlope * aStationsSets[iAlertArea][i].iHeight);
				
				if (m_Settings.getBooleanProperty("DebugMode"))
				{
					System.out.println(Arrays.toString(aStationsSets[iAlertArea]));
					System.out.println(Arrays.toString(arrfDewPoint));
					System.out.println("GID "+m_arrGid[iAlertArea]+" Slope "+dSlope+" RSquare :"+dRSquare+" iNumObservation "+iNum);
					System.out.println("");
				}
			}
			
			if (m_Settings.getBooleanProperty("DebugMode"))			
				System.out.println("Numero sensori interpolati : "+vctfValue.size());
			
			// Vectors are cleared at the top of each hour, so each hour is gridded from its own
			// points only.
			fRet[idxDate] = Interpolate(m_fRadius, convertToFloatArray(vctfXCoor), convertToFloatArray(vctfYCoor), convertToFloatArray(vctfValue), m_oGeoWin.getLongitudeLeft(), m_oGeoWin.getLongitudeRight(), m_fLonStep, m_oGeoWin.getLatitudeBottom(), m_oGeoWin.getLatitudeTop(), m_fLatStep, bufXDim, bufYDim);
		}
		
		return fRet;
	}
	
	private void ConnectToPostgresServer() throws ExpException
	{
		String sServer = "jdbc:postgresql://"+m_Settings.getStringProperty("PostGISDatabase");
		
		try 
		{
			m_conn = DriverManager.getConnection(sServer, m_Settings.getStringProperty("PostGISUser"), m_Settings.getStringProperty("PostGISPass"));
			
			if (m_conn == null)
				throw new ExpException("Non riesco a collegarmi a "+sServer);

			m_conn.setAutoCommit(false);
			//Add the geometry types to the connection. Note that you
			//must cast the connection to the pgsql-specific connection
			//implementation before calling the addDataType() method.
			( (PGConnection)m_conn ).addDataType("geometry", Class.forName("org.postgis.PGgeometry").asSubclass(org.postgresql.util.PGobject.class));			
		} catch (SQLException e)
		{
			e.printStackTrace();
			throw new ExpException(e.toString());
		} catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			throw new ExpException(e.toString());
		}

	}

	
	
	/**
	 * Groups stations by their cached area index. Stations missing from the map are dropped, and
	 * the result has one possibly empty array per area.
	 */
	private StationData[][] CreateStationsSets_Vectorial(StationData[] stations, GeoWindow oGeoWin)
	{
		StationData[][] arrRet = new StationData[m_arrGid.length][];
		
		Vector<StationData>[] vctSet = new Vector[m_arrGid.length];
		
		for (int i=0; i<vctSet.length; ++i)
			vctSet[i] = new Vector<StationData>();

		for (int iStat = 0 ; iStat < stations.length ; ++iStat)
		{
			if (m_mapStationID2GID.containsKey(stations[iStat].iStationID))
			{
				int iAlertZone = m_mapStationID2GID.get(stations[iStat].iStationID);
				vctSet[iAlertZone].add(stations[iStat]);
			}
		}
		
		for (int iAlertZone=0; iAlertZone<m_arrGid.length; ++iAlertZone)
			arrRet[iAlertZone] = vctSet[iAlertZone].toArray(new StationData[vctSet[iAlertZone].size()]);
			
		return arrRet;
	}
	

	/**
	 * Reads every row with no ORDER BY, so the order the database returns defines the area indices
	 * used everywhere else.
	 */
	private static void GetAlertAreas(Connection conn, Vector<PGgeometry> vctGeoOut, Vector<Integer> vctGIDOut) throws SQLException
	{
		String sql = String.format(Locale.US, "SELECT gid,the_geom FROM %s", sPostGISTable);		

		long lStart = System.currentTimeMillis();
		Statement stmt = conn.createStatement();
		ResultSet aRs = stmt.executeQuery(sql);
		while(aRs.next())
		{
			vctGIDOut.add(aRs.getInt(1));
			PGgeometry geom = (PGgeometry)aRs.getObject(2); 			
			vctGeoOut.add(geom);
		}
			
		long lStop = System.currentTimeMillis();
		System.out.println("Total time "+sPostGISTable+" "+(float)(lStop - lStart) / 1000.0f+" sec.");
	}

	/**
	 * A null window returns all stations. A null class applies no class filter, and each station
	 * then takes its first sensor.
	 */
	private StationData[] GetStations(GeoWindow geoWin, SensorClass sensorClass, String sRaggr) throws ExpException
	{	
		// Rendo la classe compatibile sia con stationService (m_bLocalMode == false) che con stationLibDrops4 (m_bLocalMode == true)
		StationAnagEx[] arrStations;

		if (m_bLocalMode)
		{
			StationLibDrops4 oLib = new StationLibDrops4(StationLibDrops4.Database.DROPS4);
			if (geoWin != null)
				arrStations = oLib.GetAllStationsEx(geoWin.getLongitudeLeft(), geoWin.getLatitudeBottom(), geoWin.getLongitudeRight(), geoWin.getLatitudeTop(), new int[0], sensorClass != null ? new int [] {sensorClass.getSensorClass()} : new int[0], sRaggr);
			else
				arrStations = oLib.GetAllStationsEx(new int[0], sensorClass != null ? new int [] {sensorClass.getSensorClass()} : new int[0], sRaggr);
		}
		else
		{
			if (geoWin == null)
				arrStations = m_oStationService.GetStationsEx(m_oDataSource, new int[0], sensorClass != null ? new int [] {sensorClass.getSensorClass()} : new int[0], sRaggr);
			else
				arrStations = m_oStationService.GetStationsByGeoWinEx(m_oDataSource, geoWin.getLongitudeLeft(), geoWin.getLatitudeBottom(), geoWin.getLongitudeRight(), geoWin.getLatitudeTop(), new int[0], sensorClass != null ? new int [] {sensorClass.getSensorClass()} : new int[0], sRaggr);
		}
		
		StationData[] aOut = new StationData[arrStations.length];
		
		for (int i=0; i < arrStations.length; ++i)
		{
			StationAnagEx aStation = arrStations[i];
			aOut[i] = new StationData();
			aOut[i].iStationID = aStation.m_iStationId; 
			aOut[i].fLat = aStation.m_fLat;
			aOut[i].fLon = aStation.m_fLon;
			aOut[i].oSensorAnag = null;
			aOut[i].iHeight = aStation.m_iAltitude;		
			aOut[i].sNome = aStation.m_sName;
			aOut[i].sRegione = aStation.m_sRegion;
			aOut[i].sProv = aStation.m_sDistrict;
			aOut[i].sComune = aStation.m_sCity;
			
			// Only the first matching sensor is kept; iID stays 0 when none matches.
			for (SensorAnag aSens : aStation.m_arrSensorsAnag)
			{
				if (sensorClass == null || aSens.m_iClass == sensorClass.getSensorClass())
				{
					aOut[i].oSensorAnag = aSens;
					aOut[i].iID = aSens.m_iStationId;
					break;
				}
			}			
		}

		return aOut;
	}
	
	
	
	/**
	 * Humidity counterpart of the temperature path: loads the DEM, builds hourly humidity maps and
	 * reduces them. It returns an empty array on ExpException.
	 */
	private float[] InterpolateWithLinearRegression_Humidity(String sDatasource, GeoWindow oGeoWin, float fLatStep, float fLonStep, String pDtBegin, String pDtEnd, float fRadius, IntHolder oxDim, IntHolder oyDim)
	{
		long lStartTotal = System.currentTimeMillis();
		
		try 
		{
			getDEM();

			float [][] afHumidityMaps = CreateHumidityMaps(SensorClass.IGROMETRO, oxDim, oyDim);
			float [] afRet2 = DoOperation(afHumidityMaps, oxDim.value, oyDim.value);
			
			long lStopTotal = System.currentTimeMillis();
			
			if (m_Settings.getBooleanProperty("DebugMode"))
			{
				for (int i=0; i<m_iNumMaps; ++i)
					saveToPNGPalettized("HumidityMap"+String.format("_%03d.png", i), afHumidityMaps[i], oxDim.value, oyDim.value, "D:\\Projects\\Eclipse_workspace\\ProvaDemSupplier\\umidita.pal");
	
				System.out.println("Total time humidity "+(float)(lStopTotal - lStartTotal) / 1000.0f+" sec.");
			}
			
			return afRet2;
		} catch (ExpException e)
		{
			e.printStackTrace();
		}
		
		return new float[0];
	}

	/**
	 * Needs the temperature maps first, because both the dew-point conversion at stations and the
	 * final humidity per pixel use them.
	 */
	private float[][] CreateHumidityMaps(SensorClass igrometro, IntHolder oxDim, IntHolder oyDim) throws ExpException
	{
		IntHolder oiTempDimX = new IntHolder();
		IntHolder oiTempDimY = new IntHolder();
		float[][] fTempMaps = CreateTemperatureMaps(SensorClass.TERMOMETRO, oiTempDimX, oiTempDimY);
		
		StationData[] aStations = GetStations(m_oGeoWin, SensorClass.IGROMETRO, m_sRaggr);
		
		// Parte costante dei calcoli
		StationData[][] aStationsSets = CreateStationsSets_Vectorial(aStations, m_oGeoWin);	
		
		IntHolder iSeaLevelDimX = new IntHolder();
		IntHolder iSeaLevelDimY = new IntHolder();
		FloatArrayArrayHolder arrSlope = new FloatArrayArrayHolder();
		float[][] fSeaLevelDewPointMap = CalculateSeaLevelMap_DewPoint(iSeaLevelDimX, iSeaLevelDimY, aStationsSets, arrSlope, fTempMaps, oiTempDimX.value, oiTempDimY.value);

		// Parte costante dei calcoli
		long lStartSlope = System.currentTimeMillis();
		// Sized to the dew-point grid, which is rasterised again here rather than reused from the
		// temperature step.
		int[] aiAlertAreaIdxMap = CalculateAlertAreaMapVectorial(m_oGeoWin, m_fLatStep, m_fLonStep, m_fRadius, iSeaLevelDimX.value, iSeaLevelDimY.value);
		long lStopSlope = System.currentTimeMillis();

		System.out.println("afDem:"+m_afDem.length+" afSlopeLevelMap:"+aiAlertAreaIdxMap.length+" afSeaLevelDewPointMap:"+fSeaLevelDewPointMap[0].length+" afTempMap : "+fTempMaps[0].length);

		int iTempDimX = oiTempDimX.value;
		int iTempDimY = oiTempDimY.value;
		
		// Output is the overlap of the dew-point, DEM and temperature grids.
		oxDim.value = Math.min(Math.min(iSeaLevelDimX.value, m_iDemDimX.value), iTempDimX);
		oyDim.value = Math.min(Math.min(iSeaLevelDimY.value, m_iDemDimY.value), iTempDimY);
		
		float[][] afRet = new float[m_iNumMaps][];
		for (int idxDate=0; idxDate < m_iNumMaps; ++idxDate)
		{
			afRet[idxDate] = new float[oxDim.value * oyDim.value];
			int k = 0, idxSlopeAndSeaLevel = 0, idxTempMap = 0, idxDem = 0;
			for (int y=0; y<oyDim.value; ++y)
			{
				for (int x=0; x<oxDim.value; ++x)
				{
					// Temperature is read for every pixel, before the DEM check.
					double t = fTempMaps[idxDate][idxTempMap];
					
					if (m_afDem[idxDem] == -9999.0f)
						afRet[idxDate][k++] = -99999.0f;
					else
					{
						// Senza punto di rugiada o senza temperatura l'umidità non è calcolabile
						if (fSeaLevelDewPointMap[idxDate][idxSlopeAndSeaLevel] == -9998.0f || t <= -9998.0)
							afRet[idxDate][k++] = -9998.0f;
						else
						{
							float fSlope = 0;
							if (aiAlertAreaIdxMap[idxSlopeAndSeaLevel] == -9998)
								fSlope = m_fDefaultSlope;
							else
								fSlope = arrSlope.value[idxDate][aiAlertAreaIdxMap[idxSlopeAndSeaLevel]];
							float tr = fSlope * m_afDem[idxDem] + fSeaLevelDewPointMap[idxDate][idxSlopeAndSeaLevel];
							// Ratio of vapour pressures at dew point and at air temperature,
							// capped at 100. E.g. dew point 10 and temperature 20 give 100 ×
							// 2.008/3.824 ≈ 52.5%.
							float h =  (float)(100.0 * (Math.exp((17.67f*tr)/(tr+243.5f))/Math.exp((17.67*t)/(t+243.5))));
							afRet[idxDate][k++] = Math.min( 100.0f, h );
						}				
					}
					
					++idxSlopeAndSeaLevel;
					++idxDem;
					++idxTempMap;
				}
				idxSlopeAndSeaLevel+=iSeaLevelDimX.value - oxDim.value; // puntatore rettangolo piccolo
				idxDem+=m_iDemDimX.value - oxDim.value; 
				idxTempMap+=iTempDimX - oxDim.value;
			}
		}
		
		return afRet;
	}
	

	/**
	 * Fills m_afDem and its dimensions from the local library or the remote service. An empty
	 * array raises ExpException carrying the supplier's message.
	 */
	private void getDEM() throws ExpException
	{
		long lStartDem = System.currentTimeMillis();

		StringHolder sOutMessage = new StringHolder();
		if (m_bLocalMode)
		{
			DEMSupplierLib demSuppl = new DEMSupplierLib();
			m_afDem = demSuppl.GetDEM(m_oGeoWin, m_fLatStep, m_fLonStep, m_iDemDimX, m_iDemDimY, sOutMessage);
		}
		else
			m_afDem = m_oDemService.GetDEM(m_oGeoWin.getLongitudeLeft(), m_oGeoWin.getLatitudeBottom(), m_oGeoWin.getLongitudeRight(), m_oGeoWin.getLatitudeTop(), m_fLatStep, m_fLonStep, m_iDemDimX, m_iDemDimY, sOutMessage);
		
		
		if (m_afDem.length == 0)
			throw new ExpException("Problemi ottenendo il DEM : "+sOutMessage.value);
		
		long lStopDem = System.currentTimeMillis();
			
		System.out.println("Dem = "+m_iDemDimX.value+"x"+m_iDemDimY.value);
		System.out.println("Dem getting time "+(float)(lStopDem - lStartDem) / 1000.0f+" sec.");

		// Salva DEM
		if (m_bDebug)
		{
			saveToPGM("DEM.pgm", m_afDem, m_iDemDimX.value, m_iDemDimY.value);
			saveDEM2ASC("DEM.asc");
		}
	}
	
	
	/**
	 * Writes the DEM as a text grid with -9999 for no data. Array rows are written last first, so
	 * the file starts with the northern row.
	 */
	private void saveDEM2ASC(String sFileName)
	{
		String sEndLine = "\r\n";
		
		try 
		{
			FileWriter fw = new FileWriter(sFileName);
			
			// Checked only when assertions are enabled. cellsize is taken from the latitude step
			// alone.
			assert (m_fLatStep == m_fLonStep);

			fw.write("ncols         "+m_iDemDimX.value+sEndLine);
			fw.write("nrows         "+m_iDemDimY.value+sEndLine);
			fw.write("xllcorner     "+m_oGeoWin.getLongitudeLeft()+(m_iDemDimX.value-1)*m_fLonStep+sEndLine);
			fw.write("yllcorner     "+m_oGeoWin.getLatitudeBottom()+(m_iDemDimY.value-1)*m_fLatStep+sEndLine);
			fw.write("cellsize      "+m_fLatStep+sEndLine);
			fw.write("NODATA_value  "+-9999+sEndLine);
			
			for (int y=0; y<m_iDemDimY.value; ++y)
			{
				for (int x=0; x<m_iDemDimX.value; ++x)
				{
					fw.write((m_afDem[(m_iDemDimY.value-1-y)*m_iDemDimX.value + x]==-9999.0f ? "-9999 " :  (Float.toString(m_afDem[(m_iDemDimY.value-1-y)*m_iDemDimX.value + x]))+" "));
				}
				
				fw.write(sEndLine);
			}
			
			fw.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}



	/**
	 * Asks the configured host for the "DemServant" reference and keeps it only if it implements
	 * the DEM operations.
	 */
	private void ConnectToDemService() throws ExpException
	{
		String sIOR = new ExpDropsClient(m_Settings.getStringProperty("DemServiceHost")).GetServiceIOR("DemServant");
		
		IExpService o = CMediatore.GetComponent(sIOR);
		if (o instanceof IDemServiceOperations)
			m_oDemService = (IDemServiceOperations)o;
		else
			throw new ExpException("Impossibile connettersi al servente DEM");
	}

	/**
	 * Opens the first available datasource whose name matches, ignoring case. It throws when none
	 * matches or when the component has the wrong type.
	 */
	private void ConnectToStationService(String sDatasource) throws ExpException
	{
		String sIOR = new ExpDropsClient(m_Settings.getStringProperty("StationServiceHost")).GetServiceIOR("StationSupplierNew");
		
		IExpService o = CMediatore.GetComponent(sIOR);
		if (o instanceof IStationServiceNewOperations)
		{
			m_oStationService = (IStationServiceNewOperations)o;
			
			DataSource aoAvailableDataSources[] = m_oStationService.GetAvailableDataSource();
			
			for (DataSource ds : aoAvailableDataSources)
               if (ds.m_sNome.equalsIgnoreCase(sDatasource))
               {
            	   m_oDataSource = m_oStationService.OpenDataSource(ds);
            	   return;
               }
		}
		
		throw new ExpException("Impossibile trovare il datasource "+sDatasource);
	}



	/**
	 * Unboxes each element into a new array of the same size.
	 */
	private float[] convertToFloatArray(Vector<Float> vctFloat)
	{
		int iSize = vctFloat.size();
		float [] aRet = new float[iSize];
		
		for (int idx=0; idx<iSize; ++idx)
			aRet[idx] = vctFloat.get(idx);
			
		return aRet;
	}

	
	/**
	 * Returns readFile's result unchanged; the caller treats a negative value as a read error.
	 */
	public int readConfigFile()
	{
		return m_Settings.readFile(m_sConfigFile);
	}

	
	// -----------------------------------------
	// NATIVE METHODS
	private native static String GetConfigFile();
	public native float[] Interpolate_RainMap(int iSensorClass,
											  StationAnagEx[] arrStations,
											  int[] aiStationIds,
											  int iNumStations,
											  int iNumMaps,
											  int[] aiStartTime,
											  int[] aiTimeStep,
											  float[][] afValues,
											  float fLonLeft,
											  float fLonRight,
											  float fLonStep,
											  float fLatBottom,
											  float fLatTop,
											  float fLatStep,
											  float fRadius,
											  IntHolder bufXDim,
											  IntHolder bufYDim,
											  IntHolder piDemDimX,
											  IntHolder piDemDimY,
											  float fDefaultSlope,
											  boolean bDebug);
	
}
