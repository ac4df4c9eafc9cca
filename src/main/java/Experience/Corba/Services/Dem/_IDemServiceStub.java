/*
 * Client proxy for IDemService, which requests grids of float values over a latitude/longitude
 * box. Both methods write their input arguments and invoke the request. They then read the result
 * array, followed by the out parameters in a fixed order, into the caller's Holder objects.
 * Neither operation declares a user exception, so any ApplicationException is turned into MARSHAL.
 * A RemarshalException repeats the call with the same arguments and holders. Serialization stores
 * the stringified object reference.
 */
package Experience.Corba.Services.Dem;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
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
 * Client-side proxy for IDemService: each method marshals its arguments in the order the server
 * skeleton IDemServicePOA reads them and reads the reply in the order the skeleton writes it.
 */
public class _IDemServiceStub extends ObjectImpl
	implements IDemService {

	/**
	 * The results come back in a fixed order. The float array is the return value, and iDimX,
	 * iDimY and sOutMessage are filled as out parameters. Every holder must be non-null, or
	 * assigning its value throws NullPointerException after the remote call has already run.
	 */
	public float[] GetDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double pLatstep, double pLonStep, IntHolder iDimX, IntHolder iDimY, StringHolder sOutMessage) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetDEM", true);
			// The box corners are sent as four 32-bit floats in the order left, bottom, right,
			// top. The two step sizes follow as doubles.
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			$out.write_double(pLatstep);
			$out.write_double(pLonStep);
			$in = _invoke($out);
			// The float array is read first, then the out values in declaration order. Reading
			// them in any other order would misinterpret the reply bytes.
			float[] $result = FloatArrayHelper.read($in);
			iDimX.value = $in.read_long();
			iDimY.value = $in.read_long();
			sOutMessage.value = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			// This operation has no declared user exceptions, so every application-level exception
			// id is reported as MARSHAL.
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return GetDEM(fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, iDimX, iDimY, sOutMessage);
		} finally {
			_releaseReply($in);
		}
	}

	/**
	 * Only dMaxResolution follows the box. The grid's dimensions, its upper-left coordinates, its
	 * steps and a message all come back through the holders.
	 */
	public float[] GetNativeDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double dMaxResolution, IntHolder iDimX, IntHolder iDimY, DoubleHolder dulLatCoor, DoubleHolder dulLonCoor, DoubleHolder dLatStepOut, DoubleHolder dLonStepOut, StringHolder sOutMessage) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetNativeDEM", true);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			$out.write_double(dMaxResolution);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			iDimX.value = $in.read_long();
			iDimY.value = $in.read_long();
			// Four doubles follow the two dimension longs, in the order dulLatCoor, dulLonCoor,
			// dLatStepOut, dLonStepOut, and the string message comes last.
			dulLatCoor.value = $in.read_double();
			dulLonCoor.value = $in.read_double();
			dLatStepOut.value = $in.read_double();
			dLonStepOut.value = $in.read_double();
			sOutMessage.value = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// On remarshal the same holder objects are passed again, so they receive the values of
			// the retried call.
			return GetNativeDEM(fLonLeft, fLatBottom, fLonRight, fLatTop, dMaxResolution, iDimX, iDimY, dulLatCoor, dulLonCoor, dLatStepOut, dLonStepOut, sOutMessage);
		} finally {
			_releaseReply($in);
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:Experience/Corba/Services/Dem/IDemService:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * The returned array is a clone, which leaves the static id list unchanged if a caller
	 * modifies the result.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * The stringified reference is turned back into an object, and its delegate is adopted so that
	 * this stub targets the same remote object.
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
	 * The stub's identity is saved as the ORB's string form of this reference.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	}
}
