/*
 * Sends IDataServer calls over the ORB delegate, one blocking two-way request per method. Each
 * call writes its arguments, invokes, and reads an int status. Where the interface has an out
 * parameter, the stub then decodes it into the caller's holder. Exceptions, retries and reply
 * release follow one fixed pattern in every method. Java serialization of the stub stores only the
 * stringified object reference.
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
 * Client-side proxy for IDataServer: each method marshals its arguments in the order the server
 * skeleton IDataServerPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IDataServerStub extends ObjectImpl
	implements IDataServer {

	public int Insert(CSorgenteHandle sorgente, CGUID guid) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Insert", true);
			// The arguments go out in parameter order, the handle struct first and then the GUID,
			// each encoded by its helper.
			CSorgenteHandleHelper.write($out, sorgente);
			CGUIDHelper.write($out, guid);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Insert(sorgente, guid);
		} finally {
			_releaseReply($in);
		}
	}

	public int SelectGUID(CAttribute[] filters, CGuidVectorHolder result) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SelectGUID", true);
			CAttributesVectorHelper.write($out, filters);
			$in = _invoke($out);
			int $result = $in.read_long();
			// The reply carries the int return value before the out parameter, so the status must
			// be read first. The holder is filled only on success and keeps its old value if the
			// call throws.
			result.value = CGuidVectorHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SelectGUID(filters, result);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * GetRecord and GetIndex have identical wire shapes. Only the operation name string decides
	 * which server method runs.
	 */
	public int GetRecord(CGUID guid, CSorgenteHandleHolder result) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetRecord", true);
			CGUIDHelper.write($out, guid);
			$in = _invoke($out);
			int $result = $in.read_long();
			result.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetRecord(guid, result);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetIndex(CGUID guid, CSorgenteHandleHolder result) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetIndex", true);
			CGUIDHelper.write($out, guid);
			$in = _invoke($out);
			int $result = $in.read_long();
			result.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetIndex(guid, result);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/DataServer/IDataServer:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy, so callers cannot alter the shared static list. The first id is this
	 * interface's own, and the second is IExpService's.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Deserialization restores only the object reference. The UTF string written by writeObject is
	 * resolved by a newly initialised ORB, and the stub adopts that object's delegate, so it talks
	 * to the same remote object as before.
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
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
