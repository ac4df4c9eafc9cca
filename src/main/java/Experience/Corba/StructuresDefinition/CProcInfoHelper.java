/*
 * Converts CProcInfo to and from CORBA streams and Any values, and builds its TypeCode. read,
 * write and the TypeCode members all list the fields in the same order (name, PID, application
 * reference, parent reference), so all three must change together. Both references are serialized
 * through ExpApplicationRefHelper, and type() builds the TypeCode once and caches it in a static
 * field.
 */
package Experience.Corba.StructuresDefinition;

/** contiene informazioni sul processo */
abstract public class CProcInfoHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/CProcInfo/CProcInfo:1.0";
	
	/**
	 * This writes the struct into a scratch stream taken from the Any. It then loads the Any from
	 * that stream's input side, tagged with the CProcInfo TypeCode.
	 */
	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.CProcInfo that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}
	
	/**
	 * This decodes the fields directly from the Any's stream without first comparing the Any's
	 * TypeCode.
	 */
	public static Experience.Corba.StructuresDefinition.CProcInfo extract (org.omg.CORBA.Any a)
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
					// If type() is entered again while the members are still being built, for
					// example through ExpApplicationRefHelper.type(), it returns a recursive
					// TypeCode by id instead of looping.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember [4];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					// A bound of 0 gives an unbounded string.
					_tcOf_members = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members[0] = new org.omg.CORBA.StructMember ("m_name", _tcOf_members, null);
				
					// tk_long is CORBA's 32-bit integer, which matches Java int and the read_long
					// and write_long calls below.
					_tcOf_members = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members[1] = new org.omg.CORBA.StructMember ("m_systemPID", _tcOf_members, null);
		
					_tcOf_members = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members[2] = new org.omg.CORBA.StructMember ("m_appRef", _tcOf_members, null);
					
					_tcOf_members = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members[3] = new org.omg.CORBA.StructMember ("m_parentRef", _tcOf_members, null);
					
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.CProcInfoHelper.id (), "CProcInfo", _members);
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
	
	public static Experience.Corba.StructuresDefinition.CProcInfo read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.CProcInfo value = new Experience.Corba.StructuresDefinition.CProcInfo ();
		value.m_name = istream.read_string();
		value.m_systemPID = istream.read_long ();
		value.m_appRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		value.m_parentRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		return value;
	}
	
	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.CProcInfo value)
	{
		
		ostream.write_string( value.m_name  );
		ostream.write_long ( value.m_systemPID );
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_appRef);
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_parentRef);
		
	}
	
} // class CProcInfoHelper
