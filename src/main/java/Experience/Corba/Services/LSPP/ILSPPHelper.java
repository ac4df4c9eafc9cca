/*
 * Static marshalling utilities for `ILSPP` references: reading, writing, packing into `Any`,
 * converting a generic object reference into a typed one, and supplying the interface's type code
 * and repository id. `read` and both narrow methods wrap a foreign reference's delegate in a new
 * `_ILSPPStub`, so calls on the result go to the same remote object.
 */
package Experience.Corba.Services.LSPP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class ILSPPHelper
{
	private static String _id = "IDL:Experience/Corba/Services/LSPP/ILSPP:1.0";

	/**
	 * Marshals the reference into a temporary stream and then loads that stream into the `Any`
	 * together with the interface type code.
	 */
	public static void insert(Any a, ILSPP that)
	{
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static ILSPP extract(Any a)
	{
		return read(a.create_input_stream());
	}

	private static TypeCode __typeCode = null;
	/**
	 * The type code is built once, on first use, and cached; `synchronized` stops two threads from
	 * each creating one.
	 */
	synchronized public static TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = ORB.init().create_interface_tc(ILSPPHelper.id(), "ILSPP");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static ILSPP read(InputStream istream)
	{
		// Passing the stub class tells the ORB which proxy type to build for the incoming
		// reference before it is narrowed.
		return narrow(istream.read_Object(_ILSPPStub.class));
	}

	public static void write(OutputStream ostream, ILSPP value)
	{
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	/**
	 * A null reference stays null, and an object that already implements `ILSPP` is returned as
	 * is. Otherwise a remote `_is_a` check must pass, or `BAD_PARAM` is thrown.
	 */
	public static ILSPP narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof ILSPP)
			return (ILSPP)obj;
		else if (!obj._is_a(id()))
			throw new BAD_PARAM();
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate();
			_ILSPPStub stub = new _ILSPPStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as `narrow` but without the remote `_is_a` check, so a reference of the wrong type is
	 * only detected when a call on it fails.
	 */
	public static ILSPP unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof ILSPP)
			return (ILSPP)obj;
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate();
			_ILSPPStub stub = new _ILSPPStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
