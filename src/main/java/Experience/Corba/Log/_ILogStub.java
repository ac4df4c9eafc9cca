/*
 * Sends ILog calls to a remote object over the ORB delegate. OpenLog returns an int status and
 * delivers an int handle through an IntHolder. NextLog, GetFirstLog and CloseLog each send a
 * single int handle. The stub keeps no cursor or handle itself, so any value the caller passes
 * goes to the server unchanged. Every method shares the same exception, retry and reply-release
 * structure.
 */
package Experience.Corba.Log;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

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
 * Client-side proxy for ILog: each method marshals its arguments in the order the server
 * skeleton ILogPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _ILogStub extends ObjectImpl
	implements ILog {

	public int WriteLog(CSorgenteHandle pLogRecord) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("WriteLog", true);
			// The log record struct is the only argument.
			CSorgenteHandleHelper.write($out, pLogRecord);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return WriteLog(pLogRecord);
		} finally {
			_releaseReply($in);
		}
	}

	public int OpenLog(String pVisitTime, CSorgenteHandle pStartTime, CSorgenteHandle pEndTime, int pLevel, int pMaxRecord, IntHolder pHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("OpenLog", true);
			// The wire order is the string, the start handle, the end handle, the level and the
			// maximum record count. The server reads them back in exactly that order.
			$out.write_string(pVisitTime);
			CSorgenteHandleHelper.write($out, pStartTime);
			CSorgenteHandleHelper.write($out, pEndTime);
			$out.write_long(pLevel);
			$out.write_long(pMaxRecord);
			$in = _invoke($out);
			int $result = $in.read_long();
			// The handle follows the status in the reply. The IntHolder is written only when the
			// call completes without an exception.
			pHandle.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// A remarshal repeats the call with all six arguments, including the same holder.
			return OpenLog(pVisitTime, pStartTime, pEndTime, pLevel, pMaxRecord, pHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public int NextLog(int pHandle, CSorgenteHandleHolder pLogData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("NextLog", true);
			// Only the int handle goes out, and the reply brings a status followed by one decoded
			// record.
			$out.write_long(pHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			pLogData.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return NextLog(pHandle, pLogData);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * GetFirstLog has the same wire shape as NextLog, and the operation name selects the server
	 * behaviour.
	 */
	public int GetFirstLog(int pHandle, CSorgenteHandleHolder pLogData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetFirstLog", true);
			$out.write_long(pHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			pLogData.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetFirstLog(pHandle, pLogData);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * CloseLog sends the handle and reads back only the int status.
	 */
	public int CloseLog(int pHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("CloseLog", true);
			$out.write_long(pHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return CloseLog(pHandle);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Log/ILog:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		return (String[])__ids.clone();
	}

	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// The new ORB resolves the stored reference string back into an object.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
