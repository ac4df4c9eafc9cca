/*
 * Java mapping of the station service's remote operations, extending the shared data-servant
 * operations. OpenDataSource turns a DataSource into a DataSourceHandle, and CloseDataSource and
 * most of the station, sensor and map queries take that handle. Results that do not fit in the
 * single return value come back through Holder parameters, whose value fields the implementation
 * sets for the caller to read after the call.
 */
package Experience.Corba.Services.StationServiceNew;

public interface IStationServiceNewOperations extends Experience.Corba.ExpService.IExpDataServantOperations
{
  Experience.Corba.StructuresDefinition.DataSource[] GetAvailableDataSource ();
  Experience.Corba.StructuresDefinition.DataSourceHandle OpenDataSource (Experience.Corba.StructuresDefinition.DataSource Source);
  int CloseDataSource (Experience.Corba.StructuresDefinition.DataSourceHandle Handle);
  /**
   * Anag is passed in a holder, so the implementation can set the StationAnag the caller reads
   * back; FillDataStationByName takes the same arguments.
   */
  int FillDataStation (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, Experience.Corba.StructuresDefinition.StationAnagHolder Anag);
  int FillDataStationByName (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, Experience.Corba.StructuresDefinition.StationAnagHolder Anag);
  Experience.Corba.StructuresDefinition.SupplierAnag[] GetSupplierList (Experience.Corba.StructuresDefinition.DataSourceHandle Handle);
  /**
   * Returns an array of SensorAnag arrays for the given int Types codes.
   */
  Experience.Corba.StructuresDefinition.SensorAnag[][] GetSensorList (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] Types);
  /**
   * Types and Variables are int code arrays and Suppliers is a single String; the ByGeoWin forms
   * add an Xmin, Ymin, Xmax, Ymax float window, and the Ex forms return StationAnagEx records
   * instead of StationAnag.
   */
  Experience.Corba.StructuresDefinition.StationAnag[] GetStations (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] Types, int[] Variables, String Suppliers);
  Experience.Corba.StructuresDefinition.StationAnag[] GetStationsByGeoWin (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, int[] Types, int[] Variables, String Suppliers);
  Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsEx (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] Types, int[] Variables, String Suppliers);
  Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsByGeoWinEx (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, int[] Types, int[] Variables, String Suppliers);
  /**
   * The series comes back in two holders, Values as floats and DateTimes as a LongArrayHolder,
   * separately from the int return value; AggregationType is passed as an int code.
   */
  int GetSensorData (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int StationID, int VariableID, String StartDate, String EndDate, int AggregationType, Experience.Corba.StructuresDefinition.FloatArrayHolder Values, Experience.Corba.StructuresDefinition.LongArrayHolder DateTimes);
  /**
   * GetUndefValue and GetNoDataValue take no DataSourceHandle, so they can be called without
   * opening a data source.
   */
  float GetUndefValue ();
  float GetNoDataValue ();
  String GetStationShapeFile (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, String BasinName, int[] Types, int[] Variables, String Suppliers);
  /**
   * The window and resolution are floats and the caller supplies noDataValue; the map comes back
   * as one flat float array, and Xpixels and Ypixels are returned through IntHolders.
   */
  float[] GetMap (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, org.omg.CORBA.IntHolder Xpixels, org.omg.CORBA.IntHolder Ypixels, int DataType, String MapExternalFile);
  /**
   * Takes X and Y float arrays, with Xpixels and Ypixels as plain int inputs, in place of GetMap's
   * window and resolution.
   */
  float[] GetMapIrr (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float[] X, float[] Y, int Xpixels, int Ypixels, String BasinName, String Time, float noDataValue, int DataType, String MapExternalFile);
  /**
   * Array form of GetSensorData with the order changed: VariableID comes before the StationIds
   * array, and Values becomes a FloatArrayArrayHolder.
   */
  int GetSensorData_arr (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int VariableID, int[] StationIds, String StartDate, String EndDate, int AggregationType, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder Values, Experience.Corba.StructuresDefinition.LongArrayHolder DateTimes);
  /**
   * GetSensoriData_Raw_Simulate and GetSensoriData_Raw share one signature; besides values and
   * times, they return qualities and an int numqualityfields through holders.
   */
  int GetSensoriData_Raw_Simulate (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int VariableID, int[] StationID, String DateTimeStart, String DateTimeEnd, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder times, Experience.Corba.StructuresDefinition.LongArrayHolder qualities, org.omg.CORBA.IntHolder numqualityfields);
  int GetSensoriData_Raw (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int VariableID, int[] StationID, String DateTimeStart, String DateTimeEnd, Experience.Corba.StructuresDefinition.FloatArrayArrayHolder values, Experience.Corba.StructuresDefinition.LongArrayHolder times, Experience.Corba.StructuresDefinition.LongArrayHolder qualities, org.omg.CORBA.IntHolder numqualityfields);
  /**
   * GetMapEx adds Xres_pix and Yres_pix IntHolders and a float radius to GetMap's parameters;
   * GetMapEx_Filtered has exactly the same parameter list.
   */
  float[] GetMapEx (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, org.omg.CORBA.IntHolder Xpixels, org.omg.CORBA.IntHolder Ypixels, org.omg.CORBA.IntHolder Xres_pix, org.omg.CORBA.IntHolder Yres_pix, float radius, int DataType, String MapExternalFile);
  /**
   * Places MapExternalFile before radius and returns Xpixels_out and Ypixels_out through holders,
   * since its Xpixels and Ypixels are plain int inputs.
   */
  float[] GetMapIrrEx (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float[] X, float[] Y, int Xpixels, int Ypixels, String BasinName, String Time, float noDataValue, int DataType, String MapExternalFile, float radius, org.omg.CORBA.IntHolder Xpixels_out, org.omg.CORBA.IntHolder Ypixels_out);
  int GetAnagraficaLastModificationTime (Experience.Corba.StructuresDefinition.DataSourceHandle Handle);
  float[] GetMapEx_Filtered (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, org.omg.CORBA.IntHolder Xpixels, org.omg.CORBA.IntHolder Ypixels, org.omg.CORBA.IntHolder Xres_pix, org.omg.CORBA.IntHolder Yres_pix, float radius, int DataType, String MapExternalFile);
  float GetHourlyRainfallFilter ();
  /**
   * GetOriginalSensorID and GetOriginalStationID take a mergedid array and fill two
   * LongArrayHolders; GetMergedSensorID and GetMergedStationID take Suppliers and id arrays and
   * fill mergedid instead.
   */
  int GetOriginalSensorID (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] mergedid, Experience.Corba.StructuresDefinition.LongArrayHolder Suppliers, Experience.Corba.StructuresDefinition.LongArrayHolder StationIDs);
  int GetOriginalStationID (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] mergedid, Experience.Corba.StructuresDefinition.LongArrayHolder Suppliers, Experience.Corba.StructuresDefinition.LongArrayHolder SensorIDs);
  /**
   * Unlike GetStationsEx, this takes StationIDs and SensorIDs arrays plus a FilterData array, in
   * place of Types and Variables.
   */
  Experience.Corba.StructuresDefinition.StationAnagEx[] GetStationsEx2 (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] StationIDs, int[] SensorIDs, String Suppliers, Experience.Corba.StructuresDefinition.FilterData[] filters);
  int GetMergedSensorID (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] Suppliers, int[] SensorIDs, Experience.Corba.StructuresDefinition.LongArrayHolder mergedid);
  int GetMergedStationID (Experience.Corba.StructuresDefinition.DataSourceHandle Handle, int[] Suppliers, int[] StationIDs, Experience.Corba.StructuresDefinition.LongArrayHolder mergedid);
  int GetServiceStartTime ();
} // interface IStationServiceNewOperations
