/*
 * Converts a struct of two unbounded strings, m_userId then m_shellName, to and from CORBA streams
 * and Any containers, and supplies its type code and repository id. insert and extract go through
 * write and read, which must handle the fields in the same order. type() builds the type code on
 * first use and caches it in a static field shared by every caller.
 */
package Experience.Corba.StructuresDefinition;

abstract public class CUserDataHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/CUserData/CUserData:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.CUserData that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// Setting the Any's type first and then reloading it from the written bytes with
		// read_value leaves the Any holding both this type code and the encoded struct.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.CUserData extract (org.omg.CORBA.Any a)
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
					// True only while this method is building the type code, so a nested request
					// for the same id gets a recursive type code instead of starting the build
					// again.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_userId",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_shellName",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.CUserDataHelper.id (), "CUserData", _members0);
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
	 * The stream carries no member names, so read, write and the member list in type() must keep
	 * the same field order.
	 */
	public static Experience.Corba.StructuresDefinition.CUserData read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.CUserData value = new Experience.Corba.StructuresDefinition.CUserData ();
		value.m_userId = istream.read_string ();
		value.m_shellName = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.CUserData value)
	{
		ostream.write_string (value.m_userId);
		ostream.write_string (value.m_shellName);
	}

}
