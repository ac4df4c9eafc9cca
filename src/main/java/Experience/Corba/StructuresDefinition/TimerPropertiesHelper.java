/*
 * Encodes and decodes TimerProperties: a 64-bit begin time, a boolean cyclical flag, a 64-bit end
 * time and a 32-bit float frequency. read, write and the TypeCode built by type share this order,
 * so all three must change together. insert and extract carry a value through an Any, and the
 * TypeCode is built once and then cached.
 */
package Experience.Corba.StructuresDefinition;

abstract public class TimerPropertiesHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/TimerProperties/TimerProperties:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.TimerProperties that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// The Any receives the encoded value together with the TimerProperties TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.TimerProperties extract (org.omg.CORBA.Any a)
	{
		// The Any is expected to hold a TimerProperties, because its stream is decoded in this
		// struct's field order.
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					// When a nested call arrives while the TypeCode is being built, it returns a
					// recursive TypeCode that refers to this struct by repository id.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// IDL long long maps to a 64-bit Java long, so both times keep their full
					// range.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_beginTime",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_cyclical",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_endTime",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[3] = new org.omg.CORBA.StructMember (
						"m_frequency",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.TimerPropertiesHelper.id (), "TimerProperties", _members0);
					// The flag is cleared once the cache is filled.
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.StructuresDefinition.TimerProperties read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.TimerProperties value = new Experience.Corba.StructuresDefinition.TimerProperties ();
		value.m_beginTime = istream.read_longlong ();
		// CDR aligns each primitive to its own size, so padding may follow the one-byte boolean
		// before the 64-bit end time. read and write agree on it only while their order matches.
		value.m_cyclical = istream.read_boolean ();
		value.m_endTime = istream.read_longlong ();
		value.m_frequency = istream.read_float ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.TimerProperties value)
	{
		ostream.write_longlong (value.m_beginTime);
		// The order must mirror read: begin time, flag, end time, frequency.
		ostream.write_boolean (value.m_cyclical);
		ostream.write_longlong (value.m_endTime);
		ostream.write_float (value.m_frequency);
	}

}
