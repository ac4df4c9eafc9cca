package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.Interpolators.IInterpolators_Thiessen_IQDOperations;
import Experience.Corba.Services.StationServiceDrops4.IStationServiceDrops4Operations;
import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.EObservationType;

import java.util.Vector;

import org.omg.CORBA.IntHolder;

/**
 * La classe espone tutti i metodi necessari per richiedere i dati meteorologici ai sistemi Drops.
 * Si serve delle classi fornite dai sistemi Drops per chiamare i metodi nativi.
 * Questi i metodi esposti:
 * <li>GetByDataStations</li>
 * GetByDataStations_CompatibleTimeStep 
 * GetByDataStations_Raw 
 * GetMap 
 * GetMapEx_Filtered 
 * GetMapEx 
 * GetMapIrr 
 * GetMapIrrEx 
 * InterpolateWithLinearRegression
 */
public class CObservationSupplier extends CDropsAcroFourSupplier {

	/**
	 * Puntatore al servizio che si occupa principalmente di interrogare le stazioni.
	 */
	IStationServiceDrops4Operations m_oStationServiceOperations;
	
	/**
	 * Puntatore al servizio che si occupa di interpolare.
	 */
	IInterpolators_Thiessen_IQDOperations m_oInterpolatorServiceOperations;
	
	/**
	 * Riferimento al supplier di stazioni.
	 */
	CDataStationSupplier m_oDataStationSupplier = null; 
  	
    
    
