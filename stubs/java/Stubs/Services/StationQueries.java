/*
 * Part of the stand-ins for the remote station services StationSupplierNew (IStationServiceNew) and
 * StationSupplierDrops (IStationServiceDrops4), servers not in this repository: the operations both
 * answer the same way on a StationNetwork, with the arguments as the callers use them.
 */
package Stubs.Services;

import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;

import java.util.List;
import java.util.SortedMap;

import org.omg.CORBA.IntHolder;

final class StationQueries
{
	private StationQueries()
	{
	}

	/** By m_iStationId; 0 if found (the holder then gets the station), -1 otherwise */
	static int Fill(StationNetwork n, StationAnagHolder h)
	{
		StationNetwork.Station s = n.m_stations.get(h.value.m_iStationId);
		if (s == null)
			return -1;
		h.value = StationNetwork.Copy(s.m_anag);
		return 0;
	}

	/** By m_sName, ignoring case */
	static int FillByName(StationNetwork n, StationAnagHolder h)
	{
		StationNetwork.Station s = n.ByName(h.value.m_sName);
		if (s == null)
			return -1;
		h.value = StationNetwork.Copy(s.m_anag);
		return 0;
	}

	static SupplierAnag[] Suppliers(StationNetwork n)
	{
		return n.m_suppliers.values().toArray(new SupplierAnag[0]);
	}

