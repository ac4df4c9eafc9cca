/*
 * Java side of a native station-data library: public methods unwrap a DataSourceHandle into its
 * int handle and call private native methods. Several of these natives return nothing; instead
 * this object's lists fill during the call, and AddStation, AddSensor, AddValue and AddValue_arr
 * are the only methods here that add to those lists. Each such wrapper first clears the error code
 * and the list it uses, then makes the native call, then turns a non-zero code into an
 * ExpException and copies the list out. The lists and error fields are shared by every call on an
 * instance, so a result is complete only once its wrapping method returns.
 */
package Experience.NativeInterfaces.StationLibNew;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

import org.omg.CORBA.IntHolder;

/**
 * LETTURA DATI DA STATION LIB NEW
 */
public class StationLibNew {

	/**
	 * Holds the value and date matrices passed to the native GetSensorDataRaw; nothing in this
	 * class fills or reads it.
	 */
	public static class Raw_data {
		public float[][] aafValues;
		public int[][] aaiDates;
	}

	/**
	 * Per-station value vectors, set only during the array form of GetSensorData. AddValue_arr
	 * writes value i of each call into element i, and the field is null outside that call.
	 */
	private Vector<Float>[] m_afValues_arr = null;
	/**
	 * Values and dates for the single-station GetSensorData, which points these fields at the
	 * caller's vectors for the length of the native call.
	 */
	private Vector<Float> m_afValues = new Vector<Float>();
	private Vector<Integer> m_aiDates = new Vector<Integer>();
	private Vector<StationAnag> m_aoStationAnag = new Vector<StationAnag>();
	private Vector<SensorAnag> m_aoSensorAnag = new Vector<SensorAnag>();
	/**
	 * Error state set by SetError. Only the code decides whether CheckError throws, and EraseError
	 * resets only the code, so the message may be left over from an earlier call.
	 */
	private int m_iErrorCode = 0;
	private String m_sErrorMessage = "";

	/*
	 * Aggiunta di un valore
	 */
	public void AddValue(float fValue, int iDate) {
		m_afValues.add(fValue);
		m_aiDates.add(iDate);
	}

	/**
	 * Appends one value per station for a single date, so m_aiDates gets one entry per call while
	 * each station vector grows by one. fValue must not be longer than m_afValues_arr.
	 */
	public void AddValue_arr(float[] fValue, int iDate) {
		for (int i = 0; i < fValue.length; i++)
			m_afValues_arr[i].add(fValue[i]);
		m_aiDates.add(iDate);
	}

	/*
	 * Aggiunta di una stazione (ritornata dalla funzione native
	 * GetStations)
	 */
	public void AddStation(String sName, String sCode, String sCity,
			String sDistrict, String sRegion, String sNation,
			float fLat, float fLon, int iAltitude, int iStationId) {
		StationAnag oAnag = new StationAnag(sName, sCode, sCity, sDistrict,
				sRegion, sNation, fLat, fLon, iAltitude, iStationId);

		m_aoStationAnag.add(oAnag);
	}

	/*
	 * Aggiunta di un sensore
	 */
	public void AddSensor(int iClass, int iStationId, String sDescription,
			String sMeasureUnit) {
		SensorAnag oAnag = new SensorAnag(iClass, iStationId, sDescription,
				sMeasureUnit);

		m_aoSensorAnag.add(oAnag);
	}

	/*
	 * Possibile errore
	 */
	public void SetError(int iCode, String sMessage) {
		m_iErrorCode = iCode;
		m_sErrorMessage = sMessage;
	}

	/*
	 * Registro che non ho errori
	 */
	private void EraseError() {
		m_iErrorCode = 0;
	}

	/*
	 * Eventuale Eccezione
	 */
	private void CheckError() throws ExpException {
		// Called after each native call. A code of 0 means success, and any other code becomes an
		// exception carrying the code and the message; for example, code 5 with message "x" gives
		// "Errore dalla libreria: 5 --> x".
		if (m_iErrorCode != 0)
			throw new ExpException("Errore dalla libreria: "
					+ m_iErrorCode + " --> " + m_sErrorMessage);
	}

	public native DataSource[] GetAvailableDataSource();

