package Experience.Lib.EventHandlers;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;

/**
 * Classe dato da usare per gestire l'evento della superataura della soglia di un diagramma.
 */
public class SensorEventHandlerData {
/* CAMPI */
	
	/**
	 * Separatore dei campi nella stringa.
	 */
	private static final String STRING_SEPARATOR = ";";
	
	/**
	 * Aggregation value marking a point reading rather than a periodic one. It matches the field
	 * default.
	 */
	public static final int PUNTUAL_VALUE = -1;
	
	/**
	 * Data del valore peridotica che ha scatenato l'evento.
	 */
	private ExpDate m_oDtRef;
	
	/**
	 * Quantità di tempo su cui viene mediato il valore del diagramma che ha causato l'evento.
	 * Se il valore è -1, si tratta un valore reale, altrimenti di un diagramma periodico.
	 */
	private int m_iAggregationSeconds = -1;
	
	/**
	 * ID della stazione associata al diagramma.
	 */
	private int m_iStationId;
	
	/**
	 * Classe di sensore associata al diagramma.
	 */
	private SensorClass m_eSensorClass;
	
	/**
	 * Valore del diagramma che ha causato l'evento.
	 */
	private float m_fValue;
	
	/**
	 * Valore della soglia.
	 */
	private float m_fThreshold;
	


	
/* METODI */
	/**
	 * Costruttore.
	 * @param dtRef
	 * @param aggregationSeconds
	 * @param stationId
	 * @param sensorClass
	 * @param fValue
	 * @param fThreshold
	 */
	public SensorEventHandlerData(ExpDate dtRef, int aggregationSeconds,
			int stationId, SensorClass sensorClass, float fValue, float fThreshold){
		super();
		this.m_oDtRef = dtRef;
		this.m_iAggregationSeconds = aggregationSeconds;
		this.m_iStationId = stationId;
		this.m_eSensorClass = sensorClass;
		this.m_fValue = fValue;
		this.m_fThreshold = fThreshold;
	}
	
	
	/**
	 * Costruttore.
	 * Assegna la stringa passata come dato che identifica l'evento. 
	 * @param sData
	 */
	public SensorEventHandlerData(String sData) throws ExpException
	{
		ParseString(sData);
	}
	

	
	/**
	 * Analizza la stringa passata ricostruendo il dato nei dati dell'oggetto.
	 * La stringa è una concatenazione dei campi del separati da un carattere specificato
	 * in <code>STRING_SEPARATOR</code> nell'ordine: <br>
	 * 1. <code>m_iStationId</code><br>
	 * 2. <code>m_eSensorClass</code> (il valore intero della classe)<br>
	 * 3. <code>m_oDtRef</code><br>
	 * 4. <code>m_iAggregationSeconds</code><br>
	 * 5. <code>m_fValue</code> <br>
	 * 6. <code>m_fThreshold</code> <br>
	 * 
	 * @param sData
	 * @throws ExpException
	 */
	private void ParseString(String sData) throws ExpException
	{
		// String.split reads the separator as a regex and drops trailing empty fields, so
		// "1;2;d;3;4;" yields five tokens and is rejected.
		String[] asTokens = sData.split(STRING_SEPARATOR);
		
		/* Controlla il numero degli elementi */
		if (asTokens.length != 6)		
			throw new ExpException("Formato del dato non valido in " + sData + ": Attesi sei tokens. Trovati " + asTokens.length);
		
		/* Analizza i singoli campi */
		try
		{
			
			// For example, "12;3;<date>;3600;25.4;20.0" gives station 12, aggregation 3600, and
			// value 25.4 against threshold 20.0.
			m_iStationId = Integer.parseInt(asTokens[0]);

			m_eSensorClass = SensorClass.FromClass(Integer.parseInt(asTokens[1]));
			
			m_oDtRef = new ExpDate(asTokens[2]);
		
		
			m_iAggregationSeconds = Integer.parseInt(asTokens[3]);
			m_fValue = Float.parseFloat(asTokens[4]);
			m_fThreshold = Float.parseFloat(asTokens[5]);
			
			// This check runs after all numbers are parsed, so a malformed later field is reported
			// before an unknown class.
			if (m_eSensorClass == SensorClass.UNKNOWN)
				throw new ExpException("Classe sensore non riconosciuta: " + Integer.parseInt(asTokens[1]));

		} 
		catch (NumberFormatException e)
		{
			// Only NumberFormatException is converted here. Other exceptions from the date parsing
			// propagate as thrown.
			throw new ExpException("Formato del dato non valido in " + sData + ": " + e.getMessage());
		}
		
	}
	
	public String GetString()
	{
		return BuildString();
	}
	
	
	
	
	/**
	 * Assembla la stringa a partire dai dati dell'oggetto.
	 * Vedi <code>ParseString(String)</code>.
	 * @return
	 */
	private String BuildString()
	{
		// Fields are written in the order ParseString reads them, so keep both in step when adding
		// a field. Floats use Float.toString, e.g. 25.4f becomes "25.4".
		return 	m_iStationId + STRING_SEPARATOR +
				m_eSensorClass.getSensorClass() + STRING_SEPARATOR +
				m_oDtRef.GetString() + STRING_SEPARATOR +
				m_iAggregationSeconds + STRING_SEPARATOR +
				m_fValue + STRING_SEPARATOR +
				m_fThreshold; 
				
	}
	
	/**
	 * @return the m_eSensorClass
	 */
	public SensorClass GetSensorClass(){
		return m_eSensorClass;
	}
	
	/**
	 * @return the m_fThreshold
	 */
	public float GetThreshold(){
		return m_fThreshold;
	}
	
	/**
	 * @return the m_fValue
	 */
	public float GetValue(){
		return m_fValue;
	}
	
	/**
	 * @return the m_iAggregationSeconds
	 */
	public int GetAggregationSeconds(){
		return m_iAggregationSeconds;
	}
	
	/**
	 * @return the m_iStationId
	 */
	public int GetStationId(){
		return m_iStationId;
	}
	
	/**
	 * @return the m_oDtRef
	 */
	public ExpDate GetDtRef(){
		return m_oDtRef;
	}
}
