/*
 * Marshals the MovieExtremes struct of three IDL longs for CORBA streams and Any values. read and
 * write move m_beginTime, m_endTime and m_step in that fixed order. Both sides must keep that
 * order, because the encoding carries no field names. type() builds the struct TypeCode on first
 * use under two locks and caches it for later calls.
 */
package Experience.Corba.StructuresDefinition;

abstract public class MovieExtremesHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/MovieExtremes/MovieExtremes:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.MovieExtremes that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.MovieExtremes extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Set while the TypeCode is being built, so a re-entrant call gets a recursive placeholder for
	 * this id instead of looping.
	 */
	private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_beginTime",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_endTime",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_step",
						_tcOf_members0,
						null);
					// The member array order must match read and write; swapping entries would
					// describe a layout the streams do not use.
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.MovieExtremesHelper.id (), "MovieExtremes", _members0);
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

	public static Experience.Corba.StructuresDefinition.MovieExtremes read (org.omg.CORBA.portable.InputStream istream)
	{
		// Example: the longs 0, 100, 5 on the stream yield begin 0, end 100 and step 5.
		Experience.Corba.StructuresDefinition.MovieExtremes value = new Experience.Corba.StructuresDefinition.MovieExtremes ();
		value.m_beginTime = istream.read_long ();
		value.m_endTime = istream.read_long ();
		value.m_step = istream.read_long ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.MovieExtremes value)
	{
		ostream.write_long (value.m_beginTime);
		ostream.write_long (value.m_endTime);
		ostream.write_long (value.m_step);
	}

}
