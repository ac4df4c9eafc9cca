/*
 * Converts ExpCoverageService object references to and from streams and Any values, and narrows
 * generic CORBA objects to the service type. read takes the reference off the wire as an
 * _ExpCoverageServiceStub and then narrows it; narrow and unchecked_narrow differ only in whether
 * the remote type is checked first.
 */
package Experience.Corba.Services.CoverageService;

abstract public class ExpCoverageServiceHelper {
	private static String _id = "IDL:Experience/Corba/Services/CoverageService/ExpCoverageService:1.0";

	public static void insert(org.omg.CORBA.Any any, ExpCoverageService that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static ExpCoverageService extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * An interface TypeCode needs only the id and the name, so it is created once on first use.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "ExpCoverageService");
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Asks the stream for a stub-class reference, then passes it through narrow, which returns a
	 * null reference as null.
	 */
	public static ExpCoverageService read(org.omg.CORBA.portable.InputStream istream) {
		return narrow(istream.read_Object(_ExpCoverageServiceStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ExpCoverageService value) {
		ostream.write_Object((org.omg.CORBA.Object) value);
	}

	/**
	 * Handles four cases: null yields null, an object that already implements the interface is
	 * cast, a failed remote _is_a check throws BAD_PARAM, and otherwise the object's delegate is
	 * moved into a new stub.
	 */
	public static ExpCoverageService narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof ExpCoverageService)
			return (ExpCoverageService) obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else {
			// The new stub shares the existing delegate, so both objects refer to the same remote
			// target.
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_ExpCoverageServiceStub stub = new _ExpCoverageServiceStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	/**
	 * Skips the _is_a check and its remote round trip, so a reference of the wrong type is wrapped
	 * anyway and fails only when an operation is invoked.
	 */
	public static ExpCoverageService unchecked_narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		else if (obj instanceof ExpCoverageService)
			return (ExpCoverageService) obj;
		else {
			org.omg.CORBA.portable.Delegate delegate =
				((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_ExpCoverageServiceStub stub = new _ExpCoverageServiceStub();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
