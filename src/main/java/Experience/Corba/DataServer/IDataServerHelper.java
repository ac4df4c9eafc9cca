/*
 * Moves data server object references between CORBA streams and Any values, and converts generic
 * references to the typed interface. read and extract both rely on narrow, which builds a new stub
 * around the incoming reference's delegate. The type code that insert, holders and the servant
 * base use is created once and then cached.
 */
package Experience.Corba.DataServer;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

abstract public class IDataServerHelper {
	private static String _id = "IDL:Experience/Corba/DataServer/IDataServer:1.0";

	public static void insert(Any a, IDataServer that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static IDataServer extract(Any a) {
		return read(a.create_input_stream());
	}

	/**
	 * Filled on the first type() call; because type() is synchronized, two threads calling it at
	 * once still create a single type code.
	 */
	private static TypeCode __typeCode = null;

	public synchronized static TypeCode type() {
		if (__typeCode == null) {
			__typeCode = ORB.init().create_interface_tc(id(), "IDataServer");
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IDataServer read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(_IDataServerStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, IDataServer value) {
		ostream.write_Object(value);
	}

	public static IDataServer narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) return null;
		if (obj instanceof IDataServer) return (IDataServer) obj;

		// This check may be a remote call to the object; a reference that does not support the
		// data server repository id causes BAD_PARAM, while a null reference returns null.
		if (!obj._is_a(id())) {
			throw new BAD_PARAM();
		}

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
		_IDataServerStub stub = new _IDataServerStub();
		stub._set_delegate(delegate);
		return stub;
	}

	/**
	 * Skips the _is_a check that narrow performs, so no round trip to the object is made and its
	 * type is taken on trust.
	 */
	public static IDataServer unchecked_narrow(final org.omg.CORBA.Object obj) {
		if (obj == null) return null;
		if (obj instanceof IDataServer) return (IDataServer) obj;

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
		_IDataServerStub stub = new _IDataServerStub();
		stub._set_delegate(delegate);
		return stub;
	}

}
