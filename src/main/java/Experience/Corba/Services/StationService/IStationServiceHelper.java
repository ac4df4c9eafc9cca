/*
 * Converts IStationService references to and from CORBA streams and Any values, and narrows
 * generic object references to the station type. write and insert put the reference on a stream,
 * while read and extract pull it back through narrow. narrow reuses the incoming reference's
 * delegate inside a new stub. The type code is built once, lazily, from the repository id.
 */
package Experience.Corba.Services.StationService;

/**
 *	Generated from IDL definition of interface &quot;IStationService&quot;
 */

public abstract class IStationServiceHelper
{
	private static String _id = "IDL:Experience/Corba/Services/StationService/IStationService:1.0";

	public static void insert(org.omg.CORBA.Any a, IStationService that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// Reads the freshly written bytes back into the Any, so that it holds the value together
		// with its type code.
		a.read_value(out.create_input_stream(), type());
	}

	public static IStationService extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(IStationServiceHelper.id(), "IStationService");
		} // if
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static IStationService read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_IStationServiceStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, IStationService value)
	{
		ostream.write_Object(value);
	}

	/**
	 *	Narrow CORBA::Object to IStationService
	 */
	public static IStationService narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		if (obj instanceof IStationService)
			return (IStationService)obj;

		// _is_a may ask the remote object whether it supports this id; a mismatch ends in
		// BAD_PARAM instead of a wrongly typed stub.
		if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();

		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
		_IStationServiceStub copy = new _IStationServiceStub();
		((org.omg.CORBA.portable.ObjectImpl)copy)._set_delegate(delegate);
		return copy;
	}

	/**
	 *	Unchecked Narrow CORBA::Object to IStationService
	 */
	public static IStationService unchecked_narrow(org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;

		if (obj instanceof IStationService)
			return (IStationService)obj;

		// The _is_a check is skipped here, so the stub is built with no type check and no remote
		// call.
		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
		_IStationServiceStub copy = new _IStationServiceStub();
		((org.omg.CORBA.portable.ObjectImpl)copy)._set_delegate(delegate);
		return copy;
	}

} // class IStationServiceHelper
