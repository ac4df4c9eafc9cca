/*
 * Marshals a struct of an integer m_CreationDate followed by a nested m_eventProperties value to
 * and from CORBA streams and Any containers, and supplies its cached type code. The nested member
 * is handled entirely by EventPropertiesHelper, for both its type code and its bytes, so this
 * encoding depends on that helper. EventArrayHelper reuses read, write and type() for each
 * element.
 */
package Experience.Corba.StructuresDefinition;

abstract public class EventHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/Event/Event:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.Event that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.Event extract (org.omg.CORBA.Any a)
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
					if (__active)
					{
						// __active stays true while EventPropertiesHelper.type() runs below, so if
						// that call asks for this id again it receives a recursive type code
						// instead of re-entering the build.
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// tk_long is the 32-bit CORBA integer, matching the int that write passes to
					// write_long.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_CreationDate",
						_tcOf_members0,
						null);
					_tcOf_members0 = Experience.Corba.StructuresDefinition.EventPropertiesHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_eventProperties",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.EventHelper.id (), "Event", _members0);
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

	public static Experience.Corba.StructuresDefinition.Event read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.Event value = new Experience.Corba.StructuresDefinition.Event ();
		// Read order mirrors write: the creation value as a CORBA long, then the nested properties
		// read from the following stream position.
		value.m_CreationDate = istream.read_long ();
		value.m_eventProperties = Experience.Corba.StructuresDefinition.EventPropertiesHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.Event value)
	{
		ostream.write_long (value.m_CreationDate);
		Experience.Corba.StructuresDefinition.EventPropertiesHelper.write (ostream, value.m_eventProperties);
	}

}
