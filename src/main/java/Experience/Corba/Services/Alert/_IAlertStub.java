/*
 * Client proxy for the remote IAlert object: each operation opens a two-way request, writes its
 * arguments in parameter order, sends it through the ORB delegate and decodes a single return
 * value, which is a string, string array, int array, int or CSorgenteHandle; no operation has out
 * parameters. An exception reply becomes MARSHAL, an ORB request to resend re-runs the call, and
 * Java serialization keeps the reference as a stringified IOR.
 */
package Experience.Corba.Services.Alert;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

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
 * Client-side proxy for IAlert: each method marshals its arguments in the order the server
 * skeleton IAlertPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IAlertStub extends ObjectImpl
	implements IAlert {

	public String GetNationalReportByDate(int iDate) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNationalReportByDate", true);
			// A Java int is written as a 4-byte IDL long.
			$out.write_long(iDate);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			// No exception body is decoded here; any exception reply becomes MARSHAL with the
			// exception's repository id.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB asked for the request to be resent, so it is rebuilt from the same
			// arguments.
			return GetNationalReportByDate(iDate);
		} finally {
			// Releases the reply on every exit; $in is null when no reply was obtained.
			_releaseReply($in);
		}
	}

	public String GetRegionalReport(String sRegion, int iDate) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetRegionalReport", true);
			// sRegion is written before iDate; swapping the writes would misalign both values for
			// the receiving side.
			$out.write_string(sRegion);
			$out.write_long(iDate);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetRegionalReport(sRegion, iDate);
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetRegionalReportsByDate(int iDate) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetRegionalReportsByDate", true);
			$out.write_long(iDate);
			$in = _invoke($out);
			// The reply is a string sequence decoded by StringArrayHelper.
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetRegionalReportsByDate(iDate);
		} finally {
			_releaseReply($in);
		}
	}

	public String SaveReport(String sXML, String sSession) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("SaveReport", true);
			// The XML text goes out whole as one CORBA string, ahead of sSession.
			$out.write_string(sXML);
			$out.write_string(sSession);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return SaveReport(sXML, sSession);
		} finally {
			_releaseReply($in);
		}
	}

	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			// Order is sType, iDtBegin, iDtEnd; for GetReferenceDates(t, 1, 5) the stream holds
			// the string t, then 1, then 5.
			$out.write_string(sType);
			$out.write_long(iDtBegin);
			$out.write_long(iDtEnd);
			$in = _invoke($out);
			// LongArrayHelper decodes an IDL long sequence into an int array.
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

	public int GetSerializationSize(String sType, int iDtRef) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSerializationSize", true);
			// Same argument layout as GetSerialization and Delete; only the reply differs, a
			// single int here.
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
			// The reply is one CSorgenteHandle, decoded in full by CSorgenteHandleHelper.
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

	public int Archive(CSorgenteHandle oSource) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("Archive", true);
			// The handle is the only argument, marshalled whole by CSorgenteHandleHelper.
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
		"IDL:Experience/Corba/Services/Alert/IAlert:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		// Returns a copy so the shared static id list cannot be changed by callers.
		return (String[])__ids.clone();
	}

	/**
	 * Restores the proxy after Java deserialization: the stringified reference from writeObject is
	 * resolved through an ORB and this stub takes over that object's delegate, so calls reach the
	 * same remote object.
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
		// Only the stringified reference is serialized.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
