/*
 * Server-side skeleton for the station service. The ORB hands each incoming request to _invoke,
 * which looks the operation name up in a static table and reads the in-arguments from the request
 * stream in declared order. It then calls the matching operation on the subclass and writes the
 * return value, followed by any out or inout values, into the reply. _this narrows the servant's
 * object reference to the station type. _all_interfaces reports the three repository ids the
 * servant answers to.
 */
package Experience.Corba.Services.StationService;

/**
 *	Generated from IDL definition of interface &quot;IStationService&quot;
 */

public abstract class IStationServicePOA extends org.omg.PortableServer.Servant
	implements IStationServiceOperations, org.omg.CORBA.portable.InvokeHandler
{
	public IStationService _this() { 
        // Asks the servant's context for its object reference, then narrows it; narrow checks the
        // id and wraps the reference in a stub if it is not already an IStationService.
        org.omg.CORBA.Object obj = super._this_object();
		return IStationServiceHelper.narrow(obj); 
	}

	public IStationService _this(org.omg.CORBA.ORB orb) { 
        // Same as the other _this, but the reference comes from the ORB passed in.
        org.omg.CORBA.Object obj = super._this_object( orb);
		return IStationServiceHelper.narrow(obj); 
	}

	/**
	 * Maps each operation name, as it arrives in a request, to the case number _invoke switches
	 * on. Names are matched exactly, so 'GetSensorData' gives 8 and runs case 8, while
	 * 'getSensorData' is absent. The table is filled once in the static block and only read
	 * afterward.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();

	static
	{
		_methods.put("FillDataStation", new java.lang.Integer(0));
		_methods.put("FillDataStationByName", new java.lang.Integer(1));
		_methods.put("GetSupplierList", new java.lang.Integer(2));
		_methods.put("GetSensorList", new java.lang.Integer(3));
		_methods.put("GetStations", new java.lang.Integer(4));
		_methods.put("GetStationsByGeoWin", new java.lang.Integer(5));
		_methods.put("GetStationsEx", new java.lang.Integer(6));
		_methods.put("GetStationsByGeoWinEx", new java.lang.Integer(7));
		_methods.put("GetSensorData", new java.lang.Integer(8));
		_methods.put("GetUndefValue", new java.lang.Integer(9));
		_methods.put("GetNoDataValue", new java.lang.Integer(10));
		_methods.put("GetStationShapeFile", new java.lang.Integer(11));
		_methods.put("GetMap", new java.lang.Integer(12));
		_methods.put("GetMapIrr", new java.lang.Integer(13));
		_methods.put("GetSensorData_arr", new java.lang.Integer(14));
		// Numbers 15 to 19 dispatch operations that IStationServiceOperations does not declare
		// itself; they come through the data-servant operations interface it extends.
		_methods.put("GetReferenceDates", new java.lang.Integer(15));
		_methods.put("GetSerializationSize", new java.lang.Integer(16));
		_methods.put("GetSerialization", new java.lang.Integer(17));
		_methods.put("Archive", new java.lang.Integer(18));
		_methods.put("Delete", new java.lang.Integer(19));
	}

	/**
	 * Repository ids this servant supports, most derived first, as returned by _all_interfaces;
	 * the first is the id IStationServiceHelper checks in narrow.
	 */
	private static String[] __ids =
	{
		"IDL:Experience/Corba/Services/StationService/IStationService:1.0", 
		"IDL:Experience/Corba/ExpService/IExpDataServant:1.0", 
		"IDL:Experience/Corba/ExpService/IExpService:1.0"
	};

	public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
		// An unknown operation name raises BAD_OPERATION before any argument is read from the
		// request.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue())
		{

			case 0: // FillDataStation
			{
				// StationAnag is an inout argument: the holder starts with the value sent by the
				// client, the servant may change it, and the final value is written back after the
				// return code.
				Experience.Corba.StructuresDefinition.StationAnagHolder oDataStation = new Experience.Corba.StructuresDefinition.StationAnagHolder();
				oDataStation.value = Experience.Corba.StructuresDefinition.StationAnagHelper.read(in);
				int __result = (int)0;
				__result = this.FillDataStation(oDataStation);
				// The reply stream is created only after the servant call returns, so an exception
				// thrown by the servant leaves no partial reply. The return value goes first, then
				// out and inout values in declared order.
				out = rh.createReply();
				// IDL long maps to Java int, so 32-bit ints travel with write_long and read_long.
				out.write_long(__result);
				Experience.Corba.StructuresDefinition.StationAnagHelper.write(out, oDataStation.value);
				break;
			}

			case 1: // FillDataStationByName
			{
				Experience.Corba.StructuresDefinition.StationAnagHolder oDataStation = new Experience.Corba.StructuresDefinition.StationAnagHolder();
				oDataStation.value = Experience.Corba.StructuresDefinition.StationAnagHelper.read(in);
				int __result = (int)0;
				__result = this.FillDataStationByName(oDataStation);
				out = rh.createReply();
				out.write_long(__result);
				Experience.Corba.StructuresDefinition.StationAnagHelper.write(out, oDataStation.value);
				break;
			}

			case 2: // GetSupplierList
			{
				Experience.Corba.StructuresDefinition.SupplierAnag[] __result = (Experience.Corba.StructuresDefinition.SupplierAnag[])null;
				__result = this.GetSupplierList();
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.SupplierArrayHelper.write(out, __result);
				break;
			}

			case 3: // GetSensorList
			{
				// LongArrayHelper reads a sequence of IDL longs into an int array.
				int[] iStationId = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				Experience.Corba.StructuresDefinition.SensorAnag[] __result = (Experience.Corba.StructuresDefinition.SensorAnag[])null;
				__result = this.GetSensorList(iStationId);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.SensorAnagArrayHelper.write(out, __result);
				break;
			}

			case 4: // GetStations
			{
				int[] aiStationSupplier = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				int[] aiSensorClass = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				// Arguments must be read in exactly their declared order; reading them in any
				// other order would misparse the request stream.
				String sRaggr = in.read_string();
				Experience.Corba.StructuresDefinition.StationAnag[] __result = (Experience.Corba.StructuresDefinition.StationAnag[])null;
				__result = this.GetStations(aiStationSupplier, aiSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.StationAnagArrayHelper.write(out, __result);
				break;
			}

			case 5: // GetStationsByGeoWin
			{
				float fLonLeft = in.read_float();
				float fLatBottom = in.read_float();
				float fLonRight = in.read_float();
				float fLatTop = in.read_float();
				int[] aiStationSupplier = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				int[] aiSensorClass = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				Experience.Corba.StructuresDefinition.StationAnag[] __result = (Experience.Corba.StructuresDefinition.StationAnag[])null;
				__result = this.GetStationsByGeoWin(fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.StationAnagArrayHelper.write(out, __result);
				break;
			}

			case 6: // GetStationsEx
			{
				int[] aiStationSupplier = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				int[] aiSensorClass = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				Experience.Corba.StructuresDefinition.StationAnagEx[] __result = (Experience.Corba.StructuresDefinition.StationAnagEx[])null;
				__result = this.GetStationsEx(aiStationSupplier, aiSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.StationAnagExArrayHelper.write(out, __result);
				break;
			}

			case 7: // GetStationsByGeoWinEx
			{
				float fLonLeft = in.read_float();
				float fLatBottom = in.read_float();
				float fLonRight = in.read_float();
				float fLatTop = in.read_float();
				int[] aiStationSupplier = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				int[] aiSensorClass = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				Experience.Corba.StructuresDefinition.StationAnagEx[] __result = (Experience.Corba.StructuresDefinition.StationAnagEx[])null;
				__result = this.GetStationsByGeoWinEx(fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.StationAnagExArrayHelper.write(out, __result);
				break;
			}

			case 8: // GetSensorData
			{
				int sensorType = in.read_long();
				int sensorId = in.read_long();
				String sDt1 = in.read_string();
				String sDt2 = in.read_string();
				int iStep = in.read_long();
				// afValues and aiDates are out parameters. They are not on the request stream, so
				// empty holders are made here for the servant to fill, and their values follow the
				// return code in the reply.
				Experience.Corba.StructuresDefinition.FloatArrayHolder afValues = new Experience.Corba.StructuresDefinition.FloatArrayHolder();
				Experience.Corba.StructuresDefinition.LongArrayHolder aiDates = new Experience.Corba.StructuresDefinition.LongArrayHolder();
				int __result = (int)0;
				__result = this.GetSensorData(sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
				out = rh.createReply();
				out.write_long(__result);
				Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, afValues.value);
				Experience.Corba.StructuresDefinition.LongArrayHelper.write(out, aiDates.value);
				break;
			}

			case 9: // GetUndefValue
			{
				float __result = (float)0.0;
				__result = this.GetUndefValue();
				out = rh.createReply();
				out.write_float(__result);
				break;
			}

			case 10: // GetNoDataValue
			{
				float __result = (float)0.0;
				__result = this.GetNoDataValue();
				out = rh.createReply();
				out.write_float(__result);
				break;
			}

			case 11: // GetStationShapeFile
			{
				String sShareSubDir = in.read_string();
				int[] aiStationSupplier = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				int[] aiSensorClass = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				String __result = null;
				__result = this.GetStationShapeFile(sShareSubDir, aiStationSupplier, aiSensorClass, sRaggr);
				out = rh.createReply();
				out.write_string(__result);
				break;
			}

			case 12: // GetMap
			{
				float fLonLeft = in.read_float();
				float fLatBottom = in.read_float();
				float fLonRight = in.read_float();
				float fLatTop = in.read_float();
				float pLatstep = in.read_float();
				float pLonStep = in.read_float();
				String pDtBegin = in.read_string();
				String pDtEnd = in.read_string();
				float pRadius = in.read_float();
				// iDimX and iDimY are out parameters, so nothing is read for them and the next
				// value on the stream is iSensorClass; the servant reports the grid dimensions
				// through them.
				org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder();
				org.omg.CORBA.IntHolder iDimY = new org.omg.CORBA.IntHolder();
				int iSensorClass = in.read_long();
				String sRaggr = in.read_string();
				float[] __result = (float[])null;
				__result = this.GetMap(fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);
				// The out dimensions follow the returned value array in the reply.
				out.write_long(iDimX.value);
				out.write_long(iDimY.value);
				break;
			}

			case 13: // GetMapIrr
			{
				float[] afLon = Experience.Corba.StructuresDefinition.FloatArrayHelper.read(in);
				float[] afLat = Experience.Corba.StructuresDefinition.FloatArrayHelper.read(in);
				// Unlike GetMap, here the dimensions are in parameters sent by the client rather
				// than out values.
				int iDimX = in.read_long();
				int iDimY = in.read_long();
				String pDtBegin = in.read_string();
				String pDtEnd = in.read_string();
				float pRadius = in.read_float();
				int iSensorClass = in.read_long();
				String sRaggr = in.read_string();
				float[] __result = (float[])null;
				__result = this.GetMapIrr(afLon, afLat, iDimX, iDimY, pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);
				break;
			}

			case 14: // GetSensorData_arr
			{
				int sensorType = in.read_long();
				int[] sensorId = Experience.Corba.StructuresDefinition.LongArrayHelper.read(in);
				String sDt1 = in.read_string();
				String sDt2 = in.read_string();
				int iStep = in.read_long();
				// The values come back as an array of float arrays, one level deeper than in
				// GetSensorData, while the dates stay a single int array.
				Experience.Corba.StructuresDefinition.FloatArrayArrayHolder afValues = new Experience.Corba.StructuresDefinition.FloatArrayArrayHolder();
				Experience.Corba.StructuresDefinition.LongArrayHolder aiDates = new Experience.Corba.StructuresDefinition.LongArrayHolder();
				int __result = (int)0;
				__result = this.GetSensorData_arr(sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
				out = rh.createReply();
				out.write_long(__result);
				Experience.Corba.StructuresDefinition.FloatArrayArrayHelper.write(out, afValues.value);
				Experience.Corba.StructuresDefinition.LongArrayHelper.write(out, aiDates.value);
				break;
			}

			case 15: // GetReferenceDates
			{
				String sType = in.read_string();
				int iDtBegin = in.read_long();
				int iDtEnd = in.read_long();
				int[] __result = (int[])null;
				__result = this.GetReferenceDates(sType, iDtBegin, iDtEnd);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.LongArrayHelper.write(out, __result);
				break;
			}

			case 16: // GetSerializationSize
			{
				String sType = in.read_string();
				int iDtRef = in.read_long();
				int __result = (int)0;
				__result = this.GetSerializationSize(sType, iDtRef);
				out = rh.createReply();
				out.write_long(__result);
				break;
			}

			case 17: // GetSerialization
			{
				String sType = in.read_string();
				int iDtRef = in.read_long();
				Experience.Corba.StructuresDefinition.CSorgenteHandle __result = null;
				__result = this.GetSerialization(sType, iDtRef);
				out = rh.createReply();
				Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write(out, __result);
				break;
			}

			case 18: // Archive
			{
				// The source handle is read with its own helper and passed as an in argument only;
				// it is not written back into the reply.
				Experience.Corba.StructuresDefinition.CSorgenteHandle oSource = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read(in);
				int __result = (int)0;
				__result = this.Archive(oSource);
				out = rh.createReply();
				out.write_long(__result);
				break;
			}

			case 19: // Delete
			{
				String sType = in.read_string();
				int iDtRef = in.read_long();
				int __result = (int)0;
				__result = this.Delete(sType, iDtRef);
				out = rh.createReply();
				out.write_long(__result);
				break;
			}
			// Reached only if the table holds a number with no case here; it is raised the same
			// way as an unknown name.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		} // switch

		// The ORB sends this filled reply stream back to the caller.
		return out;
	} // _invoke

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Returns a copy, so a caller cannot change the shared static id array.
		return (String[])__ids.clone();
	} // _all_interfaces

} // class IStationServicePOA
