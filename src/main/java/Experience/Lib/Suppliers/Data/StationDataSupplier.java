/*
 * Wraps a remote station service bound to one named data source, and serves sensor time series and
 * gridded maps from it. Each constructor resolves a component through CMediatore, requires it to
 * implement IStationServiceNewOperations, and opens the first data source whose name matches,
 * keeping the handle that the series and map calls pass back to the service. Close releases the
 * handle and clears the service, after which calls guarded by checkConnection throw ExpException.
 * Multi-sensor queries group sensors by class, make one service call per class, and scatter each
 * reply row back to the sensor's position in the caller's array.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.StationServiceNew.IStationServiceNewOperations;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;

import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.IntHolder;

public class StationDataSupplier implements IStationDataSupplier 
{
	/**
	 * Handle returned by OpenDataSource in the constructor; set to null by Close.
	 */
	private DataSourceHandle m_oDataSourceHandle;
	/**
	 * Stays null until the constructor finds the service; Close resets it to null, and
	 * checkConnection tests it to detect a closed supplier.
	 */
	private IStationServiceNewOperations m_oStationService=null;
	
	/**
	 * Uses the connection string passed in by the caller instead of looking one up. Throws
	 * ExpException if the resolved component is not a station service or if no available data
	 * source has a matching name.
	 */
	public StationDataSupplier (String dataSourceName, String sIOR_FromCaller) throws ExpException
	{
		String sIOR = sIOR_FromCaller;
		IExpService oService = CMediatore.GetComponent(sIOR);
		if(oService instanceof IStationServiceNewOperations)
		{
			m_oStationService = (IStationServiceNewOperations) oService;
		}
		else
			throw new ExpException("Impossibile ottenere il servizio: StationSupplierNew");
		// Names are compared ignoring case and the first match is opened; the return skips the
		// throw that reports a missing data source.
		for(DataSource source:m_oStationService.GetAvailableDataSource())
		{
			if(source.m_sNome.equalsIgnoreCase(dataSourceName))
			{
				m_oDataSourceHandle = m_oStationService.OpenDataSource(source);
				System.out.println("[DEBUG]Ottenuto handle " + m_oDataSourceHandle.m_iHandle + " al datasource " + dataSourceName);
				return;
			}
		}
		throw new ExpException("DataSource non disponibile: " + dataSourceName);
	}
	
	/**
	 * Same as the other constructor, except the connection string is the one registered under
	 * "StationSupplierNew".
	 */
	public StationDataSupplier (String dataSourceName) throws ExpException
	{
		String sIOR = CMediatore.GetServiceConnectionString("StationSupplierNew");
		IExpService oService = CMediatore.GetComponent(sIOR);
		if(oService instanceof IStationServiceNewOperations)
		{
			m_oStationService = (IStationServiceNewOperations) oService;
		}
		else
			throw new ExpException("Impossibile ottenere il servizio: StationSupplierNew");
		for(DataSource source:m_oStationService.GetAvailableDataSource())
		{
			if(source.m_sNome.equalsIgnoreCase(dataSourceName))
			{
				m_oDataSourceHandle = m_oStationService.OpenDataSource(source);
				System.out.println("[DEBUG]Ottenuto handle " + m_oDataSourceHandle.m_iHandle + " al datasource " + dataSourceName);
				return;
			}
		}
		throw new ExpException("DataSource non disponibile: " + dataSourceName);
	}
	
	/**
	 * Releases the data source handle now, without waiting for finalize; later calls throw.
	 */
	public void Close()
	{
		// Must run at most once, because it dereferences the service field that it then clears.
		m_oStationService.CloseDataSource(m_oDataSourceHandle);
		m_oDataSourceHandle = null;
		m_oStationService = null;
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		// The null test lets an explicit Close be followed by collection without closing the
		// handle a second time.
		if (m_oStationService != null)
			Close();
	}
	
	/**
	 * @return Un array con i dati del sensore.
	 */
	public float[] GetSensorData(SensorAnag oSensor, ExpDate oBeginDate, 
			ExpDate oEndDate, int iStep)  throws ExpException 
	{
		checkConnection();
		

		// Wraps the single sensor in a one-element array and reuses the vector overload. The dates
		// it collects are not returned. A null sensor is skipped there, so the result is then an
		// empty array.
		Vector<Integer> aiDates = new Vector<Integer> ();
		Vector [] afValues = new Vector [1];
		afValues[0] = new Vector<Float> ();
		
		GetSensorData (new SensorAnag [] {oSensor},
				oBeginDate.GetString(), oEndDate.GetString(), iStep, afValues, aiDates);
		
		// The length is however many values the service returned for this sensor; each boxed Float
		// is unboxed one by one.
		float [] fRetVal = new float [afValues[0].size()];
		for (int i=0; i < fRetVal.length; ++i)
			fRetVal [i] = (Float) afValues[0].get(i);

		return fRetVal;
	}

	/**
	 * @return Un array con i dati di ciascun sensore. Ogni riga i-esima dell'array rappresenta i dati
	 *  del sensore alla riga i-esima dell'array aoSensors.
	 */
	public float [][] GetSensorData (SensorAnag[] oSensors, ExpDate oBeginDate, 
			ExpDate oEndDate, int iStep) throws ExpException 
	{
		checkConnection();
		Vector<Integer> aiDates = new Vector<Integer> ();
		// One output vector per input position, so row i of the result always belongs to
		// oSensors[i].
		Vector [] afValues = new Vector [oSensors.length];
		for (int i=0; i < afValues.length; ++i)
			afValues[i] = new Vector<Float> ();
		
		GetSensorData (oSensors, oBeginDate.GetString(), oEndDate.GetString(), 
				iStep, afValues, aiDates);
		// Rows can differ in length. A null sensor yields a zero-length row.
		float [][] fRetVal = new float [oSensors.length][];
		for (int i=0; i < fRetVal.length; ++i) {
			fRetVal [i] = new float [afValues[i].size()];
			for (int j=0; j < fRetVal[i].length; ++j)
				fRetVal[i][j] = (Float) afValues[i].get(j);
		}
		return fRetVal;
	}
	
	/** 
	 * 
	 * @param aoSensors Un array con i sensori
	 * @param sDt1 Data di inizio acquisizione del dato
	 * @param sDt2 Data di fine acquisizione del dato
	 * @param iStep Passo di acquisizione del Dato, espresso in secondi
	 * @param avfValues Vettori di uscita con i valori di ciascun sensore
	 * @param viDates Vettore di uscita con le date dei valori
	 * @throws ExpException 
	 */
	public void GetSensorData (SensorAnag[] aoSensors, String sDt1, 
			String sDt2, int iStep, Vector<Float>[] avfValues, 
			Vector<Integer> viDates) throws ExpException 
	{
		checkConnection();
		// Sensors are grouped by m_iClass because the service accepts one class per call. Each
		// group keeps the positions of its sensors in aoSensors, in input order, so results can be
		// written back to the right slot. A null sensor is skipped and its vector stays empty.
		HashMap<Integer,Vector<Integer>> moSensors = new HashMap<Integer,Vector<Integer>>();
		for(int i=0; i<aoSensors.length; i++)
		{
			if(aoSensors[i]==null)
				continue;
			if(!moSensors.containsKey(aoSensors[i].m_iClass))
				moSensors.put(aoSensors[i].m_iClass, new Vector<Integer>());
			moSensors.get(aoSensors[i].m_iClass).add(new Integer(i));
		}
		
		// Declared outside the loop, so after it ends oDatesHolder holds the dates from the last
		// class queried; only those dates reach viDates.
		LongArrayHolder oDatesHolder = null;
		FloatArrayArrayHolder oValuesHolder = null; 
		
		Set<Integer> osKeys = moSensors.keySet();
		
		for (int iClass: osKeys)
		{
			Vector<Integer> voIx = moSensors.get (iClass);
			// Station ids of this class, in the same order as voIx. Reply row i therefore belongs
			// to input position voIx.elementAt(i).
			int [] aiId = new int [voIx.size()];
			for (int i=0; i < aiId.length; ++i)
				aiId[i] = aoSensors[voIx.elementAt(i)].m_iStationId;
					
			oDatesHolder = new LongArrayHolder();
			oValuesHolder = new FloatArrayArrayHolder();
			
			// One remote call per class, all using the same date range and step.
			m_oStationService.GetSensorData_arr(m_oDataSourceHandle, iClass, aiId, sDt1, sDt2, 
					iStep, oValuesHolder, oDatesHolder);
			// Example: sensors [A class 1, B class 2, C class 1] give class 1 positions [0, 2], so
			// reply row 1 goes to avfValues[2]. Values are appended, so vectors that already hold
			// data keep it and grow.
			for (int i=0; i < oValuesHolder.value.length; ++i)
				for (int j=0; j < oValuesHolder.value[i].length; ++j)
					avfValues[voIx.elementAt(i)].add(oValuesHolder.value[i][j]);
		}
		
		// Null only when no class was queried, that is when aoSensors is empty or every entry is
		// null; viDates is then left untouched.
		if (oDatesHolder == null) return;
		for (int i=0; i < oDatesHolder.value.length; ++i) 
			viDates.add ((int)oDatesHolder.value[i]);		
	}
	
	private ExpDate GetNextMonthFirstInstant (ExpDate dt) throws ExpException {
		int iDay = 1;
		int iMonth = dt.GetMonth() + 1;
		int iYear = dt.GetYear();

		if (iMonth == 13) {
			iMonth = 1;
			iYear ++;
		}
		
		String sFirstDayOfMonth = String.format ("%d%02d%02d0000",iYear,(iMonth + 1),iDay);
		ExpDate dtRet = new ExpDate (sFirstDayOfMonth);
		return dtRet;
	}
	
	/**
	 * The service field is null only after Close, so this turns use of a closed supplier into an
	 * ExpException.
	 */
	private void checkConnection () throws ExpException
	{
		if(m_oStationService==null)
			throw new ExpException ("Impossibile connettersi al servente dei sensori");
	}
	
	/**
	 * @return Il numero di riempimenti eseguiti dal supplier
	 */
	public int GetSensorData (SensorAnag oSensor, ExpDate oBeginDate, 
			ExpDate oEndDate, int iStep, FloatArrayHolder oValues, LongArrayHolder oTimeline) throws ExpException {

		/* L'implementazione corrente del supplier non effettua riempimenti */
		
		oValues.value = GetSensorData (oSensor, oBeginDate, oEndDate, iStep);

		// The timeline is computed locally from the bounds, not read from the service. Example:
		// begin 0 and end 7200 with step 3600 give 7200/3600+1 = 3 instants: 0, 3600 and 7200. If
		// end were 7000, integer division would give 2 instants. A step of zero throws
		// ArithmeticException.
		int iBeg = oBeginDate.GetTime();
		int iEnd = oEndDate.GetTime();
			
		oTimeline.value = new int [(iEnd-iBeg)/iStep + 1];
		for (int i =0 ; i < oTimeline.value.length; ++i)
			oTimeline.value [i] = iBeg + i * iStep;
		// Returns the constant 0, matching the comment above that no filling is done.
		return 0;
	}

	/**
	 * Ritorna il valore restituito dai sensori quando il dato e' da considerarsi mancate
	 * per urti o guasti ed escluso solo in fase di riempimento
	 */
	public float GetUndefValue() throws ExpException 
	{
		checkConnection();
		// This getter and the two below query the service without the data source handle.
		return m_oStationService.GetUndefValue();
	}
	/**
	 * Ritorna il filtro orario per i dati pluviometrici
	 */
	public float GetHourlyRainfallFilter() throws ExpException 
	{
		checkConnection();
		return m_oStationService.GetHourlyRainfallFilter();
	}
	/**
	 * Ritorna il valore da restituirsi quando la mappa e' vuota
	 */
	public float GetNoDataValue() throws ExpException 
	{
		checkConnection();
		return m_oStationService.GetNoDataValue();
	}
	
	public float[] GetRainmap(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, int iSensorClass, String sRaggr) throws ExpException 
	{
		checkConnection();
		// The bounding box, grid steps, date strings, radius and holders are forwarded unchanged;
		// dimX and dimY are the caller's holders, passed straight to GetMap.
		float[] fRet =  m_oStationService.GetMap(m_oDataSourceHandle,fLonLeft,fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep,
				pDtBegin, pDtEnd, pRadius, dimX, dimY, iSensorClass, sRaggr);
		return fRet;
	}
	
	public float[] GetRainmap_filtered(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, 
			int iSensorClass, String sRaggr) throws ExpException 
	{
		checkConnection();
		// The total and valid station counts land in local holders and are discarded. The
		// undefined value is fixed at -9998.0F, the same constant GetSensorData_Raw writes for
		// sensors without samples.
		IntHolder iTotal = new IntHolder();
		IntHolder iValid = new IntHolder();
		float[] fRet =  m_oStationService.GetMapEx_Filtered(m_oDataSourceHandle,fLonLeft,fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep,
				pDtBegin, pDtEnd, pRadius, dimX, dimY, iTotal, iValid, -9998.0F, iSensorClass, sRaggr);
		return fRet;
	}
	
	public float[] GetRainmap(GeoWindow window, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, 
			int iSensorClass, String sRaggr) throws ExpException
	{
		// Unpacks the window as left longitude, bottom latitude, right longitude, top latitude,
		// the order the float overload expects.
		return GetRainmap(window.getLongitudeLeft(), window.getLatitudeBottom(), window.getLongitudeRight(), window.getLatitudeTop(),
				pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, dimX, dimY, iSensorClass, sRaggr);
	}
	
	public float[] GetRainmap_Filtered(GeoWindow window, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, 
			int iSensorClass, String sRaggr) throws ExpException
	{
		// This overload is spelled with a capital F but delegates to GetRainmap_filtered with a
		// lowercase f.
		return GetRainmap_filtered(window.getLongitudeLeft(), window.getLatitudeBottom(), window.getLongitudeRight(), window.getLatitudeTop(),
				pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, dimX, dimY, iSensorClass, sRaggr);
	}

	public float[] GetRainmapEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, 
			IntHolder iNumValidStations, IntHolder iNumTotalStations, float fUndefValue, int iSensorClass, String sRaggr) throws ExpException 
	{
		checkConnection();
		// Unlike the filtered variant, this returns the station counts through the caller's
		// holders and uses the caller's undefined value.
		float[] fRet =  m_oStationService.GetMapEx(m_oDataSourceHandle,fLonLeft,fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, dimX, dimY, iNumValidStations, iNumTotalStations, fUndefValue, iSensorClass, sRaggr);
		return fRet;
	}
	
	public float[] GetRainmapEx(GeoWindow window, float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius, IntHolder dimX, IntHolder dimY, 
			IntHolder iNumValidStations, IntHolder iNumTotalStations, float fUndefValue, 
			int iSensorClass, String sRaggr) throws ExpException
	{
		// Same window unpacking as the other GeoWindow overloads.
		return GetRainmapEx(window.getLongitudeLeft(), window.getLatitudeBottom(), window.getLongitudeRight(), window.getLatitudeTop(),
				pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, dimX, dimY, iNumValidStations, iNumTotalStations, fUndefValue, iSensorClass, sRaggr);
	}


	/** 
	 * Ritorna i dati per la classe relativi alla finestra temporale specificata. Si tratta
	 * di dati grezzi (senza alcun riempimento). Il metodo puo' essere utilizzato per accedere
	 * a dati non omogenei e asincroni.
	 */
	
	public int GetSensorData_Raw(SensorAnag [] aoSensors, ExpDate oBeginDate, 
			ExpDate oEndDate, FloatArrayArrayHolder oDataOut, 
			LongArrayArrayHolder oTimelineOut)  throws ExpException
	{
		// Every entry of aoSensors must be non-null, because m_iClass is read from each one
		// directly.
		HashMap<Integer,Vector<Integer>> moSensors = new HashMap<Integer,Vector<Integer>>();
		for(int i=0; i<aoSensors.length; i++)
		{
			if(!moSensors.containsKey(aoSensors[i].m_iClass))
				moSensors.put(aoSensors[i].m_iClass, new Vector<Integer>());
			moSensors.get(aoSensors[i].m_iClass).add(new Integer(i));
		}

		// Both outputs get one row per input sensor, and each class's call fills the rows at its
		// sensors' positions.
		oTimelineOut.value = new int [aoSensors.length][];
		oDataOut.value = new float [aoSensors.length][];
		
		Set<Integer> osKeys = moSensors.keySet();
		
		for (int iClass: osKeys)
		{
			Vector<Integer> voIx = moSensors.get(iClass);
			int [] aiId = new int [voIx.size()];
			for (int i=0; i < aiId.length; ++i)
				aiId[i] = aoSensors[voIx.elementAt(i)].m_iStationId;

			int iNumSens = aiId.length;
			int iSensorClass = iClass;
			FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder();
			LongArrayHolder aiStartTime = new LongArrayHolder();
			LongArrayHolder aiTimeStep = new LongArrayHolder();
			IntHolder TimeStep_mcm = new IntHolder ();
			
			// The reply gives each sensor its own start time and step, so rows may cover different
			// instants.
			m_oStationService.GetSensoriData_Raw (m_oDataSourceHandle, iSensorClass, aiId, 
					oBeginDate.GetString(), oEndDate.GetString(), 
						aafValues, aiStartTime, aiTimeStep, TimeStep_mcm);

			
			for (int iSens = 0; iSens < iNumSens; ++iSens) {
				int iNumSamples = aafValues.value [iSens].length;
				int idxSensors = voIx.elementAt(iSens);
				oTimelineOut.value [idxSensors] = new int [iNumSamples];
				oDataOut.value [idxSensors] = new float [iNumSamples];
				for (int time =0; time < iNumSamples; ++time) {
					// Timestamps are rebuilt from start plus step times index. Example: start 1000
					// and step 600 with 3 samples give 1000, 1600 and 2200.
					oTimelineOut.value [idxSensors][time] = aiStartTime.value [iSens] + aiTimeStep.value [iSens] * time;
					oDataOut.value [idxSensors][time] = aafValues.value [iSens][time];
				}
				
				// Senza campioni: timeline oraria riempita con il valore indefinito
				if (iNumSamples == 0) {
					// The empty arrays allocated just above are replaced with an hourly grid that
					// includes both ends. Example: end 7200 s after begin gives 7200/3600+1 = 3
					// slots, each holding -9998.0F.
					oTimelineOut.value [idxSensors] = new int [(oEndDate.GetTime() - oBeginDate.GetTime()) / 3600 + 1 ];
					oDataOut.value [idxSensors]= new float [oTimelineOut.value [idxSensors].length];
					
					for (int iTime = 0; iTime < oTimelineOut.value [idxSensors].length; ++iTime) {
						oTimelineOut.value [idxSensors][iTime] = oBeginDate.GetTime() + 3600*iTime;
						oDataOut.value [idxSensors][iTime] = -9998.0F;
					}
				}		
			}
		}
		// Returns 0 whatever the service returned.
		return 0;
	}
}
