/*
 * Client proxy for the remote IProc object: each of its four operations opens a two-way request,
 * writes its in arguments, sends it through the ORB delegate and decodes the integer result
 * followed by any out value into the caller's holder. An exception reply becomes MARSHAL, an ORB
 * request to resend re-runs the whole call, and Java serialization stores the reference as a
 * stringified IOR.
 */
package Experience.Corba.Proc;

import Experience.Corba.StructuresDefinition.CProcInfoHelper;
import Experience.Corba.StructuresDefinition.CProcInfoHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.ExpApplicationRefHelper;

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
 * Client-side proxy for IProc: each method marshals its arguments in the order the server
 * skeleton IProcPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IProcStub extends ObjectImpl
	implements IProc {

	public int CreateProcess(String name, String szCmdLine, ExpApplicationRef parentRef, CProcInfoHolder pInfo) {
		InputStream $in = null;
		try {
			// The true flag asks for a reply. In arguments go out as name, szCmdLine, then
			// parentRef; pInfo is an out parameter, so whatever it holds now is not sent.
			OutputStream $out = _request("CreateProcess", true);
			$out.write_string(name);
			$out.write_string(szCmdLine);
			ExpApplicationRefHelper.write($out, parentRef);
			$in = _invoke($out);
			// The integer result precedes the out value in the reply, so this read has to stay
			// ahead of CProcInfoHelper.read.
			int $result = $in.read_long();
			pInfo.value = CProcInfoHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// This stub decodes no exception bodies, so any exception reply surfaces as MARSHAL
			// carrying its repository id; $in is kept so finally can release the reply.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// Resend requested by the ORB: the request is rebuilt from the same arguments, and
			// pInfo is filled only by the call that succeeds.
			return CreateProcess(name, szCmdLine, parentRef, pInfo);
		} finally {
			// Releases the reply stream on every exit; $in is still null if _invoke failed without
			// producing a reply.
			_releaseReply($in);
		}
	}

	public int GetProcInfoByRef(ExpApplicationRef ref, CProcInfoHolder pInfo) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetProcInfoByRef", true);
			ExpApplicationRefHelper.write($out, ref);
			$in = _invoke($out);
			int $result = $in.read_long();
			pInfo.value = CProcInfoHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetProcInfoByRef(ref, pInfo);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetProcInfoTable(CSorgenteHandleHolder sorgente) {
		InputStream $in = null;
		try {
			// No arguments are sent; the reply is the result followed by the sorgente value.
			OutputStream $out = _request("GetProcInfoTable", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			sorgente.value = CSorgenteHandleHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetProcInfoTable(sorgente);
		} finally {
			_releaseReply($in);
		}
	}

	public int Kill(ExpApplicationRef ref) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Kill", true);
			ExpApplicationRefHelper.write($out, ref);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return Kill(ref);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Proc/IProc:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		// A copy, so callers cannot alter the shared static id list.
		return (String[])__ids.clone();
	}

	/**
	 * Restores the proxy after Java deserialization by resolving the stringified reference with an
	 * ORB and adopting that object's delegate.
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
