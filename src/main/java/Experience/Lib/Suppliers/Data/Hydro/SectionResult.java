/*
 * Holds one section's result from a Nash run: observed series, the list of probabilistic
 * histories, and the dates that bound the observation and the ietogram. NashSupplier fills the
 * public arrays and history list directly and sets the dates through setters.
 */
package Experience.Lib.Suppliers.Data.Hydro;

import Experience.Data.ExpDate;

import java.util.Vector;

public class SectionResult
{
	public float[] m_observationIetogram = null;
	public float[] m_observationHydrogram = null;
	public Vector<SectionResultHistory> m_histories = new Vector<SectionResultHistory>();

	private float m_cumBeforeEvent;
	private ExpDate m_dtEndObservation;
	private ExpDate m_dtStartIetogram;
	private ExpDate m_dtEndIetogram;
	private ExpDate m_oDtRunMeteoModel;

	public void setCumBeforeEvent(float beforeEvent)
	{
		m_cumBeforeEvent = beforeEvent;
	}

	public void setDtEndIetogram(ExpDate endIetogram)
	{
		m_dtEndIetogram = endIetogram;
	}

	public void setDtEndObservation(ExpDate endObservation)
	{
		m_dtEndObservation = endObservation;
	}

	public void setDtStartIetogram(ExpDate startIetogram)
	{
		m_dtStartIetogram = startIetogram;
	}

	public float getCumBeforeEvent()
	{
		return m_cumBeforeEvent;
	}

	public ExpDate getDtEndIetogram()
	{
		return m_dtEndIetogram;
	}

	public ExpDate getDtEndObservation()
	{
		return m_dtEndObservation;
	}

	public ExpDate getDtStartIetogram()
	{
		return m_dtStartIetogram;
	}

	/**
	 * Counts hours inclusively. If GetSecondsFrom yields 18000 seconds, the result is 18000 / 3600
	 * + 1 = 6. Integer division drops any partial hour, and an unset start or end date gives a
	 * NullPointerException.
	 */
	public int getIetogramHours()
	{
		return (m_dtEndIetogram.GetSecondsFrom(m_dtStartIetogram) / 3600) + 1;
	}

	public ExpDate getDtRunMeteoModel()
	{
		return m_oDtRunMeteoModel;
	}

	public void setDtRunMeteoModel(ExpDate dtRunMeteoModel)
	{
		this.m_oDtRunMeteoModel = dtRunMeteoModel;
	}
}
