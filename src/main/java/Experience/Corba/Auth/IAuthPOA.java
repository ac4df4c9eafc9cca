/*
 * Server-side base for authentication servants. The ORB calls _invoke with an operation name,
 * which a static table maps to a case. That case unmarshals the arguments, calls the subclass's
 * implementation and marshals the result into a reply, so subclasses supply only the three
 * operations. _all_interfaces reports the supported repository ids, and _this returns a typed
 * reference through IAuthHelper.narrow.
 */
package Experience.Corba.Auth;

import Experience.Corba.StructuresDefinition.Capability;
import Experience.Corba.StructuresDefinition.CapabilityArrayHelper;
import Experience.Corba.StructuresDefinition.UserInfo;
import Experience.Corba.StructuresDefinition.UserInfoHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class IAuthPOA extends Servant implements IAuthOperations, InvokeHandler {
	/**
	 * Maps each operation name to its switch index; any name not in the table is rejected with
	 * BAD_OPERATION before any argument is read.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();

	static {
		_methods.put("Authenticate", new java.lang.Integer(0));
		_methods.put("GetUserCapabilities", new java.lang.Integer(1));
		_methods.put("AssignCapabilityToUser", new java.lang.Integer(2));
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = { "IDL:Experience/Corba/Auth/IAuth:1.0",
			"IDL:Experience/Corba/ExpService/IExpService:1.0" };

	public OutputStream _invoke(String $method,
								InputStream in,
								ResponseHandler $rh) {
		OutputStream out = null;
		java.lang.Integer __method = (java.lang.Integer) _methods.get($method);
		if (__method == null)
			throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue()) {
			case 0:
				{

					java.lang.String user = null;
					// Arguments must be read in the order the client wrote them: user, then
					// password.
					user = in.read_string();
					java.lang.String password = null;
					password = in.read_string();

					UserInfo $result = null;
					$result = Authenticate(user, password);
					// The reply is created only after Authenticate returns, so an exception thrown
					// by the implementation leaves no partial reply behind.
					out = $rh.createReply();
					UserInfoHelper.write(out, $result);
					break;
				}

			case 1:
				{

					int uid;
					// A CORBA long is 32 bits, matching a Java int.
					uid = in.read_long();
					java.lang.String sGroup = null;
					sGroup = in.read_string();

					Capability[] $result = null;
					$result = GetUserCapabilities(uid, sGroup);
					out = $rh.createReply();
					CapabilityArrayHelper.write(out, $result);
					break;
				}

			case 2:
				{

					int uid;
					uid = in.read_long();
					java.lang.String sGroup = null;
					sGroup = in.read_string();
					java.lang.String sResourceId = null;
					sResourceId = in.read_string();

					int $result;
					$result = AssignCapabilityToUser(uid, sGroup, sResourceId);
					out = $rh.createReply();
					out.write_long($result);
					break;
				}

			default:
				throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
		}
		return out;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// Returns a copy so that callers cannot change the shared static array.
		return (String[]) __ids.clone();
	}

	public IAuth _this() {
		return IAuthHelper.narrow(super._this_object());
	}

	public IAuth _this(ORB orb) {
		return IAuthHelper.narrow(super._this_object(orb));
	}

}
