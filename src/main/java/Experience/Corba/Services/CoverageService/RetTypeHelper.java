/*
 * Marshals the RetType enum as a 32-bit long that holds the value's value(), and supplies its enum
 * TypeCode. The TypeCode lists six labels in position order, from INT8 at position 0 to FLOAT64 at
 * position 5. read hands the received long to RetType.from_int.
 */
package Experience.Corba.Services.CoverageService;

abstract public class RetTypeHelper {
	private static String  _id = "IDL:Experience/Corba/Services/CoverageService/RetType:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.CoverageService.RetType that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.Services.CoverageService.RetType extract (org.omg.CORBA.Any a) {
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type () {
		if (__typeCode == null) {
			// The label order defines each label's numeric position, so it must stay consistent
			// with the values that RetType.value() produces.
			__typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (Experience.Corba.Services.CoverageService.RetTypeHelper.id (), "RetType", new String[] { "INT8", "INT16", "INT32", "INT64", "FLOAT32", "FLOAT64"} );
		}
		return __typeCode;
	}

	public static String id () {
		return _id;
	}

	public static Experience.Corba.Services.CoverageService.RetType read (org.omg.CORBA.portable.InputStream istream) {
		// The enum is rebuilt from the integer alone, and no label text travels on the wire.
		return Experience.Corba.Services.CoverageService.RetType.from_int (istream.read_long ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.CoverageService.RetType value) {
		// For example, a RetType whose value() is 2 is sent as the long 2.
		ostream.write_long (value.value ());
	}

}
