/*
 * Stand-in for the remote station service "StationSupplierNew" (IStationServiceNew, a CORBA server
 * not in this repository). Its data sources are station networks read from files (StationNetwork
 * format), several names may serve the same network; the merged-id operations map between the
 * merged numbering and the ids of the databases CF (1) and DROPS4 (2), two of these networks.
 * Only the operations the code calls are answered.
 */
package Stubs.Services;

import Experience.Corba.Services.StationServiceNew.IStationServiceNewPOA;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;

public class StationServiceNewServant extends IStationServiceNewPOA
{
	private final List<String> m_asNames = new ArrayList<String>();
	private final List<String> m_asPaths = new ArrayList<String>();
	private final List<StationNetwork> m_aoNetworks = new ArrayList<StationNetwork>();
	/** The databases of the merged numbering: CF (1), DROPS4 (2) */
	private final List<StationNetwork> m_aoDatabases = new ArrayList<StationNetwork>();
	private final Map<Integer, StationNetwork> m_handles = new LinkedHashMap<Integer, StationNetwork>();
	private int m_iNextHandle = 1;

	public void AddDataSource(String sName, String sPath, StationNetwork oNetwork)
	{
		m_asNames.add(sName);
		m_asPaths.add(sPath);
		m_aoNetworks.add(oNetwork);
	}

	public void SetDatabases(StationNetwork oCF, StationNetwork oDrops4)
	{
		m_aoDatabases.clear();
		m_aoDatabases.add(oCF);
		m_aoDatabases.add(oDrops4);
	}

	private synchronized StationNetwork N(DataSourceHandle h)
	{
		StationNetwork n = h == null ? null : m_handles.get(h.m_iHandle);
		if (n == null)
			throw new BAD_PARAM("DataSourceHandle non valido");
		return n;
	}

