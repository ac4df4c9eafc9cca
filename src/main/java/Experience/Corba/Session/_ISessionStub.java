/*
 * Forwards each ISession operation to a remote object over CORBA. Each method opens a request
 * named after the operation, writes its arguments in declared order, and calls _invoke to send it
 * and wait; it then reads the return value, followed by any out values, from the reply. Every
 * method handles failure the same way. An exception raised by the server becomes a MARSHAL
 * carrying its repository id, and a remarshal signal makes the method call itself again with the
 * same arguments. The reply stream is handed back to the ORB in finally. Java serialization stores
 * the stub only as a stringified IOR.
 */
package Experience.Corba.Session;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.CapabilityArrayHelper;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.ExpApplicationRefHelper;
import Experience.Corba.StructuresDefinition.MovieProperties;
import Experience.Corba.StructuresDefinition.MoviePropertiesHelper;
import Experience.Corba.StructuresDefinition.TimerProperties;
import Experience.Corba.StructuresDefinition.TimerPropertiesHelper;
import Experience.Corba.StructuresDefinition.TimerRegistration;
import Experience.Corba.StructuresDefinition.TimerRegistrationHelper;
import Experience.Corba.StructuresDefinition.UserInfo;
import Experience.Corba.StructuresDefinition.UserInfoHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Client-side proxy for ISession: each method marshals its arguments in the order the server
 * skeleton ISessionPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _ISessionStub extends ObjectImpl
	implements ISession {

	/**
	 * The reply holds the int return value first, then the string that goes into IOR.value;
	 * reading them in the other order would misparse the reply. The holder is filled only when the
	 * call succeeds.
	 */
	public int CreateMovie(MovieProperties Properties, StringHolder IOR) {
		// $in starts as null so that the finally block has a defined value when _request or
		// _invoke fails before any reply exists.
		InputStream $in = null;
		try {
			// The second argument, true, asks for a reply. The operation name string must match
			// the name the server dispatches on, character for character.
			OutputStream $out = _request("CreateMovie", true);
			MoviePropertiesHelper.write($out, Properties);
			// _invoke sends the marshalled request and blocks until the reply stream is available.
			$in = _invoke($out);
			int $result = $in.read_long();
			IOR.value = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			// Any exception the server raises is reported to the caller as MARSHAL, with the
			// exception's repository id as its message. The reply stream is stored in $in so the
			// finally block still releases it.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB signals that the request must be sent again. Calling the method again builds
			// a completely new request from the same arguments, and the reply of the retried call
			// is returned.
			return CreateMovie(Properties, IOR);
		} finally {
			// Runs on every exit path, including after the MARSHAL is thrown, so no reply stream
			// is left held by the ORB.
			_releaseReply($in);
		}
	}

	/**
	 * Sends the timer properties struct through its helper and returns the int the server sends
	 * back; this stub does not interpret that value.
	 */
	public int CreateTimer(TimerProperties oProperties) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("CreateTimer", true);
			TimerPropertiesHelper.write($out, oProperties);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return CreateTimer(oProperties);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Like the other handle-based timer calls below, the handle travels as an IDL long, which is a
	 * 32-bit int on the wire.
	 */
	public int DuplicateTimer(int iSourceTimerHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DuplicateTimer", true);
			$out.write_long(iSourceTimerHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DuplicateTimer(iSourceTimerHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public int DeRegisterOnTimer(int iTimeHandle, ExpApplicationRef Ref) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DeRegisterOnTimer", true);
			$out.write_long(iTimeHandle);
			ExpApplicationRefHelper.write($out, Ref);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DeRegisterOnTimer(iTimeHandle, Ref);
		} finally {
			_releaseReply($in);
		}
	}

	public int DeleteTimer(int timerHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DeleteTimer", true);
			$out.write_long(timerHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DeleteTimer(timerHandle);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The result is decoded by CapabilityArrayHelper from the reply, which carries a
	 * length-prefixed sequence of Capability structs.
	 */
	public Capability[] GetCapabilities(String sGroup) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetCapabilities", true);
			$out.write_string(sGroup);
			$in = _invoke($out);
			Capability[] $result = CapabilityArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetCapabilities(sGroup);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The three strings are written in parameter order. Swapping two of them would still marshal
	 * without error, but the values would reach the server in the wrong slots.
	 */
	public int AddCapability(String sSuperServiceIOR, String sGroup, String sResourceId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("AddCapability", true);
			$out.write_string(sSuperServiceIOR);
			$out.write_string(sGroup);
			$out.write_string(sResourceId);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return AddCapability(sSuperServiceIOR, sGroup, sResourceId);
		} finally {
			_releaseReply($in);
		}
	}

	public int AssignCapabilityToUser(int iUserId, String sGroup, String sResourceId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("AssignCapabilityToUser", true);
			$out.write_long(iUserId);
			$out.write_string(sGroup);
			$out.write_string(sResourceId);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return AssignCapabilityToUser(iUserId, sGroup, sResourceId);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * With no arguments, the request body is empty and only the operation name is sent.
	 */
	public int GetUserId() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetUserId", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUserId();
		} finally {
			_releaseReply($in);
		}
	}

	public UserInfo GetUserInfo() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetUserInfo", true);
			$in = _invoke($out);
			UserInfo $result = UserInfoHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUserInfo();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Even with a void result, the request is sent with a reply expected. The call therefore waits
	 * for the server to finish and still turns server exceptions into MARSHAL.
	 */
	public void SetUserInfo(UserInfo oInfo) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetUserInfo", true);
			UserInfoHelper.write($out, oInfo);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// After the retried call returns, execution passes through finally and the method
			// returns normally, since nothing is read here.
			SetUserInfo(oInfo);
		} finally {
			_releaseReply($in);
		}
	}

	public int RegisterOnTimer(TimerRegistration registrationData) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("RegisterOnTimer", true);
			TimerRegistrationHelper.write($out, registrationData);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return RegisterOnTimer(registrationData);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The index goes out as an IDL long. In the reply, the int result comes before the handle
	 * struct, which CSorgenteHandleHelper decodes into handle.value.
	 */
	public int GetClipboardObject(int index, CSorgenteHandleHolder handle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetClipboardObject", true);
			$out.write_long(index);
			$in = _invoke($out);
			int $result = $in.read_long();
			handle.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetClipboardObject(index, handle);
		} finally {
			_releaseReply($in);
		}
	}

	public int AddClipboardObject(CSorgenteHandle handle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("AddClipboardObject", true);
			CSorgenteHandleHelper.write($out, handle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return AddClipboardObject(handle);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetClipboardCount() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetClipboardCount", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetClipboardCount();
		} finally {
			_releaseReply($in);
		}
	}

	public int DeleteClipboardObject(int index) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("DeleteClipboardObject", true);
			$out.write_long(index);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return DeleteClipboardObject(index);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Sends no arguments and reads no data, but like SetUserInfo it still waits for the server's
	 * reply.
	 */
	public void ClearClipboard() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ClearClipboard", true);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			ClearClipboard();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * The handle is written before the properties struct, matching the parameter order.
	 */
	public int SetTimerProperties(int timerHandle, TimerProperties timerProperties) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetTimerProperties", true);
			$out.write_long(timerHandle);
			TimerPropertiesHelper.write($out, timerProperties);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SetTimerProperties(timerHandle, timerProperties);
		} finally {
			_releaseReply($in);
		}
	}

	public int StartTimer(int timerHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("StartTimer", true);
			$out.write_long(timerHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return StartTimer(timerHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public int StopTimer(int timerHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("StopTimer", true);
			$out.write_long(timerHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return StopTimer(timerHandle);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Both ints are written in parameter order: the handle first, then the mode.
	 */
	public int SetTimeMode(int timerHandle, int timeMode) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SetTimeMode", true);
			$out.write_long(timerHandle);
			$out.write_long(timeMode);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SetTimeMode(timerHandle, timeMode);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetTimeMode(ExpApplicationRef Ref) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTimeMode", true);
			ExpApplicationRefHelper.write($out, Ref);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTimeMode(Ref);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Session/ISession:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy so that callers cannot alter the shared static array. The array holds the
	 * ISession repository id followed by the IExpService one.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Java deserialization reads the stringified reference written by writeObject and turns it
	 * back into an object reference. The stub then adopts that reference's delegate, so it talks
	 * to the same remote object.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// ORB.init with a null argument array and null properties creates a new ORB on every call
		// rather than reusing an existing one.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		// The cast requires the parsed reference to be an ObjectImpl; any other type ends
		// deserialization with a ClassCastException.
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * Only the reference is serialized, as the IOR string from object_to_string. writeUTF throws
	 * UTFDataFormatException if the encoded string exceeds 65535 bytes.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
