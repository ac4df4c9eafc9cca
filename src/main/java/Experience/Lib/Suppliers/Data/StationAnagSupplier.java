/*
 * Wraps a remote station-registry service behind IStationAnagSupplier, bound to one named data
 * source. A constructor gets the service component through CMediatore, either from a connection
 * string the caller supplies or from the one registered under "StationSupplierNew". It then lists
 * the available data sources and opens the one whose name matches case-insensitively, and every
 * later call passes the returned handle to the service. Each public method first runs
 * checkConnection and then forwards its arguments, sometimes after building filter arrays or
 * turning empty or non-zero results into ExpException. Close releases the handle and clears both
 * fields, so any later call fails in checkConnection.
 */
package Experience.Lib.Suppliers.Data;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.StationServiceNew.IStationServiceNewOperations;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;

public class StationAnagSupplier implements IStationAnagSupplier {

	/**
	 * Handle returned by OpenDataSource for the matched data source; it is passed as the first
	 * argument of every service call and is null after Close.
	 */
	private DataSourceHandle m_oDataSourceHandle;
	/**
	 * Stays null until the component lookup passes the type check and is null again after Close;
	 * checkConnection tests only this field, not the handle.
	 */
	private IStationServiceNewOperations m_oStationServiceNew = null;

	/**
	 * The component must implement IStationServiceNewOperations, otherwise ExpException is thrown
	 * before any data source is queried.
	 */
	public StationAnagSupplier(String dataSourceName, String sIOR_FromCaller) throws ExpException {

		String sIOR = sIOR_FromCaller;
		IExpService oService = CMediatore.GetComponent(sIOR);
		if (! (oService instanceof IStationServiceNewOperations ) ) throw new ExpException("Impossibile ottenere il servizio: StationSupplierNew");
		m_oStationServiceNew = (IStationServiceNewOperations ) oService;

		/* Seleziona il DataSource attivo
		 */

		DataSource aoDataSource[] = m_oStationServiceNew.GetAvailableDataSource();
		// The first name that matches wins and the return skips the final throw; "meteo" would
		// match a source named "METEO". An empty list or no match ends in the ExpException below.
		for ( DataSource oDataSource : aoDataSource )
			if ( oDataSource.m_sNome.equalsIgnoreCase(dataSourceName) ) {
				m_oDataSourceHandle = m_oStationServiceNew.OpenDataSource(oDataSource);
				return;
			}

		throw new ExpException("DataSource non disponibile: "+dataSourceName);

	}

	/**
	 * Same steps as the other constructor, but the connection string comes from CMediatore's entry
	 * for "StationSupplierNew" instead of from the caller.
	 */
	public StationAnagSupplier(String dataSourceName) throws ExpException {
		String sIOR = CMediatore.GetServiceConnectionString("StationSupplierNew");

		IExpService oService = CMediatore.GetComponent(sIOR);
		if (! (oService instanceof IStationServiceNewOperations ) ) throw new ExpException("Impossibile ottenere il servizio: StationSupplierNew");
		m_oStationServiceNew = (IStationServiceNewOperations ) oService;

		/* Seleziona il DataSource attivo
		 */

		DataSource aoDataSource[] = m_oStationServiceNew.GetAvailableDataSource();
		for ( DataSource oDataSource : aoDataSource )
			if ( oDataSource.m_sNome.equalsIgnoreCase(dataSourceName) ) {
				m_oDataSourceHandle = m_oStationServiceNew.OpenDataSource(oDataSource);
				return;
			}

		throw new ExpException("DataSource non disponibile: "+dataSourceName);
	}

	/**
	 * Releases the handle opened in the constructor now, without waiting for finalize; later calls
	 * throw.
	 */
	public void Close() {
		// The handle is closed while both fields still hold their values; nulling them afterwards
		// makes checkConnection reject later calls.
		m_oStationServiceNew.CloseDataSource(m_oDataSourceHandle);
		m_oDataSourceHandle = null;
		m_oStationServiceNew = null;
	}

