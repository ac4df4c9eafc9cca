/*
 * Stand-in for the remote station service "StationSupplierDrops" (IStationServiceDrops4, a CORBA
 * server not in this repository): the databases CF and DROPS4 are two station networks read from
 * files (StationNetwork format). Only the operations the code calls are answered, with the
 * arguments as the callers use them (the IDL names often differ).
 */
package Stubs.Services;

import Experience.Corba.Services.StationServiceDrops4.IStationServiceDrops4POA;
import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;

public class StationServiceDrops4Servant extends IStationServiceDrops4POA
{
	private final StationNetwork m_oCF;
	private final StationNetwork m_oDrops4;

	/** Either network may be null: that database then has no stations */
	public StationServiceDrops4Servant(StationNetwork oCF, StationNetwork oDrops4)
	{
		m_oCF = oCF;
		m_oDrops4 = oDrops4;
	}

	private StationNetwork N(DatabaseStationService db)
	{
		StationNetwork n = db == null ? null : db.value() == DatabaseStationService._CF ? m_oCF
				: db.value() == DatabaseStationService._DROPS4 ? m_oDrops4 : null;
		if (n == null)
			throw new BAD_PARAM("Database non disponibile");
		return n;
	}

	@Override
	public int FillDataStation(DatabaseStationService db, StationAnagHolder oStation)
	{
		return StationQueries.Fill(N(db), oStation);
	}

	@Override
	public int FillDataStationByName(DatabaseStationService db, StationAnagHolder oStation)
	{
		return StationQueries.FillByName(N(db), oStation);
	}

	@Override
	public SupplierAnag[] GetSupplierList(DatabaseStationService db)
	{
		return StationQueries.Suppliers(N(db));
	}

	@Override
	public SensorAnag[][] GetSensorList(DatabaseStationService db, int[] aiIds)
	{
		return N(db).SensorList(aiIds);
	}

	@Override
	public StationAnag[] GetStations(DatabaseStationService db, int[] aiSuppliers, int[] aiClasses, String sFilter)
	{
		return StationQueries.Stations(N(db), null, aiSuppliers, aiClasses, sFilter);
	}

	@Override
	public StationAnag[] GetStationsByGeoWin(DatabaseStationService db, float x1, float y1, float x2, float y2, int[] aiSuppliers, int[] aiClasses, String sFilter)
	{
		return StationQueries.Stations(N(db), new float[] { x1, y1, x2, y2 }, aiSuppliers, aiClasses, sFilter);
	}

	@Override
	public StationAnagEx[] GetStationsEx(DatabaseStationService db, int[] aiSuppliers, int[] aiClasses, String sFilter)
	{
		return StationQueries.StationsEx(N(db), null, aiSuppliers, aiClasses, sFilter, null);
	}

	@Override
	public StationAnagEx[] GetStationsByGeoWinEx(DatabaseStationService db, float x1, float y1, float x2, float y2, int[] aiSuppliers, int[] aiClasses, String sFilter)
	{
		return StationQueries.StationsEx(N(db), new float[] { x1, y1, x2, y2 }, aiSuppliers, aiClasses, sFilter, null);
	}

	@Override
	public StationAnagEx[] GetStationsEx2(DatabaseStationService db, int[] aiSuppliers, int[] aiClasses, String sFilter, FilterData[] aoFilters)
	{
		return StationQueries.StationsEx(N(db), null, aiSuppliers, aiClasses, sFilter, aoFilters);
	}

	@Override
	public int GetSensorData(DatabaseStationService db, int iClass, int iId, String sFrom, String sTo, int iStep, FloatArrayHolder oValues, LongArrayHolder oDates)
	{
		return StationQueries.SensorData(N(db), iClass, iId, sFrom, sTo, iStep, oValues, oDates);
	}

	@Override
	public int GetSensorData_arr(DatabaseStationService db, int iClass, int[] aiIds, String sFrom, String sTo, int iStep, FloatArrayArrayHolder oValues, LongArrayHolder oDates)
	{
		return StationQueries.SensorDataArr(N(db), iClass, aiIds, sFrom, sTo, iStep, oValues, oDates);
	}

	@Override
	public int GetSensoriData_Raw_Simulate(DatabaseStationService db, int iClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder oValues,
			LongArrayHolder oStart, LongArrayHolder oStep, IntHolder oCommon)
	{
		return StationQueries.Raw(N(db), iClass, aiIds, sFrom, sTo, true, oValues, oStart, oStep, oCommon);
	}

	@Override
	public int GetSensoriData_Raw(DatabaseStationService db, int iClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder oValues,
			LongArrayHolder oStart, LongArrayHolder oStep, IntHolder oCommon)
	{
		return StationQueries.Raw(N(db), iClass, aiIds, sFrom, sTo, false, oValues, oStart, oStep, oCommon);
	}

	@Override
	public float GetUndefValue(DatabaseStationService db)
	{
		return N(db).m_fUndef;
	}

	@Override
	public float GetNoDataValue(DatabaseStationService db)
	{
		return N(db).m_fNoData;
	}

	@Override
	public float GetHourlyRainfallFilter()
	{
		return (m_oDrops4 != null ? m_oDrops4 : m_oCF).m_fRainFilter;
	}

	@Override
	public int GetAnagraficaLastModificationTime(DatabaseStationService db)
	{
		return N(db).m_iModified;
	}

	@Override
	public float[] GetMap(DatabaseStationService db, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, int iClass, String sRaggr)
	{
		StationNetwork n = N(db);
		return StationQueries.Map(n, x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, null, null, n.m_fNoData, iClass, sRaggr, false);
	}

	@Override
	public float[] GetMapEx(DatabaseStationService db, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, IntHolder oValid, IntHolder oTotal, float fUndef, int iClass, String sRaggr)
	{
		return StationQueries.Map(N(db), x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, oValid, oTotal, fUndef, iClass, sRaggr, false);
	}

	@Override
	public float[] GetMapEx_Filtered(DatabaseStationService db, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, IntHolder oValid, IntHolder oTotal, float fUndef, int iClass, String sRaggr)
	{
		return StationQueries.Map(N(db), x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, oValid, oTotal, fUndef, iClass, sRaggr, true);
	}

	/** Values at the points (afLon[i], afLat[i]); the caller's dimX * dimY is their number; cells without data get the no-data value */
	@Override
	public float[] GetMapIrr(DatabaseStationService db, float[] afLon, float[] afLat, int iDimX, int iDimY, String sFrom, String sTo, float fRadius, int iClass, String sRaggr)
	{
		StationNetwork n = N(db);
		return StationQueries.MapIrr(n, afLon, afLat, sFrom, sTo, fRadius, null, null, n.m_fNoData, iClass, sRaggr);
	}

	@Override
	public float[] GetMapIrrEx(DatabaseStationService db, float[] afLon, float[] afLat, int iDimX, int iDimY, String sFrom, String sTo, float fRadius,
			int iClass, String sRaggr, float fUndef, IntHolder oValid, IntHolder oTotal)
	{
		return StationQueries.MapIrr(N(db), afLon, afLat, sFrom, sTo, fRadius, oValid, oTotal, fUndef, iClass, sRaggr);
	}

	@Override
	public String GetStationShapeFile(DatabaseStationService db, String sShape, int[] aiTypes, int[] aiSubTypes, String sFilter)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetReferenceDates(String sType, int iFrom, int iTo)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetSerializationSize(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public Experience.Corba.StructuresDefinition.CSorgenteHandle GetSerialization(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Archive(Experience.Corba.StructuresDefinition.CSorgenteHandle oSource)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Delete(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}
}