	@Override
	public DataSource[] GetAvailableDataSource()
	{
		DataSource[] ret = new DataSource[m_asNames.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = new DataSource(m_asNames.get(i), m_asPaths.get(i));
		return ret;
	}

	@Override
	public synchronized DataSourceHandle OpenDataSource(DataSource oSource)
	{
		for (int i = 0; i < m_asNames.size(); i++)
			if (m_asNames.get(i).equalsIgnoreCase(oSource.m_sNome))
			{
				m_handles.put(m_iNextHandle, m_aoNetworks.get(i));
				return new DataSourceHandle(m_iNextHandle++);
			}
		return new DataSourceHandle(-1);
	}

	@Override
	public synchronized int CloseDataSource(DataSourceHandle h)
	{
		return h != null && m_handles.remove(h.m_iHandle) != null ? 0 : -1;
	}

	@Override
	public int FillDataStation(DataSourceHandle h, StationAnagHolder oAnag)
	{
		return StationQueries.Fill(N(h), oAnag);
	}

	@Override
	public int FillDataStationByName(DataSourceHandle h, StationAnagHolder oAnag)
	{
		return StationQueries.FillByName(N(h), oAnag);
	}

	@Override
	public SupplierAnag[] GetSupplierList(DataSourceHandle h)
	{
		return StationQueries.Suppliers(N(h));
	}

	@Override
	public SensorAnag[][] GetSensorList(DataSourceHandle h, int[] aiStations)
	{
		return N(h).SensorList(aiStations);
	}

	@Override
	public StationAnag[] GetStations(DataSourceHandle h, int[] aiSuppliers, int[] aiClasses, String sRaggr)
	{
		return StationQueries.Stations(N(h), null, aiSuppliers, aiClasses, sRaggr);
	}

	@Override
	public StationAnag[] GetStationsByGeoWin(DataSourceHandle h, float x1, float y1, float x2, float y2, int[] aiSuppliers, int[] aiClasses, String sRaggr)
	{
		return StationQueries.Stations(N(h), new float[] { x1, y1, x2, y2 }, aiSuppliers, aiClasses, sRaggr);
	}

	@Override
	public StationAnagEx[] GetStationsEx(DataSourceHandle h, int[] aiSuppliers, int[] aiClasses, String sRaggr)
	{
		return StationQueries.StationsEx(N(h), null, aiSuppliers, aiClasses, sRaggr, null);
	}

	@Override
	public StationAnagEx[] GetStationsByGeoWinEx(DataSourceHandle h, float x1, float y1, float x2, float y2, int[] aiSuppliers, int[] aiClasses, String sRaggr)
	{
		return StationQueries.StationsEx(N(h), new float[] { x1, y1, x2, y2 }, aiSuppliers, aiClasses, sRaggr, null);
	}

	@Override
	public StationAnagEx[] GetStationsEx2(DataSourceHandle h, int[] aiSuppliers, int[] aiClasses, String sRaggr, FilterData[] aoFilters)
	{
		return StationQueries.StationsEx(N(h), null, aiSuppliers, aiClasses, sRaggr, aoFilters);
	}

	@Override
	public int GetSensorData(DataSourceHandle h, int iClass, int iId, String sFrom, String sTo, int iStep, FloatArrayHolder oValues, LongArrayHolder oDates)
	{
		return StationQueries.SensorData(N(h), iClass, iId, sFrom, sTo, iStep, oValues, oDates);
	}

	@Override
	public int GetSensorData_arr(DataSourceHandle h, int iClass, int[] aiIds, String sFrom, String sTo, int iStep, FloatArrayArrayHolder oValues, LongArrayHolder oDates)
	{
		return StationQueries.SensorDataArr(N(h), iClass, aiIds, sFrom, sTo, iStep, oValues, oDates);
	}

	@Override
	public int GetSensoriData_Raw(DataSourceHandle h, int iClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder oValues, LongArrayHolder oStart, LongArrayHolder oStep, IntHolder oCommon)
	{
		return StationQueries.Raw(N(h), iClass, aiIds, sFrom, sTo, false, oValues, oStart, oStep, oCommon);
	}

	@Override
	public int GetSensoriData_Raw_Simulate(DataSourceHandle h, int iClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder oValues, LongArrayHolder oStart, LongArrayHolder oStep, IntHolder oCommon)
	{
		return StationQueries.Raw(N(h), iClass, aiIds, sFrom, sTo, true, oValues, oStart, oStep, oCommon);
	}

	// the values are the ones of the first data source
	@Override
	public float GetUndefValue()
	{
		return m_aoNetworks.get(0).m_fUndef;
	}

	@Override
	public float GetNoDataValue()
	{
		return m_aoNetworks.get(0).m_fNoData;
	}

	@Override
	public float GetHourlyRainfallFilter()
	{
		return m_aoNetworks.get(0).m_fRainFilter;
	}

	@Override
	public int GetAnagraficaLastModificationTime(DataSourceHandle h)
	{
		return N(h).m_iModified;
	}

	@Override
	public float[] GetMap(DataSourceHandle h, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, int iClass, String sRaggr)
	{
		StationNetwork n = N(h);
		return StationQueries.Map(n, x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, null, null, n.m_fNoData, iClass, sRaggr, false);
	}

	@Override
	public float[] GetMapEx(DataSourceHandle h, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, IntHolder oValid, IntHolder oTotal, float fUndef, int iClass, String sRaggr)
	{
		return StationQueries.Map(N(h), x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, oValid, oTotal, fUndef, iClass, sRaggr, false);
	}

	@Override
	public float[] GetMapEx_Filtered(DataSourceHandle h, float x1, float y1, float x2, float y2, float fLatStep, float fLonStep, String sFrom, String sTo,
			float fRadius, IntHolder oDimX, IntHolder oDimY, IntHolder oValid, IntHolder oTotal, float fUndef, int iClass, String sRaggr)
	{
		return StationQueries.Map(N(h), x1, y1, x2, y2, fLatStep, fLonStep, sFrom, sTo, fRadius, oDimX, oDimY, oValid, oTotal, fUndef, iClass, sRaggr, true);
	}

	@Override
	public int GetOriginalSensorID(DataSourceHandle h, int[] aiMerged, LongArrayHolder oDb, LongArrayHolder oIds)
	{
		return Original(aiMerged, oDb, oIds, true);
	}

	@Override
	public int GetOriginalStationID(DataSourceHandle h, int[] aiMerged, LongArrayHolder oDb, LongArrayHolder oIds)
	{
		return Original(aiMerged, oDb, oIds, false);
	}

	@Override
	public int GetMergedSensorID(DataSourceHandle h, int[] aiDb, int[] aiIds, LongArrayHolder oMerged)
	{
		return Merged(aiDb, aiIds, oMerged, true);
	}

	@Override
	public int GetMergedStationID(DataSourceHandle h, int[] aiDb, int[] aiIds, LongArrayHolder oMerged)
	{
		return Merged(aiDb, aiIds, oMerged, false);
	}

	/** Database (1 = CF, 2 = DROPS4) and id of each merged id; -1 if one is unknown */
	private int Original(int[] aiMerged, LongArrayHolder oDb, LongArrayHolder oIds, boolean bSensors)
	{
		oDb.value = new int[aiMerged.length];
		oIds.value = new int[aiMerged.length];
		int iRet = 0;
		for (int i = 0; i < aiMerged.length; i++)
		{
			oDb.value[i] = -1;
			oIds.value[i] = -1;
			for (int d = 0; d < m_aoDatabases.size() && oDb.value[i] < 0; d++)
			{
				StationNetwork n = m_aoDatabases.get(d);
				if (n == null)
					continue;
				if (bSensors)
				{
					for (StationNetwork.Sensor o : n.m_sensors.values())
						if (o.m_iMergedId == aiMerged[i] && aiMerged[i] != 0)
						{
							oDb.value[i] = d + 1;
							oIds.value[i] = o.m_anag.m_iStationId;
						}
				}
				else
					for (StationNetwork.Station s : n.m_stations.values())
						if (s.m_iMergedId == aiMerged[i] && aiMerged[i] != 0)
						{
							oDb.value[i] = d + 1;
							oIds.value[i] = s.m_anag.m_iStationId;
						}
			}
			if (oDb.value[i] < 0)
				iRet = -1;
		}
		return iRet;
	}

	/** Merged id of each (database, id); -1 for the unknown ones, and then the answer is -1 */
	private int Merged(int[] aiDb, int[] aiIds, LongArrayHolder oMerged, boolean bSensors)
	{
		oMerged.value = new int[aiIds.length];
		int iRet = 0;
		for (int i = 0; i < aiIds.length; i++)
		{
			oMerged.value[i] = -1;
			if (i < aiDb.length && aiDb[i] >= 1 && aiDb[i] <= m_aoDatabases.size())
			{
				StationNetwork n = m_aoDatabases.get(aiDb[i] - 1);
				if (n != null && bSensors && n.m_sensors.containsKey(aiIds[i]))
					oMerged.value[i] = n.m_sensors.get(aiIds[i]).m_iMergedId;
				else if (n != null && !bSensors && n.m_stations.containsKey(aiIds[i]))
					oMerged.value[i] = n.m_stations.get(aiIds[i]).m_iMergedId;
			}
			if (oMerged.value[i] <= 0)
			{
				oMerged.value[i] = -1;
				iRet = -1;
			}
		}
		return iRet;
	}

	// ---- not called by the code --------------------------------------------------------------

	@Override
	public String GetStationShapeFile(DataSourceHandle h, String sBasin, int[] aiTypes, int[] aiVariables, String sSuppliers)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public float[] GetMapIrr(DataSourceHandle h, float[] x, float[] y, int iX, int iY, String sBasin, String sTime, float fNoData, int iType, String sFile)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public float[] GetMapIrrEx(DataSourceHandle h, float[] x, float[] y, int iX, int iY, String sBasin, String sTime, float fNoData, int iType, String sFile,
			float fRadius, IntHolder oX, IntHolder oY)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetServiceStartTime()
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
