/*
 * Exposes the remote ITimeSeriesKeys operations as local method calls. Each method opens a two-way
 * request named after the operation, writes its arguments, invokes the request through the
 * delegate inherited from ObjectImpl, and decodes a single return value. Every operation except
 * GetUniqueHandle sends an int handle argument. The stub keeps no state of its own beyond that
 * delegate. Java serialization stores the stub as a stringified object reference and restores the
 * delegate from that string.
 */
package Experience.Corba.Services.TimeSeries;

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
 * Client-side proxy for ITimeSeriesKeys: each method marshals its arguments in the order the server
 * skeleton ITimeSeriesKeysPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _ITimeSeriesKeysStub extends ObjectImpl
	implements ITimeSeriesKeys {

	public int InsertKey(TimeSeriesPrimaryKey tKey, int uniqueHandle) {
		InputStream $in = null;
		try {
			// Passing true asks for a reply, so _invoke waits for the server's answer rather than
			// sending one-way.
			OutputStream $out = _request("InsertKey", true);
			TimeSeriesPrimaryKeyHelper.write($out, tKey);
			$out.write_long(uniqueHandle);
			// _invoke sends the request and returns the reply stream. It throws
			// ApplicationException when the reply carries a user exception, and RemarshalException
			// when the ORB needs the request sent again.
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// No user exceptions are decoded here, so any application exception reply surfaces as
			// a MARSHAL whose message is the exception's repository id.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// Calling the method again builds and marshals a completely new request; this code
			// sets no limit on how many times that can repeat.
			return InsertKey(tKey, uniqueHandle);
		} finally {
			// Returns the reply stream to the ORB on every path; $in is still null if no reply or
			// exception stream was obtained.
			_releaseReply($in);
		}
	}

	public TimeSeriesPrimaryKey GetNextKey(int uniqueHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNextKey", true);
			$out.write_long(uniqueHandle);
			$in = _invoke($out);
			// The reply body is a single TimeSeriesPrimaryKey struct, decoded field by field by
			// its helper.
			TimeSeriesPrimaryKey $result = TimeSeriesPrimaryKeyHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNextKey(uniqueHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetNumKeyAvailable(int uniqueHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNumKeyAvailable", true);
			$out.write_long(uniqueHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetNumKeyAvailable(uniqueHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public boolean IsKeyAvailable(int uniqueHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("IsKeyAvailable", true);
			$out.write_long(uniqueHandle);
			$in = _invoke($out);
			// The reply is a one-byte CORBA boolean.
			boolean $result = $in.read_boolean();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return IsKeyAvailable(uniqueHandle);
		} finally {
			_releaseReply($in);
		}
	}

	public int GetUniqueHandle() {
		InputStream $in = null;
		try {
			// This operation sends no arguments, so the request goes out as soon as it is opened.
			OutputStream $out = _request("GetUniqueHandle", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetUniqueHandle();
		} finally {
			_releaseReply($in);
		}
	}

	public int ReleaseUniqueHandle(int uniqueHandle) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ReleaseUniqueHandle", true);
			$out.write_long(uniqueHandle);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return ReleaseUniqueHandle(uniqueHandle);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/TimeSeries/ITimeSeriesKeys:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		// Returns a copy so callers cannot alter the shared static id list.
		return (String[])__ids.clone();
	}

	private void readObject(ObjectInputStream s) throws IOException {
		// The string read here is the one writeObject wrote, so the stream must hold a single UTF
		// string.
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// An ORB is initialized with no arguments or properties just to turn the string back into
		// an object reference.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		// Adopting the resolved object's delegate makes this deserialized stub send its requests
		// to that same remote object.
		_set_delegate(delegate);
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		// The stub is converted to its stringified reference, and that single UTF string is all
		// the serialized form contains.
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
