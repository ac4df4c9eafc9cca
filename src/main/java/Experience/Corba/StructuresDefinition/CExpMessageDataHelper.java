/*
 * Marshals the CExpMessageData struct: an int message id, a sender ExpApplicationRef, and a
 * CSorgenteHandle body, written and read in that order. The nested structs are handed to their own
 * helpers. type() assembles a struct TypeCode from the member TypeCodes those helpers supply, so
 * the first call also triggers their own type() construction. insert and extract move the struct
 * into and out of a CORBA Any.
 */
package Experience.Corba.StructuresDefinition;

abstract public class CExpMessageDataHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/CExpMessageData/CExpMessageData:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.CExpMessageData that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.CExpMessageData extract (org.omg.CORBA.Any a)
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
					// A call that re-enters while __active is set gets a recursive TypeCode naming
					// this id. This keeps a member type that refers back to this struct from
					// looping forever.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					// Member order here must match the order used by read and write.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// m_messageId is an IDL long, which maps to a Java int.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_messageId",
						_tcOf_members0,
						null);
					_tcOf_members0 = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_senderRef",
						_tcOf_members0,
						null);
					_tcOf_members0 = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.type ();
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_messageBody",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.CExpMessageDataHelper.id (), "CExpMessageData", _members0);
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

	public static Experience.Corba.StructuresDefinition.CExpMessageData read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.CExpMessageData value = new Experience.Corba.StructuresDefinition.CExpMessageData ();
		// Each nested struct is decoded from the same stream, and its helper consumes exactly its
		// own fields before the next member is read.
		value.m_messageId = istream.read_long ();
		value.m_senderRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (istream);
		value.m_messageBody = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.CExpMessageData value)
	{
		ostream.write_long (value.m_messageId);
		Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.write (ostream, value.m_senderRef);
		Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (ostream, value.m_messageBody);
	}

}
