/*
 * Receives remote calls to the station service and turns each into a call on the abstract
 * operations a subclass implements. _invoke maps the incoming operation name to an index through a
 * static table. The matching case then reads the arguments from the request stream in wire order,
 * calls the operation on this servant, asks the ResponseHandler for a reply stream, and writes the
 * return value followed by any out or inout values. The name table and the repository-id list are
 * static and shared by every instance; both are filled once when the class loads and are only read
 * after that. _this and _all_interfaces give the POA and ORB the object reference and the
 * supported interface ids.
 */
package Experience.Corba.Services.StationServiceDrops4;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.DatabaseStationService;
import Experience.Corba.StructuresDefinition.DatabaseStationServiceHelper;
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

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Subclasses supply the bodies of the operations declared in IStationServiceDrops4Operations,
 * while this class only dispatches requests and reads and writes their streams. An instance
 * becomes reachable as a CORBA object once it is activated in a POA.
 */
public abstract class IStationServiceDrops4POA extends Servant
        implements IStationServiceDrops4Operations, InvokeHandler {

    /**
     * Maps each operation name, exactly as it arrives on the wire, to the case number used in
     * _invoke. Lookups are case-sensitive, so a name such as getmap finds nothing and the call is
     * rejected. Hashtable is synchronized, although after the static block it is only read.
     */
    private static Hashtable methods = new Hashtable();
    static {
        // Each index here must equal the case label of the same operation in _invoke; changing one
        // without the other sends requests to the wrong reading code. The indices run from 0 to 27
        // with no gaps or repeats.
        methods.put ("FillDataStation", new java.lang.Integer (0));
        methods.put ("FillDataStationByName", new java.lang.Integer (1));
        methods.put ("GetSupplierList", new java.lang.Integer (2));
        methods.put ("GetSensorList", new java.lang.Integer (3));
        methods.put ("GetStations", new java.lang.Integer (4));
        methods.put ("GetStationsByGeoWin", new java.lang.Integer (5));
        methods.put ("GetStationsEx", new java.lang.Integer (6));
        methods.put ("GetStationsByGeoWinEx", new java.lang.Integer (7));
        methods.put ("GetSensorData", new java.lang.Integer (8));
        methods.put ("GetUndefValue", new java.lang.Integer (9));
        methods.put ("GetNoDataValue", new java.lang.Integer (10));
        methods.put ("GetStationShapeFile", new java.lang.Integer (11));
        methods.put ("GetMap", new java.lang.Integer (12));
        methods.put ("GetMapIrr", new java.lang.Integer (13));
        methods.put ("GetSensorData_arr", new java.lang.Integer (14));
        methods.put ("GetSensoriData_Raw_Simulate", new java.lang.Integer (15));
        methods.put ("GetSensoriData_Raw", new java.lang.Integer (16));
        methods.put ("GetMapEx", new java.lang.Integer (17));
        methods.put ("GetMapIrrEx", new java.lang.Integer (18));
        methods.put ("GetAnagraficaLastModificationTime", new java.lang.Integer (19));
        methods.put ("GetMapEx_Filtered", new java.lang.Integer (20));
        methods.put ("GetHourlyRainfallFilter", new java.lang.Integer (21));
        methods.put ("GetStationsEx2", new java.lang.Integer (22));
        methods.put ("GetReferenceDates", new java.lang.Integer (23));
        methods.put ("GetSerializationSize", new java.lang.Integer (24));
        methods.put ("GetSerialization", new java.lang.Integer (25));
        methods.put ("Archive", new java.lang.Integer (26));
        methods.put ("Delete", new java.lang.Integer (27));
    }
    /**
     * Repository ids returned by _all_interfaces. The first names this interface and the other two
     * name interfaces it also answers to, so a type check against any of the three succeeds.
     */
    private static String[] ids = {"IDL:Experience/Corba/Services/StationServiceDrops4/IStationServiceDrops4:1.0","IDL:Experience/Corba/ExpService/IExpDataServant:1.0","IDL:Experience/Corba/ExpService/IExpService:1.0"};

    /**
     * Called by the ORB for each request aimed at this servant. The method name selects a case,
     * the input stream holds the arguments in declaration order, and the handler creates the reply
     * stream that is handed back to the ORB.
     */
    public OutputStream _invoke (String method, InputStream input,
            ResponseHandler handler) {
        OutputStream out = null;
        // Example: a request named GetMap yields Integer 12 and runs case 12, while an unknown
        // name yields null.
        java.lang.Integer __method = (java.lang.Integer)methods.get (method);
        // Unknown names are refused with BAD_OPERATION, minor code 0 and completion status
        // COMPLETED_MAYBE, before anything is read from the input.
        if (__method == null)
            throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);

        // Every case follows the same order: read all in and inout arguments, call the operation,
        // then create the reply and write the result ahead of the out values. The reply is created
        // only after the operation returns, so an exception thrown by the implementation leaves
        // _invoke before any reply is started.
        switch (__method.intValue ()) {
            // IStationServiceDrops4 methods
            case 0: // IStationServiceDrops4/FillDataStation
            {
                // The request stream is sequential, so arguments must be read in exactly the order
                // the caller wrote them; reading one out of turn would shift every later value.
                // Most cases begin with this DatabaseStationService argument.
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                StationAnagHolder oDataStation = new StationAnagHolder ();
                // oDataStation is inout: its incoming value is read into the holder, the
                // implementation may change or replace it, and the holder's final value is sent
                // back.
                oDataStation.value = StationAnagHelper.read (input);
                int result = (int)0;
                result = this.FillDataStation (db, oDataStation);
                out = handler.createReply();
                // The int result goes out as a CORBA long, which is 32 bits and so maps directly
                // to a Java int. The updated station follows it in the reply.
                out.write_long (result);
                StationAnagHelper.write (out, oDataStation.value);
                break;
            }


            // Same wire layout as FillDataStation; only the operation called differs.
            case 1: // IStationServiceDrops4/FillDataStationByName
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                StationAnagHolder oDataStation = new StationAnagHolder ();
                oDataStation.value = StationAnagHelper.read (input);
                int result = (int)0;
                result = this.FillDataStationByName (db, oDataStation);
                out = handler.createReply();
                out.write_long (result);
                StationAnagHelper.write (out, oDataStation.value);
                break;
            }


            case 2: // IStationServiceDrops4/GetSupplierList
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // The null start value is always overwritten by the call, and whatever array the
                // implementation returns is passed as-is to SupplierArrayHelper.
                SupplierAnag result[] = (SupplierAnag[])null;
                result = this.GetSupplierList (db);
                out = handler.createReply();
                SupplierArrayHelper.write (out, result);
                break;
            }


            case 3: // IStationServiceDrops4/GetSensorList
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // LongArrayHelper reads a sequence of CORBA longs, which arrive as a Java int[].
                // The same helper handles every int array in this class, in both directions.
                int iStationId[] = LongArrayHelper.read (input);
                SensorAnag result[][] = (SensorAnag[][])null;
                result = this.GetSensorList (db, iStationId);
                out = handler.createReply();
                // The result is an array of arrays, written with the matching nested helper.
                SensorAnagArrayArrayHelper.write (out, result);
                break;
            }


            // Both filter arrays are read supplier ids first, then sensor classes, before the
            // string.
            case 4: // IStationServiceDrops4/GetStations
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                // sRaggr is the last argument of this operation, so the caller must have written
                // both int arrays before it.
                String sRaggr = input.read_string ();
                StationAnag result[] = (StationAnag[])null;
                result = this.GetStations (db, aiStationSupplier, aiSensorClass, sRaggr);
                out = handler.createReply();
                StationAnagArrayHelper.write (out, result);
                break;
            }


            case 5: // IStationServiceDrops4/GetStationsByGeoWin
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // The bounding box arrives as four floats in the order left longitude, bottom
                // latitude, right longitude, top latitude. They must be read in that order, before
                // the filter arrays.
                float fLonLeft = input.read_float ();
                float fLatBottom = input.read_float ();
                float fLonRight = input.read_float ();
                float fLatTop = input.read_float ();
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                String sRaggr = input.read_string ();
                StationAnag result[] = (StationAnag[])null;
                result = this.GetStationsByGeoWin (db, fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
                out = handler.createReply();
                StationAnagArrayHelper.write (out, result);
                break;
            }


            // Arguments match GetStations; the reply carries StationAnagEx records instead of
            // StationAnag.
            case 6: // IStationServiceDrops4/GetStationsEx
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                String sRaggr = input.read_string ();
                StationAnagEx result[] = (StationAnagEx[])null;
                result = this.GetStationsEx (db, aiStationSupplier, aiSensorClass, sRaggr);
                out = handler.createReply();
                StationAnagExArrayHelper.write (out, result);
                break;
            }


            // Same argument order as GetStationsByGeoWin, with the reply written as StationAnagEx
            // records.
            case 7: // IStationServiceDrops4/GetStationsByGeoWinEx
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float fLonLeft = input.read_float ();
                float fLatBottom = input.read_float ();
                float fLonRight = input.read_float ();
                float fLatTop = input.read_float ();
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                String sRaggr = input.read_string ();
                StationAnagEx result[] = (StationAnagEx[])null;
                result = this.GetStationsByGeoWinEx (db, fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
                out = handler.createReply();
                StationAnagExArrayHelper.write (out, result);
                break;
            }


            case 8: // IStationServiceDrops4/GetSensorData
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // sensorType and sensorId are single CORBA longs here, unlike GetSensorData_arr,
                // which takes an array of ids.
                int sensorType = input.read_long ();
                int sensorId = input.read_long ();
                String sDt1 = input.read_string ();
                String sDt2 = input.read_string ();
                int iStep = input.read_long ();
                // afValues and aiDates are out parameters: they are created empty and nothing is
                // read for them. The implementation fills their value fields, which are written
                // after the status code.
                FloatArrayHolder afValues = new FloatArrayHolder ();
                LongArrayHolder aiDates = new LongArrayHolder ();
                int result = (int)0;
                result = this.GetSensorData (db, sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
                out = handler.createReply();
                // Reply order is status, values, then dates, and the caller must read them back in
                // that order.
                out.write_long (result);
                FloatArrayHelper.write (out, afValues.value);
                LongArrayHelper.write (out, aiDates.value);
                break;
            }


            case 9: // IStationServiceDrops4/GetUndefValue
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // There are no out parameters, so the reply holds only the single float returned.
                float result = (float)0.00000;
                result = this.GetUndefValue (db);
                out = handler.createReply();
                out.write_float (result);
                break;
            }


            case 10: // IStationServiceDrops4/GetNoDataValue
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float result = (float)0.00000;
                result = this.GetNoDataValue (db);
                out = handler.createReply();
                out.write_float (result);
                break;
            }


            case 11: // IStationServiceDrops4/GetStationShapeFile
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // sShareSubDir comes before the filter arrays on the wire, and the reply is the
                // single string returned by the implementation.
                String sShareSubDir = input.read_string ();
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                String sRaggr = input.read_string ();
                String result = null;
                result = this.GetStationShapeFile (db, sShareSubDir, aiStationSupplier, aiSensorClass, sRaggr);
                out = handler.createReply();
                out.write_string (result);
                break;
            }


            case 12: // IStationServiceDrops4/GetMap
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float fLonLeft = input.read_float ();
                float fLatBottom = input.read_float ();
                float fLonRight = input.read_float ();
                float fLatTop = input.read_float ();
                // Grid steps are read latitude first, then longitude, the reverse of the
                // longitude-then-latitude order of the corners above.
                float pLatstep = input.read_float ();
                float pLonStep = input.read_float ();
                String pDtBegin = input.read_string ();
                String pDtEnd = input.read_string ();
                float pRadius = input.read_float ();
                // iDimX and iDimY are out parameters, so nothing is taken from the stream for them
                // even though they sit between pRadius and iSensorClass in the argument list. The
                // next read is therefore iSensorClass.
                IntHolder iDimX = new IntHolder ();
                IntHolder iDimY = new IntHolder ();
                int iSensorClass = input.read_long ();
                String sRaggr = input.read_string ();
                float result[] = (float[])null;
                result = this.GetMap (db, fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iSensorClass, sRaggr);
                out = handler.createReply();
                FloatArrayHelper.write (out, result);
                // The grid sizes set by the implementation follow the float array in the reply.
                out.write_long (iDimX.value);
                out.write_long (iDimY.value);
                break;
            }


            case 13: // IStationServiceDrops4/GetMapIrr
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                // GetMapIrr takes the target points as two float arrays, longitudes then
                // latitudes. It then reads the two dimensions as plain in values, not as out
                // holders as in GetMap.
                float afLon[] = FloatArrayHelper.read (input);
                float afLat[] = FloatArrayHelper.read (input);
                int iDimX = input.read_long ();
                int iDimY = input.read_long ();
                String pDtBegin = input.read_string ();
                String pDtEnd = input.read_string ();
                float pRadius = input.read_float ();
                int iSensorClass = input.read_long ();
                String sRaggr = input.read_string ();
                float result[] = (float[])null;
                result = this.GetMapIrr (db, afLon, afLat, iDimX, iDimY, pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr);
                out = handler.createReply();
                FloatArrayHelper.write (out, result);
                break;
            }


            case 14: // IStationServiceDrops4/GetSensorData_arr
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int sensorType = input.read_long ();
                int sensorId[] = LongArrayHelper.read (input);
                String sDt1 = input.read_string ();
                String sDt2 = input.read_string ();
                int iStep = input.read_long ();
                // The values holder takes an array of float arrays, written with
                // FloatArrayArrayHelper, while the dates stay one flat int array.
                FloatArrayArrayHolder afValues = new FloatArrayArrayHolder ();
                LongArrayHolder aiDates = new LongArrayHolder ();
                int result = (int)0;
                result = this.GetSensorData_arr (db, sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
                out = handler.createReply();
                out.write_long (result);
                FloatArrayArrayHelper.write (out, afValues.value);
                LongArrayHelper.write (out, aiDates.value);
                break;
            }


            case 15: // IStationServiceDrops4/GetSensoriData_Raw_Simulate
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int sensorType = input.read_long ();
                int sensorId[] = LongArrayHelper.read (input);
                String sDt1 = input.read_string ();
                String sDt2 = input.read_string ();
                // Four out holders are created before the call and none is read from the stream.
                // After the status, the reply carries the values, the start times, the time steps
                // and the single TimeStep_mcm, in that order.
                FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder ();
                LongArrayHolder aiStartTime = new LongArrayHolder ();
                LongArrayHolder aiTimeStep = new LongArrayHolder ();
                IntHolder TimeStep_mcm = new IntHolder ();
                int result = (int)0;
                result = this.GetSensoriData_Raw_Simulate (db, sensorType, sensorId, sDt1, sDt2, aafValues, aiStartTime, aiTimeStep, TimeStep_mcm);
                out = handler.createReply();
                out.write_long (result);
                FloatArrayArrayHelper.write (out, aafValues.value);
                LongArrayHelper.write (out, aiStartTime.value);
                LongArrayHelper.write (out, aiTimeStep.value);
                out.write_long (TimeStep_mcm.value);
                break;
            }


            // Wire layout is identical to GetSensoriData_Raw_Simulate; only the operation called
            // differs.
            case 16: // IStationServiceDrops4/GetSensoriData_Raw
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int sensorType = input.read_long ();
                int sensorId[] = LongArrayHelper.read (input);
                String sDt1 = input.read_string ();
                String sDt2 = input.read_string ();
                FloatArrayArrayHolder aafValues = new FloatArrayArrayHolder ();
                LongArrayHolder aiStartTime = new LongArrayHolder ();
                LongArrayHolder aiTimeStep = new LongArrayHolder ();
                IntHolder TimeStep_mcm = new IntHolder ();
                int result = (int)0;
                result = this.GetSensoriData_Raw (db, sensorType, sensorId, sDt1, sDt2, aafValues, aiStartTime, aiTimeStep, TimeStep_mcm);
                out = handler.createReply();
                out.write_long (result);
                FloatArrayArrayHelper.write (out, aafValues.value);
                LongArrayHelper.write (out, aiStartTime.value);
                LongArrayHelper.write (out, aiTimeStep.value);
                out.write_long (TimeStep_mcm.value);
                break;
            }


            case 17: // IStationServiceDrops4/GetMapEx
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float fLonLeft = input.read_float ();
                float fLatBottom = input.read_float ();
                float fLonRight = input.read_float ();
                float fLatTop = input.read_float ();
                float pLatstep = input.read_float ();
                float pLonStep = input.read_float ();
                String pDtBegin = input.read_string ();
                String pDtEnd = input.read_string ();
                float pRadius = input.read_float ();
                IntHolder iDimX = new IntHolder ();
                IntHolder iDimY = new IntHolder ();
                // The station counts are extra out values in this form; in the reply they follow
                // the two grid sizes.
                IntHolder iNumValidStations = new IntHolder ();
                IntHolder iNumTotalStations = new IntHolder ();
                // fUndefValue is an in argument read right after pRadius, since the four holders
                // above take nothing from the stream.
                float fUndefValue = input.read_float ();
                int iSensorClass = input.read_long ();
                String sRaggr = input.read_string ();
                float result[] = (float[])null;
                result = this.GetMapEx (db, fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iNumValidStations, iNumTotalStations, fUndefValue, iSensorClass, sRaggr);
                out = handler.createReply();
                FloatArrayHelper.write (out, result);
                out.write_long (iDimX.value);
                out.write_long (iDimY.value);
                out.write_long (iNumValidStations.value);
                out.write_long (iNumTotalStations.value);
                break;
            }


            case 18: // IStationServiceDrops4/GetMapIrrEx
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float afLon[] = FloatArrayHelper.read (input);
                float afLat[] = FloatArrayHelper.read (input);
                int iDimX = input.read_long ();
                int iDimY = input.read_long ();
                String pDtBegin = input.read_string ();
                String pDtEnd = input.read_string ();
                float pRadius = input.read_float ();
                int iSensorClass = input.read_long ();
                String sRaggr = input.read_string ();
                // Here fUndefValue comes after sRaggr on the wire, unlike GetMapEx, where it comes
                // before iSensorClass, so each case must keep its own order.
                float fUndefValue = input.read_float ();
                IntHolder iNumValidStations = new IntHolder ();
                IntHolder iNumTotalStations = new IntHolder ();
                float result[] = (float[])null;
                result = this.GetMapIrrEx (db, afLon, afLat, iDimX, iDimY, pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr, fUndefValue, iNumValidStations, iNumTotalStations);
                out = handler.createReply();
                FloatArrayHelper.write (out, result);
                out.write_long (iNumValidStations.value);
                out.write_long (iNumTotalStations.value);
                break;
            }


            // Only the database argument is read, and the reply is a single CORBA long.
            case 19: // IStationServiceDrops4/GetAnagraficaLastModificationTime
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int result = (int)0;
                result = this.GetAnagraficaLastModificationTime (db);
                out = handler.createReply();
                out.write_long (result);
                break;
            }


            // Arguments and reply layout match GetMapEx; only the operation called differs.
            case 20: // IStationServiceDrops4/GetMapEx_Filtered
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                float fLonLeft = input.read_float ();
                float fLatBottom = input.read_float ();
                float fLonRight = input.read_float ();
                float fLatTop = input.read_float ();
                float pLatstep = input.read_float ();
                float pLonStep = input.read_float ();
                String pDtBegin = input.read_string ();
                String pDtEnd = input.read_string ();
                float pRadius = input.read_float ();
                IntHolder iDimX = new IntHolder ();
                IntHolder iDimY = new IntHolder ();
                IntHolder iNumValidStations = new IntHolder ();
                IntHolder iNumTotalStations = new IntHolder ();
                float fUndefValue = input.read_float ();
                int iSensorClass = input.read_long ();
                String sRaggr = input.read_string ();
                float result[] = (float[])null;
                result = this.GetMapEx_Filtered (db, fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iNumValidStations, iNumTotalStations, fUndefValue, iSensorClass, sRaggr);
                out = handler.createReply();
                FloatArrayHelper.write (out, result);
                out.write_long (iDimX.value);
                out.write_long (iDimY.value);
                out.write_long (iNumValidStations.value);
                out.write_long (iNumTotalStations.value);
                break;
            }


            case 21: // IStationServiceDrops4/GetHourlyRainfallFilter
            {
                // This operation takes no arguments, so nothing is read from the input stream, not
                // even a DatabaseStationService.
                float result = (float)0.00000;
                result = this.GetHourlyRainfallFilter ();
                out = handler.createReply();
                out.write_float (result);
                break;
            }


            case 22: // IStationServiceDrops4/GetStationsEx2
            {
                DatabaseStationService db = DatabaseStationServiceHelper.read (input);
                int aiStationSupplier[] = LongArrayHelper.read (input);
                int aiSensorClass[] = LongArrayHelper.read (input);
                String sRaggr = input.read_string ();
                // The filter list is the extra trailing argument compared with GetStationsEx, so
                // it must be read after sRaggr.
                FilterData Filters[] = FilterDataArrayHelper.read (input);
                StationAnagEx result[] = (StationAnagEx[])null;
                result = this.GetStationsEx2 (db, aiStationSupplier, aiSensorClass, sRaggr, Filters);
                out = handler.createReply();
                StationAnagExArrayHelper.write (out, result);
                break;
            }


            case 23: // IStationServiceDrops4/GetReferenceDates
            {
                // The cases from here on take no DatabaseStationService, so the first value on the
                // wire is the type string.
                String sType = input.read_string ();
                int iDtBegin = input.read_long ();
                int iDtEnd = input.read_long ();
                int result[] = (int[])null;
                result = this.GetReferenceDates (sType, iDtBegin, iDtEnd);
                out = handler.createReply();
                // The returned dates are written as a sequence of CORBA longs.
                LongArrayHelper.write (out, result);
                break;
            }


            // Reads the type string and one reference date as a CORBA long, and replies with a
            // single int.
            case 24: // IStationServiceDrops4/GetSerializationSize
            {
                String sType = input.read_string ();
                int iDtRef = input.read_long ();
                int result = (int)0;
                result = this.GetSerializationSize (sType, iDtRef);
                out = handler.createReply();
                out.write_long (result);
                break;
            }


            case 25: // IStationServiceDrops4/GetSerialization
            {
                String sType = input.read_string ();
                int iDtRef = input.read_long ();
                // The CSorgenteHandle result is written with its helper; Archive below accepts the
                // same type as its input.
                CSorgenteHandle result = null;
                result = this.GetSerialization (sType, iDtRef);
                out = handler.createReply();
                CSorgenteHandleHelper.write (out, result);
                break;
            }


            case 26: // IStationServiceDrops4/Archive
            {
                // The handle is the only argument, and the reply is the int status.
                CSorgenteHandle oSource = CSorgenteHandleHelper.read (input);
                int result = (int)0;
                result = this.Archive (oSource);
                out = handler.createReply();
                out.write_long (result);
                break;
            }


            case 27: // IStationServiceDrops4/Delete
            {
                // Same arguments as GetSerializationSize, type string then reference date; the
                // reply is the int status.
                String sType = input.read_string ();
                int iDtRef = input.read_long ();
                int result = (int)0;
                result = this.Delete (sType, iDtRef);
                out = handler.createReply();
                out.write_long (result);
                break;
            }

            // Reached only if the table above maps a name to an index with no case here. The call
            // is then rejected the same way as an unknown name.
            default:
                throw new BAD_OPERATION (0, CompletionStatus.COMPLETED_MAYBE);
        }

        // Each case assigns out before breaking, so the stream returned is the reply the handler
        // created for this request.
        return out;
    }

    @Override
    public String[] _all_interfaces (POA poa, byte[] objectId) {
        // Returns a copy, so a caller that edits the array cannot change the static ids shared by
        // every instance.
        return (String[])ids.clone ();
    }

    public IStationServiceDrops4 _this() {
        // narrow converts the plain object reference for this servant into a typed
        // IStationServiceDrops4 reference, checking its type on the way.
        return IStationServiceDrops4Helper.narrow(super._this_object());
    }

    public IStationServiceDrops4 _this(ORB orb) {
        // This overload hands the given ORB to _this_object, so the reference is obtained through
        // that ORB before being narrowed to the typed interface.
        return IStationServiceDrops4Helper.narrow(super._this_object(orb));
    }

}
