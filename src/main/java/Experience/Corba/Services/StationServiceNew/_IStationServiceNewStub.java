/*
 * Client-side proxy that turns each IStationServiceNew call into a two-way CORBA request and
 * returns the decoded reply. Every operation follows the same path. It opens a request under the
 * operation's name, writes the in and inout arguments in a fixed order, and calls _invoke. It then
 * reads the return value first, followed by any out or inout values. Declared user exceptions come
 * back as MARSHAL carrying the exception's repository id, and a remarshal request makes the method
 * call itself again. All calls share the delegate inherited from ObjectImpl, which the ORB sets or
 * readObject restores from a stringified reference.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for IStationServiceNew: each method marshals its arguments in the order the server
 * skeleton IStationServiceNewPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IStationServiceNewStub extends ObjectImpl
	implements IStationServiceNew {

	/**
	 * Takes no arguments, so the request body is empty apart from the operation name, and the
	 * reply holds only the data source array. Its try/catch/finally layout is repeated by every
	 * method below.
	 */
	public DataSource[] GetAvailableDataSource() {
		// Starts as null so the finally block still has a value to release when _request or
		// _invoke throws before any reply exists.
		InputStream $in = null;
		try {
			// The true flag asks for a response, which makes this a two-way call. The operation
			// name must match the server side exactly, including case, or the server cannot
			// dispatch it.
			OutputStream $out = _request("GetAvailableDataSource", true);
			// Sends the marshalled request and blocks until the reply arrives, returning a stream
			// positioned at the return value.
			$in = _invoke($out);
			DataSource[] $result = DataSourceArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// An ApplicationException means the server raised a user exception declared for the
			// operation. Its stream is kept in $in so the finally block releases that reply as
			// well.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// Every declared exception is flattened into a MARSHAL whose message is the repository
			// id, so a caller can only tell them apart by reading that message.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// A RemarshalException asks the client to send the request again. The method calls
			// itself with the same arguments, building and marshalling a completely new request.
			return GetAvailableDataSource();
		} finally {
			// Runs on success, on exception and before a retry, so each reply stream is released
			// exactly once for each attempt.
			_releaseReply($in);
		}
	}

	/**
	 * Sends one DataSource struct and returns the handle that most later operations take as their
	 * first argument.
	 */
	public DataSourceHandle OpenDataSource(DataSource Source) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("OpenDataSource", true);
			DataSourceHelper.write($out, Source);
			$in = _invoke($out);
			DataSourceHandle $result = DataSourceHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return OpenDataSource(Source);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Returns the server's status as an int, because an IDL long is 32 bits and maps to Java int.
	 */
	public int CloseDataSource(DataSourceHandle Handle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("CloseDataSource", true);
			DataSourceHandleHelper.write($out, Handle);
			$in = _invoke($out);
			// read_long reads a 32-bit value; on the wire it follows directly after the reply
			// header.
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return CloseDataSource(Handle);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Anag is inout: its current value is sent and then replaced by the server's version. The
	 * holder must therefore be non-null and hold a value before the call.
	 */
	public int FillDataStation(DataSourceHandle Handle, StationAnagHolder Anag) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("FillDataStation", true);
			DataSourceHandleHelper.write($out, Handle);
			// The handle goes before the station record; the server reads the arguments in this
			// same order.
			StationAnagHelper.write($out, Anag.value);
			$in = _invoke($out);
			int $result = $in.read_long();
			// The reply puts the int status first and the updated record after it, so the status
			// must be read before the holder is overwritten.
			Anag.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return FillDataStation(Handle, Anag);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same wire layout as FillDataStation: handle and inout record in, status and record
	 * out. Only the operation name differs, and that name alone decides which server operation
	 * runs.
	 */
	public int FillDataStationByName(DataSourceHandle Handle, StationAnagHolder Anag) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("FillDataStationByName", true);
			DataSourceHandleHelper.write($out, Handle);
			StationAnagHelper.write($out, Anag.value);
			$in = _invoke($out);
			int $result = $in.read_long();
			Anag.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return FillDataStationByName(Handle, Anag);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends only the handle and reads back a single supplier array.
	 */
	public SupplierAnag[] GetSupplierList(DataSourceHandle Handle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSupplierList", true);
			DataSourceHandleHelper.write($out, Handle);
			$in = _invoke($out);
			SupplierAnag[] $result = SupplierArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSupplierList(Handle);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Types travels as an IDL sequence of long. The reply is an array of arrays, one level deeper
	 * than the input.
	 */
	public SensorAnag[][] GetSensorList(DataSourceHandle Handle, int[] Types) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorList", true);
			DataSourceHandleHelper.write($out, Handle);
			// LongArrayHelper works on int[] because IDL long is 32 bits in the Java mapping, not
			// Java long.
			LongArrayHelper.write($out, Types);
			$in = _invoke($out);
			SensorAnag[][] $result = SensorAnagArrayArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorList(Handle, Types);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The two int arrays act as filters and Suppliers is one string, not an array. The wire order
	 * is handle, Types, Variables, Suppliers.
	 */
	public StationAnag[] GetStations(DataSourceHandle Handle, int[] Types, int[] Variables, String Suppliers) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStations", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, Types);
			LongArrayHelper.write($out, Variables);
			$out.write_string(Suppliers);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStations(Handle, Types, Variables, Suppliers);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Adds a bounding box ahead of the same three filters that GetStations uses. The reply type is
	 * the same as in GetStations.
	 */
	public StationAnag[] GetStationsByGeoWin(DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, int[] Types, int[] Variables, String Suppliers) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWin", true);
			DataSourceHandleHelper.write($out, Handle);
			// The corners go out as Xmin, Ymin, Xmax, Ymax rather than both X values first. If
			// this order were swapped, the server would read Ymin where it expects Xmax.
			$out.write_float(Xmin);
			$out.write_float(Ymin);
			$out.write_float(Xmax);
			$out.write_float(Ymax);
			LongArrayHelper.write($out, Types);
			LongArrayHelper.write($out, Variables);
			$out.write_string(Suppliers);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWin(Handle, Xmin, Ymin, Xmax, Ymax, Types, Variables, Suppliers);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same request layout as GetStations; only the reply element type, StationAnagEx,
	 * differs.
	 */
	public StationAnagEx[] GetStationsEx(DataSourceHandle Handle, int[] Types, int[] Variables, String Suppliers) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsEx", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, Types);
			LongArrayHelper.write($out, Variables);
			$out.write_string(Suppliers);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsEx(Handle, Types, Variables, Suppliers);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Matches GetStationsByGeoWin byte for byte in the request; the reply is decoded as
	 * StationAnagEx records.
	 */
	public StationAnagEx[] GetStationsByGeoWinEx(DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, int[] Types, int[] Variables, String Suppliers) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWinEx", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_float(Xmin);
			$out.write_float(Ymin);
			$out.write_float(Xmax);
			$out.write_float(Ymax);
			LongArrayHelper.write($out, Types);
			LongArrayHelper.write($out, Variables);
			$out.write_string(Suppliers);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWinEx(Handle, Xmin, Ymin, Xmax, Ymax, Types, Variables, Suppliers);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Values and DateTimes are out-only, so their current contents are never sent. Both holders
	 * must be non-null because they are assigned after the status is read.
	 */
	public int GetSensorData(DataSourceHandle Handle, int StationID, int VariableID, String StartDate, String EndDate, int AggregationType, FloatArrayHolder Values, LongArrayHolder DateTimes) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_long(StationID);
			$out.write_long(VariableID);
			// The start and end dates go out as plain strings; no parsing or formatting happens on
			// this side.
			$out.write_string(StartDate);
			$out.write_string(EndDate);
			$out.write_long(AggregationType);
			$in = _invoke($out);
			int $result = $in.read_long();
			// The reply order is status, then the float values, then the time values. Reading them
			// in any other order would misparse the stream.
			Values.value = FloatArrayHelper.read($in);
			DateTimes.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData(Handle, StationID, VariableID, StartDate, EndDate, AggregationType, Values, DateTimes);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends no arguments and reads a single float from the reply.
	 */
	public float GetUndefValue() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetUndefValue", true);
			$in = _invoke($out);
			float $result = $in.read_float();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUndefValue();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same shape as GetUndefValue: an empty request and one float in the reply, under a
	 * different operation name.
	 */
	public float GetNoDataValue() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNoDataValue", true);
			$in = _invoke($out);
			float $result = $in.read_float();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNoDataValue();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * BasinName sits between the handle and the Types array on the wire. The reply is one string.
	 */
	public String GetStationShapeFile(DataSourceHandle Handle, String BasinName, int[] Types, int[] Variables, String Suppliers) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationShapeFile", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_string(BasinName);
			LongArrayHelper.write($out, Types);
			LongArrayHelper.write($out, Variables);
			$out.write_string(Suppliers);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationShapeFile(Handle, BasinName, Types, Variables, Suppliers);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Xpixels and Ypixels are out holders: nothing is written for them, and they are filled after
	 * the float array is read.
	 */
	public float[] GetMap(DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, IntHolder Xpixels, IntHolder Ypixels, int DataType, String MapExternalFile) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMap", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_float(Xmin);
			$out.write_float(Ymin);
			$out.write_float(Xmax);
			$out.write_float(Ymax);
			$out.write_float(Xres);
			$out.write_float(Yres);
			$out.write_string(BasinName);
			$out.write_string(Time);
			$out.write_float(noDataValue);
			// DataType follows noDataValue directly on the wire because the two out holders
			// between them in the parameter list are not marshalled.
			$out.write_long(DataType);
			$out.write_string(MapExternalFile);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			// The two pixel counts come after the whole float array, so the array must be read
			// first.
			Xpixels.value = $in.read_long();
			Ypixels.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMap(Handle, Xmin, Ymin, Xmax, Ymax, Xres, Yres, BasinName, Time, noDataValue, Xpixels, Ypixels, DataType, MapExternalFile);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Here Xpixels and Ypixels are plain inputs sent as longs, unlike GetMap where they are out
	 * holders. X and Y travel as float sequences.
	 */
	public float[] GetMapIrr(DataSourceHandle Handle, float[] X, float[] Y, int Xpixels, int Ypixels, String BasinName, String Time, float noDataValue, int DataType, String MapExternalFile) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapIrr", true);
			DataSourceHandleHelper.write($out, Handle);
			FloatArrayHelper.write($out, X);
			FloatArrayHelper.write($out, Y);
			$out.write_long(Xpixels);
			$out.write_long(Ypixels);
			$out.write_string(BasinName);
			$out.write_string(Time);
			$out.write_float(noDataValue);
			$out.write_long(DataType);
			$out.write_string(MapExternalFile);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapIrr(Handle, X, Y, Xpixels, Ypixels, BasinName, Time, noDataValue, DataType, MapExternalFile);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * VariableID is written before the station array, the reverse of GetSensorData, which sends
	 * StationID first. The values come back as one float array per entry.
	 */
	public int GetSensorData_arr(DataSourceHandle Handle, int VariableID, int[] StationIds, String StartDate, String EndDate, int AggregationType, FloatArrayArrayHolder Values, LongArrayHolder DateTimes) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData_arr", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_long(VariableID);
			// StationIds is a sequence, so its length is sent ahead of the elements by the helper.
			LongArrayHelper.write($out, StationIds);
			$out.write_string(StartDate);
			$out.write_string(EndDate);
			$out.write_long(AggregationType);
			$in = _invoke($out);
			int $result = $in.read_long();
			Values.value = FloatArrayArrayHelper.read($in);
			DateTimes.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData_arr(Handle, VariableID, StationIds, StartDate, EndDate, AggregationType, Values, DateTimes);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Fills four out holders. They are read in the order values, times, qualities,
	 * numqualityfields, each assigned only once its data has been read.
	 */
	public int GetSensoriData_Raw_Simulate(DataSourceHandle Handle, int VariableID, int[] StationID, String DateTimeStart, String DateTimeEnd, FloatArrayArrayHolder values, LongArrayHolder times, LongArrayHolder qualities, IntHolder numqualityfields) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensoriData_Raw_Simulate", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_long(VariableID);
			LongArrayHelper.write($out, StationID);
			$out.write_string(DateTimeStart);
			$out.write_string(DateTimeEnd);
			$in = _invoke($out);
			int $result = $in.read_long();
			// If a read throws partway through, the holders that come later in this sequence keep
			// their previous values.
			values.value = FloatArrayArrayHelper.read($in);
			times.value = LongArrayHelper.read($in);
			qualities.value = LongArrayHelper.read($in);
			// numqualityfields is a single int at the end of the reply, after the qualities array.
			numqualityfields.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensoriData_Raw_Simulate(Handle, VariableID, StationID, DateTimeStart, DateTimeEnd, values, times, qualities, numqualityfields);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same wire layout and out holders as GetSensoriData_Raw_Simulate; only the operation
	 * name sent to the server differs.
	 */
	public int GetSensoriData_Raw(DataSourceHandle Handle, int VariableID, int[] StationID, String DateTimeStart, String DateTimeEnd, FloatArrayArrayHolder values, LongArrayHolder times, LongArrayHolder qualities, IntHolder numqualityfields) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensoriData_Raw", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_long(VariableID);
			LongArrayHelper.write($out, StationID);
			$out.write_string(DateTimeStart);
			$out.write_string(DateTimeEnd);
			$in = _invoke($out);
			int $result = $in.read_long();
			values.value = FloatArrayArrayHelper.read($in);
			times.value = LongArrayHelper.read($in);
			qualities.value = LongArrayHelper.read($in);
			numqualityfields.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensoriData_Raw(Handle, VariableID, StationID, DateTimeStart, DateTimeEnd, values, times, qualities, numqualityfields);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Adds radius and two extra out counts to the GetMap layout. The request carries eleven values
	 * after the handle.
	 */
	public float[] GetMapEx(DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, IntHolder Xpixels, IntHolder Ypixels, IntHolder Xres_pix, IntHolder Yres_pix, float radius, int DataType, String MapExternalFile) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapEx", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_float(Xmin);
			$out.write_float(Ymin);
			$out.write_float(Xmax);
			$out.write_float(Ymax);
			$out.write_float(Xres);
			$out.write_float(Yres);
			$out.write_string(BasinName);
			$out.write_string(Time);
			$out.write_float(noDataValue);
			// radius goes out right after noDataValue even though it appears later in the
			// parameter list, because the out holders between them are skipped.
			$out.write_float(radius);
			$out.write_long(DataType);
			$out.write_string(MapExternalFile);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			Xpixels.value = $in.read_long();
			Ypixels.value = $in.read_long();
			// The reply order after the float array is Xpixels, Ypixels, Xres_pix, Yres_pix.
			Xres_pix.value = $in.read_long();
			Yres_pix.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapEx(Handle, Xmin, Ymin, Xmax, Ymax, Xres, Yres, BasinName, Time, noDataValue, Xpixels, Ypixels, Xres_pix, Yres_pix, radius, DataType, MapExternalFile);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Differs from GetMapIrr by sending radius last and returning two out pixel counts after the
	 * float array.
	 */
	public float[] GetMapIrrEx(DataSourceHandle Handle, float[] X, float[] Y, int Xpixels, int Ypixels, String BasinName, String Time, float noDataValue, int DataType, String MapExternalFile, float radius, IntHolder Xpixels_out, IntHolder Ypixels_out) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapIrrEx", true);
			DataSourceHandleHelper.write($out, Handle);
			FloatArrayHelper.write($out, X);
			FloatArrayHelper.write($out, Y);
			$out.write_long(Xpixels);
			$out.write_long(Ypixels);
			$out.write_string(BasinName);
			$out.write_string(Time);
			$out.write_float(noDataValue);
			$out.write_long(DataType);
			$out.write_string(MapExternalFile);
			// Here radius goes after MapExternalFile, unlike GetMapEx where it follows
			// noDataValue; each operation keeps its own order.
			$out.write_float(radius);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			Xpixels_out.value = $in.read_long();
			Ypixels_out.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapIrrEx(Handle, X, Y, Xpixels, Ypixels, BasinName, Time, noDataValue, DataType, MapExternalFile, radius, Xpixels_out, Ypixels_out);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends the handle and reads back one int.
	 */
	public int GetAnagraficaLastModificationTime(DataSourceHandle Handle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetAnagraficaLastModificationTime", true);
			DataSourceHandleHelper.write($out, Handle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetAnagraficaLastModificationTime(Handle);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same wire layout and out holders as GetMapEx, under its own operation name.
	 */
	public float[] GetMapEx_Filtered(DataSourceHandle Handle, float Xmin, float Ymin, float Xmax, float Ymax, float Xres, float Yres, String BasinName, String Time, float noDataValue, IntHolder Xpixels, IntHolder Ypixels, IntHolder Xres_pix, IntHolder Yres_pix, float radius, int DataType, String MapExternalFile) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapEx_Filtered", true);
			DataSourceHandleHelper.write($out, Handle);
			$out.write_float(Xmin);
			$out.write_float(Ymin);
			$out.write_float(Xmax);
			$out.write_float(Ymax);
			$out.write_float(Xres);
			$out.write_float(Yres);
			$out.write_string(BasinName);
			$out.write_string(Time);
			$out.write_float(noDataValue);
			$out.write_float(radius);
			$out.write_long(DataType);
			$out.write_string(MapExternalFile);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			Xpixels.value = $in.read_long();
			Ypixels.value = $in.read_long();
			Xres_pix.value = $in.read_long();
			Yres_pix.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapEx_Filtered(Handle, Xmin, Ymin, Xmax, Ymax, Xres, Yres, BasinName, Time, noDataValue, Xpixels, Ypixels, Xres_pix, Yres_pix, radius, DataType, MapExternalFile);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Takes no arguments and returns one float.
	 */
	public float GetHourlyRainfallFilter() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetHourlyRainfallFilter", true);
			$in = _invoke($out);
			float $result = $in.read_float();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetHourlyRainfallFilter();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends one int array and reads back a status followed by two int arrays, Suppliers first and
	 * StationIDs second.
	 */
	public int GetOriginalSensorID(DataSourceHandle Handle, int[] mergedid, LongArrayHolder Suppliers, LongArrayHolder StationIDs) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetOriginalSensorID", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, mergedid);
			$in = _invoke($out);
			int $result = $in.read_long();
			Suppliers.value = LongArrayHelper.read($in);
			StationIDs.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetOriginalSensorID(Handle, mergedid, Suppliers, StationIDs);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same layout as GetOriginalSensorID. The second out array is assigned to SensorIDs.
	 */
	public int GetOriginalStationID(DataSourceHandle Handle, int[] mergedid, LongArrayHolder Suppliers, LongArrayHolder SensorIDs) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetOriginalStationID", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, mergedid);
			$in = _invoke($out);
			int $result = $in.read_long();
			Suppliers.value = LongArrayHelper.read($in);
			SensorIDs.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetOriginalStationID(Handle, mergedid, Suppliers, SensorIDs);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * filters is the last argument and is marshalled as a sequence of FilterData structs after the
	 * Suppliers string.
	 */
	public StationAnagEx[] GetStationsEx2(DataSourceHandle Handle, int[] StationIDs, int[] SensorIDs, String Suppliers, FilterData[] filters) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsEx2", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, StationIDs);
			LongArrayHelper.write($out, SensorIDs);
			$out.write_string(Suppliers);
			// The helper writes the array length and then each struct in turn.
			FilterDataArrayHelper.write($out, filters);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsEx2(Handle, StationIDs, SensorIDs, Suppliers, filters);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends two parallel int arrays, Suppliers before SensorIDs, and receives a status followed by
	 * one int array in mergedid.
	 */
	public int GetMergedSensorID(DataSourceHandle Handle, int[] Suppliers, int[] SensorIDs, LongArrayHolder mergedid) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMergedSensorID", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, Suppliers);
			LongArrayHelper.write($out, SensorIDs);
			$in = _invoke($out);
			int $result = $in.read_long();
			mergedid.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMergedSensorID(Handle, Suppliers, SensorIDs, mergedid);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Has the same layout as GetMergedSensorID, with StationIDs as the second input array.
	 */
	public int GetMergedStationID(DataSourceHandle Handle, int[] Suppliers, int[] StationIDs, LongArrayHolder mergedid) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMergedStationID", true);
			DataSourceHandleHelper.write($out, Handle);
			LongArrayHelper.write($out, Suppliers);
			LongArrayHelper.write($out, StationIDs);
			$in = _invoke($out);
			int $result = $in.read_long();
			mergedid.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMergedStationID(Handle, Suppliers, StationIDs, mergedid);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Takes no arguments and returns one int.
	 */
	public int GetServiceStartTime() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetServiceStartTime", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetServiceStartTime();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Takes no data source handle, unlike most operations here. The wire order is the type string,
	 * then the two int bounds, and the reply is an int array.
	 */
	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			$out.write_string(sType);
			$out.write_long(iDtBegin);
			$out.write_long(iDtEnd);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetReferenceDates(sType, iDtBegin, iDtEnd);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends the pair (sType, iDtRef) and returns one int.
	 */
	public int GetSerializationSize(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerializationSize", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerializationSize(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends the same (sType, iDtRef) pair as GetSerializationSize and decodes the reply as a
	 * CSorgenteHandle.
	 */
	public CSorgenteHandle GetSerialization(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerialization", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			CSorgenteHandle $result = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSerialization(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends a single CSorgenteHandle and reads back an int status.
	 */
	public int Archive(CSorgenteHandle oSource) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Archive", true);
			CSorgenteHandleHelper.write($out, oSource);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Archive(oSource);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Is keyed by the same (sType, iDtRef) pair as GetSerialization and returns an int status.
	 */
	public int Delete(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Delete", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Delete(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/StationServiceNew/IStationServiceNew:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy so that a caller who edits the array cannot change the shared static id list
	 * used by every instance.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Restores a deserialized stub by turning the stored string back into an object reference and
	 * adopting that reference's delegate. Until this runs, the stub has no delegate and cannot
	 * make calls.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		// Reads exactly the one UTF string that writeObject wrote; the two methods must stay in
		// step.
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// ORB.init is called with null arguments and properties, so the ORB is set up from its
		// defaults.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		// Assumes string_to_object returns an ObjectImpl; any other type would fail this cast with
		// a ClassCastException.
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * Writes the stub as a stringified object reference instead of as fields, since the delegate
	 * is not part of the serialized state.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// Converts this stub's reference to a string through an ORB created with default settings.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