	/**
     * Crea una nuova istanza della classe che esporrà i metodi per interrogare i dati meteo ai sistemi Drops.
     * Richiede l'IOR al Gestore Componenti e si fa dare un riferimento al servizio Drop che si occupa 
     * delle stazioni.
     * @throws ExpException
     */
	public CObservationSupplier() throws ExpException {
    	// Vorrei un riferimento al servizio che mi darà i dati meteo.
		String sIOR = GetServiceIOR("StationSupplierDrops");

		// A missing IOR leaves m_oStationServiceOperations null, and the data methods then return
		// null or -1 instead of querying.
		if (sIOR != null) {
			IExpService oService = CMediatore.GetComponent(sIOR);			
			
			// A component that does not implement the station interface is ignored, so the field
			// stays null rather than failing with a cast error.
			if (oService instanceof IStationServiceDrops4Operations)
				m_oStationServiceOperations =  (IStationServiceDrops4Operations) oService;
		}
		
    	// Vorrei il riferimento al servizio che mi darà l'interpolazione.
		sIOR = GetServiceIOR("Interpolators");

		// The interpolator is looked up independently; InterpolateWithLinearRegression
		// dereferences it without a null check.
		if (sIOR != null) {
			IExpService oService = CMediatore.GetComponent(sIOR);
			
			if (oService instanceof IInterpolators_Thiessen_IQDOperations)
				m_oInterpolatorServiceOperations =  (IInterpolators_Thiessen_IQDOperations) oService;
		}
    	
		// Every data method checks this field first, so it must be set even though the methods
		// shown never call it.
		m_oDataStationSupplier = new CDataStationSupplier();
    }
    
    
    /**
     * Questa funzione fa una richiesta di dati meteorologici ai sistemi Drops, fornendo una lista delle stazioni 
     * da interrogare. Lo scopo è dichiarato dal tipo di osservazione richiesto nel parametro ObservationType.
     * @param dtFrom Estremo iniziale dell'intervallo di dati da ricercare.
     * @param dtTo Estremo finale dell'intervallo di dati da ricercare.
     * @param iStep Passo di integrazione.
     * @param aoDataStations Lista delle stazioni su cui eseguire la ricerca dati. 
     * @param ObservationType Tipo di dato richiesto. Un elenco può essere trovato nella classe EObservationType
     * @return Restituisce un oggetto che contiene sia l'elenco delle stazioni da cui sono stati estratti i dati, 
     * sia il riferimento alle istanti temporali di cui sono disponibili gli istogrammi delle misure, sia i dati
     * veri e propri.
     */
    public CObservationDatas GetByDataStations(ExpDate dtFrom, ExpDate dtTo, int iStep, Vector<StationAnagEx> aoDataStations, EObservationType ObservationType) {
    	// Null means the service or supplier is unavailable. An empty or failed query still
    	// returns an object, so callers must tell these cases apart.
    	if (m_oDataStationSupplier == null)
			return null;
    	
    	if (m_oStationServiceOperations == null)
    		return null;

    	CObservationDatas retValue = new CObservationDatas(); 

    	retValue.m_aoDataStation = aoDataStations;

    	// A null station list yields null, but only after the size() call above has already been
    	// made on it.
    	if (retValue.m_aoDataStation == null) 
			return null;

    	// Predisponiamo la lista dei codici di stazione
    	int[] aiStationCodes = new int[aoDataStations.size()];
    
    	// Stations are matched only on this sensor class, so the same observation type must drive
    	// both the code lookup and the service call.
    	int iSensorClass = ObservationType.ToSensorClass().getSensorClass();
    	
    	
    	// Codes stay positional: slot i belongs to station i. A station with no sensor of the
    	// class keeps code 0 in its slot instead of being dropped, so the service rows stay
    	// aligned with the input list.
    	for (int iStations = 0; iStations < retValue.m_aoDataStation.size(); iStations++) {
			SensorAnag[] aoSensors = retValue.m_aoDataStation.get(iStations).m_arrSensorsAnag;

			if (aoSensors != null) {
				for (int iSensors = 0; iSensors < aoSensors.length; iSensors++)
					if (aoSensors[iSensors].m_iClass == iSensorClass) {
						// The first matching sensor wins; later sensors of the same class on one
						// station are ignored.
						aiStationCodes[iStations] = aoSensors[iSensors].m_iStationId;
						break;
					}
			}
		}

    	LongArrayHolder alDates = new LongArrayHolder();
    	FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder();    	
    	
		// A return of 0 means success. The values come back as one row per submitted code, and the
		// timestamps are shared by all rows.
		int iRetFunction = m_oStationServiceOperations.GetSensorData_arr(
										DatabaseStationService.DROPS4, 
										iSensorClass, 
										aiStationCodes, 
										dtFrom.GetString(), 
										dtTo.GetString(), 
										iStep, 
										aafValues, 
										alDates);
		
    	// On failure the object is still returned, with null observations and reference times and
    	// only the station list filled.
    	if (iRetFunction == 0) {
    		if (retValue.m_adObservations == null) {
    			// The matrix is sized stations by timestamps. For example, 3 stations and 24 dates
    			// give 3x24 doubles, with each float widened to double.
    			retValue.m_adObservations = new double[retValue.m_aoDataStation.size()][alDates.value.length];
    			retValue.m_aoReferenceTimes = new Vector<ExpDate>();
    			
    			for (int iTimes = 0; iTimes < alDates.value.length; iTimes++) {
    				// Each raw timestamp from the service becomes one reference time, in the same
    				// order as the value columns.
    				ExpDate dtTempDate = new ExpDate(alDates.value[iTimes]);
    				retValue.m_aoReferenceTimes.add(dtTempDate);
    			}
    		}

    		// This copy assumes the service returned at least one row per station and no more
    		// values per row than there are timestamps; otherwise the indexing throws.
    		for (int iStation = 0; iStation < retValue.m_aoDataStation.size(); iStation++) 
    			for (int iValues = 0; iValues<aafValues.value[iStation].length; iValues++) 
    				retValue.m_adObservations[iStation][iValues] = aafValues.value[iStation][iValues]; 

    		return retValue;
    	}

    	return retValue;
    }

	
    /**
     * Cerca le osservazioni per un intervallo di tempo e per una lista di stazioni fornite, 
     * ma stavolta il passo d'integrazione verra stabilito a seconda delle stazioni.
     * @param dtFrom Istante di inizio dell'intervallo temporale.
     * @param dtTo Istante finale dell'intervallo temporale.
     * @param aoDataStations Vector di StationAnagEx con la lista delle stazioni da estrarre. 
     * @param ObservationType Indica il tipo di osservazione che abbiamo richiesto. 
     * Un elenco può essere trovato nella classe EObservationType.
     * @param data Riferimento ad un oggetto che conterrà i dati ottenuti.
     * @return Restistuisce il passo di integrazione ritenuto comune a tutti 
     * 		   oppure -1 in caso di errore.
     */
    public int GetByDataStations_CompatibleTimeStep(ExpDate dtFrom, ExpDate dtTo, Vector<StationAnagEx> aoDataStations, EObservationType ObservationType, DataOut data) {
    	// The return is -1 for both a missing service and a failed call, which callers cannot
    	// distinguish from the value alone.
    	if (m_oDataStationSupplier == null)
			return -1;
    	
    	if (m_oStationServiceOperations == null)
    		return -1;

    	// Predisponiamo la lista dei codici di stazione
    	int[] aiStationCodes = new int[aoDataStations.size()];
    
    	int iSensorClass = ObservationType.ToSensorClass().getSensorClass();
    	
    	// The code lookup matches GetByDataStations: one code per station position, and 0 where no
    	// sensor of the class exists.
    	for (int iStations = 0; iStations < aoDataStations.size(); iStations++) {
			SensorAnag[] aoSensors = aoDataStations.get(iStations).m_arrSensorsAnag;

			if (aoSensors != null) {
				for (int iSensors = 0; iSensors < aoSensors.length; iSensors++)
					if (aoSensors[iSensors].m_iClass == iSensorClass) {
						aiStationCodes[iStations] = aoSensors[iSensors].m_iStationId;
						break;
					}
			}
		}
    	
    	IntHolder TimeStep_mcm = new IntHolder();
    	LongArrayHolder aiStartTime = new LongArrayHolder();
    	LongArrayHolder aiTimeStep = new LongArrayHolder();
    	FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder();

		// The Simulate variant chooses a time step common to all stations and returns it in
		// TimeStep_mcm, with a per-station start and step.
		int iRetFunction = m_oStationServiceOperations.GetSensoriData_Raw_Simulate(
				DatabaseStationService.DROPS4, 
							iSensorClass, 
							aiStationCodes, 
							dtFrom.GetString(), 
							dtTo.GetString(), 
							aafValues,
							aiStartTime,
							aiTimeStep,
							TimeStep_mcm);
		
    	// On success the caller's DataOut takes the service arrays directly; on failure it is left
    	// untouched.
    	if (iRetFunction == 0) {
    		data.a1iStartTime = aiStartTime.value;
    		data.a1iTimeStep = aiTimeStep.value;
    		data.a2fData = aafValues.value; 
    		data.i_mcm_TimeStep = TimeStep_mcm.value;
    		
    		// The common step, in MCM units, is returned and also stored in data.
    		return TimeStep_mcm.value;
    	}

    	return -1;
    }
    
    
    /**
     * Cerca le osservazioni per un intervallo di tempo e per una lista di stazioni fornite. 
     * I dati vengono restittuiti nella forma grezza, in coerenza con il passo d'integrazione.
     * @param dtFrom Istante di inizio dell'intervallo temporale.
     * @param dtTo Istante finale dell'intervallo temporale.
     * @param aoDataStations Vector di StationAnagEx con la lista delle stazioni da estrarre. 
     * @param ObservationType Indica il tipo di osservazione che abbiamo richiesto. 
     * Un elenco può essere trovato nella classe EObservationType.
     * @param data Riferimento ad un oggetto che conterrà i dati ottenuti.
	 * @return		Restituisce il passo di integrazione dei dati trovati (espresso in MCM).
     * 				Restituisce -1 in caso di errore.
     */
    public int GetByDataStations_Raw(ExpDate dtFrom, ExpDate dtTo, Vector<StationAnagEx> aoDataStations, EObservationType ObservationType, DataOut data) {
    	if (m_oDataStationSupplier == null)
			return -1;
    	
    	if (m_oStationServiceOperations == null)
    		return -1;

    	// Predisponiamo la lista dei codici di stazione
    	int[] aiStationCodes = new int[aoDataStations.size()];
    
    	int iSensorClass = ObservationType.ToSensorClass().getSensorClass();
    	
    	
    	// The code lookup is the same as above. Stations without a matching sensor are sent as
    	// code 0.
    	for (int iStations = 0; iStations < aoDataStations.size(); iStations++) {
			SensorAnag[] aoSensors = aoDataStations.get(iStations).m_arrSensorsAnag;

			if (aoSensors != null) {
				for (int iSensors = 0; iSensors < aoSensors.length; iSensors++)
					if (aoSensors[iSensors].m_iClass == iSensorClass) {
						aiStationCodes[iStations] = aoSensors[iSensors].m_iStationId;
						break;
					}
			}
		}
    	
    	IntHolder TimeStep_mcm = new IntHolder();
    	LongArrayHolder aiStartTime = new LongArrayHolder();
    	LongArrayHolder aiTimeStep = new LongArrayHolder();
    	FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder();

		// The raw variant returns each station's native series, with its own start time and step
		// per station.
		int iRetFunction = m_oStationServiceOperations.GetSensoriData_Raw(
				DatabaseStationService.DROPS4, 
							iSensorClass, 
							aiStationCodes, 
							dtFrom.GetString(), 
							dtTo.GetString(), 
							aafValues,
							aiStartTime,
							aiTimeStep,
							TimeStep_mcm);
		
    	// On success the holder arrays are handed to data as they are; on failure data keeps
    	// whatever it held before.
    	if (iRetFunction == 0) {
    		data.a1iStartTime = aiStartTime.value;
    		data.a1iTimeStep = aiTimeStep.value;
    		data.a2fData = aafValues.value; 
    		data.i_mcm_TimeStep = TimeStep_mcm.value;
    		
    		return TimeStep_mcm.value;
    	}

    	return -1;
    }

    
    /**
     * Richiede un'interpolazione ad uno dei servizi di interpolazioni presenti in rete.
     * @param lonLeft Longitudine sinistra dell'area da interpolare.
     * @param latBottom Latitudine inferiore dell'area da interpolare.
     * @param lonRight Longitudine destra dell'area da interpolare.
     * @param latTop Latitudine superiore dell'area da interpolare.
     * @param latstep Passo in direzione Latitudine per campionare l'area interpolata.
     * @param lonStep Passo in direzione Longitudine per campionare l'area interpolata.
     * @param dtBegin Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param dtEnd Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param radius Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
     * @param sensorClass Tipo di dato meteo da interpolare. L'elenco può essere trovato nella classe SensorClass.
     * @param raggr Indica il metodo di memorizzazione dei dati meteo sul Database. 
     * Possibili valori sono "MEDIA", "MASSIMO", "MINIMO".
     * @return Restituisce un oggetto SensorMapDrops.
     */
    public SensorMapDrops GetMap(float lonLeft, float latBottom, float lonRight, float latTop, 
    								float latstep, float lonStep, String dtBegin, String dtEnd, 
    								float radius, int sensorClass, String raggr){
    	
    	// No null check is made here, unlike the station queries, so a missing station service
    	// throws a NullPointerException.
    	SensorMapDrops oRet = new SensorMapDrops();
    	
    	IntHolder dimX = new IntHolder();
    	IntHolder dimY = new IntHolder();

    	// The grid size is not computed locally; it is read back from the service through dimX and
    	// dimY.
    	oRet.m_afMap = m_oStationServiceOperations.GetMap (
    						DatabaseStationService.DROPS4, 
    						lonLeft, 
    						latBottom, 
    						lonRight, 
    						latTop, 
    						latstep, 
    						lonStep, 
    						dtBegin, 
    						dtEnd, 
    						radius, 
    						dimX, 
    						dimY, 
    						sensorClass, 
    						raggr);
    	
    	// The map is presumably dimX*dimY values, with the layout defined by the service.
    	oRet.m_iDimX = dimX.value;
    	oRet.m_iDimY = dimY.value;
    	
    	return oRet;
    }

    
    /**
     * Richiede un'interpolazione filtrata ad uno dei servizi di interpolazioni presenti in rete.
     * @param lonLeft Longitudine sinistra dell'area da interpolare.
     * @param latBottom Latitudine inferiore dell'area da interpolare.
     * @param lonRight Longitudine destra dell'area da interpolare.
     * @param latTop Latitudine superiore dell'area da interpolare.
     * @param latstep Passo in direzione Latitudine per campionare l'area interpolata.
     * @param lonStep Passo in direzione Longitudine per campionare l'area interpolata.
     * @param dtBegin Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param dtEnd Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param radius Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
     * @param undefValue Valore non definito sulla griglia risultato.
     * @param sensorClass Tipo di dato meteo da interpolare. L'elenco può essere trovato nella classe
     * SensorClass.
     * @param raggr Indica il metodo di memorizzazione dei dati meteo sul Database. 
     * Possibili valori sono "MEDIA", "MASSIMO", "MINIMO".
     * @return Restituisce un oggetto SensorMapDrops.
     */
    public SensorMapDrops GetMapEx_Filtered (float lonLeft, float latBottom, float lonRight, float latTop, 
    										 float latstep, float lonStep, String dtBegin, String dtEnd, 
    										 float radius, float undefValue, int sensorClass, String raggr){
    	SensorMapDrops oRet = new SensorMapDrops();
    	
    	IntHolder dimX = new IntHolder();
    	IntHolder dimY = new IntHolder();
    	// These counts are outputs only and let callers judge how many stations actually
    	// contributed to the map.
    	IntHolder numValidStations = new IntHolder();
    	IntHolder numTotalStations = new IntHolder();
    	
    	// undefValue marks grid cells that the filtered interpolation leaves undefined.
    	oRet.m_afMap = m_oStationServiceOperations.GetMapEx_Filtered (
    						DatabaseStationService.DROPS4, 
    						lonLeft, 
    						latBottom, 
    						lonRight, 
    						latTop, 
    						latstep, 
    						lonStep, 
    						dtBegin, 
    						dtEnd, 
    						radius, 
    						dimX, 
    						dimY, 
    						numValidStations, 
    						numTotalStations, 
    						undefValue, 
    						sensorClass, 
    						raggr);
    	oRet.m_iDimX = dimX.value;
    	oRet.m_iDimY = dimY.value;
    	oRet.m_iNumTotalStations = numTotalStations.value;
    	oRet.m_iNumValidStations  = numValidStations.value;
    	
    	return oRet;
    }
	
    
    /**
     * Richiede un'interpolazione ad uno dei servizi di interpolazioni presenti in rete.
     * @param lonLeft Longitudine sinistra dell'area da interpolare.
     * @param latBottom Latitudine inferiore dell'area da interpolare.
     * @param lonRight Longitudine destra dell'area da interpolare.
     * @param latTop Latitudine superiore dell'area da interpolare.
     * @param latstep Passo in direzione Latitudine per campionare l'area interpolata.
     * @param lonStep Passo in direzione Longitudine per campionare l'area interpolata.
     * @param dtBegin Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param dtEnd Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param radius Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
     * @param sensorClass Tipo di dato meteo da interpolare. L'elenco può essere trovato nella classe SensorClass.
     * @param raggr Indica il metodo di memorizzazione dei dati meteo sul Database. 
     * Possibili valori sono "MEDIA", "MASSIMO", "MINIMO".
     * @return Restituisce un oggetto SensorMapDrops.
     */
    public SensorMapDrops GetMapEx (float lonLeft, float latBottom, float lonRight, float latTop, 
    								float latstep, float lonStep, String dtBegin, String dtEnd, 
    								float radius, float undefValue, int sensorClass, String raggr){
    	SensorMapDrops oRet = new SensorMapDrops();
    	
    	IntHolder dimX = new IntHolder();
    	IntHolder dimY = new IntHolder();
    	IntHolder numValidStations = new IntHolder();
    	IntHolder numTotalStations = new IntHolder();
    	
    	// The call shape is the same as GetMapEx_Filtered, but it goes to the unfiltered service
    	// call.
    	oRet.m_afMap = m_oStationServiceOperations.GetMapEx (
    						DatabaseStationService.DROPS4, 
    						lonLeft, 
    						latBottom, 
    						lonRight, 
    						latTop, 
    						latstep, 
    						lonStep, 
    						dtBegin, 
    						dtEnd, 
    						radius, 
    						dimX, 
    						dimY, 
    						numValidStations, 
    						numTotalStations, 
    						undefValue, 
    						sensorClass, 
    						raggr);
    	oRet.m_iDimX = dimX.value;
    	oRet.m_iDimY = dimY.value;
    	oRet.m_iNumTotalStations = numTotalStations.value;
    	oRet.m_iNumValidStations  = numValidStations.value;
    	
    	return oRet;
    }
	
    
    /**
     * Richiede un'interpolazione ad uno dei servizi di interpolazioni presenti in rete.
     * @param afLon Elenco di punti in longitudine su cui eseguire l'interpolazione.
     * @param afLat Elenco di punti in latitudine su cui eseguire l'interpolazione.
     * @param dimX Numero di punti dell' elenco.
     * @param dimY -	Numero di punti dell' elenco.
     * @param dtBegin Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param dtEnd Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param radius Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
     * @param sensorClass -	Tipo di dato meteo da interpolare.
     * 						L'elenco può essere trovato nella classe SensorClass.
     * @param raggr			Indica il metodo di memorizzazione dei dati meteo sul Database.
     * 						Possibili valori sono "MEDIA", "MASSIMO", "MINIMO".
     * @return Restituisce un oggetto SensorMapDrops.
     */
	public SensorMapDrops GetMapIrr(float [] afLon, float [] afLat, int dimX, int dimY, 
									String dtBegin, String dtEnd, float radius, int sensorClass, String raggr) {
    	SensorMapDrops oRet = new SensorMapDrops();
    	
    	// For irregular points the dimensions come from the caller and are passed through
    	// unchanged; afLon and afLat must agree with them.
    	oRet.m_afMap = m_oStationServiceOperations.GetMapIrr (
										DatabaseStationService.DROPS4, 
										afLon, 
										afLat, 
										dimX, 
										dimY,
										dtBegin, 
										dtEnd, 
										radius, 
										sensorClass, 
										raggr);
    	
    	// These are the caller's own dimX and dimY, not values confirmed by the service.
    	oRet.m_iDimX = dimX;
    	oRet.m_iDimY = dimY;
    	
    	return oRet;
	}

	
	
