/*
 * Marshals a filter entry made of two enums, eField and eOperation, plus a string parameter
 * strParam, to and from CORBA streams and Any containers, and supplies its cached type code. The
 * enum members go through FilterFieldHelper and FilterOperationHelper, which each write one
 * integer, so an encoded entry is two CORBA longs followed by a string.
 */
package Experience.Corba.StructuresDefinition;

abstract public class FilterDataHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/FilterData/FilterData:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.FilterData that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.FilterData extract (org.omg.CORBA.Any a)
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
					// A nested request for this id during the build gets a recursive type code
					// instead of starting the build again.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// The enum member type codes come from their own helpers, which build or reuse
					// their caches before this struct's type code is made.
					_tcOf_members0 = Experience.Corba.StructuresDefinition.FilterFieldHelper.type ();
					_members0[0] = new org.omg.CORBA.StructMember (
						"eField",
						_tcOf_members0,
						null);
					_tcOf_members0 = Experience.Corba.StructuresDefinition.FilterOperationHelper.type ();
					_members0[1] = new org.omg.CORBA.StructMember (
						"eOperation",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (
						"strParam",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.FilterDataHelper.id (), "FilterData", _members0);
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

	public static Experience.Corba.StructuresDefinition.FilterData read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.FilterData value = new Experience.Corba.StructuresDefinition.FilterData ();
		// For an entry with field QUOTA and operation GT, the stream holds 1, then 3, then the
		// string, using the label positions in the two enum type codes.
		value.eField = Experience.Corba.StructuresDefinition.FilterFieldHelper.read (istream);
		value.eOperation = Experience.Corba.StructuresDefinition.FilterOperationHelper.read (istream);
		value.strParam = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.FilterData value)
	{
		Experience.Corba.StructuresDefinition.FilterFieldHelper.write (ostream, value.eField);
		Experience.Corba.StructuresDefinition.FilterOperationHelper.write (ostream, value.eOperation);
		ostream.write_string (value.strParam);
	}

}
