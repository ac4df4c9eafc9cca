package Experience.Corba.Services.StationService;

/**
 * Operations of the station service; the ones inherited from the data-servant operations are
 * dispatched by the POA as well.
 */
public interface IStationServiceOperations
	extends Experience.Corba.ExpService.IExpDataServantOperations
{

	/**
	*
	* legge dati relativi ad un sorgente dati 
	*
	*/
	public int FillDataStation(Experience.Corba.StructuresDefinition.StationAnagHolder oDataStation);

	/**
	*
	* legge dati relativi ad un sorgente dati 
	*
	*/
	public int FillDataStationByName(Experience.Corba.StructuresDefinition.StationAnagHolder oDataStation);

	/**
	*
	* legge la lista supplier
	*
	*/
	public Experience.Corba.StructuresDefinition.SupplierAnag[] GetSupplierList();

	/**
	*
	* legge i sensori (eventualmente relativi alle stazioni indicate
	* se l'array di input e' null tutti i sensori) 
	*
	*/
	public Experience.Corba.StructuresDefinition.SensorAnag[] GetSensorList(int[] iStationId);

	/**
	*
	* legge la lista stazioni filtrando per supplier, classi sensore, range validita' date
	* se non indicati o vuoti (aiStationSupplier, aiSensorClass)
	* non viene applicato filtro alcuno
	*
	*/
	public Experience.Corba.StructuresDefinition.StationAnag[] GetStations(int[] aiStationSupplier, int[] aiSensorClass, String sRaggr);

	/**
	*
	* legge la lista stazioni filtrando per area, supplier, classi sensore, range validita' date
	* se non indicati o vuoti (aiStationSupplier, aiSensorClass)
	* non viene applicato filtro alcuno
	*
	*/
	public Experience.Corba.StructuresDefinition.StationAnag[] GetStationsByGeoWin(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr);

	/**
	*
	* legge la lista stazioni filtrando per supplier, classi sensore, range validita' date
	* se non indicati o vuoti (aiStationSupplier, aiSensorClass)
	* non viene applicato filtro alcuno
	* oltre ai dati anagrafici della stazione riempie valori max medio e min dei dati
	* osservati nel periodo in cui si chiede la validita' della serie
	*
	*/
	public Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsEx(int[] aiStationSupplier, int[] aiSensorClass, String sRaggr);

	/**
	*
	* legge la lista stazioni filtrando per area, supplier, classi sensore, range validita' date
	* se non indicati o vuoti (aiStationSupplier, aiSensorClass)
	* non viene applicato filtro alcuno
	* oltre ai dati anagrafici della stazione riempie valori max medio e min dei dati
	* osservati nel periodo in cui si chiede la validita' della serie
	*
	*/
	public Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsByGeoWinEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr);

	/**
	*
	* legge dati relativi ad un sensore 
	*
	*/
	public int GetSensorData(int sensorType, int sensorId, String sDt1, String sDt2, int iStep, Experience.Corba.StructuresDefinition.FloatArrayHolder afValues, Experience.Corba.StructuresDefinition.LongArrayHolder aiDates);

	/**
	*
	* legge valore che indica "valore non valido"  
	*
	*/
	public float GetUndefValue();

	/**
	*
	* legge valore che indica "nessun dato"  
	*
	*/
	public float GetNoDataValue();

	/**
	*
	* shape file delle stazioni
	*
	*/
	public String GetStationShapeFile(String sShareSubDir, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr);

	/**
	*
	* mappa dati anlitici da sensori - griglia regolare
	*
	*/
	public float[] GetMap(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float pLatstep, float pLonStep, String pDtBegin, String pDtEnd, float pRadius, org.omg.CORBA.IntHolder iDimX, org.omg.CORBA.IntHolder iDimY, int iSensorClass, String sRaggr);

	/**
	*
	* mappa dati anlitici da sensori - punti lon/lat indicati
	*
	*/
	public float[] GetMapIrr(float[] afLon, float[] afLat, int iDimX, int iDimY, String pDtBegin, String pDtEnd, float pRadius, int iSensorClass, String sRaggr);

	/**
	*
	* legge dati relativi ad un insieme di sensori 
	*
	*/
	public int GetSensorData_arr(int sensorType, int[] sensorId, String sDt1, String sDt2, int iStep, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder afValues, Experience.Corba.StructuresDefinition.LongArrayHolder aiDates);
} // interface IStationServiceOperations
