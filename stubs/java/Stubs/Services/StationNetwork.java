/*
 * Part of the stand-ins for the remote station services StationSupplierNew (IStationServiceNew) and
 * StationSupplierDrops (IStationServiceDrops4), servers not in this repository: one network of
 * stations, sensors and readings read from a text file, and the queries both services answer on it.
 *
 * File format, one record a line, fields separated by ';' ('#' starts a comment line):
 *   undef;<value>                 value of a missing reading (default -9998)
 *   nodata;<value>                value of a map cell without data (default -9999)
 *   rainfilter;<mm/h>             hourly rainfall filter (default 100)
 *   modified;<yyyyMMddHHmm>       last change of the station registry
 *   supplier;<id>;<name>;<description>
 *   station;<id>;<name>;<code>;<city>;<district>;<region>;<nation>;<lat>;<lon>;<altitude>;<supplier id>;<groups>;<merged id>
 *       groups: ','-separated "stereotype%name" (may be empty); merged id: id in the merged numbering (may be empty)
 *   sensor;<id>;<station id>;<class>;<description>;<unit>;<step seconds>;<merged id>
 *   data;<sensor id>;<yyyyMMddHHmm of the first value>;<step seconds>;<v1> <v2> ...
 * Dates are GMT. A sensor's data lines add readings at first + k * step.
 */
package Stubs.Services;