	/**
	 * If the constructor threw, the handle may still be null, or the service field may be null if
	 * the lookup failed before assignment, so this call can see either.
	 */
	protected void finalize() throws Throwable {
		if (m_oStationServiceNew != null)
			Close();
	}


	public void FillStationAnag(StationAnag oDataStation) throws ExpException {
		checkConnection();

		// All six string fields of the caller's object are reset to empty strings before it is
		// wrapped in the holder and sent.
		oDataStation.m_sName = new String();
		oDataStation.m_sCity = new String();
		oDataStation.m_sCode = new String();
		oDataStation.m_sDistrict = new String();
		oDataStation.m_sNation = new String();
		oDataStation.m_sRegion = new String();

		StationAnagHolder oDataHolder = new StationAnagHolder( oDataStation );

		m_oStationServiceNew.FillDataStation(m_oDataSourceHandle, oDataHolder);			

		// The service may replace holder.value with a new object, so the results are copied field
		// by field back into the caller's instance, which is what the caller still references.
		oDataStation.m_fLat = oDataHolder.value.m_fLat;
		oDataStation.m_fLon = oDataHolder.value.m_fLon;
		oDataStation.m_iAltitude = oDataHolder.value.m_iAltitude;
		oDataStation.m_iStationId = oDataHolder.value.m_iStationId;

		oDataStation.m_sCity = oDataHolder.value.m_sCity;
		oDataStation.m_sCode = oDataHolder.value.m_sCode;
		oDataStation.m_sDistrict = oDataHolder.value.m_sDistrict;
		oDataStation.m_sName = oDataHolder.value.m_sName;
		oDataStation.m_sNation = oDataHolder.value.m_sNation;
		oDataStation.m_sRegion = oDataHolder.value.m_sRegion;
	}

	/**
	 * Unlike FillStationAnag, m_sName is not reset here, so the name the caller set travels to the
	 * service in the holder; the other five strings are cleared.
	 */
	public void FillStationAnagByName(StationAnag oDataStation) throws ExpException {
		checkConnection();

		oDataStation.m_sCity = new String();
		oDataStation.m_sCode = new String();
		oDataStation.m_sDistrict = new String();
		oDataStation.m_sNation = new String();
		oDataStation.m_sRegion = new String();

		StationAnagHolder oDataHolder = new StationAnagHolder( oDataStation );
		m_oStationServiceNew.FillDataStationByName(m_oDataSourceHandle, oDataHolder);			

		oDataStation.m_fLat = oDataHolder.value.m_fLat;
		oDataStation.m_fLon = oDataHolder.value.m_fLon;
		oDataStation.m_iAltitude = oDataHolder.value.m_iAltitude;
		oDataStation.m_iStationId = oDataHolder.value.m_iStationId;

		oDataStation.m_sCity = oDataHolder.value.m_sCity;
		oDataStation.m_sCode = oDataHolder.value.m_sCode;
		oDataStation.m_sDistrict = oDataHolder.value.m_sDistrict;
		oDataStation.m_sName = oDataHolder.value.m_sName;
		oDataStation.m_sNation = oDataHolder.value.m_sNation;
		oDataStation.m_sRegion = oDataHolder.value.m_sRegion;

	}

	/**
	 * The station ids are forwarded and the service's two-level array is returned without any
	 * check.
	 */
	public SensorAnag[][] GetSensorList(int[] iStationId) throws ExpException {
		checkConnection();

		SensorAnag[][] aoRet = m_oStationServiceNew.GetSensorList(m_oDataSourceHandle,iStationId);
		return aoRet;

	}

	/**
	 * Checks only the service reference; a null handle left by a failed constructor is not
	 * detected here.
	 */
	private void checkConnection () throws ExpException {

		if ( m_oStationServiceNew == null )
			throw new ExpException("Impossibile connettersi al servente dei sensori");

	}

