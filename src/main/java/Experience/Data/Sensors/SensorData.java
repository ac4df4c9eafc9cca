package Experience.Data.Sensors;

import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.Thresholds.Threshold;

import java.util.Vector;

/**
 * Dati di una determinata stazione di rilevamento.
 */
public class SensorData
{
	//Id del database in cui risiede il sensore
	public final static int DEFAULT_DB_ID = 1;
	
	private SensorAnag m_oSensor;
	/**
	 * Both marker values default to 0 until set, so a genuine reading of 0 cannot be told apart
	 * from an unset marker.
	 */
	private float m_fUndef, m_fNoData;
	/**
	 * Time and data arrays are stored by reference and never checked against each other, so
	 * keeping them the same length is up to the caller.
	 */
	private int[] m_aiTime = null;
	private float [] m_afData;
	private Vector<Threshold> m_voThresholds;
	private ExpDate m_oObservationStartDate;
	private ExpDate m_oObservationEndDate;
	/**
	 * Coordinates stay 0,0 until SetLocation is called.
	 */
	private float m_fLon = 0, m_fLat = 0;

	/**
	 * The sensor record is kept as given; getSensorId, getSensorType and getSensorTypeDescription
	 * read it, so a null record makes them throw NullPointerException.
	 */
	public SensorData(SensorAnag oSensor)
	{
		m_oSensor = oSensor;
	}


	public float[] getData()
	{
		return m_afData;
	}

	public void setData(float[] data)
	{
		m_afData = data;
	}

	/**
	 * Ritorna i tempi dei dati del sensore
	 * @return Vettore dei timestamp presi in analisi
	 */
	public int[] getTime()
	{
		return m_aiTime;
	}


	public void setTimeline(int[] time)
	{
		m_aiTime = time;
	}
	
	public void setThresholds(Vector<Threshold> voThresholds)
	{
		m_voThresholds = voThresholds;
	}

	public Vector<Threshold> getThresholds()
	{
		return m_voThresholds;
	}
	
	public SensorAnag getDataSensor()
	{
		return m_oSensor;
	}


	public int getSensorId()
	{
		return m_oSensor.m_iStationId;
	}


	/**
	 * Ritorna l'identificativo del tipo di sensore.
	 * @return
	 */
	public int getSensorType()

	{
		return m_oSensor.m_iClass;
	}

	public String getSensorTypeDescription()
	{
		return m_oSensor.m_sDescription;
	}
	
	public float getUndefValue()
	{
		return m_fUndef;
	}
	
	public void setUndefValue(float undef)
	{
		m_fUndef = undef;
	}
	
	public float getNoDataValue()
	{
		return m_fNoData;
	}
	
	public void setNoDataValue(float noData)
	{
		m_fNoData = noData;
	}
	
	public ExpDate getObservationEndDate()
	{
		return m_oObservationEndDate;
	}

	public void setObservationEndDate(ExpDate date)
	{
		m_oObservationEndDate = date;
	}

	public ExpDate getObservationStartDate()
	{
		return m_oObservationStartDate;
	}

	public void setObservationStartDate(ExpDate date)
	{
		m_oObservationStartDate = date;
	}
	
	/**
	 * Setta la località del sensore.
	 * @param fLon
	 * @param fLat
	 */
	public void SetLocation(float fLon, float fLat)
	{
		m_fLon = fLon;
		m_fLat = fLat;
	}
	
	/**
	 * Determina la longitudine del sensore.
	 * @return Longitudine del sensore
	 */
	public float getLon()
	{
		return m_fLon;
	}
	
	/**
	 * Determina la latitudine del sensore.
	 * @return Latitudine del sensore
	 */
	public float getLat()
	{
		return m_fLat;
	}
}
