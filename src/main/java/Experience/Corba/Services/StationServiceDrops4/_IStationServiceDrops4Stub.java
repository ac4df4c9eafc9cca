/*
 * Turns each IStationServiceDrops4 call into a CORBA request and reads back its reply. Most
 * operations write a DatabaseStationService value first, ahead of their own arguments.
 * GetHourlyRainfallFilter, GetReferenceDates, GetSerializationSize, GetSerialization, Archive and
 * Delete send no such value. Each method opens a request named after its operation, writes its in
 * and inout arguments, invokes it, then reads the return value followed by any out and inout
 * values in declaration order. Server user exceptions come back as MARSHAL carrying the repository
 * id, a RemarshalException re-runs the same method with the same arguments, and the reply stream
 * is released in finally.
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
 * Client-side proxy for IStationServiceDrops4: each method marshals its arguments in the order the server
 * skeleton IStationServiceDrops4POA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IStationServiceDrops4Stub extends ObjectImpl
	implements IStationServiceDrops4 {

	/**
	 * db is sent before the station. The holder is inout, so station.value is written out and,
	 * after the int result, replaced by the station read from the reply.
	 */
	public int FillDataStation(DatabaseStationService db, StationAnagHolder station) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("FillDataStation", true);
			// Placing db first in every operation that takes it fixes its position on the wire;
			// moving it would shift every later argument, because the receiving side reads by
			// position, not by name.
			DatabaseStationServiceHelper.write($out, db);
			StationAnagHelper.write($out, station.value);
			$in = _invoke($out);
			// The int result always precedes inout and out values in the reply.
			int $result = $in.read_long();
			station.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// The repository id of the server's user exception becomes the MARSHAL message; the
			// exception body stays unread in the stream that finally releases.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The reply was never read on this path, so station.value still holds the caller's
			// value and the retry sends it unchanged.
			return FillDataStation(db, station);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same layout as FillDataStation: db, then the inout station, with an int result; only the
	 * operation name differs.
	 */
	public int FillDataStationByName(DatabaseStationService db, StationAnagHolder station) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("FillDataStationByName", true);
			DatabaseStationServiceHelper.write($out, db);
			StationAnagHelper.write($out, station.value);
			$in = _invoke($out);
			int $result = $in.read_long();
			station.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return FillDataStationByName(db, station);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Besides the operation name, the request carries only db; the reply is a supplier sequence.
	 */
	public SupplierAnag[] GetSupplierList(DatabaseStationService db) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSupplierList", true);
			DatabaseStationServiceHelper.write($out, db);
			$in = _invoke($out);
			SupplierAnag[] $result = SupplierArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSupplierList(db);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * ids go out as one long sequence, while the reply is read as an array of SensorAnag arrays by
	 * SensorAnagArrayArrayHelper, unlike the flat array IStationService returns.
	 */
	public SensorAnag[][] GetSensorList(DatabaseStationService db, int[] ids) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorList", true);
			DatabaseStationServiceHelper.write($out, db);
			LongArrayHelper.write($out, ids);
			$in = _invoke($out);
			SensorAnag[][] $result = SensorAnagArrayArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorList(db, ids);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Wire order: db, stationType, SubstationType, then filter as an IDL string.
	 */
	public StationAnag[] GetStations(DatabaseStationService db, int[] stationType, int[] SubstationType, String filter) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStations", true);
			DatabaseStationServiceHelper.write($out, db);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStations(db, stationType, SubstationType, filter);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The four bounds go out as floats in the order xmin, ymin, xmax, ymax, between db and the two
	 * type arrays; nothing here checks that the minimums are below the maximums.
	 */
	public StationAnag[] GetStationsByGeoWin(DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, int[] stationType, int[] SubstationType, String filter) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWin", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_float(xmin);
			$out.write_float(ymin);
			$out.write_float(xmax);
			$out.write_float(ymax);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWin(db, xmin, ymin, xmax, ymax, stationType, SubstationType, filter);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same request as GetStations; only the element type read back differs, StationAnagEx.
	 */
	public StationAnagEx[] GetStationsEx(DatabaseStationService db, int[] stationType, int[] SubstationType, String filter) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsEx", true);
			DatabaseStationServiceHelper.write($out, db);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsEx(db, stationType, SubstationType, filter);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same request as GetStationsByGeoWin, reading StationAnagEx elements.
	 */
	public StationAnagEx[] GetStationsByGeoWinEx(DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, int[] stationType, int[] SubstationType, String filter) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWinEx", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_float(xmin);
			$out.write_float(ymin);
			$out.write_float(xmax);
			$out.write_float(ymax);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWinEx(db, xmin, ymin, xmax, ymax, stationType, SubstationType, filter);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * values and timestamps are out-only: nothing from them is sent. After the int result, the
	 * reply fills values with a float array and then timestamps with an int array.
	 */
	public int GetSensorData(DatabaseStationService db, int stationId, int sensorId, String startDate, String endDate, int functionType, FloatArrayHolder values, LongArrayHolder timestamps) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData", true);
			DatabaseStationServiceHelper.write($out, db);
			// stationId and sensorId travel as IDL longs, the 32-bit type that maps to Java int.
			$out.write_long(stationId);
			$out.write_long(sensorId);
			$out.write_string(startDate);
			$out.write_string(endDate);
			$out.write_long(functionType);
			$in = _invoke($out);
			int $result = $in.read_long();
			values.value = FloatArrayHelper.read($in);
			timestamps.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData(db, stationId, sensorId, startDate, endDate, functionType, values, timestamps);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends only db and reads back one float.
	 */
	public float GetUndefValue(DatabaseStationService db) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetUndefValue", true);
			DatabaseStationServiceHelper.write($out, db);
			$in = _invoke($out);
			float $result = $in.read_float();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUndefValue(db);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Identical to GetUndefValue apart from the operation name.
	 */
	public float GetNoDataValue(DatabaseStationService db) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNoDataValue", true);
			DatabaseStationServiceHelper.write($out, db);
			$in = _invoke($out);
			float $result = $in.read_float();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNoDataValue(db);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * shapeName follows db and precedes the two type arrays and the filter string; the reply is
	 * one string.
	 */
	public String GetStationShapeFile(DatabaseStationService db, String shapeName, int[] stationType, int[] SubstationType, String filter) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationShapeFile", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_string(shapeName);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationShapeFile(db, shapeName, stationType, SubstationType, filter);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * dimMatrixX and dimMatrixY are out-only and skipped when marshalling, so functionType follows
	 * dimCell directly. The eleven values after db are the four bounds, step, cellSize, two date
	 * strings, dimCell, functionType and granularity.
	 */
	public float[] GetMap(DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, IntHolder dimMatrixX, IntHolder dimMatrixY, int functionType, String granularity) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMap", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_float(xmin);
			$out.write_float(ymin);
			$out.write_float(xmax);
			$out.write_float(ymax);
			$out.write_float(step);
			$out.write_float(cellSize);
			$out.write_string(dateFrom);
			$out.write_string(dateTo);
			$out.write_float(dimCell);
			$out.write_long(functionType);
			$out.write_string(granularity);
			$in = _invoke($out);
			// The float array is read in full before the two dimensions, matching their order as
			// out values after the return value.
			float[] $result = FloatArrayHelper.read($in);
			dimMatrixX.value = $in.read_long();
			dimMatrixY.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMap(db, xmin, ymin, xmax, ymax, step, cellSize, dateFrom, dateTo, dimCell, dimMatrixX, dimMatrixY, functionType, granularity);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The xmin and ymin arrays go out as float sequences and idxAnaDb and step as longs; with no
	 * out holders, the reply holds only the float array.
	 */
	public float[] GetMapIrr(DatabaseStationService db, float[] xmin, float[] ymin, int idxAnaDb, int step, String dateFrom, String dateTo, float cellSize, int functionType, String granularity) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapIrr", true);
			DatabaseStationServiceHelper.write($out, db);
			FloatArrayHelper.write($out, xmin);
			FloatArrayHelper.write($out, ymin);
			$out.write_long(idxAnaDb);
			$out.write_long(step);
			$out.write_string(dateFrom);
			$out.write_string(dateTo);
			$out.write_float(cellSize);
			$out.write_long(functionType);
			$out.write_string(granularity);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapIrr(db, xmin, ymin, idxAnaDb, step, dateFrom, dateTo, cellSize, functionType, granularity);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends one stationId followed by a sequence of sensor ids. After the int result, values is
	 * filled with an array of float arrays and timestamps with an int array.
	 */
	public int GetSensorData_arr(DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, int functionType, FloatArrayArrayHolder values, LongArrayHolder timestamps) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData_arr", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_long(stationId);
			LongArrayHelper.write($out, sensorId);
			$out.write_string(startDate);
			$out.write_string(endDate);
			$out.write_long(functionType);
			$in = _invoke($out);
			int $result = $in.read_long();
			values.value = FloatArrayArrayHelper.read($in);
			timestamps.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData_arr(db, stationId, sensorId, startDate, endDate, functionType, values, timestamps);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * All four holders are out-only, so the request ends at endDate. After the int result the
	 * reply yields values as float arrays, then timestamps, then registeredTimeStamp, then version
	 * as a single long, and each holder's old value is replaced.
	 */
	public int GetSensoriData_Raw_Simulate(DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, FloatArrayArrayHolder values, LongArrayHolder timestamps, LongArrayHolder registeredTimeStamp, IntHolder version) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensoriData_Raw_Simulate", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_long(stationId);
			LongArrayHelper.write($out, sensorId);
			$out.write_string(startDate);
			$out.write_string(endDate);
			$in = _invoke($out);
			int $result = $in.read_long();
			values.value = FloatArrayArrayHelper.read($in);
			timestamps.value = LongArrayHelper.read($in);
			registeredTimeStamp.value = LongArrayHelper.read($in);
			version.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensoriData_Raw_Simulate(db, stationId, sensorId, startDate, endDate, values, timestamps, registeredTimeStamp, version);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Marshals and unmarshals exactly like GetSensoriData_Raw_Simulate; only the operation name
	 * differs.
	 */
	public int GetSensoriData_Raw(DatabaseStationService db, int stationId, int[] sensorId, String startDate, String endDate, FloatArrayArrayHolder values, LongArrayHolder timestamps, LongArrayHolder registeredTimeStamp, IntHolder version) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensoriData_Raw", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_long(stationId);
			LongArrayHelper.write($out, sensorId);
			$out.write_string(startDate);
			$out.write_string(endDate);
			$in = _invoke($out);
			int $result = $in.read_long();
			values.value = FloatArrayArrayHelper.read($in);
			timestamps.value = LongArrayHelper.read($in);
			registeredTimeStamp.value = LongArrayHelper.read($in);
			version.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensoriData_Raw(db, stationId, sensorId, startDate, endDate, values, timestamps, registeredTimeStamp, version);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * minValue comes after the four holders in the Java signature but is written right after
	 * dimCell, because the out-only holders take no place in the request. The reply gives the
	 * float array, then dimMatrixX, dimMatrixY, stationCount and stationNew in that order.
	 */
	public float[] GetMapEx(DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, IntHolder dimMatrixX, IntHolder dimMatrixY, IntHolder stationCount, IntHolder stationNew, float minValue, int functionType, String granularity) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapEx", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_float(xmin);
			$out.write_float(ymin);
			$out.write_float(xmax);
			$out.write_float(ymax);
			$out.write_float(step);
			$out.write_float(cellSize);
			$out.write_string(dateFrom);
			$out.write_string(dateTo);
			$out.write_float(dimCell);
			// Moving this write after functionType would shift functionType and granularity on the
			// wire, since the receiver reads them by position.
			$out.write_float(minValue);
			$out.write_long(functionType);
			$out.write_string(granularity);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			dimMatrixX.value = $in.read_long();
			dimMatrixY.value = $in.read_long();
			stationCount.value = $in.read_long();
			stationNew.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapEx(db, xmin, ymin, xmax, ymax, step, cellSize, dateFrom, dateTo, dimCell, dimMatrixX, dimMatrixY, stationCount, stationNew, minValue, functionType, granularity);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * nullValue is the last value sent, after granularity; dimMapX and dimMapY are out-only and
	 * are read after the float array.
	 */
	public float[] GetMapIrrEx(DatabaseStationService db, float[] xmin, float[] ymin, int idxAnaDb, int step, String dateFrom, String dateTo, float cellSize, int functionType, String granularity, float nullValue, IntHolder dimMapX, IntHolder dimMapY) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapIrrEx", true);
			DatabaseStationServiceHelper.write($out, db);
			FloatArrayHelper.write($out, xmin);
			FloatArrayHelper.write($out, ymin);
			$out.write_long(idxAnaDb);
			$out.write_long(step);
			$out.write_string(dateFrom);
			$out.write_string(dateTo);
			$out.write_float(cellSize);
			$out.write_long(functionType);
			$out.write_string(granularity);
			$out.write_float(nullValue);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			dimMapX.value = $in.read_long();
			dimMapY.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapIrrEx(db, xmin, ymin, idxAnaDb, step, dateFrom, dateTo, cellSize, functionType, granularity, nullValue, dimMapX, dimMapY);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends only db; the reply is one int.
	 */
	public int GetAnagraficaLastModificationTime(DatabaseStationService db) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetAnagraficaLastModificationTime", true);
			DatabaseStationServiceHelper.write($out, db);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetAnagraficaLastModificationTime(db);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same request and reply layout as GetMapEx, field for field; only the operation name differs,
	 * so any difference in result comes from the server.
	 */
	public float[] GetMapEx_Filtered(DatabaseStationService db, float xmin, float ymin, float xmax, float ymax, float step, float cellSize, String dateFrom, String dateTo, float dimCell, IntHolder dimMatrixX, IntHolder dimMatrixY, IntHolder stationCount, IntHolder stationNew, float minValue, int functionType, String granularity) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapEx_Filtered", true);
			DatabaseStationServiceHelper.write($out, db);
			$out.write_float(xmin);
			$out.write_float(ymin);
			$out.write_float(xmax);
			$out.write_float(ymax);
			$out.write_float(step);
			$out.write_float(cellSize);
			$out.write_string(dateFrom);
			$out.write_string(dateTo);
			$out.write_float(dimCell);
			$out.write_float(minValue);
			$out.write_long(functionType);
			$out.write_string(granularity);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			dimMatrixX.value = $in.read_long();
			dimMatrixY.value = $in.read_long();
			stationCount.value = $in.read_long();
			stationNew.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapEx_Filtered(db, xmin, ymin, xmax, ymax, step, cellSize, dateFrom, dateTo, dimCell, dimMatrixX, dimMatrixY, stationCount, stationNew, minValue, functionType, granularity);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The only operation here that sends neither db nor any other argument; it reads one float.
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
	 * Appends filters as a FilterData sequence after the filter string; otherwise the request
	 * matches GetStationsEx, and it reads the same StationAnagEx array.
	 */
	public StationAnagEx[] GetStationsEx2(DatabaseStationService db, int[] stationType, int[] SubstationType, String filter, FilterData[] filters) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsEx2", true);
			DatabaseStationServiceHelper.write($out, db);
			LongArrayHelper.write($out, stationType);
			LongArrayHelper.write($out, SubstationType);
			$out.write_string(filter);
			FilterDataArrayHelper.write($out, filters);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsEx2(db, stationType, SubstationType, filter, filters);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * This operation and the four after it take no db value; each has the same request and reply
	 * layout as the operation of the same name in IStationService's stub.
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
	 * sType then iDtRef, with an int reply.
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
	 * Same request as GetSerializationSize; the reply is read as a CSorgenteHandle.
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
	 * Only the handle is sent, marshalled by CSorgenteHandleHelper; the reply is one int.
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
	 * Same request layout as GetSerializationSize, sType then iDtRef, with an int reply.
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
		"IDL:Experience/Corba/Services/StationServiceDrops4/IStationServiceDrops4:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Hands out a copy, so edits by a caller cannot alter the static id list shared by every
	 * instance of this stub.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Reads back the string that writeObject stored, turns it into an object through a default ORB
	 * initialised with null args and properties, and adopts that object's delegate. After this,
	 * requests from the deserialized stub reach the same remote object. The cast needs
	 * string_to_object to return an ObjectImpl.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * Only the object reference is serialized, as one modified-UTF string; each call creates a new
	 * ORB through ORB.init, and writeUTF throws UTFDataFormatException if the encoded string
	 * exceeds 65535 bytes.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
