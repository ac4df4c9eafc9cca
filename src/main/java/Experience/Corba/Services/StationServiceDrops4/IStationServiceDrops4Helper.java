/*
 * Converts IStationServiceDrops4 references to and from CORBA streams and Any values. read takes
 * an object reference from a stream and passes it through narrow. write puts the reference on the
 * stream as a plain CORBA Object, and insert and extract build on that same pair. type lazily
 * builds an interface TypeCode from the repository id, which narrow also uses for its type check.
 */
package Experience.Corba.Services.StationServiceDrops4;

abstract public class IStationServiceDrops4Helper {
	/**
	 * Repository id checked by narrow through _is_a and embedded in the TypeCode.
	 */
	private static String _id = "IDL:Experience/Corba/Services/StationServiceDrops4/IStationServiceDrops4:1.0";

	public static void insert(org.omg.CORBA.Any a, IStationServiceDrops4 that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// Writes to a scratch stream, then reads back so the Any holds the value under this
		// TypeCode.
		a.read_value(out.create_input_stream(), type());
	}

	public static IStationServiceDrops4 extract(org.omg.CORBA.Any a) {
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * Synchronized so that concurrent first calls create the TypeCode only once.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(
					IStationServiceDrops4Helper.id(), "IStationServiceDrops4");
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IStationServiceDrops4 read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream
				.read_Object(_IStationServiceDrops4Stub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			IStationServiceDrops4 value) {
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	public static IStationServiceDrops4 narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof IStationServiceDrops4)
			return (IStationServiceDrops4) obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else {
			// Reached only after _is_a confirmed the type; the delegate moves into a fresh stub,
			// and a non-ObjectImpl obj fails here with ClassCastException.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_IStationServiceDrops4Stub stub = new _IStationServiceDrops4Stub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Same as narrow but without the _is_a check, so any non-null reference is wrapped.
	 */
	public static IStationServiceDrops4 unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof IStationServiceDrops4)
			return (IStationServiceDrops4) obj;
		else {
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_IStationServiceDrops4Stub stub = new _IStationServiceDrops4Stub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
