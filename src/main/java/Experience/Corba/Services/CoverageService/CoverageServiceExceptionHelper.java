/*
 * Marshals CoverageServiceException, a user exception with one string member, to and from CORBA
 * streams and Any values. It also builds a cached exception TypeCode for it. On the wire the
 * exception body starts with its repository id, and sMessage follows. write emits both parts, and
 * read skips the id before it reads sMessage. _CoverageServiceStub calls read on the reply stream
 * of an ApplicationException whose id matches _id, so the id is still at the head of that stream.
 */
package Experience.Corba.Services.CoverageService;

abstract public class CoverageServiceExceptionHelper {
	private static String  _id = "IDL:Experience/Corba/Services/CoverageService/CoverageServiceException:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.CoverageService.CoverageServiceException that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.Services.CoverageService.CoverageServiceException extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * The method works like the struct helpers, but it uses create_exception_tc. The result is
	 * cached in __typeCode, and __active marks a build in progress so a nested call for the same
	 * id gets a recursive TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type () {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// sMessage is declared as an unbounded string, with a bound of 0.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
						"sMessage",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (Experience.Corba.Services.CoverageService.CoverageServiceExceptionHelper.id (), "CoverageServiceException", _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static Experience.Corba.Services.CoverageService.CoverageServiceException read (org.omg.CORBA.portable.InputStream istream) {
		Experience.Corba.Services.CoverageService.CoverageServiceException value = new Experience.Corba.Services.CoverageService.CoverageServiceException ();
		// read and discard the repository ID
		istream.read_string ();
		// Only the repository id comes before the message in the stream, so the next string is
		// sMessage.
		value.sMessage = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.CoverageService.CoverageServiceException value) {
		// write the repository ID
		ostream.write_string (id ());
		// The message is written after the id so that read's discard lines up with it.
		ostream.write_string (value.sMessage);
	}

}
