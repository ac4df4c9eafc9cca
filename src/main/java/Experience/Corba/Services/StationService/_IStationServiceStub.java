/*
 * Turns each IStationService call into a CORBA request and reads back its reply. Each method opens
 * a request named after its operation with a reply expected, and writes its in and inout arguments
 * through the StructuresDefinition helpers or the primitive write calls. It then sends the request
 * with _invoke and reads the return value, followed by any out and inout values. A user exception
 * raised by the server arrives as ApplicationException and is rethrown as a MARSHAL whose message
 * is its repository id. A RemarshalException makes the method call itself again with the same
 * arguments, and the reply stream is handed back with _releaseReply however the method ends.
 */
package Experience.Corba.Services.StationService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.SensorAnagArrayHelper;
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
 * Client-side proxy for IStationService: each method marshals its arguments in the order the server
 * skeleton IStationServicePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IStationServiceStub extends ObjectImpl
	implements IStationService {

	/**
	 * oDataStation is an inout holder: its current value is sent, and after the int result the
	 * station read from the reply replaces oDataStation.value, so the caller finds the server's
	 * version of the record in the same holder.
	 */
	public int FillDataStation(StationAnagHolder oDataStation) {
		InputStream $in = null;
		try {
			// The operation string must match the IDL operation name exactly, because the server
			// dispatches on it; true asks for a reply stream.
			OutputStream $out = _request("FillDataStation", true);
			StationAnagHelper.write($out, oDataStation.value);
			$in = _invoke($out);
			// The return value is always first in the reply, ahead of inout and out values, so
			// reading the station before the int would misparse every following byte.
			int $result = $in.read_long();
			oDataStation.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// Keeping the exception's stream in $in lets the finally block release it; the
			// exception body itself is never unmarshalled.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// The server's user exception reaches the caller only as its repository id inside a
			// MARSHAL, so it cannot be caught as a typed exception.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB throws this when the request has to be sent again; because the reply was
			// never read, oDataStation.value still holds the caller's value and the retry sends it
			// unchanged.
			return FillDataStation(oDataStation);
		} finally {
			// Runs on success, on both catch paths and after a retry returns; if _invoke itself
			// threw, $in is still null here.
			_releaseReply($in);
		}
	}

	/**
	 * Same wire layout as FillDataStation, an inout station followed by an int result. Only the
	 * operation name differs, so any difference in behaviour lies on the server side.
	 */
	public int FillDataStationByName(StationAnagHolder oDataStation) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("FillDataStationByName", true);
			StationAnagHelper.write($out, oDataStation.value);
			$in = _invoke($out);
			int $result = $in.read_long();
			oDataStation.value = StationAnagHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return FillDataStationByName(oDataStation);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * No arguments are marshalled: the request carries only the operation name, and the reply is
	 * one supplier sequence.
	 */
	public SupplierAnag[] GetSupplierList() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSupplierList", true);
			$in = _invoke($out);
			SupplierAnag[] $result = SupplierArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSupplierList();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * All station ids go out as a single IDL long sequence, and the answer comes back as one flat
	 * SensorAnag array.
	 */
	public SensorAnag[] GetSensorList(int[] iStationId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorList", true);
			LongArrayHelper.write($out, iStationId);
			$in = _invoke($out);
			SensorAnag[] $result = SensorAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorList(iStationId);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Written in declaration order: the supplier ids, the sensor class ids, then sRaggr as an IDL
	 * string.
	 */
	public StationAnag[] GetStations(int[] aiStationSupplier, int[] aiSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStations", true);
			LongArrayHelper.write($out, aiStationSupplier);
			LongArrayHelper.write($out, aiSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStations(aiStationSupplier, aiSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The window goes out as four floats in the order left longitude, bottom latitude, right
	 * longitude, top latitude, ahead of the same filter triple as GetStations; nothing here checks
	 * that left is less than right or bottom less than top.
	 */
	public StationAnag[] GetStationsByGeoWin(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWin", true);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			LongArrayHelper.write($out, aiStationSupplier);
			LongArrayHelper.write($out, aiSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			StationAnag[] $result = StationAnagArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWin(fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Same request as GetStations; only the element type read back differs, StationAnagEx instead
	 * of StationAnag.
	 */
	public StationAnagEx[] GetStationsEx(int[] aiStationSupplier, int[] aiSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsEx", true);
			LongArrayHelper.write($out, aiStationSupplier);
			LongArrayHelper.write($out, aiSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsEx(aiStationSupplier, aiSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Marshals exactly like GetStationsByGeoWin and reads StationAnagEx elements.
	 */
	public StationAnagEx[] GetStationsByGeoWinEx(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationsByGeoWinEx", true);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			LongArrayHelper.write($out, aiStationSupplier);
			LongArrayHelper.write($out, aiSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			StationAnagEx[] $result = StationAnagExArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationsByGeoWinEx(fLonLeft, fLatBottom, fLonRight, fLatTop, aiStationSupplier, aiSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * afValues and aiDates are out holders: nothing from them is sent. After the int result, the
	 * reply fills afValues with a float array and then aiDates with an int array, replacing
	 * whatever the holders held.
	 */
	public int GetSensorData(int sensorType, int sensorId, String sDt1, String sDt2, int iStep, FloatArrayHolder afValues, LongArrayHolder aiDates) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData", true);
			$out.write_long(sensorType);
			$out.write_long(sensorId);
			$out.write_string(sDt1);
			$out.write_string(sDt2);
			$out.write_long(iStep);
			$in = _invoke($out);
			int $result = $in.read_long();
			afValues.value = FloatArrayHelper.read($in);
			aiDates.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData(sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Takes no arguments and reads back one float.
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
	 * Identical to GetUndefValue apart from the operation name.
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
	 * sShareSubDir is written first, then the same supplier, sensor class and sRaggr triple as
	 * GetStations; the reply is a single string.
	 */
	public String GetStationShapeFile(String sShareSubDir, int[] aiStationSupplier, int[] aiSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetStationShapeFile", true);
			$out.write_string(sShareSubDir);
			LongArrayHelper.write($out, aiStationSupplier);
			LongArrayHelper.write($out, aiSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetStationShapeFile(sShareSubDir, aiStationSupplier, aiSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * iDimX and iDimY are out-only, so they take no place in the request: iSensorClass follows
	 * pRadius directly on the wire, even though the Java signature lists the holders between them.
	 */
	public float[] GetMap(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float pLatstep, float pLonStep, String pDtBegin, String pDtEnd, float pRadius, IntHolder iDimX, IntHolder iDimY, int iSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMap", true);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			$out.write_float(pLatstep);
			$out.write_float(pLonStep);
			$out.write_string(pDtBegin);
			$out.write_string(pDtEnd);
			$out.write_float(pRadius);
			$out.write_long(iSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			// The two dimensions are read only after the whole float array, matching their
			// position as out values after the return value.
			iDimX.value = $in.read_long();
			iDimY.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMap(fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY, iSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Unlike GetMap, the point coordinates go out as two float sequences and iDimX and iDimY are
	 * plain in values written as longs, so the reply holds only the float array.
	 */
	public float[] GetMapIrr(float[] afLon, float[] afLat, int iDimX, int iDimY, String pDtBegin, String pDtEnd, float pRadius, int iSensorClass, String sRaggr) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMapIrr", true);
			FloatArrayHelper.write($out, afLon);
			FloatArrayHelper.write($out, afLat);
			$out.write_long(iDimX);
			$out.write_long(iDimY);
			$out.write_string(pDtBegin);
			$out.write_string(pDtEnd);
			$out.write_float(pRadius);
			$out.write_long(iSensorClass);
			$out.write_string(sRaggr);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMapIrr(afLon, afLat, iDimX, iDimY, pDtBegin, pDtEnd, pRadius, iSensorClass, sRaggr);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Differs from GetSensorData in sending sensorId as a long sequence and in reading afValues as
	 * an array of float arrays via FloatArrayArrayHelper; the int result and aiDates are read in
	 * the same positions.
	 */
	public int GetSensorData_arr(int sensorType, int[] sensorId, String sDt1, String sDt2, int iStep, FloatArrayArrayHolder afValues, LongArrayHolder aiDates) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSensorData_arr", true);
			$out.write_long(sensorType);
			LongArrayHelper.write($out, sensorId);
			$out.write_string(sDt1);
			$out.write_string(sDt2);
			$out.write_long(iStep);
			$in = _invoke($out);
			int $result = $in.read_long();
			afValues.value = FloatArrayArrayHelper.read($in);
			aiDates.value = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetSensorData_arr(sensorType, sensorId, sDt1, sDt2, iStep, afValues, aiDates);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends sType and the two int bounds, and reads back an int sequence.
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
	 * GetSerializationSize, GetSerialization and Delete share one request layout, sType then
	 * iDtRef, and differ in the reply: an int, a CSorgenteHandle and an int respectively.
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
	 * The whole handle is marshalled by CSorgenteHandleHelper as the only argument; the reply is
	 * one int.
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
		"IDL:Experience/Corba/Services/StationService/IStationService:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy, so a caller that edits the array cannot change the ids every instance of
	 * this stub reports.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Rebuilds the stub from the stringified object reference that writeObject stored. A default
	 * ORB is initialised with null args and properties, the string is turned back into an object,
	 * and that object's delegate is adopted, so the deserialized stub sends its requests to the
	 * same remote object. The cast needs string_to_object to return an ObjectImpl.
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
	 * Serializes only the object reference, as one modified-UTF string; each call to ORB.init
	 * creates a new ORB, and writeUTF throws UTFDataFormatException if the encoded string exceeds
	 * 65535 bytes.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
