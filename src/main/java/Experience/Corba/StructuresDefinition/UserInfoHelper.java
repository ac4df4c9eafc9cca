/*
 * Encodes and decodes a UserInfo struct: a 32-bit user id, then the user name and domain as
 * strings. read and write use this order, and the TypeCode built by type lists the same three
 * members. insert and extract carry a value through an Any, and the TypeCode is built once and
 * then cached.
 */
package Experience.Corba.StructuresDefinition;

abstract public class UserInfoHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/UserInfo/UserInfo:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.UserInfo that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// The Any receives the encoded value together with the UserInfo TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.UserInfo extract (org.omg.CORBA.Any a)
	{
		// The Any is expected to hold a UserInfo, because its stream is decoded in this struct's
		// field order.
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * True only while the TypeCode is being built, so a re-entrant call can be recognised.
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
						// A re-entrant call on the same thread gets a recursive TypeCode that
						// refers to this struct by repository id, instead of building the struct
						// again.
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					// There are three members, and their order must match read and write.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_userId",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_userName",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_userDomain",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.UserInfoHelper.id (), "UserInfo", _members0);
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

	public static Experience.Corba.StructuresDefinition.UserInfo read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.UserInfo value = new Experience.Corba.StructuresDefinition.UserInfo ();
		// The id is read as a 32-bit int, then the name and domain strings follow in the order
		// write emitted them.
		value.m_userId = istream.read_long ();
		value.m_userName = istream.read_string ();
		value.m_userDomain = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.UserInfo value)
	{
		// The order must mirror read, because the encoding carries no field names.
		ostream.write_long (value.m_userId);
		ostream.write_string (value.m_userName);
		ostream.write_string (value.m_userDomain);
	}

}
