/*
 * Client proxy for ILSPP. Two methods take no arguments and return int sequences. GetLS sends one
 * point and GetLSBulk sends arrays of points, and both return float data. Every method follows the
 * same sequence: open the request, write the arguments, invoke, decode the reply and release the
 * reply stream in finally. No user exceptions are declared, so an ApplicationException always
 * becomes MARSHAL, and a RemarshalException repeats the call. The stub serializes itself as its
 * stringified object reference.
 */
package Experience.Corba.Services.LSPP;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;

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
 * Client-side proxy for ILSPP: each method marshals its arguments in the order the server
 * skeleton ILSPPPOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _ILSPPStub extends ObjectImpl
	implements ILSPP {

	/**
	 * The request carries only the operation name, and the reply is a sequence of 32-bit longs
	 * returned as int[].
	 */
	public int[] GetTR() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetTR", true);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// The retry is a recursive call, so each repeated remarshal request adds a stack
			// frame.
			return GetTR();
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * This method has the same shape as GetTR. Only the operation name sent to the server differs.
	 */
	public int[] GetCumH() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetCumH", true);
			$in = _invoke($out);
			int[] $result = LongArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetCumH();
		} finally {
			_releaseReply($in);
		}
	}

	public float[] GetLS(float fLon, float fLat, int iTR) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLS", true);
			// The point's longitude is written first, then its latitude, then the 32-bit iTR.
			$out.write_float(fLon);
			$out.write_float(fLat);
			$out.write_long(iTR);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// No user exceptions are declared for GetLS, so the reply id is only carried in the
			// MARSHAL exception.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLS(fLon, fLat, iTR);
		} finally {
			_releaseReply($in);
		}
	}

	public float[][] GetLSBulk(float[] fLon, float[] fLat, int iTR) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetLSBulk", true);
			// fLon and fLat are sent as two separate float sequences, in that order, and then iTR.
			FloatArrayHelper.write($out, fLon);
			FloatArrayHelper.write($out, fLat);
			$out.write_long(iTR);
			$in = _invoke($out);
			// The reply is a sequence of float rows, decoded through LSPPDataHelper.read.
			float[][] $result = LSPPDataHelper.read($in);
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetLSBulk(fLon, fLat, iTR);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/LSPP/ILSPP:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * A copy of the shared id list is returned, naming ILSPP and IExpService.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * The stringified reference written by writeObject is resolved through a default ORB, and its
	 * delegate is installed on this stub.
	 */
	private void readObject(ObjectInputStream s) throws IOException {
		String str = s.readUTF();
		String[] args = null;
		Properties props = null;
		org.omg.CORBA.Object obj = ORB.init(args, props).string_to_object(str);
		Delegate delegate = ((ObjectImpl) obj)._get_delegate();
		_set_delegate(delegate);
	}

	/**
	 * The reference is converted to its ORB string form and written with writeUTF, which
	 * readObject reads back with readUTF.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