	static StationAnag[] Stations(StationNetwork n, float[] afWin, int[] aiSuppliers, int[] aiClasses, String sRaggr)
	{
		List<StationNetwork.Station> l = n.Select(afWin, aiSuppliers, aiClasses, sRaggr, null);
		StationAnag[] ret = new StationAnag[l.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = StationNetwork.Copy(l.get(i).m_anag);
		return ret;
	}

	static StationAnagEx[] StationsEx(StationNetwork n, float[] afWin, int[] aiSuppliers, int[] aiClasses, String sRaggr, FilterData[] aoFilters)
	{
		List<StationNetwork.Station> l = n.Select(afWin, aiSuppliers, aiClasses, sRaggr, aoFilters);
		StationAnagEx[] ret = new StationAnagEx[l.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = StationNetwork.Ex(l.get(i));
		return ret;
	}

	/** Series of sensors of a class at a step (see StationNetwork.Series); rows follow the ids, dates shared */
	static int SensorDataArr(StationNetwork n, int iClass, int[] aiIds, String sFrom, String sTo, int iStep,
			FloatArrayArrayHolder oValues, LongArrayHolder oDates)
	{
		oValues.value = new float[0][];
		oDates.value = new int[0];
		if (iStep <= 0)
			return -1;
		int[] aiDates = StationNetwork.Dates(StationNetwork.Time(sFrom), StationNetwork.Time(sTo), iStep);
		oValues.value = n.Series(iClass, aiIds, StationNetwork.Time(sFrom), StationNetwork.Time(sTo), iStep, aiDates);
		oDates.value = aiDates;
		return 0;
	}

	/** One sensor's series; -1 if the sensor of that class doesn't exist */
	static int SensorData(StationNetwork n, int iClass, int iId, String sFrom, String sTo, int iStep,
			FloatArrayHolder oValues, LongArrayHolder oDates)
	{
		FloatArrayArrayHolder h = new FloatArrayArrayHolder();
		oValues.value = new float[0];
		oDates.value = new int[0];
		if (n.Sensor(iClass, iId) == null || SensorDataArr(n, iClass, new int[] { iId }, sFrom, sTo, iStep, h, oDates) != 0)
			return -1;
		oValues.value = h.value[0];
		return 0;
	}

	/**
	 * Raw readings of each sensor in [from, to]: row i holds sensor i's readings from its first one
	 * (start[i]) at its own step (step[i]), gaps filled with undef; the common step (least common
	 * multiple of the steps) goes to oCommon. With bSimulate every sensor is resampled at the
	 * common step (sum for rain, mean otherwise), all starting at the first multiple of it.
	 */
	static int Raw(StationNetwork n, int iClass, int[] aiIds, String sFrom, String sTo, boolean bSimulate,
			FloatArrayArrayHolder oValues, LongArrayHolder oStart, LongArrayHolder oStep, IntHolder oCommon)
	{
		int iFrom = StationNetwork.Time(sFrom), iTo = StationNetwork.Time(sTo);
		int[] aiSteps = new int[aiIds.length];
		for (int i = 0; i < aiIds.length; i++)
		{
			StationNetwork.Sensor o = n.Sensor(iClass, aiIds[i]);
			aiSteps[i] = o == null ? 0 : o.m_iStep;
		}
		int iCommon = StationNetwork.Lcm(aiSteps);
		oValues.value = new float[aiIds.length][];
		oStart.value = new int[aiIds.length];
		oStep.value = new int[aiIds.length];
		oCommon.value = iCommon;
		for (int i = 0; i < aiIds.length; i++)
		{
			StationNetwork.Sensor o = n.Sensor(iClass, aiIds[i]);
			oValues.value[i] = new float[0];
			oStart.value[i] = iFrom;
			oStep.value[i] = o == null ? 0 : bSimulate ? iCommon : o.m_iStep;
			if (o == null)
				continue;
			if (bSimulate)
			{
				int iFirst = (iFrom + iCommon - 1) / iCommon * iCommon;
				int[] aiDates = StationNetwork.Dates(iFirst, iTo, iCommon);
				oValues.value[i] = n.Series(iClass, new int[] { aiIds[i] }, iFirst, iTo, iCommon, aiDates)[0];
				oStart.value[i] = iFirst;
				continue;
			}
			SortedMap<Integer, Float> m = n.Raw(o, iFrom, iTo);
			if (m.isEmpty())
				continue;
			int iStart = m.firstKey();
			float[] af = new float[(m.lastKey() - iStart) / o.m_iStep + 1];
			java.util.Arrays.fill(af, n.m_fUndef);
			for (java.util.Map.Entry<Integer, Float> e : m.entrySet())
				af[(e.getKey() - iStart) / o.m_iStep] = e.getValue();
			oValues.value[i] = af;
			oStart.value[i] = iStart;
		}
		return 0;
	}

	/** A map on the regular grid of the window (see StationNetwork.Grid and Map) */
	static float[] Map(StationNetwork n, float fLonL, float fLatB, float fLonR, float fLatT, float fLatStep, float fLonStep,
			String sFrom, String sTo, float fRadius, IntHolder oDimX, IntHolder oDimY, IntHolder oValid, IntHolder oTotal,
			float fEmpty, int iClass, String sRaggr, boolean bFilter)
	{
		int[] aiDim = new int[2];
		float[][] afPts = StationNetwork.Grid(fLonL, fLatB, fLonR, fLatT, fLatStep, fLonStep, aiDim);
		oDimX.value = aiDim[0];
		oDimY.value = aiDim[1];
		StationNetwork.MapResult r = n.Map(afPts[0], afPts[1], iClass, StationNetwork.Time(sFrom), StationNetwork.Time(sTo),
				fRadius, sRaggr, fEmpty, bFilter);
		if (oValid != null)
		{
			oValid.value = r.m_iValid;
			oTotal.value = r.m_iTotal;
		}
		return r.m_afValues;
	}

	/** A map at the given points */
	static float[] MapIrr(StationNetwork n, float[] afLon, float[] afLat, String sFrom, String sTo, float fRadius,
			IntHolder oValid, IntHolder oTotal, float fEmpty, int iClass, String sRaggr)
	{
		StationNetwork.MapResult r = n.Map(afLon, afLat, iClass, StationNetwork.Time(sFrom), StationNetwork.Time(sTo),
				fRadius, sRaggr, fEmpty, false);
		if (oValid != null)
		{
			oValid.value = r.m_iValid;
			oTotal.value = r.m_iTotal;
		}
		return r.m_afValues;
	}
}