	/**
	 * The native open receives only the path from the DataSource and returns an int handle, which
	 * is wrapped so that later calls pass the DataSourceHandle back.
	 */
	public DataSourceHandle OpenDataSource(DataSource data) {
		int iHandle = OpenDataSource(data.m_sPath);
		return new DataSourceHandle(iHandle);
	}

	public int CloseDataSource(DataSourceHandle handle) {
		int iRet = CloseDataSource(handle.m_iHandle);
		return iRet;
	}

	/**
	 * Consults neither the handle nor the native library: it always returns a one-element array
	 * holding a default-constructed SupplierAnag.
	 */
	public SupplierAnag[] GetSupplierList(DataSourceHandle handle) {
		SupplierAnag aSupplierAnag = new SupplierAnag();
		return new SupplierAnag[] { aSupplierAnag };
	}

	public StationAnag[] GetAllStations(DataSourceHandle hHandle,
			int[] aiSupplier, int[] aiSensorClass, String sRaggr)
			throws ExpException {
		// Passes -1.0f for all four bounds of the geographic window and otherwise follows the same
		// path as the windowed overload.
		return GetAllStations(hHandle, -1.0f, -1.0f, -1.0f, -1.0f, aiSupplier,
				aiSensorClass, sRaggr);
	}

	public StationAnagEx[] GetAllStationsEx(DataSourceHandle hHandle,
			int[] aiSupplier, int[] aiSensorClass, String sRaggr)
			throws ExpException {
		return GetAllStationsEx(hHandle, -1.0f, -1.0f, -1.0f, -1.0f, aiSupplier,
				aiSensorClass, sRaggr);
	}

	public StationAnag[] GetAllStations(DataSourceHandle hHandle,
			float fLonLeft, float fLatBottom, float fLonRight, float fLatTop,
			int[] aiSupplier, int[] aiSensorClass, String sRaggr)
			throws ExpException {
		EraseError();
		// Clears the results of any earlier call, since AddStation only appends.
		m_aoStationAnag.removeAllElements();
		GetStations(hHandle.m_iHandle, fLonLeft, fLatBottom, fLonRight,
				fLatTop, aiSupplier, aiSensorClass, sRaggr);
		// The error is checked before copying, so a library error returns no partial list; those
		// stations stay in m_aoStationAnag until the next call clears them.
		CheckError();

		final StationAnag[] aoRet = new StationAnag[m_aoStationAnag.size()];
		m_aoStationAnag.toArray(aoRet);

		return aoRet;
	}

	public StationAnagEx[] GetAllStationsEx(DataSourceHandle hHandle,
			float fLonLeft, float fLatBottom, float fLonRight, float fLatTop,
			int[] aiSupplier, int[] aiSensorClass, String sRaggr)
			throws ExpException {
		// Unlike GetAllStations, this native call returns the array directly, and the error fields
		// are neither cleared nor checked.
		return GetStationsEx(hHandle.m_iHandle, fLonLeft, fLatBottom,
				fLonRight, fLatTop, aiSupplier, aiSensorClass, sRaggr);
	}

	public void FillStationAnag(DataSourceHandle handle, StationAnag oStation)
			throws ExpException {
		EraseError();
		m_aoStationAnag.removeAllElements();
		GetStationData(handle.m_iHandle, oStation.m_iStationId);
		CheckError();
		// A call that sets no error code but adds no station still fails here, with the requested
		// station ID in the message.
		if (m_aoStationAnag.size() < 1)
			throw new ExpException(
					"Impossibile ottenere l'anagrafica per la stazione di codice "
							+ oStation.m_iStationId);

		// Only the first station added is used and any others are ignored. The name and station ID
		// of oStation are kept, and each null string in the result is replaced by "_".
		StationAnag oResult = m_aoStationAnag.firstElement();

		oStation.m_fLat = oResult.m_fLat;
		oStation.m_fLon = oResult.m_fLon;
		oStation.m_iAltitude = oResult.m_iAltitude;
		oStation.m_sCity = (oResult.m_sCity == null) ? "_" : oResult.m_sCity;
		oStation.m_sCode = (oResult.m_sCode == null) ? "_" : oResult.m_sCode;
		oStation.m_sDistrict = (oResult.m_sDistrict == null) ? "_"
				: oResult.m_sDistrict;
		oStation.m_sName = (oResult.m_sName == null) ? "_" : oResult.m_sName;
		oStation.m_sNation = (oResult.m_sNation == null) ? "_"
				: oResult.m_sNation;
		oStation.m_sRegion = (oResult.m_sRegion == null) ? "_"
				: oResult.m_sRegion;
	}

