package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.StationServiceDrops4.IStationServiceDrops4Operations;
import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.EObservationType;

import java.util.Vector;

/**
 * Looks up data stations on the station service in the DROPS4 database; a method returns null, not
 * an empty vector, when the service could not be reached at construction time.
 */
public class CDataStationSupplier extends CDropsAcroFourSupplier {

	/**
	 * Stays null when the IOR lookup fails or the component is not an
	 * IStationServiceDrops4Operations; every lookup method checks it first.
	 */
	IStationServiceDrops4Operations m_oStationServiceOperations;

	/**
	 * Suppliers from which data stations will be retrieved
	 */
	int[] m_aiSuppliers = { 0x01, 0x02, 0x03, 0x28, 0x32 };

	/**
	 * StationSupplier constructor 
	 * @param aiSuppliers - Array of integer containing the data stations supliers 
	 */
	public CDataStationSupplier(int[] aiSuppliers) {
		// Runs the service lookup before the supplier list is replaced, so a null aiSuppliers is
		// stored as given.
		this();
		m_aiSuppliers = aiSuppliers;
	}
	
	/**
	 * Constructor taking a double array; the array is ignored and the default suppliers are kept
	 */
	public CDataStationSupplier(double[] aiSuppliers) {
		// The double array is never read; the default supplier IDs stay in place.
		this();
		System.out.println("CDataStationSupplier Double constructor");
	}

	/**
	 * StationSupplier constructor
	 * 
	 */
	public CDataStationSupplier() {
		// Contacts the ExpDrops server named by the base class to get the service IOR.
		String sIOR = GetServiceIOR("StationSupplierDrops");
		if (sIOR != null) {
			// Ho ricavato l'ior del servizio ... mi ci collego ...
			IExpService oService = CMediatore.GetComponent(sIOR);
			if (oService instanceof IStationServiceDrops4Operations)
				m_oStationServiceOperations = (IStationServiceDrops4Operations) oService;
		}
	}

	/**
	 * Retrieves a station by its name
	 * 
	 * @param sName String the station name
	 * @param ObservationType type of data one of the station sensors must provide
	 * @return vector with <strong>one element</strong> containing the station
	 * 		or an empty vector if the station not found 
	 */
	public Vector<StationAnagEx> GetByDataStationName(String sName, EObservationType ObservationType) throws Exception {
		
		if (m_oStationServiceOperations == null) {
			// Null here means "service not connected", which callers must tell apart from an empty
			// result.
			return null;
		}

		StationAnagHolder oStationAnagHolder = new StationAnagHolder();
		oStationAnagHolder.value = new StationAnag();
		// Only the name is set as the search key; the remaining fields are zeroed so the holder is
		// fully initialised before it is sent to the service.
		oStationAnagHolder.value.m_sName = sName;
		oStationAnagHolder.value.m_fLat = 0;
		oStationAnagHolder.value.m_fLon = 0;
		oStationAnagHolder.value.m_iAltitude = 0;
		oStationAnagHolder.value.m_iStationId = 0;
		oStationAnagHolder.value.m_sCity = "";
		oStationAnagHolder.value.m_sCode = "";
		oStationAnagHolder.value.m_sDistrict = "";
		oStationAnagHolder.value.m_sNation = "";
		oStationAnagHolder.value.m_sRegion = "";

		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();

		int iRetCode = m_oStationServiceOperations.FillDataStationByName(DatabaseStationService.DROPS4, oStationAnagHolder);
		// A return code of 0 means the holder was filled; any other code yields an empty vector.
		if (iRetCode == 0) {
			// station anag filled in! fill the sensors vector in station anag
			int[] aiStationId = new int[1];
			aiStationId[0] = oStationAnagHolder.value.m_iStationId;
			SensorAnag[][] aoSensors = m_oStationServiceOperations.GetSensorList(DatabaseStationService.DROPS4, aiStationId);

			// Only row 0 is read because exactly one station ID was requested.
			for (SensorAnag oSensor : aoSensors[0]) {
				SensorClass eClass = SensorClass.FromClass(oSensor.m_iClass);
				// The station is accepted as soon as one sensor matches the requested observation
				// type; the whole sensor list is attached, not just the matching sensor.
				if (eClass.ToEObservationType() == ObservationType) {

					StationAnagEx oToAdd = new StationAnagEx(
							oStationAnagHolder.value.m_sName,
							oStationAnagHolder.value.m_sCode, 
							oStationAnagHolder.value.m_sCity, 
							oStationAnagHolder.value.m_sDistrict,
							oStationAnagHolder.value.m_sRegion, 
							oStationAnagHolder.value.m_sNation,
							oStationAnagHolder.value.m_fLat, 
							oStationAnagHolder.value.m_fLon, 
							oStationAnagHolder.value.m_iAltitude, 
							oStationAnagHolder.value.m_iStationId,
							aoSensors[0]);
					retValue.add(oToAdd);
					// Returns at the first match, so the vector never holds more than one station.
					return retValue;
				}
			}
			// ho cercato tra tutti i sensori della stazione un sensore che
			// mi fornisca il tipo di
			// dato desiderato
		} 

		return retValue;
	}

