/*
 * Marshals Datum records field by field and describes them with a struct TypeCode of seven
 * members. read and write walk the fields in the same fixed order: a string, three doubles, a
 * string and two doubles. Any insert and extract build on them, and the TypeCode is created once
 * and then cached.
 */
package Experience.Corba.Services.CoverageService;

abstract public class DatumHelper {
	private static String _id = "IDL:Experience/Corba/Services/CoverageService/Datum:1.0";

	public static void insert(org.omg.CORBA.Any any, Datum that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static Datum extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Set while type() is building the TypeCode, so a re-entrant call during construction can be
	 * detected.
	 */
	private static boolean __active = false;

	/**
	 * Checks the cache again inside a lock on TypeCode.class, so only one thread builds it.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					if (__active) {
						// A call that arrives while construction is in progress gets a recursive
						// TypeCode that refers to this id instead of recursing again.
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[7];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// A bound of 0 gives an unbounded string TypeCode.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[0] = new org.omg.CORBA.StructMember("m_sName", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
					_members0[1] = new org.omg.CORBA.StructMember("m_dX", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
					_members0[2] = new org.omg.CORBA.StructMember("m_dY", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
					_members0[3] = new org.omg.CORBA.StructMember("m_dZ", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members0[4] = new org.omg.CORBA.StructMember("m_sEllipsoidName", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
					_members0[5] = new org.omg.CORBA.StructMember("m_dEllipsoidSemiMinor", _tcOf_members0, null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
					_members0[6] = new org.omg.CORBA.StructMember("m_dEllipsoidSemiMajor", _tcOf_members0, null);
					// The member order here has to match the field order used by read and write.
					__typeCode = org.omg.CORBA.ORB.init().create_struct_tc(id(), "Datum", _members0);
					// Clears the flag once the cache is filled, so later calls take the cached
					// path.
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Fills a new Datum in exactly the order write produces; reading any field out of turn would
	 * misread every field after it.
	 */
	public static Datum read(org.omg.CORBA.portable.InputStream istream) {
		Datum value = new Datum();
		value.m_sName = istream.read_string();
		value.m_dX = istream.read_double();
		value.m_dY = istream.read_double();
		value.m_dZ = istream.read_double();
		value.m_sEllipsoidName = istream.read_string();
		value.m_dEllipsoidSemiMinor = istream.read_double();
		value.m_dEllipsoidSemiMajor = istream.read_double();
		return value;
	}

	/**
	 * The sequence of writes matches read and the member order in type().
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, Datum value) {
		ostream.write_string(value.m_sName);
		ostream.write_double(value.m_dX);
		ostream.write_double(value.m_dY);
		ostream.write_double(value.m_dZ);
		ostream.write_string(value.m_sEllipsoidName);
		ostream.write_double(value.m_dEllipsoidSemiMinor);
		ostream.write_double(value.m_dEllipsoidSemiMajor);
	}

}
