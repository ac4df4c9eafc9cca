/*
 * Client proxy for the remote IArchive object: each of its thirteen operations opens a two-way
 * request, writes its arguments in parameter order, sends it through the ORB delegate and decodes
 * the reply. Lock takes no arguments and returns an int, and most other operations send an iLockId
 * int first. ReadData fills an out holder and ReadDataBulk exchanges two inout holders; exception
 * replies become MARSHAL, ORB resend requests re-run the call, and Java serialization keeps a
 * stringified IOR.
 */
package Experience.Corba.Services.Archive;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.StringArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHolder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for IArchive: each method marshals its arguments in the order the server
 * skeleton IArchivePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IArchiveStub extends ObjectImpl
	implements IArchive {

	public int Lock() {
		InputStream $in = null;
		try {
			// The true flag asks for a reply; no arguments follow, and the reply is a single int.
			OutputStream $out = _request("Lock", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			// No exception body is decoded; any exception reply becomes MARSHAL carrying the
			// repository id.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB asked for a resend, so the request is rebuilt from scratch.
			return Lock();
		} finally {
			// Releases the reply on every exit; $in is null when no reply was obtained.
			_releaseReply($in);
		}
	}

	public int Unlock(int iLockId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Unlock", true);
			$out.write_long(iLockId);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Unlock(iLockId);
		} finally {
			_releaseReply($in);
		}
	}

	public Device[] GetDevices(int iLockId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetDevices", true);
			$out.write_long(iLockId);
			$in = _invoke($out);
			// DevicesHelper reads the element count and then each Device.
			Device[] $result = DevicesHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetDevices(iLockId);
		} finally {
			_releaseReply($in);
		}
	}

	public Slot[] GetTapeProperties(int iLockId, String m_sDeviceId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTapeProperties", true);
			// iLockId goes out before the device id string.
			$out.write_long(iLockId);
			$out.write_string(m_sDeviceId);
			$in = _invoke($out);
			Slot[] $result = SlotsHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTapeProperties(iLockId, m_sDeviceId);
		} finally {
			_releaseReply($in);
		}
	}

	public int LoadTape(int iLockId, String m_sDeviceId, int iPosition) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("LoadTape", true);
			$out.write_long(iLockId);
			$out.write_string(m_sDeviceId);
			// Order is iLockId, device id, iPosition; LoadTape(7, d, 3) writes 7, the string d,
			// then 3.
			$out.write_long(iPosition);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return LoadTape(iLockId, m_sDeviceId, iPosition);
		} finally {
			_releaseReply($in);
		}
	}

	public TapeInfo[] GetTapeInfos(String sDataCategory) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTapeInfos", true);
			$out.write_string(sDataCategory);
			$in = _invoke($out);
			// TapeInfosHelper reads a count and then that many TapeInfo structs.
			TapeInfo[] $result = TapeInfosHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTapeInfos(sDataCategory);
		} finally {
			_releaseReply($in);
		}
	}

	public TapeInfo GetTapeInfo(String sLabel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTapeInfo", true);
			$out.write_string(sLabel);
			$in = _invoke($out);
			// A single TapeInfo struct, decoded by TapeInfoHelper.
			TapeInfo $result = TapeInfoHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTapeInfo(sLabel);
		} finally {
			_releaseReply($in);
		}
	}

	public int SetTapeData(int iLockId, TapeInfo oInfo) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetTapeData", true);
			$out.write_long(iLockId);
			// The whole TapeInfo struct is marshalled after the lock id.
			TapeInfoHelper.write($out, oInfo);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SetTapeData(iLockId, oInfo);
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetDays(int iLockId, String sLabel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetDays", true);
			$out.write_long(iLockId);
			$out.write_string(sLabel);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetDays(iLockId, sLabel);
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetDataIds(int iLockId, String sLabel, String sDay) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetDataIds", true);
			// Order is iLockId, sLabel, sDay, one more string than GetDays sends.
			$out.write_long(iLockId);
			$out.write_string(sLabel);
			$out.write_string(sDay);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetDataIds(iLockId, sLabel, sDay);
		} finally {
			_releaseReply($in);
		}
	}

	public int ReadData(int iLockId, String sDay, String sDataId, CSorgenteHandleHolder oData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ReadData", true);
			$out.write_long(iLockId);
			$out.write_string(sDay);
			$out.write_string(sDataId);
			$in = _invoke($out);
			// The result precedes the out value in the reply; oData's current value is never sent,
			// only overwritten.
			int $result = $in.read_long();
			oData.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return ReadData(iLockId, sDay, sDataId, oData);
		} finally {
			_releaseReply($in);
		}
	}

	public int ReadDataBulk(int iLockId, String sDay, StringArrayHolder asDataId, HandlesHolder oData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ReadDataBulk", true);
			$out.write_long(iLockId);
			$out.write_string(sDay);
			// Both holders are inout: their current values are sent and later replaced from the
			// reply. HandlesHelper.write reads oData.value.length, so oData.value must be an
			// array, possibly empty; ids {a, b} with an empty handle array go out as a 2-element
			// string sequence and a 0-length handle sequence.
			StringArrayHelper.write($out, asDataId.value);
			HandlesHelper.write($out, oData.value);
			$in = _invoke($out);
			// The reply order is result, new id array, new handle array, and the reads must follow
			// it.
			int $result = $in.read_long();
			asDataId.value = StringArrayHelper.read($in);
			oData.value = HandlesHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// Only _invoke throws RemarshalException, before either holder is overwritten, so the
			// resend carries the caller's original values.
			return ReadDataBulk(iLockId, sDay, asDataId, oData);
		} finally {
			_releaseReply($in);
		}
	}

	public int WriteData(int iLockId, String sDay, String sDataId, CSorgenteHandle oData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("WriteData", true);
			$out.write_long(iLockId);
			$out.write_string(sDay);
			$out.write_string(sDataId);
			// The handle comes last, after the lock id, day and data id strings.
			CSorgenteHandleHelper.write($out, oData);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return WriteData(iLockId, sDay, sDataId, oData);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/Archive/IArchive:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		// Returns a copy so callers cannot change the shared static id list.
		return (String[])__ids.clone();
	}

	/**
	 * Restores the proxy after Java deserialization: the stringified reference is resolved through
	 * an ORB and this stub takes over that object's delegate, so calls reach the same remote
	 * object.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// Only the stringified object reference is serialized.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
