/*
 * Marshals SatCoverageService references: write puts an object reference on a stream, read takes
 * one off as a stub and narrows it, and insert and extract do the same through an Any.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class SatCoverageServiceHelper 
{
	private static String  _id = "IDL:Experience/Corba/Services/CoverageService/SatCoverageService:1.0";

	public static void insert (Any a, SatCoverageService that)
	{
		OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// Reads the reference just written back into the Any, so the Any holds it tagged with this
		// interface TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}

	public static SatCoverageService extract (Any a)
	{
		return read (a.create_input_stream ());
	}

	private static TypeCode __typeCode = null;
	synchronized public static TypeCode type ()
	{
		// The synchronized method and null check build the TypeCode once and cache it; ORB.init()
		// with no arguments returns the singleton ORB, used here only as a TypeCode factory.
		if (__typeCode == null)
		{
			__typeCode = ORB.init ().create_interface_tc (SatCoverageServiceHelper.id (), "SatCoverageService");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static SatCoverageService read (InputStream istream)
	{
		return narrow((org.omg.CORBA.Object)istream.read_Object (_SatCoverageServiceStub.class));
	}

	public static void write (OutputStream ostream, SatCoverageService value)
	{
		ostream.write_Object ((org.omg.CORBA.Object)value);
	}

	public static SatCoverageService narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof SatCoverageService)
			return (SatCoverageService)obj;
		else if (!obj._is_a (id ()))
			throw new BAD_PARAM ();
		else
		{
			// Reuses the existing delegate, so the new stub talks over the same connection as obj.
			Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
			_SatCoverageServiceStub stub = new _SatCoverageServiceStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	public static SatCoverageService unchecked_narrow (org.omg.CORBA.Object obj)
	{
		// Same as narrow but without the _is_a check, so a reference of another type is not
		// rejected here.
		if (obj == null)
			return null;
		else if (obj instanceof SatCoverageService)
			return (SatCoverageService)obj;
		else
		{
			Delegate delegate = ((ObjectImpl)obj)._get_delegate ();
			_SatCoverageServiceStub stub = new _SatCoverageServiceStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}
}