	/**
	 * Retrieves a vector of stations using thier names
	 * 
	 * @param asName Array of string containing the station names
	 * @param ObservationType type of data one of the station sensors must provide
	 * @return Vector < StationAnagEx > containing the requested stations
	 * 		or an empty vector if no station are found
	 */
	public Vector<StationAnagEx> GetByDataStationNames(String[] asName, EObservationType ObservationType) throws Exception {

		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();
		Vector<StationAnagEx> aoTemp = null;
		for (String sName : asName) {
			// A null result (service not connected) is skipped, so this returns an empty vector
			// instead of null in that case.
			aoTemp = GetByDataStationName(sName, ObservationType);
			if (aoTemp != null && aoTemp.size() > 0) {
				retValue.addAll(aoTemp);
			}
		}
		return retValue;
	}

	/**
	 * Retrieves a vector of stations using their unical code
	 * 
	 * @param iCode Integer containing the station code
	 * @param ObservationType type of data one of the station sensors must provide
	 * @return Vector containing the requested station or a void vector if the
	 * 		station not exists
	 */
	public Vector<StationAnagEx> GetByDataStationCode(int iCode, EObservationType ObservationType) throws Exception {

		if (m_oStationServiceOperations == null) {
			return null;
		}

		StationAnagHolder oStationAnagHolder = new StationAnagHolder();
		oStationAnagHolder.value = new StationAnag();
		oStationAnagHolder.value.m_sName = "";
		oStationAnagHolder.value.m_fLat = 0;
		oStationAnagHolder.value.m_fLon = 0;
		oStationAnagHolder.value.m_iAltitude = 0;
		// The station ID is the search key here; the name is left empty.
		oStationAnagHolder.value.m_iStationId = iCode;
		oStationAnagHolder.value.m_sCity = "";
		oStationAnagHolder.value.m_sCode = "";
		oStationAnagHolder.value.m_sDistrict = "";
		oStationAnagHolder.value.m_sNation = "";
		oStationAnagHolder.value.m_sRegion = "";

		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();

		if (m_oStationServiceOperations.FillDataStation(DatabaseStationService.DROPS4, oStationAnagHolder) == 0) {
			// station anag filled in! fill the sensors vector in station anag
			int[] aiStationId = new int[1];
			aiStationId[0] = oStationAnagHolder.value.m_iStationId;
			SensorAnag[][] aoSensors = m_oStationServiceOperations.GetSensorList(DatabaseStationService.DROPS4, aiStationId);
			for (SensorAnag oSensor : aoSensors[0]) {
				SensorClass eClass = SensorClass.FromClass(oSensor.m_iClass);
				if (eClass.ToEObservationType() == ObservationType) {

					StationAnagEx oToAdd = new StationAnagEx(
							oStationAnagHolder.value.m_sName,
							oStationAnagHolder.value.m_sCode, 
							oStationAnagHolder.value.m_sCity, 
							oStationAnagHolder.value.m_sDistrict,
							oStationAnagHolder.value.m_sRegion, 
							oStationAnagHolder.value.m_sNation,
							oStationAnagHolder.value.m_fLat, 
							oStationAnagHolder.value.m_fLon, 
							oStationAnagHolder.value.m_iAltitude, 
							oStationAnagHolder.value.m_iStationId,
							aoSensors[0]);
					retValue.add(oToAdd);
					// At most one station is returned, as in GetByDataStationName.
					return retValue;
				}
			}
		}

		return retValue;
	}

	/**
	 * Retrieves a vector of stations using their unical code
	 * 
	 * @param aiCodes Array of integer containing the stations code
	 * @param ObservationType type of data one of the station sensors must provide
	 * @return Vector containing the requested stations or an empty vector if no
	 * 		no station found.
	 * 
	 */
	public Vector<StationAnagEx> GetByDataStationCodes(int[] aiCodes, EObservationType ObservationType) throws Exception {

		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();
		Vector<StationAnagEx> aoTemp = null;
		for (int iCode : aiCodes) {
			// Null results are skipped, so a missing service gives an empty vector here.
			aoTemp = GetByDataStationCode(iCode, ObservationType);
			if (aoTemp != null && aoTemp.size() > 0) {
				retValue.addAll(aoTemp);
			}
		}
		return retValue;
	}

