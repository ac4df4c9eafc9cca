/*
 * Holds the data for one section's time series: its thresholds, an irregular time series read from
 * a serialized string, and, when set, an observation array, an undefined-value marker and a
 * procedure name. One constructor loads the thresholds and the series from an
 * ITimeSeriesOperations supplier for a reference date. The other builds the object from values
 * already in hand. The remaining methods expose or replace the fields, and GetMaxThr scans the
 * thresholds.
 */
package Experience.Data.TimeSeries;

import Experience.Corba.Services.TimeSeries.ITimeSeriesOperations;
import Experience.Corba.Services.TimeSeries.Threshold;
import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;

public class TimeSerieData {
	private String m_sProcedure = null;
	private float[] m_afObs = null;
	private Threshold[] m_aoThrs = null;
	private TimeSeriesIrr m_oHydrogram = null;
	/**
	 * Stays 0 until setUndefValue is called.
	 */
	private float m_fUndefValue;

	public TimeSerieData(ITimeSeriesOperations oSupplier, String sBasinName, String sSectionName, 
			ExpDate oDtRef) 
	throws ExpException {
		m_aoThrs = oSupplier.GetThresholds(sBasinName, sSectionName);
		
		// The query window runs from the reference time to one unit after it, so only series keyed
		// at that instant are returned.
		TimeSeriesPrimaryKey[] key = oSupplier.Query(sSectionName, "-1", "-1", 
				oDtRef.GetTime(), oDtRef.GetTime() + 1);
		// An empty result and a first key named "#" both count as no series, leaving GetTimeSeries
		// to return null.
		if (key.length > 0 && !"#".equals(key[0].Nome)) {
			String sSerialedTimeSeries = oSupplier.GetByKey(key[0]);
			m_oHydrogram = new TimeSeriesIrr(sSerialedTimeSeries);
		}
		else
			// Non esiste l' idrogramma osservato per quella sezione e quindi non verranno
			// restituiti valori
			m_oHydrogram = null;
	}
	
	public TimeSerieData(String procedure, Threshold[] thrs, TimeSeriesIrr hydrogram)
	{
		m_sProcedure = procedure;
		// Each threshold is copied into a new Threshold, so later changes to the caller's entries
		// do not reach this object; thrs must not be null.
		m_aoThrs = new Threshold[thrs.length];
		for (int i = 0; i < thrs.length; i++) {
			m_aoThrs[i] = new Threshold(thrs[i].fValue, thrs[i].sName);
		}
		m_oHydrogram = hydrogram;
	}

	public float GetMaxThr() {
		// Starting from 0 means an empty array, or one with only negative values, yields 0: {-2,
		// 3.5, 1} gives 3.5, while {-2, -1} gives 0.
		float fMax = 0;
		for (Threshold oThr : m_aoThrs) {
			if (oThr.fValue > fMax)
				fMax = oThr.fValue;
		}
		return fMax;
	}
	
	public void setUndefValue(float fUndef) {
		m_fUndefValue = fUndef;
	}
	
	public float getUndefValue() {
		return m_fUndefValue;
	}
	
	public float[] getObservation() {
		return m_afObs;
	}

	public void setObservation(float[] afObs) {
		m_afObs = afObs;
	}
	
	/**
	 * Stores the caller's array as is, unlike the copying constructor.
	 */
	public void setThrs(Threshold[] afThrs) {
		m_aoThrs = afThrs;
	}

	public Threshold[] GetThrs() {
		return m_aoThrs;
	}

	public TimeSeriesIrr GetTimeSeries() {
		return m_oHydrogram;
	}
	
	public String getProcedureName() {
		return m_sProcedure;
	}
}
