/*
 * Forwards each IAuth call to a remote object through the ORB delegate that ObjectImpl holds.
 * Every method follows the same path: _request opens a request named after the operation, the
 * arguments are written, _invoke sends the request and waits for the reply, the reply is decoded,
 * and finally hands the reply stream back to the ORB. The stub keeps no state of its own beyond
 * that delegate, which readObject rebuilds when the stub is deserialized.
 */
package Experience.Corba.Auth;

import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.CapabilityArrayHelper;
import Experience.Corba.StructuresDefinition.UserInfo;
import Experience.Corba.StructuresDefinition.UserInfoHelper;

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
 * Client-side proxy for IAuth: each method marshals its arguments in the order the server
 * skeleton IAuthPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IAuthStub extends ObjectImpl
	implements IAuth {

	public UserInfo Authenticate(String user, String password) {
		InputStream $in = null;
		try {
			// Passing true asks for a response, so _invoke blocks until the server answers. The
			// operation name must match the server's spelling exactly, including case.
			OutputStream $out = _request("Authenticate", true);
			$out.write_string(user);
			$out.write_string(password);
			$in = _invoke($out);
			UserInfo $result = UserInfoHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// No user exceptions are decoded here, so any application exception reply becomes a
			// MARSHAL system exception that carries its repository id. Keeping its stream in $in
			// lets finally release it.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB raises RemarshalException when the request must be sent again, so the method
			// calls itself with the same arguments and returns that result.
			return Authenticate(user, password);
		} finally {
			// $in is still null if _request or _invoke threw before any reply stream existed.
			_releaseReply($in);
		}
	}

	public Capability[] GetUserCapabilities(int uid, String sGroup) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetUserCapabilities", true);
			$out.write_long(uid);
			$out.write_string(sGroup);
			$in = _invoke($out);
			Capability[] $result = CapabilityArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUserCapabilities(uid, sGroup);
		} finally {
			_releaseReply($in);
		}
	}

	public int AssignCapabilityToUser(int uid, String sGroup, String sResourceId) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("AssignCapabilityToUser", true);
			$out.write_long(uid);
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
			return AssignCapabilityToUser(uid, sGroup, sResourceId);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Auth/IAuth:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		return (String[])__ids.clone();
	}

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
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
