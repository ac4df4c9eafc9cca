/*
 * Server-side skeleton that turns CORBA requests for the station service into calls on abstract
 * operations that a concrete subclass implements. A static table maps each operation name to a
 * case number. _invoke looks the name up, reads the in and inout arguments from the request stream
 * in IDL order, and calls the matching operation. It then writes the return value, followed by
 * every out and inout value, into the reply that the ResponseHandler creates. The table and the
 * switch must stay in step, and each case's read and write order must match what the client stub
 * sends and expects, because the streams carry no field names.
 */
package Experience.Corba.Services.StationServiceNew;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceArrayHelper;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.DataSourceHandleHelper;
import Experience.Corba.StructuresDefinition.DataSourceHelper;
import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FilterDataArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.SensorAnagArrayArrayHelper;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagArrayHelper;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagExArrayHelper;
import Experience.Corba.StructuresDefinition.StationAnagHelper;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Corba.StructuresDefinition.SupplierArrayHelper;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

/**
 * Abstract because every operation of IStationServiceNewOperations is left to a subclass; once an
 * instance is activated on a POA, the ORB delivers each request for it to _invoke.
 */
public abstract class IStationServiceNewPOA extends org.omg.PortableServer.Servant
 implements IStationServiceNewOperations, InvokeHandler
{

  /**
   * Shared by all instances and written only in the static block below, so after class
   * initialization it is only read; Hashtable's synchronized get lets concurrent request threads
   * look names up without extra locking.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Keys are the exact, case-sensitive operation names sent on the wire, and values are the case
   * labels of the switch in _invoke. For example, a request named "GetMapEx" maps to 20 and runs
   * case 20. A new operation needs both an entry here and a matching case, with a number not used
   * before.
   */
  static
  {
    _methods.put ("GetAvailableDataSource", new Integer (0));
    _methods.put ("OpenDataSource", new Integer (1));
    _methods.put ("CloseDataSource", new Integer (2));
    _methods.put ("FillDataStation", new Integer (3));
    _methods.put ("FillDataStationByName", new Integer (4));
    _methods.put ("GetSupplierList", new Integer (5));
    _methods.put ("GetSensorList", new Integer (6));
    _methods.put ("GetStations", new Integer (7));
    _methods.put ("GetStationsByGeoWin", new Integer (8));
    _methods.put ("GetStationsEx", new Integer (9));
    _methods.put ("GetStationsByGeoWinEx", new Integer (10));
    _methods.put ("GetSensorData", new Integer (11));
    _methods.put ("GetUndefValue", new Integer (12));
    _methods.put ("GetNoDataValue", new Integer (13));
    _methods.put ("GetStationShapeFile", new Integer (14));
    _methods.put ("GetMap", new Integer (15));
    _methods.put ("GetMapIrr", new Integer (16));
    _methods.put ("GetSensorData_arr", new Integer (17));
    _methods.put ("GetSensoriData_Raw_Simulate", new Integer (18));
    _methods.put ("GetSensoriData_Raw", new Integer (19));
    _methods.put ("GetMapEx", new Integer (20));
    _methods.put ("GetMapIrrEx", new Integer (21));
    _methods.put ("GetAnagraficaLastModificationTime", new Integer (22));
    _methods.put ("GetMapEx_Filtered", new Integer (23));
    _methods.put ("GetHourlyRainfallFilter", new Integer (24));
    _methods.put ("GetOriginalSensorID", new Integer (25));
    _methods.put ("GetOriginalStationID", new Integer (26));
    _methods.put ("GetStationsEx2", new Integer (27));
    _methods.put ("GetMergedSensorID", new Integer (28));
    _methods.put ("GetMergedStationID", new Integer (29));
    _methods.put ("GetServiceStartTime", new Integer (30));
    _methods.put ("GetReferenceDates", new Integer (31));
    _methods.put ("GetSerializationSize", new Integer (32));
    _methods.put ("GetSerialization", new Integer (33));
    _methods.put ("Archive", new Integer (34));
    // Last entry: 36 operations numbered 0 to 35 with no gaps or repeats, one for each case label
    // in _invoke.
    _methods.put ("Delete", new Integer (35));
  }

  // Methods
  public OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream input, ResponseHandler handler)
  {
    // Stays null only on paths that throw; every case that breaks has assigned it from
    // createReply.
    OutputStream out = null;
    // Every value put in the table is an Integer, so the cast cannot fail; a name absent from the
    // table yields null.
    Integer __method = (Integer)_methods.get (method);
    // An unknown name is rejected before any argument is read, with BAD_OPERATION minor code 0;
    // COMPLETED_MAYBE tells the client that the outcome is indeterminate.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);


    // Every case follows the same steps: read the arguments from input in IDL order, call the
    // operation, then call createReply and write the result. createReply runs only after the
    // operation returns, so an exception thrown by the operation reaches the ORB before any reply
    // stream exists.
    switch (__method.intValue ())
    {

       case 0:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetAvailableDataSource
       {
         // The empty array is replaced by the operation's return value, which is written as a
         // sequence whose length the client reads first.
         DataSource _result [] = new DataSource[0];
    	 _result = this.GetAvailableDataSource();
         // createReply returns the stream the result is written into; the ORB sends it once
         // _invoke returns it.
         out = handler.createReply();
         DataSourceArrayHelper.write (out,_result);
         break;
       }

       case 1:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/OpenDataSource
       {
         // The whole DataSource struct is read as the single argument; the result is a
         // DataSourceHandle, the type most later cases read first as oSource.
         DataSource oSource = DataSourceHelper.read (input);
         DataSourceHandle _result = null;
         _result = this.OpenDataSource(oSource);
         out = handler.createReply();
         DataSourceHandleHelper.write (out,_result);
         break;
       }

       case 2:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/CloseDataSource
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int _result = 0;
         _result = this.CloseDataSource(oSource);
         out = handler.createReply();
         // An IDL long is 32 bits and maps to Java int, so write_long carries the int status
         // unchanged.
         out.write_long (_result);
         break;
       }

       case 3:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/FillDataStation
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // oDataStation is an inout parameter: the holder starts with the client's StationAnag
         // read from the stream, the operation may change or replace holder.value, and its final
         // value is written back after the int result.
         StationAnagHolder oDataStation = new StationAnagHolder ();
         oDataStation.value = StationAnagHelper.read (input);
         int _result = 0;
         _result = this.FillDataStation(oSource,oDataStation);
         out = handler.createReply();
         out.write_long (_result);
         StationAnagHelper.write (out,oDataStation.value);
         break;
       }

       // Same wire layout as FillDataStation; only the called operation differs, so both cases
       // must keep identical reads and writes.
       case 4:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/FillDataStationByName
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         StationAnagHolder oDataStation = new StationAnagHolder ();
         oDataStation.value = StationAnagHelper.read (input);
         int _result = 0;
         _result = this.FillDataStationByName(oSource,oDataStation);
         out = handler.createReply();
         out.write_long (_result);
         StationAnagHelper.write (out,oDataStation.value);
         break;
       }

       case 5:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSupplierList
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         SupplierAnag _result [] = new SupplierAnag[0];
         _result = this.GetSupplierList(oSource);
         out = handler.createReply();
         SupplierArrayHelper.write (out,_result);
         break;
       }

       case 6:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSensorList
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // An IDL sequence of long arrives as int[], and its length comes from the stream, so the
         // client decides how many station IDs are passed; the result is written as one nested
         // sequence of sequences.
         int iStationId [] = LongArrayHelper.read (input);
         SensorAnag _result [][] = new SensorAnag[0][0];
         _result = this.GetSensorList(oSource,iStationId);
         out = handler.createReply();
         SensorAnagArrayArrayHelper.write (out,_result);
         break;
       }

       case 7:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStations
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // The read order is handle, supplier array, sensor-class array, then the string; both
         // arrays have the same type, so swapping their reads would give each value to the wrong
         // parameter without any error.
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         StationAnag _result [] = new StationAnag[0];
         _result = this.GetStations(oSource,aiStationSupplier,aiSensorClass,sRaggr);
         out = handler.createReply();
         StationAnagArrayHelper.write (out,_result);
         break;
       }

       case 8:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStationsByGeoWin
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // The four bounds are all floats read as left, bottom, right, top; a mismatch with the
         // client's order would silently swap longitude and latitude.
         float fLonLeft = input.read_float ();
         float fLatBottom = input.read_float ();
         float fLonRight = input.read_float ();
         float fLatTop = input.read_float ();
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         StationAnag _result [] = new StationAnag[0];
         _result = this.GetStationsByGeoWin(oSource,fLonLeft,fLatBottom,fLonRight,fLatTop,aiStationSupplier,aiSensorClass,sRaggr);
         out = handler.createReply();
         StationAnagArrayHelper.write (out,_result);
         break;
       }

       // Same request layout as GetStations; only the element type of the returned array differs
       // (StationAnagEx).
       case 9:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStationsEx
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         StationAnagEx _result [] = new StationAnagEx[0];
         _result = this.GetStationsEx(oSource,aiStationSupplier,aiSensorClass,sRaggr);
         out = handler.createReply();
         StationAnagExArrayHelper.write (out,_result);
         break;
       }

       // Mirrors GetStationsByGeoWin, but the reply holds StationAnagEx elements.
       case 10:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStationsByGeoWinEx
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         float fLonLeft = input.read_float ();
         float fLatBottom = input.read_float ();
         float fLonRight = input.read_float ();
         float fLatTop = input.read_float ();
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         StationAnagEx _result [] = new StationAnagEx[0];
         _result = this.GetStationsByGeoWinEx(oSource,fLonLeft,fLatBottom,fLonRight,fLatTop,aiStationSupplier,aiSensorClass,sRaggr);
         out = handler.createReply();
         StationAnagExArrayHelper.write (out,_result);
         break;
       }

       case 11:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSensorData
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // IDL long values are read as 32-bit ints, so the casts leave them unchanged.
         int sensorType = (int)input.read_long ();
         int sensorId = (int)input.read_long ();
         String sDt1 = (String)input.read_string ();
         String sDt2 = (String)input.read_string ();
         int iStep = (int)input.read_long ();
         // Out parameters: these holders start empty and read nothing from the stream; after the
         // int result, the reply carries whatever values the operation sets in them, values before
         // dates.
         FloatArrayHolder afValues = new FloatArrayHolder ();
         LongArrayHolder aiDates = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetSensorData(oSource,sensorType,sensorId,sDt1,sDt2,iStep,afValues,aiDates);
         out = handler.createReply();
         out.write_long (_result);
         FloatArrayHelper.write (out,afValues.value);
         LongArrayHelper.write (out,aiDates.value);
         break;
       }

       case 12:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetUndefValue
       {
         // No argument is read and the reply holds a single float; GetNoDataValue and
         // GetHourlyRainfallFilter have the same shape.
         float _result = (float)0.0;
         _result = this.GetUndefValue();
         out = handler.createReply();
         out.write_float (_result);
         break;
       }

       case 13:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetNoDataValue
       {
         float _result = (float)0.0;
         _result = this.GetNoDataValue();
         out = handler.createReply();
         out.write_float (_result);
         break;
       }

       case 14:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStationShapeFile
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // Read order is handle, sShareSubDir, the two int sequences, then sRaggr; the reply is
         // one string.
         String sShareSubDir = (String)input.read_string ();
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         String _result = null;
         _result = this.GetStationShapeFile(oSource,sShareSubDir,aiStationSupplier,aiSensorClass,sRaggr);
         out = handler.createReply();
         out.write_string (_result);
         break;
       }

       case 15:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMap
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         float fLonLeft = input.read_float ();
         float fLatBottom = input.read_float ();
         float fLonRight = input.read_float ();
         float fLatTop = input.read_float ();
         float pLatstep = input.read_float ();
         float pLonStep = input.read_float ();
         String pDtBegin = (String)input.read_string ();
         String pDtEnd = (String)input.read_string ();
         float pRadius = input.read_float ();
         // iDimX and iDimY are out parameters that consume nothing from the stream, so the next
         // read, iSensorClass, takes the value that follows pRadius on the wire.
         IntHolder iDimX = new IntHolder ();
         IntHolder iDimY = new IntHolder ();
         int iSensorClass = (int)input.read_long ();
         String sRaggr = (String)input.read_string ();
         // Reply layout is the float sequence first, then iDimX, then iDimY, so the client reads
         // the values before the two dimensions the operation set.
         float _result [] = new float[0];
         _result = this.GetMap(oSource,fLonLeft,fLatBottom,fLonRight,fLatTop,pLatstep,pLonStep,pDtBegin,pDtEnd,pRadius,iDimX,iDimY,iSensorClass,sRaggr);
         out = handler.createReply();
         FloatArrayHelper.write (out,_result);
         out.write_long (iDimX.value);
         out.write_long (iDimY.value);
         break;
       }

       case 16:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMapIrr
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // Unlike GetMap, the coordinates arrive as two float sequences and the dimensions are
         // inputs read from the stream, so this reply carries only the float array.
         float afLon [] = FloatArrayHelper.read (input);
         float afLat [] = FloatArrayHelper.read (input);
         int iDimX = (int)input.read_long ();
         int iDimY = (int)input.read_long ();
         String pDtBegin = (String)input.read_string ();
         String pDtEnd = (String)input.read_string ();
         float pRadius = input.read_float ();
         int iSensorClass = (int)input.read_long ();
         String sRaggr = (String)input.read_string ();
         float _result [] = new float[0];
         _result = this.GetMapIrr(oSource,afLon,afLat,iDimX,iDimY,pDtBegin,pDtEnd,pRadius,iSensorClass,sRaggr);
         out = handler.createReply();
         FloatArrayHelper.write (out,_result);
         break;
       }

       case 17:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSensorData_arr
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int sensorType = (int)input.read_long ();
         int sensorId [] = LongArrayHelper.read (input);
         String sDt1 = (String)input.read_string ();
         String sDt2 = (String)input.read_string ();
         int iStep = (int)input.read_long ();
         // Same layout as GetSensorData except that sensorId is read as an int sequence and
         // afValues is returned as a sequence of float sequences; the dates remain one int
         // sequence.
         FloatArrayArrayHolder afValues = new FloatArrayArrayHolder ();
         LongArrayHolder aiDates = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetSensorData_arr(oSource,sensorType,sensorId,sDt1,sDt2,iStep,afValues,aiDates);
         out = handler.createReply();
         out.write_long (_result);
         FloatArrayArrayHelper.write (out,afValues.value);
         LongArrayHelper.write (out,aiDates.value);
         break;
       }

       case 18:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSensoriData_Raw_Simulate
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int sensorType = (int)input.read_long ();
         int sensorId [] = LongArrayHelper.read (input);
         String sDt1 = (String)input.read_string ();
         String sDt2 = (String)input.read_string ();
         // Four out holders, written after the int result in this order: aafValues, aiStartTime,
         // aiTimeStep, TimeStep_mcm; unlike GetSensorData_arr, no iStep is read.
         FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder ();
         LongArrayHolder aiStartTime = new LongArrayHolder ();
         LongArrayHolder aiTimeStep = new LongArrayHolder ();
         IntHolder TimeStep_mcm = new IntHolder ();
         int _result = 0;
         _result = this.GetSensoriData_Raw_Simulate(oSource,sensorType,sensorId,sDt1,sDt2,aafValues,aiStartTime,aiTimeStep,TimeStep_mcm);
         out = handler.createReply();
         out.write_long (_result);
         FloatArrayArrayHelper.write (out,aafValues.value);
         LongArrayHelper.write (out,aiStartTime.value);
         LongArrayHelper.write (out,aiTimeStep.value);
         out.write_long (TimeStep_mcm.value);
         break;
       }

       // Same wire layout as GetSensoriData_Raw_Simulate; only the called operation differs.
       case 19:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSensoriData_Raw
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int sensorType = (int)input.read_long ();
         int sensorId [] = LongArrayHelper.read (input);
         String sDt1 = (String)input.read_string ();
         String sDt2 = (String)input.read_string ();
         FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder ();
         LongArrayHolder aiStartTime = new LongArrayHolder ();
         LongArrayHolder aiTimeStep = new LongArrayHolder ();
         IntHolder TimeStep_mcm = new IntHolder ();
         int _result = 0;
         _result = this.GetSensoriData_Raw(oSource,sensorType,sensorId,sDt1,sDt2,aafValues,aiStartTime,aiTimeStep,TimeStep_mcm);
         out = handler.createReply();
         out.write_long (_result);
         FloatArrayArrayHelper.write (out,aafValues.value);
         LongArrayHelper.write (out,aiStartTime.value);
         LongArrayHelper.write (out,aiTimeStep.value);
         out.write_long (TimeStep_mcm.value);
         break;
       }

       case 20:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMapEx
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         float fLonLeft = input.read_float ();
         float fLatBottom = input.read_float ();
         float fLonRight = input.read_float ();
         float fLatTop = input.read_float ();
         float pLatstep = input.read_float ();
         float pLonStep = input.read_float ();
         String pDtBegin = (String)input.read_string ();
         String pDtEnd = (String)input.read_string ();
         float pRadius = input.read_float ();
         // Four out holders here; because they do not touch the stream, fUndefValue is read
         // straight after pRadius. The reply is the float array, then iDimX, iDimY,
         // iNumValidStations, iNumTotalStations.
         IntHolder iDimX = new IntHolder ();
         IntHolder iDimY = new IntHolder ();
         IntHolder iNumValidStations = new IntHolder ();
         IntHolder iNumTotalStations = new IntHolder ();
         float fUndefValue = input.read_float ();
         int iSensorClass = (int)input.read_long ();
         String sRaggr = (String)input.read_string ();
         float _result [] = new float[0];
         _result = this.GetMapEx(oSource,fLonLeft,fLatBottom,fLonRight,fLatTop,pLatstep,pLonStep,pDtBegin,pDtEnd,pRadius,iDimX,iDimY,iNumValidStations,iNumTotalStations,fUndefValue,iSensorClass,sRaggr);
         out = handler.createReply();
         FloatArrayHelper.write (out,_result);
         out.write_long (iDimX.value);
         out.write_long (iDimY.value);
         out.write_long (iNumValidStations.value);
         out.write_long (iNumTotalStations.value);
         break;
       }

       case 21:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMapIrrEx
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         float afLon [] = FloatArrayHelper.read (input);
         float afLat [] = FloatArrayHelper.read (input);
         int iDimX = (int)input.read_long ();
         int iDimY = (int)input.read_long ();
         String pDtBegin = (String)input.read_string ();
         String pDtEnd = (String)input.read_string ();
         float pRadius = input.read_float ();
         int iSensorClass = (int)input.read_long ();
         String sRaggr = (String)input.read_string ();
         // Here fUndefValue comes after sRaggr, not after pRadius as in GetMapEx, so each case
         // must keep its own order.
         float fUndefValue = input.read_float ();
         IntHolder iNumValidStations = new IntHolder ();
         IntHolder iNumTotalStations = new IntHolder ();
         float _result [] = new float[0];
         _result = this.GetMapIrrEx(oSource,afLon,afLat,iDimX,iDimY,pDtBegin,pDtEnd,pRadius,iSensorClass,sRaggr,fUndefValue,iNumValidStations,iNumTotalStations);
         out = handler.createReply();
         // No dimensions are returned, only the array and the two station counts.
         FloatArrayHelper.write (out,_result);
         out.write_long (iNumValidStations.value);
         out.write_long (iNumTotalStations.value);
         break;
       }

       case 22:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetAnagraficaLastModificationTime
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int _result = 0;
         _result = this.GetAnagraficaLastModificationTime(oSource);
         out = handler.createReply();
         out.write_long (_result);
         break;
       }

       // Identical wire layout to GetMapEx; only the called operation differs.
       case 23:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMapEx_Filtered
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         float fLonLeft = input.read_float ();
         float fLatBottom = input.read_float ();
         float fLonRight = input.read_float ();
         float fLatTop = input.read_float ();
         float pLatstep = input.read_float ();
         float pLonStep = input.read_float ();
         String pDtBegin = (String)input.read_string ();
         String pDtEnd = (String)input.read_string ();
         float pRadius = input.read_float ();
         IntHolder iDimX = new IntHolder ();
         IntHolder iDimY = new IntHolder ();
         IntHolder iNumValidStations = new IntHolder ();
         IntHolder iNumTotalStations = new IntHolder ();
         float fUndefValue = input.read_float ();
         int iSensorClass = (int)input.read_long ();
         String sRaggr = (String)input.read_string ();
         float _result [] = new float[0];
         _result = this.GetMapEx_Filtered(oSource,fLonLeft,fLatBottom,fLonRight,fLatTop,pLatstep,pLonStep,pDtBegin,pDtEnd,pRadius,iDimX,iDimY,iNumValidStations,iNumTotalStations,fUndefValue,iSensorClass,sRaggr);
         out = handler.createReply();
         FloatArrayHelper.write (out,_result);
         out.write_long (iDimX.value);
         out.write_long (iDimY.value);
         out.write_long (iNumValidStations.value);
         out.write_long (iNumTotalStations.value);
         break;
       }

       case 24:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetHourlyRainfallFilter
       {
         float _result = (float)0.0;
         _result = this.GetHourlyRainfallFilter();
         out = handler.createReply();
         out.write_float (_result);
         break;
       }

       case 25:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetOriginalSensorID
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int sensorId [] = LongArrayHelper.read (input);
         // Takes one int sequence and returns two, dbIDs then sensorsId, after the int result.
         LongArrayHolder dbIDs = new LongArrayHolder ();
         LongArrayHolder sensorsId = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetOriginalSensorID(oSource,sensorId,dbIDs,sensorsId);
         out = handler.createReply();
         out.write_long (_result);
         LongArrayHelper.write (out,dbIDs.value);
         LongArrayHelper.write (out,sensorsId.value);
         break;
       }

       case 26:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetOriginalStationID
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // Same layout as GetOriginalSensorID; the input is also read into a variable named
         // sensorId, and the two output sequences are written in the same order.
         int sensorId [] = LongArrayHelper.read (input);
         LongArrayHolder dbIDs = new LongArrayHolder ();
         LongArrayHolder sensorsId = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetOriginalStationID(oSource,sensorId,dbIDs,sensorsId);
         out = handler.createReply();
         out.write_long (_result);
         LongArrayHelper.write (out,dbIDs.value);
         LongArrayHelper.write (out,sensorsId.value);
         break;
       }

       case 27:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetStationsEx2
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int aiStationSupplier [] = LongArrayHelper.read (input);
         int aiSensorClass [] = LongArrayHelper.read (input);
         String sRaggr = (String)input.read_string ();
         // Filters is read last, after sRaggr; apart from that, the request and reply match
         // GetStationsEx.
         FilterData Filters [] = FilterDataArrayHelper.read (input);
         StationAnagEx _result [] = new StationAnagEx[0];
         _result = this.GetStationsEx2(oSource,aiStationSupplier,aiSensorClass,sRaggr,Filters);
         out = handler.createReply();
         StationAnagExArrayHelper.write (out,_result);
         break;
       }

       case 28:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMergedSensorID
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         // Reads dbIDs then sensorId, both int sequences; a single sequence, sensorsMergedId,
         // follows the int result.
         int dbIDs [] = LongArrayHelper.read (input);
         int sensorId [] = LongArrayHelper.read (input);
         LongArrayHolder sensorsMergedId = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetMergedSensorID(oSource,dbIDs,sensorId,sensorsMergedId);
         out = handler.createReply();
         out.write_long (_result);
         LongArrayHelper.write (out,sensorsMergedId.value);
         break;
       }

       case 29:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetMergedStationID
       {
         DataSourceHandle oSource = DataSourceHandleHelper.read (input);
         int dbIDs [] = LongArrayHelper.read (input);
         // Mirrors GetMergedSensorID, with station IDs in place of sensor IDs.
         int stationId [] = LongArrayHelper.read (input);
         LongArrayHolder stationMergedId = new LongArrayHolder ();
         int _result = 0;
         _result = this.GetMergedStationID(oSource,dbIDs,stationId,stationMergedId);
         out = handler.createReply();
         out.write_long (_result);
         LongArrayHelper.write (out,stationMergedId.value);
         break;
       }

       case 30:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetServiceStartTime
       {
         // Nothing is read from input; the reply is one int.
         int _result = 0;
         _result = this.GetServiceStartTime();
         out = handler.createReply();
         out.write_long (_result);
         break;
       }

       case 31:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetReferenceDates
       {
         // This case and the later ones take no DataSourceHandle; the first read is the string
         // sType, followed here by two ints, and the reply is an int sequence.
         String sType = (String)input.read_string ();
         int iDtBegin = (int)input.read_long ();
         int iDtEnd = (int)input.read_long ();
         int _result [] = new int[0];
         _result = this.GetReferenceDates(sType,iDtBegin,iDtEnd);
         out = handler.createReply();
         LongArrayHelper.write (out,_result);
         break;
       }

       case 32:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSerializationSize
       {
         // Reads sType then iDtRef; cases 33 and 35 read the same two values in the same order.
         String sType = (String)input.read_string ();
         int iDtRef = (int)input.read_long ();
         int _result = 0;
         _result = this.GetSerializationSize(sType,iDtRef);
         out = handler.createReply();
         out.write_long (_result);
         break;
       }

       case 33:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/GetSerialization
       {
         String sType = (String)input.read_string ();
         int iDtRef = (int)input.read_long ();
         // The result is a CSorgenteHandle, the same type that Archive reads as its argument.
         CSorgenteHandle _result = null;
         _result = this.GetSerialization(sType,iDtRef);
         out = handler.createReply();
         CSorgenteHandleHelper.write (out,_result);
         break;
       }

       case 34:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/Archive
       {
         // The only argument is a CSorgenteHandle, not a DataSourceHandle; the reply is an int.
         CSorgenteHandle oSource = CSorgenteHandleHelper.read (input);
         int _result = 0;
         _result = this.Archive(oSource);
         out = handler.createReply();
         out.write_long (_result);
         break;
       }

       case 35:  // Experience/Corba/Services/StationServiceNew/IStationServiceNew/Delete
       {
         // Same request as GetSerializationSize, with an int reply.
         String sType = (String)input.read_string ();
         int iDtRef = (int)input.read_long ();
         int _result = 0;
         _result = this.Delete(sType,iDtRef);
         out = handler.createReply();
         out.write_long (_result);
         break;
       }

       default:
         // Reached only if the table holds a number with no case; each value from 0 to 35 now has
         // one.
         throw new org.omg.CORBA.BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
    }

    // The ORB sends this stream as the reply.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] ids = { "IDL:Experience/Corba/Services/StationServiceNew/IStationServiceNew:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  /**
   * Returns the repository IDs, this interface first and then the two others the servant answers
   * to, whatever the POA and object ID; clone gives a fresh array, so a caller changing it leaves
   * the static list intact.
   */
  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return (String[])ids.clone ();
  }

  /**
   * Gets the object reference for this servant from _this_object and narrows it to
   * IStationServiceNew; the no-argument form needs the servant to be tied to an ORB already, for
   * example while it handles a request.
   */
  public IStationServiceNew _this() 
  {
    return IStationServiceNewHelper.narrow(
    super._this_object());
  }

  /**
   * Passing the ORB lets _this_object tie the servant to that ORB first; the narrow then gives the
   * typed reference.
   */
  public IStationServiceNew _this(org.omg.CORBA.ORB orb) 
  {
    return IStationServiceNewHelper.narrow(
    super._this_object(orb));
  }


} // class IStationServiceNewPOA
