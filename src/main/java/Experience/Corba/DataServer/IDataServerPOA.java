/*
 * Server-side base for data server servants. The ORB calls _invoke with an operation name, a
 * static table turns it into a case, and that case unmarshals the in arguments and creates empty
 * holders for out arguments. It then calls the subclass's implementation and writes a reply. Each
 * reply holds the int result, followed by the holder's value for the three operations that have
 * one. _all_interfaces lists the supported repository ids, and _this gives a typed reference
 * through IDataServerHelper.narrow.
 */
package Experience.Corba.DataServer;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CAttributesVectorHelper;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGUIDHelper;
import Experience.Corba.StructuresDefinition.CGuidVectorHelper;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class IDataServerPOA extends Servant implements IDataServerOperations, InvokeHandler {
	/**
	 * Operation name to switch index; an unknown name, including a case mismatch, raises
	 * BAD_OPERATION before anything is unmarshalled.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();

	static {
		_methods.put("Insert", new java.lang.Integer(0));
		_methods.put("SelectGUID", new java.lang.Integer(1));
		_methods.put("GetRecord", new java.lang.Integer(2));
		_methods.put("GetIndex", new java.lang.Integer(3));
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = { "IDL:Experience/Corba/DataServer/IDataServer:1.0",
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

					CSorgenteHandle sorgente;
					// Insert's arguments are read in signature order, first the handle and then
					// the GUID, matching the order the client wrote them.
					sorgente = CSorgenteHandleHelper.read(in);
					CGUID guid;
					guid = CGUIDHelper.read(in);

					int $result;
					$result = Insert(sorgente, guid);
					out = $rh.createReply();
					out.write_long($result);
					break;
				}

			case 1:
				{

					CAttribute[] filters;
					filters = CAttributesVectorHelper.read(in);
					// Out parameter: a new empty holder that SelectGUID sets; nothing is read from
					// the request for it.
					CGuidVectorHolder result = new CGuidVectorHolder();

					int $result;
					$result = SelectGUID(filters, result);
					out = $rh.createReply();
					// The reply order is the int result first, then the out value; the caller must
					// read them back in this same order.
					out.write_long($result);
					CGuidVectorHelper.write(out, result.value);
					break;
				}

			case 2:
				{

					CGUID guid;
					guid = CGUIDHelper.read(in);
					// GetRecord and GetIndex take the same GUID input and use the same reply
					// layout: an int result, then the handle that was placed in the holder.
					CSorgenteHandleHolder result = new CSorgenteHandleHolder();

					int $result;
					$result = GetRecord(guid, result);
					out = $rh.createReply();
					out.write_long($result);
					CSorgenteHandleHelper.write(out, result.value);
					break;
				}

			case 3:
				{

					CGUID guid;
					guid = CGUIDHelper.read(in);
					CSorgenteHandleHolder result = new CSorgenteHandleHolder();

					int $result;
					$result = GetIndex(guid, result);
					out = $rh.createReply();
					out.write_long($result);
					CSorgenteHandleHelper.write(out, result.value);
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

	public IDataServer _this() {
		return IDataServerHelper.narrow(super._this_object());
	}

	public IDataServer _this(ORB orb) {
		return IDataServerHelper.narrow(super._this_object(orb));
	}

}
