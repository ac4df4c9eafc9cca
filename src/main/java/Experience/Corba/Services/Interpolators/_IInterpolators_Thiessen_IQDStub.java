/*
 * Client-side proxy for a remote interpolation service: each method packs its arguments into a
 * request through the ORB delegate, sends it, and unpacks the reply into a return value and any
 * holder arguments. Every operation follows the same sequence of `_request`, argument writes,
 * `_invoke`, reply reads, then `_releaseReply` in `finally`, so reply streams are released on
 * success and on exceptions alike. Arguments must be written, and results read, in exactly the
 * order the server side uses, because the streams carry no field names. Java serialization of the
 * stub stores a stringified object reference rather than stub state.
 */
package Experience.Corba.Services.Interpolators;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _IInterpolators_Thiessen_IQDStub extends ObjectImpl
	implements IInterpolators_Thiessen_IQD {

	public float[] Interpolate(float fRadius, float[] fXCoor,
			float[] fYCoor, float[] fValue,
			float fHorBeg, float fHorEnd, float fHorStep,
			float fVerBeg, float fVerEnd, float fVerStep,
			IntHolder bufXDim, IntHolder bufYDim) {
		InputStream $in = null;
		try {
			// The operation name must match the server's operation name exactly, and `true` means
			// a reply is expected, so `_invoke` blocks until one arrives.
			OutputStream $out = _request("Interpolate", true);
			$out.write_float(fRadius);
			FloatArrayHelper.write($out, fXCoor);
			FloatArrayHelper.write($out, fYCoor);
			FloatArrayHelper.write($out, fValue);
			$out.write_float(fHorBeg);
			$out.write_float(fHorEnd);
			$out.write_float(fHorStep);
			$out.write_float(fVerBeg);
			$out.write_float(fVerEnd);
			$out.write_float(fVerStep);
			// `bufXDim` and `bufYDim` are both sent and later overwritten from the reply, so they
			// act as in-out parameters and the caller's starting values reach the server.
			$out.write_long(bufXDim.value);
			$out.write_long(bufYDim.value);
			$in = _invoke($out);
			// The reply holds the result array first and then the two dimensions, and it is read
			// in that order.
			float[] $result = FloatArrayHelper.read($in);
			bufXDim.value = $in.read_long();
			bufYDim.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			// Any user-exception reply is rethrown as a `MARSHAL` carrying the exception's
			// repository id, because this method declares no user exceptions of its own.
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			// A `RemarshalException` asks for the request to be sent again, for example after the
			// ORB is forwarded to another location, so the same call is repeated with unchanged
			// arguments.
			return Interpolate(fRadius, fXCoor, fYCoor, fValue, fHorBeg, fHorEnd, fHorStep, fVerBeg, fVerEnd, fVerStep, bufXDim, bufYDim);
		} finally {
			// Runs on every path, so the reply stream obtained from `_invoke` or from the
			// exception is always handed back to the ORB.
			_releaseReply($in);
		}
	} 
	
	public float[] InterpolateWithLinearRegression(String sDataSource,
			int iSensorClass, int iOperation,
			float fLonLeft, float fLatBottom,
			float fLonRight, float fLatTop,
			float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY) {
		InputStream $in = null;
		try {
			// Unlike `Interpolate`, the two dimension holders are never written into the request,
			// so they act only as outputs and their incoming values are ignored.
			OutputStream $out = _request("InterpolateWithLinearRegression", true);
			$out.write_string(sDataSource);
			$out.write_long(iSensorClass);
			$out.write_long(iOperation);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			$out.write_float(pLatstep);
			$out.write_float(pLonStep);
			$out.write_string(pDtBegin);
			$out.write_string(pDtEnd);
			$out.write_float(pRadius);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			iDimX.value = $in.read_long();
			iDimY.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return InterpolateWithLinearRegression(sDataSource, iSensorClass, iOperation, fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY);
		} finally {
			_releaseReply($in);
		}
	} 
	
	public float[] InterpolateWithLinearRegressionEx(String sDataSource,
			int iSensorClass, int iOperation,
			float fLonLeft, float fLatBottom,
			float fLonRight, float fLatTop,
			String sRaggr,
			float pLatstep, float pLonStep,
			String pDtBegin, String pDtEnd, float pRadius,
			IntHolder iDimX, IntHolder iDimY) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("InterpolateWithLinearRegressionEx", true);
			$out.write_string(sDataSource);
			$out.write_long(iSensorClass);
			$out.write_long(iOperation);
			$out.write_float(fLonLeft);
			$out.write_float(fLatBottom);
			$out.write_float(fLonRight);
			$out.write_float(fLatTop);
			// `sRaggr` sits between the bounding box and the step values; apart from this extra
			// string, the request matches `InterpolateWithLinearRegression`.
			$out.write_string(sRaggr);
			$out.write_float(pLatstep);
			$out.write_float(pLonStep);
			$out.write_string(pDtBegin);
			$out.write_string(pDtEnd);
			$out.write_float(pRadius);
			$in = _invoke($out);
			float[] $result = FloatArrayHelper.read($in);
			iDimX.value = $in.read_long();
			iDimY.value = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String _id = $ex.getId();
			throw new MARSHAL(_id);
		} catch (RemarshalException $rm) {
			return InterpolateWithLinearRegressionEx(sDataSource, iSensorClass, iOperation, fLonLeft, fLatBottom, fLonRight, fLatTop, sRaggr, pLatstep, pLonStep, pDtBegin, pDtEnd, pRadius, iDimX, iDimY);
		} finally {
			_releaseReply($in);
		}
	} 
	

	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd)
	{
		InputStream $in = null;
		try {
			OutputStream $out = _request("GetReferenceDates", true);
			$out.write_string(sType);
			$out.write_long(iDtBegin);
			$out.write_long(iDtEnd);
			$in = _invoke($out);
			// IDL long maps to Java `int`, so a sequence of them arrives as an `int[]`.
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
			// The returned handle is unmarshalled by its helper, which defines how a
			// `CSorgenteHandle` is laid out on the wire.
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
			// The whole handle is marshalled as the only argument, and the server answers with a
			// single int status.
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
		"IDL:Experience/Corba/Services/Interpolators/IInterpolators_Thiessen_IQD:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy so that callers cannot alter the shared static list; the first id is the most
	 * derived interface, followed by the interfaces it inherits.
	 */
	public String[] _ids() {
		return (String[])__ids.clone();
	}

	/**
	 * Reverses `writeObject`: it reads the stringified reference, resolves it with a freshly
	 * initialised ORB, and adopts that object's delegate, so the deserialised stub talks to the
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

	/**
	 * Only the stringified object reference is written, and `readObject` depends on this single
	 * UTF string.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		String[] args = null;
		Properties props = null;
		String str = ORB.init(args, props).object_to_string(this);
		s.writeUTF(str);
	} 
}
