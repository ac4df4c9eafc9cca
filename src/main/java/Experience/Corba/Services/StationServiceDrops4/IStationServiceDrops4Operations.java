/*
 * Lists the calls a station service offers, on top of those inherited from
 * IExpDataServantOperations. Every operation except GetHourlyRainfallFilter takes a
 * DatabaseStationService as its first argument. Station queries hand back arrays of station
 * records. Sensor-data and map calls also return results through Holder arguments, which the
 * caller supplies and reads after the call.
 */
package Experience.Corba.Services.StationServiceDrops4;

public interface IStationServiceDrops4Operations extends Experience.Corba.ExpService.IExpDataServantOperations {
	/**
	 * The StationAnagHolder lets the implementation hand a StationAnag back alongside the int
	 * result; FillDataStationByName uses the same pattern.
	 */
	int FillDataStation(Experience.Corba.StructuresDefinition.DatabaseStationService db, Experience.Corba.StructuresDefinition.StationAnagHolder station);

	int FillDataStationByName(Experience.Corba.StructuresDefinition.DatabaseStationService db, Experience.Corba.StructuresDefinition.StationAnagHolder station);

	Experience.Corba.StructuresDefinition.SupplierAnag[] GetSupplierList(Experience.Corba.StructuresDefinition.DatabaseStationService db);

	/**
	 * Takes several ids in one call and answers with a nested SensorAnag array rather than a flat
	 * list.
	 */
	Experience.Corba.StructuresDefinition.SensorAnag[][] GetSensorList(Experience.Corba.StructuresDefinition.DatabaseStationService db, int[] ids);

	/**
	 * The stationType, SubstationType and filter trio recurs in every station query and in
	 * GetStationShapeFile.
	 */
	Experience.Corba.StructuresDefinition.StationAnag[] GetStations(Experience.Corba.StructuresDefinition.DatabaseStationService db, int[] stationType, int[] SubstationType, String filter);

	/**
	 * Adds four float bounds ahead of the type filters; the Ex variants return StationAnagEx
	 * instead of StationAnag.
	 */
	Experience.Corba.StructuresDefinition.StationAnag[] GetStationsByGeoWin(Experience.Corba.StructuresDefinition.DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, int[] stationType, int[] SubstationType, String filter);

	Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsEx(Experience.Corba.StructuresDefinition.DatabaseStationService db, int[] stationType, int[] SubstationType, String filter);

	Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsByGeoWinEx(Experience.Corba.StructuresDefinition.DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, int[] stationType, int[] SubstationType, String filter);

	/**
	 * Values and timestamps come back through separate holders, a FloatArrayHolder and a
	 * LongArrayHolder, apart from the int result.
	 */
	int GetSensorData(Experience.Corba.StructuresDefinition.DatabaseStationService db, int stationId, int sensorId, String startDate, String endDate, int functionType, Experience.Corba.StructuresDefinition.FloatArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder timestamps);

	/**
	 * Both this and GetNoDataValue return a float per database and take no other argument.
	 */
	float GetUndefValue(Experience.Corba.StructuresDefinition.DatabaseStationService db);

	float GetNoDataValue(Experience.Corba.StructuresDefinition.DatabaseStationService db);

	String GetStationShapeFile(Experience.Corba.StructuresDefinition.DatabaseStationService db, String shapeName, int[] stationType, int[] SubstationType, String filter);

	/**
	 * Returns a flat float array, while dimMatrixX and dimMatrixY come back through IntHolders
	 * beside it.
	 */
	float[] GetMap(Experience.Corba.StructuresDefinition.DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, org.omg.CORBA.IntHolder dimMatrixX, org.omg.CORBA.IntHolder dimMatrixY, int functionType, String granularity);

	/**
	 * Takes coordinate arrays instead of bounds, and an int step where GetMap uses a float step.
	 */
	float[] GetMapIrr(Experience.Corba.StructuresDefinition.DatabaseStationService db, float[] xmin, float[] ymin, int idxAnaDb, int step, String dateFrom, String dateTo, float cellSize, int functionType, String granularity);

	/**
	 * Multi-sensor form of GetSensorData, with values returned through a FloatArrayArrayHolder.
	 */
	int GetSensorData_arr(Experience.Corba.StructuresDefinition.DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, int functionType, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder timestamps);

	/**
	 * Shares its signature with GetSensoriData_Raw: no functionType, plus registeredTimeStamp and
	 * version holders.
	 */
	int GetSensoriData_Raw_Simulate(Experience.Corba.StructuresDefinition.DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder timestamps, Experience.Corba.StructuresDefinition.LongArrayHolder registeredTimeStamp, org.omg.CORBA.IntHolder version);

	int GetSensoriData_Raw(Experience.Corba.StructuresDefinition.DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder timestamps, Experience.Corba.StructuresDefinition.LongArrayHolder registeredTimeStamp, org.omg.CORBA.IntHolder version);

	/**
	 * Extends GetMap with a minValue argument and stationCount and stationNew holders;
	 * GetMapEx_Filtered has the same signature.
	 */
	float[] GetMapEx(Experience.Corba.StructuresDefinition.DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, org.omg.CORBA.IntHolder dimMatrixX, org.omg.CORBA.IntHolder dimMatrixY, org.omg.CORBA.IntHolder stationCount, org.omg.CORBA.IntHolder stationNew, float minValue, int functionType, String granularity);

	/**
	 * Adds a nullValue argument and dimMapX and dimMapY holders to the GetMapIrr parameters.
	 */
	float[] GetMapIrrEx(Experience.Corba.StructuresDefinition.DatabaseStationService db, float[] xmin, float[] ymin, int idxAnaDb, int step, String dateFrom, String dateTo, float cellSize, int functionType, String granularity, float nullValue, org.omg.CORBA.IntHolder dimMapX, org.omg.CORBA.IntHolder dimMapY);

	int GetAnagraficaLastModificationTime(Experience.Corba.StructuresDefinition.DatabaseStationService db);

	float[] GetMapEx_Filtered(Experience.Corba.StructuresDefinition.DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, org.omg.CORBA.IntHolder dimMatrixX, org.omg.CORBA.IntHolder dimMatrixY, org.omg.CORBA.IntHolder stationCount, org.omg.CORBA.IntHolder stationNew, float minValue, int functionType, String granularity);

	/**
	 * The only operation here with no database argument.
	 */
	float GetHourlyRainfallFilter();

	/**
	 * Same as GetStationsEx plus an array of FilterData.
	 */
	Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsEx2(Experience.Corba.StructuresDefinition.DatabaseStationService db, int[] stationType, int[] SubstationType, String filter, Experience.Corba.StructuresDefinition.FilterData[] filters);

}