	public void FillStationAnagByName(DataSourceHandle handle,
			StationAnag oStation) throws ExpException {
		EraseError();
		m_aoStationAnag.removeAllElements();
		GetStationDataByName(handle.m_iHandle, oStation.m_sName);
		CheckError();
		if (m_aoStationAnag.size() < 1)
			throw new ExpException(
					"Impossibile ottenere l'anagrafica per la stazione di codice "
							+ oStation.m_iStationId);

		StationAnag oResult = m_aoStationAnag.firstElement();

		// The lookup here is by name, so the station ID is copied from the result while the name
		// is left as given.
		oStation.m_iStationId = oResult.m_iStationId;
		oStation.m_fLat = oResult.m_fLat;
		oStation.m_fLon = oResult.m_fLon;
		oStation.m_iAltitude = oResult.m_iAltitude;
		oStation.m_sCity = (oResult.m_sCity == null) ? "_" : oResult.m_sCity;
		oStation.m_sCode = (oResult.m_sCode == null) ? "_" : oResult.m_sCode;
		oStation.m_sDistrict = (oResult.m_sDistrict == null) ? "_"
				: oResult.m_sDistrict;
		oStation.m_sNation = (oResult.m_sNation == null) ? "_"
				: oResult.m_sNation;
		oStation.m_sRegion = (oResult.m_sRegion == null) ? "_"
				: oResult.m_sRegion;
	}

	public SensorAnag[][] GetSensors(DataSourceHandle handle, int[] aiStationId)
			throws ExpException {
		// Returns the native two-dimensional result as it is, without touching the error fields.
		return GetSensorList(handle.m_iHandle, aiStationId);
	}

	/*
	 * Prendo i dati di una stazione
	 */
	public void GetSensorData(DataSourceHandle handle, int iSensorClass,
			int iStationId, String sDt1, String sDt2, int iStep,
			Vector<Float> afValues, Vector<Integer> aiDates)
			throws ExpException {
		EraseError();
		if ((afValues != null) && (aiDates != null)) {
			// The caller's vectors become the targets of AddValue during the native call, so
			// values land directly in them; both are emptied first.
			m_afValues = afValues;
			m_aiDates = aiDates;
			m_afValues.removeAllElements();
			m_aiDates.removeAllElements();
			GetSensorData(handle.m_iHandle, iSensorClass, iStationId, sDt1,
					sDt2, iStep);
			// Fresh vectors are put back before CheckError, so the caller's vectors are detached
			// even when an exception follows, and they keep whatever was added before the error.
			m_afValues = new Vector<Float>();
			m_aiDates = new Vector<Integer>();
			CheckError();
		} else {
			throw new ExpException("Dati nulli");
		}
	}

	public void GetSensorData(DataSourceHandle handle, int iSensorClass,
			int[] iStationId, String sDt1, String sDt2, int iStep,
			Vector<Float>[] afValues, Vector<Integer> aiDates)
			throws ExpException {
		EraseError();
		if ((afValues != null) && (aiDates != null)) {
			// Same pattern, with one value vector per station. Every element of afValues must be
			// non-null, since each one is emptied here.
			m_afValues_arr = afValues;
			m_aiDates = aiDates;
			m_aiDates.removeAllElements();
			for (int i = 0; i < m_afValues_arr.length; i++) {
				m_afValues_arr[i].removeAllElements();
			}
			GetSensorData_arr(handle.m_iHandle, iSensorClass, iStationId, sDt1, sDt2, iStep);
			// The fields are dropped before CheckError, so the caller's vectors keep the values
			// added before any error.
			m_afValues_arr = null;
			m_aiDates = null;
			CheckError();
		} else {
			throw new ExpException("Dati nulli");
		}
	}

	/*
	 * Get dei dati in forma grezza.
	 */
	public native void GetSensorDataRaw(DataSourceHandle handle,
			int iSensorClass, int[] aiStationId, String sDt1, String sDt2,
			Raw_data rawData) throws ExpException;