	/**
	 * NOT Implemented !!
	 */
	public Vector<StationAnagEx> GetByRegion(String sRegion, EObservationType ObservationType) throws Exception {
		System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();

		return retValue;

	}

	/**
	 * NOT Implemented !!
	 */
	public Vector<StationAnagEx> GetByDistrict(String sDistrict, EObservationType ObservationType) throws Exception {
		System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();

		return retValue;
	}

	/**
	 * NOT Implemented !!
	 */
	public Vector<StationAnagEx> GetByBasin(String sBasin, EObservationType ObservationType) throws Exception {
		System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();

		return retValue;
	}

	/**
	 * Suppose to return the station located inside an alert zone defined by user.<br/>
	 * NOT Implemented !!
	 * 
	 * @param sZone String containing the alert zone name.
	 * @param Observationtype Type of data to search into the returned station
	 * @return an empty vector
	 */
	public Vector<StationAnagEx> GetByAlertZone(String sZone, EObservationType Observationtype) {
		System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();
		return retValue;
	}

	/**
	 * Returns the supplier IDs known to the service, or null when the service or the list is
	 * missing.
	 */
	private int[] GetElencoSuppliers() {

		if (m_oStationServiceOperations == null) {
			return null;
		}

		SupplierAnag[] aoSuppliers = m_oStationServiceOperations.GetSupplierList(DatabaseStationService.DROPS4);

		if( aoSuppliers == null )
			return null;

		int iLenSuppliers = aoSuppliers.length;
		int[] aiStationSupplier = new int[iLenSuppliers];

		for (int iSuppliers = 0; iSuppliers < aoSuppliers.length; iSuppliers++) {
			aiStationSupplier[iSuppliers] = aoSuppliers[iSuppliers].m_ID;
		}

		return aiStationSupplier;
	}

	/**
	 * Retrieves the stations of the configured suppliers located inside the given area
	 */
	public Vector<StationAnagEx> GetByArea(GeoWindow oArea, EObservationType ObservationType) throws Exception {

		// A null oArea or ObservationType is dereferenced below and throws.
		if (m_oStationServiceOperations == null) {
			return null;
		}
		int[] aiSensorClass = new int[1];
		aiSensorClass[0] = ObservationType.ToSensorClass().getSensorClass();
		// An empty grouping string is passed, so no grouping filter is applied.
		String sRaggr = "";
		StationAnagEx[] aoStations = m_oStationServiceOperations.GetStationsByGeoWinEx(
				DatabaseStationService.DROPS4, 
						oArea.getLongitudeLeft(),
						oArea.getLatitudeBottom(), 
						oArea.getLongitudeRight(), 
						oArea.getLatitudeTop(),
						m_aiSuppliers, 
						aiSensorClass, 
						sRaggr);
		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();
		if (aoStations != null && aoStations.length > 0) {
			for (int iStations = 0; iStations < aoStations.length; iStations++) {
				retValue.add(aoStations[iStations]);
			}
		}

		return retValue;
	}

	/**
	 * Unlike the other lookups, this does not check for a missing service; a null
	 * m_oStationServiceOperations throws here.
	 */
	public Vector<StationAnagEx> GetAllStation(EObservationType ObservationType, String sStereotipo, String sNome) {

		int[] aiSensorClass = null;

		// A sensor class of -1 is sent as an empty class array, so stations are not filtered by
		// sensor class.
		if (ObservationType.ToSensorClass().getSensorClass() != -1) {
			aiSensorClass = new int[1];
			aiSensorClass[0] = ObservationType.ToSensorClass().getSensorClass();
		} else
			aiSensorClass = new int[0];

		// The filter is built as stereotype + "%" + name, e.g. "A" and "B" give "A%B"; an empty
		// stereotype means no filter, and a null sStereotipo throws.
		String sRaggr = (sStereotipo.length() > 0) ? sStereotipo + "%" + sNome : "";

		StationAnagEx[] aoStations = m_oStationServiceOperations.GetStationsEx(DatabaseStationService.DROPS4, 
				m_aiSuppliers, 
				aiSensorClass, 
				sRaggr);

		// Null from the service is passed on to the caller unchanged.
		if (aoStations == null)
			return null;

		Vector<StationAnagEx> retValue = new Vector<StationAnagEx>();
		for (int iStations = 0; iStations < aoStations.length; iStations++) {
			retValue.add(aoStations[iStations]);
		}

		return retValue;

	}

	/**
	 * Returns the list of basins; currently always empty
	 *
	 */
	public Vector<String> GetBasinsList() {
		Vector<String> retValue = new Vector<String>();

		return retValue;
	}

}
