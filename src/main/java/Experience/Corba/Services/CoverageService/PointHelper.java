/*
 * Serializes Point, a struct of two 32-bit floats, to and from CORBA streams and Any values, and
 * builds its cached struct TypeCode. write emits m_fX and then m_fY. read fills a new Point in
 * that same order. insert round-trips the value through a scratch stream into the Any under
 * type(). extract decodes the Any's contents with read.
 */
package Experience.Corba.Services.CoverageService;

abstract public class PointHelper {
	private static String  _id = "IDL:Experience/Corba/Services/CoverageService/Point:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.CoverageService.Point that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.Services.CoverageService.Point extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * The TypeCode is built once under synchronization and then reused. __active lets a nested
	 * request for the same id receive a recursive TypeCode instead of rebuilding it.
	 */
	synchronized public static org.omg.CORBA.TypeCode type () {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// tk_float is the 32-bit IDL float, which matches the Java float fields.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_fX",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_fY",
						_tcOf_members0,
						null);
					// The struct TypeCode lists m_fX before m_fY, and read and write follow the
					// same order.
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.CoverageService.PointHelper.id (), "Point", _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static Experience.Corba.Services.CoverageService.Point read (org.omg.CORBA.portable.InputStream istream) {
		Experience.Corba.Services.CoverageService.Point value = new Experience.Corba.Services.CoverageService.Point ();
		// The x coordinate is read first. For a Point (1.5, 2.0), the stream holds 1.5 and then
		// 2.0.
		value.m_fX = istream.read_float ();
		value.m_fY = istream.read_float ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.CoverageService.Point value) {
		ostream.write_float (value.m_fX);
		ostream.write_float (value.m_fY);
	}

}
