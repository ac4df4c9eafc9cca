/*
 * Moves authentication object references between CORBA streams and Any values, and converts
 * generic references to the typed interface. read and extract both go through narrow, which wraps
 * the incoming reference's delegate in a new stub, and holders and the servant base share the
 * lazily built type code.
 */
package Experience.Corba.Auth;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

abstract public class IAuthHelper {
	private static String _id = "IDL:Experience/Corba/Auth/IAuth:1.0";

	public static void insert(Any a, IAuth that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static IAuth extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Built on the first call to type(); type() is synchronized, so concurrent first callers
	 * create it once.
	 */
	private static TypeCode __typeCode = null;

	public synchronized static TypeCode type() {
		if (__typeCode == null) {
			__typeCode = ORB.init().create_interface_tc(id(), "IAuth");
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IAuth read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(_IAuthStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, IAuth value) {
		ostream.write_Object(value);
	}

	public static IAuth narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) return null;
		if (obj instanceof IAuth) return (IAuth) obj;

		// Asks the object, possibly with a remote call, whether it supports this repository id; a
		// mismatch throws BAD_PARAM instead of returning null.
		if (!obj._is_a(id())) {
			throw new BAD_PARAM();
		}

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
		_IAuthStub stub = new _IAuthStub();
		stub._set_delegate(delegate);
		return stub;
	}

	/**
	 * Same as narrow but without the _is_a check, so no call is made to the object to confirm its
	 * type before the stub is built.
	 */
	public static IAuth unchecked_narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) return null;
		if (obj instanceof IAuth) return (IAuth) obj;

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
		_IAuthStub stub = new _IAuthStub();
		stub._set_delegate(delegate);
		return stub;
	}

}