	/*
	 * Calcolo della mappa su griglia regolare
	 */
	public float[] GetMap(DataSourceHandle iHandle,
			GeoWindow pGeoWindow, float pLatstep,
			float pLonStep, String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY, int iSensorClass, String sRaggr) {
		// Each of the four public map methods only unwraps the handle and forwards every argument
		// unchanged to the private native overload of the same name.
		return GetMap(iHandle.m_iHandle, pGeoWindow, pLatstep, pLonStep,
				pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iSensorClass, sRaggr);
	}

	public float[] GetMapEx(DataSourceHandle iHandle,
			GeoWindow pGeoWindow, float pLatStep,
			float pLonStep, String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY, IntHolder iNumValidStations,
			IntHolder iNumTotalStations, float fUndefValue, int iSensorClass,
			String sRaggr) {
		return GetMapEx(iHandle.m_iHandle, pGeoWindow, pLatStep, pLonStep,
				pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iNumValidStations,
				iNumTotalStations, fUndefValue, iSensorClass, sRaggr);
	}

	/*
	 * Calcolo della mappa su griglia irregolare
	 */
	public float[] GetMapIrr(DataSourceHandle iHandle, float[] afLon,
			float[] afLat, int iDimx, int iDimy, String pDtBegin,
			String pDtEnd, float pRadius, int iSensorClass, String sRaggr) {
		return GetMapIrr(iHandle.m_iHandle, afLon, afLat, iDimx, iDimy,
				pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr);
	}

	public float[] GetMapIrrEx(DataSourceHandle iHandle,
			float[] afLon, float[] afLat, int iDimx, int iDimy,
			String pDtBegin, String pDtEnd, float pRadius, int iSensorClass,
			String sRaggr, IntHolder iNumValidStations, IntHolder iNumTotalStations,
			float fUndefValue) {
		return GetMapIrrEx(iHandle.m_iHandle, afLon, afLat, iDimx, iDimy,
				pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr,
				iNumValidStations, iNumTotalStations, fUndefValue);
	}

	private native float[] GetMap(int iHandle,
			GeoWindow pGeoWindow, float pLatstep,
			float pLonStep, String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY, int iSensorClass, String sRaggr);

	private native float[] GetMapEx(int iHandle,
			GeoWindow pGeoWindow, float pLatStep,
			float pLonStep, String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY, IntHolder iNumValidStations,
			IntHolder iNumTotalStations, float fUndefValue, int iSensorClass,
			String sRaggr);

	private native float[] GetMapIrr(int iHandle, float[] afLon,
			float[] afLat, int iDimx, int iDimy, String pDtBegin,
			String pDtEnd, float pRadius, int iSensorClass, String sRaggr);

	private native float[] GetMapIrrEx(int iHandle,
			float[] afLon, float[] afLat, int iDimx, int iDimy,
			String pDtBegin, String pDtEnd, float pRadius, int iSensorClass,
			String sRaggr, IntHolder iNumValidStations, IntHolder iNumTotalStations,
			float fUndefValue);

	/**
	 * Unlike the wrappers above, this takes the raw int handle, as GetRecordData does.
	 */
	public native int GetAnagraficaLastModificationTime(int iHandle);

	public native float GetNoDataValue();

	public native float GetUndefValue();

	private native SupplierAnag[] GetSupplierList();

	private native void GetStations(int iHandle, float fLonLeft, float fLatBottom,
			float fLonRight, float fLatTop, int[] aiSupplier, int[] aiSensorClass,
			String sRaggr);

	private native StationAnagEx[] GetStationsEx(int iHandle, float fLonLeft,
			float fLatBottom, float fLonRight, float fLatTop, int[] aiSupplier,
			int[] aiSensorClass, String sRaggr) throws ExpException;

	private native void GetStationData(int iHandle, int iStationId);

	private native void GetStationDataByName(int iHandle, String sName);

	private native SensorAnag[][] GetSensorList(int iHandle, int[] aiStationId);

	private native void GetSensorData(int iHandle, int iSensorClass, int iStationId,
			String sDt1, String sDt2, int iStep);

	private native void GetSensorData_arr(int iHandle, int iSensorClass,int[] iStationId,
			String sDt1, String sDt2, int iStep);

	private native int OpenDataSource(String sPath);

	private native int CloseDataSource(int iHandle);

	public native int[] GetReferenceDatesBetween(int itable, int dataBegin);

	public native StationlibNewRecord[] GetRecordData(int handle);

	public native int RestoreRecordData(StationlibNewRecord[] records);

}
