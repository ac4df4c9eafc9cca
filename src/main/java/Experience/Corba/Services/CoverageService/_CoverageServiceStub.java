/*
 * Client proxy that turns CoverageService method calls into CORBA requests through ObjectImpl's
 * delegate. Each method opens a request by operation name, writes the arguments and invokes the
 * request. It then decodes the reply with the matching helper. A user exception comes back as an
 * ApplicationException, and its repository id selects which helper rebuilds the exception. A
 * RemarshalException makes the method call itself again with the same arguments. The stub can also
 * be Java-serialized, using the object's stringified reference.
 */
package Experience.Corba.Services.CoverageService;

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
 * Client-side proxy for CoverageService: each method marshals its arguments in the order the server
 * skeleton CoverageServicePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _CoverageServiceStub extends ObjectImpl
	implements CoverageService {

	/**
	 * _request with true asks for a reply. _invoke sends the request and returns the reply stream,
	 * which is decoded into the capabilities struct.
	 */
	public CoverageServiceCapabilities GetCapabilities()
			throws CoverageServiceException {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetCapabilities", true);
			$in = _invoke($out);
			CoverageServiceCapabilities $result = CoverageServiceCapabilitiesHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			// The server raised a user exception. The reply stream starts at the exception's
			// repository id, which the exception helper's read skips.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// This operation can only raise CoverageServiceException. Any other id is reported as
			// a MARSHAL system exception that carries the unexpected id.
			if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
				throw CoverageServiceExceptionHelper.read($in);
			else
				throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The ORB asked for the request to be sent again, for example to a forwarded target,
			// so the whole call is repeated.
			return GetCapabilities();
		} finally {
			// The reply stream is handed back to the ORB on every path. $in is still null if
			// _invoke never returned a stream.
			_releaseReply($in);
		}
	}

	public String[] GetTypes(int iDt1, int iDt2)
			throws CoverageServiceException {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTypes", true);
			// The arguments are written in signature order, iDt1 and then iDt2, as two 32-bit
			// longs.
			$out.write_long(iDt1);
			$out.write_long(iDt2);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
				throw CoverageServiceExceptionHelper.read($in);
			else
				throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetTypes(iDt1, iDt2);
		} finally {
			_releaseReply($in);
		}
	}

	public int[] GetReferenceDates(String sType, int iDt1, int iDt2)
			throws CoverageServiceException, DataNotFoundException {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			// The string sType goes first, followed by the two date longs, in the order the
			// operation's parameters are declared.
			$out.write_string(sType);
			$out.write_long(iDt1);
			$out.write_long(iDt2);
			$in = _invoke($out);
			// IDL long is 32 bits, so the reply sequence decodes into a Java int[].
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// This operation declares two user exceptions. Each one is matched by its full
			// repository id, and an unmatched id becomes MARSHAL.
			if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
				throw CoverageServiceExceptionHelper.read($in);
			else if (_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
				throw DataNotFoundExceptionHelper.read($in);
			else
				throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetReferenceDates(sType, iDt1, iDt2);
		} finally {
			_releaseReply($in);
		}
	}

	public String[] GetSubTypes(String sType, int iDtRef)
			throws CoverageServiceException, DataNotFoundException {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetSubTypes", true);
			// The request body is the type string followed by one 32-bit reference date.
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			String[] $result = StringArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
				throw CoverageServiceExceptionHelper.read($in);
			else if (_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
				throw DataNotFoundExceptionHelper.read($in);
			else
				throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The retry keeps the original arguments, so the rebuilt request is identical.
			return GetSubTypes(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	public Metadata[] GetMetadata(String sType, int iDtRef)
			throws CoverageServiceException, DataNotFoundException {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetMetadata", true);
			$out.write_string(sType);
			$out.write_long(iDtRef);
			$in = _invoke($out);
			// The reply is a count-prefixed sequence of name/value structs, decoded by
			// MetadataArrayHelper.
			Metadata[] $result = MetadataArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			if (_id.equals("IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0"))
				throw CoverageServiceExceptionHelper.read($in);
			else if (_id.equals("IDL:Experience/Corba/Services/CoverageService/DataNotFoundException:1.0"))
				throw DataNotFoundExceptionHelper.read($in);
			else
				throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetMetadata(sType, iDtRef);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * A copy is returned so that callers cannot alter the shared static id list, which names this
	 * interface and IExpService.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Deserialization rebuilds the stub from the stringified reference written by writeObject. It
	 * takes the resolved object's delegate so that later calls go to the same remote object.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		// Null args and properties initialize a default ORB.
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * Only the stringified object reference is stored. It is written with writeUTF, which
	 * readObject reads back with readUTF.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