import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FilterField;
import Experience.Corba.StructuresDefinition.FilterOperation;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class StationNetwork
{
	/** Sensor class of the rain gauges: summed over a step instead of averaged */
	public static final int RAIN_CLASS = 2;

	public static class Station
	{
		public StationAnag m_anag;
		public int m_iSupplier;
		public List<String> m_asGroups = new ArrayList<String>();
		public int m_iMergedId;
		public List<Sensor> m_aoSensors = new ArrayList<Sensor>();
	}

	public static class Sensor
	{
		public SensorAnag m_anag;
		public Station m_station;
		public int m_iStep;
		public int m_iMergedId;
		public TreeMap<Integer, Float> m_readings = new TreeMap<Integer, Float>();
	}

	public float m_fUndef = -9998f;
	public float m_fNoData = -9999f;
	public float m_fRainFilter = 100f;
	public int m_iModified = 0;
	public final Map<Integer, SupplierAnag> m_suppliers = new LinkedHashMap<Integer, SupplierAnag>();
	public final Map<Integer, Station> m_stations = new LinkedHashMap<Integer, Station>();
	public final Map<Integer, Sensor> m_sensors = new LinkedHashMap<Integer, Sensor>();

	public StationNetwork(Path oFile) throws IOException, ExpException
	{
		int iLine = 0;
		for (String sLine : Files.readAllLines(oFile, StandardCharsets.UTF_8))
		{
			iLine++;
			if (sLine.trim().isEmpty() || sLine.startsWith("#"))
				continue;
			String[] f = sLine.split(";", -1);
			try
			{
				switch (f[0])
				{
				case "undef": m_fUndef = Float.parseFloat(f[1]); break;
				case "nodata": m_fNoData = Float.parseFloat(f[1]); break;
				case "rainfilter": m_fRainFilter = Float.parseFloat(f[1]); break;
				case "modified": m_iModified = new ExpDate(f[1]).GetTime(); break;
				case "supplier":
					m_suppliers.put(Integer.parseInt(f[1]), new SupplierAnag(Integer.parseInt(f[1]), f[2], f[3]));
					break;
				case "station":
				{
					Station s = new Station();
					s.m_anag = new StationAnag(f[2], f[3], f[4], f[5], f[6], f[7], Float.parseFloat(f[8]),
							Float.parseFloat(f[9]), Integer.parseInt(f[10]), Integer.parseInt(f[1]));
					s.m_iSupplier = Integer.parseInt(f[11]);
					for (String g : f[12].split(","))
						if (!g.trim().isEmpty())
							s.m_asGroups.add(g.trim());
					s.m_iMergedId = f.length > 13 && !f[13].isEmpty() ? Integer.parseInt(f[13]) : 0;
					m_stations.put(s.m_anag.m_iStationId, s);
					break;
				}
				case "sensor":
				{
					Sensor o = new Sensor();
					o.m_station = m_stations.get(Integer.parseInt(f[2]));
					if (o.m_station == null)
						throw new IOException("stazione sconosciuta " + f[2]);
					o.m_anag = new SensorAnag(Integer.parseInt(f[3]), Integer.parseInt(f[1]), f[4], f[5]);
					o.m_iStep = Integer.parseInt(f[6]);
					o.m_iMergedId = f.length > 7 && !f[7].isEmpty() ? Integer.parseInt(f[7]) : 0;
					o.m_station.m_aoSensors.add(o);
					m_sensors.put(o.m_anag.m_iStationId, o);
					break;
				}
				case "data":
				{
					Sensor o = m_sensors.get(Integer.parseInt(f[1]));
					if (o == null)
						throw new IOException("sensore sconosciuto " + f[1]);
					int t = new ExpDate(f[2]).GetTime();
					int iStep = Integer.parseInt(f[3]);
					for (String v : f[4].trim().split("\\s+"))
					{
						o.m_readings.put(t, Float.parseFloat(v));
						t += iStep;
					}
					break;
				}
				default:
					throw new IOException("record sconosciuto " + f[0]);
				}
			}
			catch (RuntimeException e)
			{
				throw new IOException(oFile + ":" + iLine + ": " + e);
			}
		}
	}

	// ---- registry ----------------------------------------------------------------------------

	public Station ByName(String sName)
	{
		for (Station s : m_stations.values())
			if (s.m_anag.m_sName.equalsIgnoreCase(sName))
				return s;
		return null;
	}

	public SensorAnag[][] SensorList(int[] aiStations)
	{
		SensorAnag[][] ret = new SensorAnag[aiStations.length][];
		for (int i = 0; i < aiStations.length; i++)
		{
			Station s = m_stations.get(aiStations[i]);
			ret[i] = s == null ? new SensorAnag[0] : Sensors(s);
		}
		return ret;
	}

	public static SensorAnag[] Sensors(Station s)
	{
		SensorAnag[] ret = new SensorAnag[s.m_aoSensors.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = Copy(s.m_aoSensors.get(i).m_anag);
		return ret;
	}

	public static SensorAnag Copy(SensorAnag o)
	{
		return new SensorAnag(o.m_iClass, o.m_iStationId, o.m_sDescription, o.m_sMeasureUnit);
	}

	public static StationAnag Copy(StationAnag a)
	{
		return new StationAnag(a.m_sName, a.m_sCode, a.m_sCity, a.m_sDistrict, a.m_sRegion, a.m_sNation,
				a.m_fLat, a.m_fLon, a.m_iAltitude, a.m_iStationId);
	}

	public static StationAnagEx Ex(Station s)
	{
		StationAnag a = s.m_anag;
		return new StationAnagEx(a.m_sName, a.m_sCode, a.m_sCity, a.m_sDistrict, a.m_sRegion, a.m_sNation,
				a.m_fLat, a.m_fLon, a.m_iAltitude, a.m_iStationId, Sensors(s));
	}

	/**
	 * Stations of the given suppliers (none = all) having a sensor of one of the classes (none =
	 * any), inside the window if one is given (null = anywhere), in the groups named by sRaggr
	 * (','-separated "stereotype" or "stereotype%name"; empty or an AGGR_ function = all), passing every filter.
	 */
	public List<Station> Select(float[] afWin, int[] aiSuppliers, int[] aiClasses, String sRaggr, FilterData[] aoFilters)
	{
		List<Station> ret = new ArrayList<Station>();
		for (Station s : m_stations.values())
		{
			if (afWin != null && (s.m_anag.m_fLon < afWin[0] || s.m_anag.m_fLat < afWin[1]
					|| s.m_anag.m_fLon > afWin[2] || s.m_anag.m_fLat > afWin[3]))
				continue;
			if (aiSuppliers != null && aiSuppliers.length > 0 && !Contains(aiSuppliers, s.m_iSupplier))
				continue;
			if (aiClasses != null && aiClasses.length > 0 && !HasClass(s, aiClasses))
				continue;
			if (!InGroups(s, sRaggr))
				continue;
			boolean bOk = true;
			if (aoFilters != null)
				for (FilterData f : aoFilters)
					bOk &= Passes(s, f);
			if (bOk)
				ret.add(s);
		}
		return ret;
	}

	private static boolean HasClass(Station s, int[] aiClasses)
	{
		for (Sensor o : s.m_aoSensors)
			if (Contains(aiClasses, o.m_anag.m_iClass))
				return true;
		return false;
	}

	private static boolean InGroups(Station s, String sRaggr)
	{
		// an aggregation function (AGGR_MAX, AGGR_MEDIA...) names no group
		if (sRaggr == null || sRaggr.trim().isEmpty() || sRaggr.trim().startsWith("AGGR_"))
			return true;
		for (String sWanted : sRaggr.split(","))
		{
			sWanted = sWanted.trim();
			for (String g : s.m_asGroups)
				if (sWanted.contains("%") ? g.equalsIgnoreCase(sWanted) : g.toLowerCase().startsWith(sWanted.toLowerCase() + "%"))
					return true;
		}
		return false;
	}

	private static boolean Passes(Station s, FilterData f)
	{
		List<String> asValues = new ArrayList<String>();
		boolean bNumber = false;
		switch (f.eField.value())
		{
		case FilterField._NOME: asValues.add(s.m_anag.m_sName); break;
		case FilterField._QUOTA: asValues.add(String.valueOf(s.m_anag.m_iAltitude)); bNumber = true; break;
		case FilterField._COMUNE: asValues.add(s.m_anag.m_sCity); break;
		case FilterField._PROVINCIA: asValues.add(s.m_anag.m_sDistrict); break;
		case FilterField._REGIONE: asValues.add(s.m_anag.m_sRegion); break;
		case FilterField._SENSORCLASS:
			for (Sensor o : s.m_aoSensors)
				asValues.add(String.valueOf(o.m_anag.m_iClass));
			bNumber = true;
			break;
		default:
			for (Sensor o : s.m_aoSensors)
				asValues.add(o.m_anag.m_sMeasureUnit);
		}
		// a station passes if one of its values does (one value, but a value per sensor)
		for (String v : asValues)
			if (Compare(v, f.eOperation.value(), f.strParam, bNumber))
				return true;
		return false;
	}

	private static boolean Compare(String v, int iOp, String sParam, boolean bNumber)
	{
		if (iOp == FilterOperation._LIKE)
			return v.toLowerCase().matches(sParam.toLowerCase().replace(".", "\\.").replace("%", ".*").replace("_", "."));
		if (iOp == FilterOperation._BETWEEN)
		{
			String[] as = sParam.split(";");
			return Cmp(v, as[0], bNumber) >= 0 && Cmp(v, as[1], bNumber) <= 0;
		}
		int c = Cmp(v, sParam, bNumber);
		switch (iOp)
		{
		case FilterOperation._EQ: return c == 0;
		case FilterOperation._NOTEQ: return c != 0;
		case FilterOperation._SM: return c < 0;
		case FilterOperation._GT: return c > 0;
		case FilterOperation._GTEQ: return c >= 0;
		default: return c <= 0;
		}
	}

	private static int Cmp(String a, String b, boolean bNumber)
	{
		return bNumber ? Double.compare(Double.parseDouble(a), Double.parseDouble(b.trim())) : a.compareToIgnoreCase(b.trim());
	}

	public static boolean Contains(int[] ai, int i)
	{
		for (int x : ai)
			if (x == i)
				return true;
		return false;
	}

	// ---- data --------------------------------------------------------------------------------

	/** The sensor of that id and class, null if there is none */
	public Sensor Sensor(int iClass, int iId)
	{
		Sensor o = m_sensors.get(iId);
		return o != null && o.m_anag.m_iClass == iClass ? o : null;
	}

	public static int Time(String sDate)
	{
		try
		{
			return new ExpDate(sDate).GetTime();
		}
		catch (ExpException e)
		{
			throw new IllegalArgumentException("data non valida: " + sDate);
		}
	}

	/**
	 * The series of each sensor at iFrom, iFrom + iStep, ... up to iTo: the value at t is the sum
	 * (rain) or the mean (other classes) of the valid readings in (t - iStep, t], undef without any.
	 */
	public float[][] Series(int iClass, int[] aiIds, int iFrom, int iTo, int iStep, int[] aiDatesOut)
	{
		int n = aiDatesOut.length;
		float[][] ret = new float[aiIds.length][n];
		for (int i = 0; i < aiIds.length; i++)
		{
			Sensor o = Sensor(iClass, aiIds[i]);
			for (int k = 0; k < n; k++)
			{
				int t = iFrom + k * iStep;
				ret[i][k] = o == null ? m_fUndef : Aggregate(o, t - iStep, t, iClass == RAIN_CLASS ? "SUM" : "MEDIA", false);
			}
		}
		return ret;
	}

	public static int[] Dates(int iFrom, int iTo, int iStep)
	{
		int[] ai = new int[iTo < iFrom ? 0 : (iTo - iFrom) / iStep + 1];
		for (int k = 0; k < ai.length; k++)
			ai[k] = iFrom + k * iStep;
		return ai;
	}

	/**
	 * Aggregate of the valid readings in (iFrom, iTo]: "SUM", "MASSIMO", "MINIMO", else the mean;
	 * with bFilter, rain readings above the hourly filter (scaled to the sensor's step) are left
	 * out. Undef if no reading is valid.
	 */
	public float Aggregate(Sensor o, int iFrom, int iTo, String sHow, boolean bFilter)
	{
		float fSum = 0, fMax = -Float.MAX_VALUE, fMin = Float.MAX_VALUE;
		int n = 0;
		for (Map.Entry<Integer, Float> e : o.m_readings.subMap(iFrom + 1, iTo + 1).entrySet())
		{
			float v = e.getValue();
			if (v == m_fUndef || v == m_fNoData)
				continue;
			if (bFilter && o.m_anag.m_iClass == RAIN_CLASS && v > m_fRainFilter * o.m_iStep / 3600f)
				continue;
			fSum += v;
			fMax = Math.max(fMax, v);
			fMin = Math.min(fMin, v);
			n++;
		}
		if (n == 0)
			return m_fUndef;
		switch (sHow)
		{
		case "SUM": return fSum;
		case "MASSIMO": return fMax;
		case "MINIMO": return fMin;
		default: return fSum / n;
		}
	}

	/** The readings of a sensor in [iFrom, iTo], by time */
	public SortedMap<Integer, Float> Raw(Sensor o, int iFrom, int iTo)
	{
		return o.m_readings.subMap(iFrom, iTo + 1);
	}

	// ---- maps --------------------------------------------------------------------------------

	/** Result of a map: the values and how many stations were asked / gave a valid value */
	public static class MapResult
	{
		public float[] m_afValues;
		public int m_iValid;
		public int m_iTotal;
	}

	/**
	 * Inverse-distance (power 2) interpolation at the points (afLon[i], afLat[i]) of the value of
	 * each station of the class over (iFrom, iTo] (rain: sum, other classes: as sRaggr says, mean
	 * by default; sRaggr other than MASSIMO/MINIMO/MEDIA selects the station groups), using the
	 * stations within fRadius (degrees, <= 0 = all); fEmpty where no station is in range.
	 */
	public MapResult Map(float[] afLon, float[] afLat, int iClass, int iFrom, int iTo, float fRadius, String sRaggr,
			float fEmpty, boolean bFilter)
	{
		String sHow = iClass == RAIN_CLASS ? "SUM" : "MEDIA";
		String sGroups = sRaggr;
		if (sRaggr != null && sRaggr.trim().toUpperCase().matches("MASSIMO|MINIMO|MEDIA"))
		{
			sGroups = "";
			if (iClass != RAIN_CLASS)
				sHow = sRaggr.trim().toUpperCase();
		}
		List<float[]> aPoints = new ArrayList<float[]>();
		MapResult r = new MapResult();
		for (Station s : Select(null, null, new int[] { iClass }, sGroups, null))
			for (Sensor o : s.m_aoSensors)
				if (o.m_anag.m_iClass == iClass)
				{
					r.m_iTotal++;
					float v = Aggregate(o, iFrom, iTo, sHow, bFilter);
					if (v != m_fUndef)
					{
						r.m_iValid++;
						aPoints.add(new float[] { s.m_anag.m_fLon, s.m_anag.m_fLat, v });
					}
				}
		r.m_afValues = new float[afLon.length];
		for (int i = 0; i < afLon.length; i++)
		{
			double dNum = 0, dDen = 0;
			boolean bExact = false;
			for (float[] p : aPoints)
			{
				double d2 = (p[0] - afLon[i]) * (p[0] - afLon[i]) + (p[1] - afLat[i]) * (p[1] - afLat[i]);
				if (fRadius > 0 && d2 > fRadius * fRadius)
					continue;
				if (d2 < 1e-12)
				{
					r.m_afValues[i] = p[2];
					bExact = true;
					break;
				}
				dNum += p[2] / d2;
				dDen += 1 / d2;
			}
			if (!bExact)
				r.m_afValues[i] = dDen == 0 ? fEmpty : (float) (dNum / dDen);
		}
		return r;
	}

	/**
	 * A regular grid over the window: iDim[0] columns of fLonStep, iDim[1] rows of fLatStep, row 0 the
	 * northern one, each value at the centre of its cell; returns the cell centres as {lon[], lat[]}.
	 */
	public static float[][] Grid(float fLonL, float fLatB, float fLonR, float fLatT, float fLatStep, float fLonStep, int[] iDim)
	{
		iDim[0] = Math.max(0, Math.round((fLonR - fLonL) / fLonStep));
		iDim[1] = Math.max(0, Math.round((fLatT - fLatB) / fLatStep));
		float[][] ret = new float[2][iDim[0] * iDim[1]];
		for (int y = 0; y < iDim[1]; y++)
			for (int x = 0; x < iDim[0]; x++)
			{
				ret[0][y * iDim[0] + x] = fLonL + (x + 0.5f) * fLonStep;
				ret[1][y * iDim[0] + x] = fLatT - (y + 0.5f) * fLatStep;
			}
		return ret;
	}

	/** Least common multiple of the steps (the "mcm"), 0 for none */
	public static int Lcm(int[] ai)
	{
		int l = 0;
		for (int x : ai)
			if (x > 0)
				l = l == 0 ? x : l / Gcd(l, x) * x;
		return l;
	}

	private static int Gcd(int a, int b)
	{
		return b == 0 ? a : Gcd(b, a % b);
	}
}