	/**
	 * The supplier filter is always empty and the class filter holds only eClass's code; the
	 * window is passed as left, bottom, right, top. SensorClass.UNKNOWN is not special-cased here,
	 * unlike GetStations(SensorClass, String).
	 */
	public StationAnag[] GetStations(GeoWindow oWin, SensorClass eClass, String sRaggr) throws ExpException {
		checkConnection();

		StationAnag [] aoRet = m_oStationServiceNew.GetStationsByGeoWin(
				m_oDataSourceHandle,
				oWin.getLongitudeLeft(), oWin.getLatitudeBottom(), oWin.getLongitudeRight(), oWin.getLatitudeTop(), new int[0],
				new int [] { eClass.getSensorClass() }, sRaggr // Prende le stazioni solo di tipo eClass!!
				);

		return aoRet;
	}

	/**
	 * Both filter arrays are forwarded exactly as given, with the same window order as the
	 * overload above.
	 */
	public StationAnag[] GetStations(GeoWindow oWin, int[] iSuppliers, int[] iSensorClass, String sRaggr) throws ExpException {
		checkConnection();

		StationAnag [] aoRet = m_oStationServiceNew.GetStationsByGeoWin(
				m_oDataSourceHandle,
				oWin.getLongitudeLeft(), oWin.getLatitudeBottom(), oWin.getLongitudeRight(), oWin.getLatitudeTop(), iSuppliers,
				iSensorClass, sRaggr  
				);
		return aoRet;
	}

	public StationAnag[] GetStations(SensorClass eClass, String sRaggr) throws ExpException {
		checkConnection();

		StationAnag [] aoRet = null;
		// UNKNOWN sends an empty class array, so no class filter is built, while any other value
		// sends a one-element array with its code; the supplier array is empty in both cases.
		if ( eClass != SensorClass.UNKNOWN )
			aoRet = m_oStationServiceNew.GetStations(
					m_oDataSourceHandle,
					new int[0],new int[] { eClass.getSensorClass() }, sRaggr);
		else 
			aoRet = m_oStationServiceNew.GetStations(
					m_oDataSourceHandle,
					new int[0],new int[0], sRaggr);


		return aoRet;
	}

	/**
	 * Extended-record twin of the single-class window query: empty supplier filter, a one-element
	 * class filter and no UNKNOWN case.
	 */
	public StationAnagEx [] GetStationsEx(GeoWindow oWin, SensorClass eClass, String sRaggr) throws ExpException {
		checkConnection();

		StationAnagEx [] aoRet = m_oStationServiceNew.GetStationsByGeoWinEx(
				m_oDataSourceHandle, 
				oWin.getLongitudeLeft(), oWin.getLatitudeBottom(), oWin.getLongitudeRight(), oWin.getLatitudeTop(), new int[0], 
				new int [] { eClass.getSensorClass() }, sRaggr);
		return aoRet;
	}

	public StationAnagEx [] GetStationsEx(GeoWindow oWin, int[] iSuppliers, int[] iSensorClass, String sRaggr) throws ExpException {
		checkConnection();

		StationAnagEx [] aoRet = m_oStationServiceNew.GetStationsByGeoWinEx(
				m_oDataSourceHandle, 
				oWin.getLongitudeLeft(), oWin.getLatitudeBottom(), oWin.getLongitudeRight(), oWin.getLatitudeTop(), iSuppliers, 
				iSensorClass, sRaggr);
		return aoRet;
	}

	/**
	 * Supplier and class arrays reach the service exactly as given.
	 */
	public StationAnagEx[] GetStationsEx(int[]	aiStationSupplier, int[] aiSensorClass, String sRaggr) throws ExpException {
		checkConnection();
		StationAnagEx [] aoRet = m_oStationServiceNew.GetStationsEx(
				m_oDataSourceHandle,
				aiStationSupplier , aiSensorClass, sRaggr);
		return aoRet;

	}