    /**
     * Richiede un'interpolazione ad uno dei servizi di interpolazioni presenti in rete.
     * @param afLon Elenco di punti in longitudine su cui eseguire l'interpolazione.
     * @param afLat Elenco di punti in latitudine su cui eseguire l'interpolazione.
     * @param dimX Numero di punti dell' elenco.
     * @param dimY Numero di punti dell' elenco.
     * @param dtBegin Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param dtEnd Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
     * @param radius Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
     * @param sensorClass -	Tipo di dato meteo da interpolare.
     * 						L'elenco può essere trovato nella classe SensorClass.
     * @param raggr			Indica il metodo di memorizzazione dei dati meteo sul Database.
     * 						Possibili valori sono "MEDIA", "MASSIMO", "MINIMO".
     * @param undefValue 	Valore non definito sulla griglia risultato.
     * @return Restituisce un oggetto SensorMapDrops.
     */
	public SensorMapDrops GetMapIrrEx(float [] afLon, float [] afLat, int dimX, int dimY, 
										String dtBegin, String dtEnd, float radius, 
										int sensorClass, String raggr, float undefValue) {
    	SensorMapDrops oRet = new SensorMapDrops();
    	
    	IntHolder numValidStations = new IntHolder();
    	IntHolder numTotalStations = new IntHolder();
    	
    	// The station counts are returned through holders, as in the regular-grid Ex variants.
    	oRet.m_afMap = m_oStationServiceOperations.GetMapIrrEx (
										DatabaseStationService.DROPS4, 
										afLon, 
										afLat, 
										dimX, 
										dimY,
										dtBegin, 
										dtEnd, 
										radius, 
										sensorClass, 
										raggr,
										undefValue,
										numValidStations,
										numTotalStations);
    	
    	oRet.m_iDimX = dimX;
    	oRet.m_iDimY = dimY;
    	oRet.m_iNumTotalStations = numTotalStations.value;
    	oRet.m_iNumValidStations = numValidStations.value;
    	
    	return oRet;
	}
	
	
	
	
	
	
	/**
	 * Richiede l'interpolazione lineare delle temperature.
	 * @param iOperation	Tipo di operazione closed-form per l'interpolazione.
	 * 						L'elenco può essere trovato nella classe InterpolationType.
	 * @param fLonLeft		Longitudine sinistra dell'area da interpolare.
	 * @param fLatBottom	Latitudine inferiore dell'area da interpolare.
	 * @param fLonRight		Longitudine destra dell'area da interpolare.
	 * @param fLatTop		Latitudine superiore dell'area da interpolare.
	 * @param pLatstep		Passo in direzione Latitudine per campionare l'area interpolata.
	 * @param pLonStep 		Passo in direzione Longitudine per campionare l'area interpolata.
	 * @param pDtBegin		Inizio dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
	 * @param pDtEnd		Fine dell'intervallo temporale entro cui prelevare le osservazioni da interpolare.
	 * @param pRadius		Raggio entro cui cercare le stazioni da cui ricavare i dati da interpolare.
	 * @return				Restituisce un oggetto SensorMapDrops.
	 */
	public SensorMapDrops InterpolateWithLinearRegression (
			int iOperation, 
			float fLonLeft, 
			float fLatBottom, 
			float fLonRight, 
			float fLatTop,
			float pLatstep, 
			float pLonStep, 
			String pDtBegin,
			String pDtEnd, 
			float pRadius) {
		
		IntHolder iDimX = new IntHolder();
		IntHolder iDimY = new IntHolder();

		SensorMapDrops oMap = new SensorMapDrops();
		
		// The database name is passed here as a literal string rather than as the enum, and the
		// sensor class is always fixed to the thermometer.
		oMap.m_afMap = m_oInterpolatorServiceOperations.InterpolateWithLinearRegression(
            	"DROPS4",
				SensorClass.TERMOMETRO.getSensorClass(),
				iOperation,
				fLonLeft, fLatBottom, fLonRight, fLatTop, 
				pLatstep, pLonStep,
				pDtBegin, pDtEnd, 
				pRadius,
				iDimX, iDimY);
		
		oMap.m_iDimX = iDimX.value; 
		oMap.m_iDimY = iDimY.value;
		
		return oMap;
    }

	
	
	
	/**
	 * Restituisce il NoDataValue adottato nelle librerie Drops4.
	 * @return Ritorna il NoDataValue.
	 */
	public float GetNoDataValue() {
		// Calls the service each time, with no caching, and throws if the station service was
		// never obtained.
		return m_oStationServiceOperations.GetNoDataValue(DatabaseStationService.DROPS4);
	}
	
	
	/**
	 * Restituisce il valore UndefValue adottato nelle librerie Drops4.
	 * @return Ritorna l'UndefValue.
	 */
	public float GetUndefValue() {
		return m_oStationServiceOperations.GetUndefValue(DatabaseStationService.DROPS4);
	}
	
	
}
