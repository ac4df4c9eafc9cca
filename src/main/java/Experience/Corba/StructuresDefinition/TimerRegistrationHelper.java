/*
 * Converts TimerRegistration values to and from CORBA streams and Any containers, and builds their
 * TypeCode. read and write move the six fields in one fixed order: a boolean, the
 * ExpApplicationRef, three booleans, then a 32-bit long. type() lists the same members in the same
 * order, so all three must change together. The TypeCode is built lazily on first request and
 * cached in a static field that every caller shares.
 */
package Experience.Corba.StructuresDefinition;

abstract public class TimerRegistrationHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/TimerRegistration/TimerRegistration:1.0";

	public static void insert (org.omg.CORBA.Any a, TimerRegistration that)
	{
		// The value goes into a scratch stream obtained from the Any and is then loaded back into
		// the Any through read_value together with the struct TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	/**
	 * Decodes straight from the Any's stream without comparing its TypeCode to type(), so the
	 * caller must know the Any holds a TimerRegistration.
	 */
	public static TimerRegistration extract (org.omg.CORBA.Any a)
	{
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
					// __active is true only while the members are being built; if a nested helper
					// call re-enters type() during that time, it gets a recursive TypeCode naming
					// _id instead of recursing again.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_endReachedEvent",
						_tcOf_members0,
						null);
					_tcOf_members0 = ExpApplicationRefHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_ref",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_tickEvent",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[3] = new org.omg.CORBA.StructMember (
						"m_timerStartEvent",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[4] = new org.omg.CORBA.StructMember (
						"m_timerStopEvent",
						_tcOf_members0,
						null);
					// IDL long is 32 bits, matching the Java int field m_timerHandle and the
					// read_long and write_long calls below.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[5] = new org.omg.CORBA.StructMember (
						"m_timerHandle",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (TimerRegistrationHelper.id (), "TimerRegistration", _members0);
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

	/**
	 * Nothing in the stream tags the fields, so the read order is the only thing that matches each
	 * value to its field.
	 */
	public static TimerRegistration read (org.omg.CORBA.portable.InputStream istream)
	{
		TimerRegistration value = new TimerRegistration ();
		value.m_endReachedEvent = istream.read_boolean ();
		value.m_ref = ExpApplicationRefHelper.read (istream);
		value.m_tickEvent = istream.read_boolean ();
		value.m_timerStartEvent = istream.read_boolean ();
		value.m_timerStopEvent = istream.read_boolean ();
		value.m_timerHandle = istream.read_long ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, TimerRegistration value)
	{
		ostream.write_boolean (value.m_endReachedEvent);
		ExpApplicationRefHelper.write (ostream, value.m_ref);
		ostream.write_boolean (value.m_tickEvent);
		ostream.write_boolean (value.m_timerStartEvent);
		ostream.write_boolean (value.m_timerStopEvent);
		ostream.write_long (value.m_timerHandle);
	}

}