	public StationAnagEx[] GetStationsEx(SensorClass eClass, String sRaggr) throws ExpException {
		checkConnection();
		StationAnagEx [] aoRet = null;
		// Same UNKNOWN rule as GetStations(SensorClass, String): UNKNOWN sends an empty class
		// array, any other class a one-element array.
		if ( eClass != SensorClass.UNKNOWN )
			aoRet = m_oStationServiceNew.GetStationsEx(
					m_oDataSourceHandle,
					new int[0], new int[] { eClass.getSensorClass() }, sRaggr);
		else
			aoRet = m_oStationServiceNew.GetStationsEx(
					m_oDataSourceHandle,
					new int[0], new int[0], sRaggr);
		return aoRet;
	}

	public String GetStationShapeFile(String sShareSubDir,
			int[]	sensorClasses,
			String sRaggr) throws ExpException {

		checkConnection();	
		// The supplier filter is always empty; only the share subdirectory, the classes and sRaggr
		// come from the caller.
		String sShapeFileName = m_oStationServiceNew.GetStationShapeFile(
				m_oDataSourceHandle, 
				sShareSubDir, new int[0], sensorClasses, sRaggr);
		// An empty file name from the service is treated as failure, so a successful return is
		// never the empty string.
		if ( sShapeFileName.length() == 0 ) 
			throw new ExpException("Impossibile ottenere lo shape file delle stazioni");
		return sShapeFileName;

	}

	public SupplierAnag[] GetSupplierList() throws ExpException {
		checkConnection();
		SupplierAnag[] oaSuppliers = m_oStationServiceNew.GetSupplierList(m_oDataSourceHandle);
		// An empty supplier list is reported as an internal problem, so callers never receive a
		// zero-length array.
		if ( oaSuppliers.length > 0 ) 
			return oaSuppliers;
		else 
			throw new ExpException("[GetSupplierList] : Problemi interni");
	}


	public int GetOriginalSensorID (int[] aiID, LongArrayHolder oIDatabase, LongArrayHolder oIOrigID)
		throws ExpException {
		checkConnection();
		int iRet = m_oStationServiceNew.GetOriginalSensorID(m_oDataSourceHandle,aiID,oIDatabase, oIOrigID);

		// The ids come back through the two holders; any non-zero status becomes an exception, so
		// a normal return is always 0.
		if ( iRet  != 0 )
			throw new ExpException("ID sensori non validi!!!");

		return iRet;
	}

	public int GetOriginalStationID (int[] aiID, LongArrayHolder oIDatabase, LongArrayHolder oIOrigID)
		throws ExpException {

		checkConnection();
		int iRet = m_oStationServiceNew.GetOriginalStationID(m_oDataSourceHandle,aiID,oIDatabase, oIOrigID);

		// Same status rule as GetOriginalSensorID: results are in the holders, and a normal return
		// is always 0.
		if ( iRet != 0 )
			throw new ExpException("ID Stazioni non validi!!!");

		return iRet;

	}

	public StationAnagEx[] GetStationsEx(
			int[]	aiStationSupplier, 
			int[]	aiSensorClass, 
			String	raggr, 
			FilterData[] Filters
	) throws ExpException {

		checkConnection(); 
		// The filters go to the service's GetStationsEx2 call together with the supplier and class
		// arrays; the result is returned unchecked.
		return m_oStationServiceNew.GetStationsEx2(	m_oDataSourceHandle, aiStationSupplier, aiSensorClass, raggr, Filters);
	}

	public int GetMergedSensorID(
			int[] dbIDs, 
			int[] sensorId,
			LongArrayHolder sensorsMergedId
	)	throws ExpException {

		checkConnection(); 
		// Unlike GetOriginalSensorID, the service status is returned as is and never turned into
		// an exception; merged ids are in sensorsMergedId.
		return m_oStationServiceNew.GetMergedSensorID(m_oDataSourceHandle, dbIDs, sensorId, sensorsMergedId);
	}

	public int GetMergedStationID(
			int[] dbIDs,
			int[] stationId,
			LongArrayHolder stationMergedId
	) 
	throws ExpException {
		checkConnection();
		// Status returned unchecked, as in GetMergedSensorID; merged station ids come back in
		// stationMergedId.
		return m_oStationServiceNew.GetMergedStationID(m_oDataSourceHandle, dbIDs, stationId, stationMergedId);
	}

}
