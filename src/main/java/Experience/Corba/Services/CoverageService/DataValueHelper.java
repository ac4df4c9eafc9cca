/*
 * Converts DataValue unions to and from CORBA streams and Any values, and describes them with a
 * union TypeCode. write sends the RetType discriminator followed by only the active member, and
 * read expects that same order, so the two must change together. insert and extract wrap read and
 * write for Any, and the cached TypeCode is built once on first use.
 */
package Experience.Corba.Services.CoverageService;

abstract public class DataValueHelper {
	/**
	 * Repository id that id() returns and that becomes part of the union TypeCode.
	 */
	private static String _id = "IDL:Experience/Corba/Services/CoverageService/DataValue:1.0";

	/**
	 * Serializes the union into a scratch stream and then loads that stream back into the Any
	 * under this TypeCode, so the Any ends up holding the marshalled bytes.
	 */
	public static void insert(org.omg.CORBA.Any any, DataValue that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	/**
	 * Reads straight from the Any's stream without checking the Any's TypeCode.
	 */
	public static DataValue extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	/**
	 * Built lazily by type() and reused on every later call.
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;

	/**
	 * Builds a union TypeCode with six members, each labelled by an Any that holds its RetType
	 * value and typed with the matching primitive, so the member order mirrors the discriminator
	 * order.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			org.omg.CORBA.TypeCode _disTc0 = Experience.Corba.Services.CoverageService.RetTypeHelper.type();
			org.omg.CORBA.UnionMember[] _members0 = new org.omg.CORBA.UnionMember[6];
			// ORB.init() with no arguments returns the singleton ORB, which is enough for building
			// TypeCodes and Any values.
			org.omg.CORBA.Any _substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.INT8);
			org.omg.CORBA.TypeCode _memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
			_members0[0] = new org.omg.CORBA.UnionMember("m_i8", _substituteAny0, _memberType0, null);
			_substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.INT16);
			_memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
			_members0[1] = new org.omg.CORBA.UnionMember("m_i16", _substituteAny0, _memberType0, null);
			_substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.INT32);
			_memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
			_members0[2] = new org.omg.CORBA.UnionMember("m_i32", _substituteAny0, _memberType0, null);
			_substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.INT64);
			_memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong);
			_members0[3] = new org.omg.CORBA.UnionMember("m_i64", _substituteAny0, _memberType0, null);
			_substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.FLOAT32);
			_memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
			_members0[4] = new org.omg.CORBA.UnionMember("m_f32", _substituteAny0, _memberType0, null);
			_substituteAny0 = org.omg.CORBA.ORB.init().create_any();
			Experience.Corba.Services.CoverageService.RetTypeHelper.insert(_substituteAny0, Experience.Corba.Services.CoverageService.RetType.FLOAT64);
			_memberType0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_double);
			_members0[5] = new org.omg.CORBA.UnionMember("m_f64", _substituteAny0, _memberType0, null);
			// The discriminator TypeCode comes from RetTypeHelper, so the labels inserted above
			// must be RetType constants.
			__typeCode = org.omg.CORBA.ORB.init().create_union_tc(id(), "DataValue", _disTc0, _members0);
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Reads the discriminator, then exactly one member whose width depends on it; the setter call
	 * records both the value and the branch.
	 */
	public static DataValue read(org.omg.CORBA.portable.InputStream istream) {
		DataValue value = new DataValue();
		Experience.Corba.Services.CoverageService.RetType _dis0 = null;
		_dis0 = Experience.Corba.Services.CoverageService.RetTypeHelper.read(istream);
		// discriminator values: 0 = INT8, 1 = INT16, 2 = INT32, 3 = INT64, 4 = FLOAT32, 5 = FLOAT64
		switch (_dis0.value()) {
		case 0:
			{
				byte tmp___m_i80 = 0;
				tmp___m_i80 = istream.read_octet();
				// The single-argument setter sets the INT8 discriminator by itself, so the value
				// just read is never checked against a discriminator.
				value.m_i8(tmp___m_i80);
				break;
			}
		case 1:
			{
				short tmp___m_i160 = 0;
				tmp___m_i160 = istream.read_short();
				value.m_i16(tmp___m_i160);
				break;
			}
		case 2:
			{
				int tmp___m_i320 = 0;
				tmp___m_i320 = istream.read_long();
				value.m_i32(tmp___m_i320);
				break;
			}
		case 3:
			{
				long tmp___m_i640 = 0L;
				tmp___m_i640 = istream.read_longlong();
				value.m_i64(tmp___m_i640);
				break;
			}
		case 4:
			{
				float tmp___m_f320 = 0.0f;
				tmp___m_f320 = istream.read_float();
				value.m_f32(tmp___m_f320);
				break;
			}
		case 5:
			{
				double tmp___m_f640 = 0.0d;
				tmp___m_f640 = istream.read_double();
				value.m_f64(tmp___m_f640);
				break;
			}
		} // switch
		// A discriminator outside 0 to 5 matches no case, so the returned union is still
		// uninitialized and its getters throw.
		return value;
	}

	/**
	 * Writes the discriminator first, then only the active member, the order read expects.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, DataValue value) {
		// discriminator() throws BAD_OPERATION on an uninitialized union, so nothing is written
		// for it.
		Experience.Corba.Services.CoverageService.RetTypeHelper.write(ostream, value.discriminator());
		switch (value.discriminator().value()) {
		case 0:
			ostream.write_octet(value.m_i8());
			break;
		case 1:
			ostream.write_short(value.m_i16());
			break;
		case 2:
			ostream.write_long(value.m_i32());
			break;
		case 3:
			ostream.write_longlong(value.m_i64());
			break;
		case 4:
			ostream.write_float(value.m_f32());
			break;
		case 5:
			ostream.write_double(value.m_f64());
			break;
		}
	}

}
