/*
 * Marshals an unbounded sequence of SectionAnag structs as a count followed by each element, with
 * SectionAnagHelper encoding the elements. type() wraps SectionAnagHelper's struct TypeCode in a
 * sequence and an alias, builds it on the first call and keeps it for later ones.
 */
package Experience.Corba.StructuresDefinition;

abstract public class SectionAnagArrayHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/SectionAnagArray:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.SectionAnag[] that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.SectionAnag[] extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = Experience.Corba.StructuresDefinition.SectionAnagHelper.type ();
			__typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
			__typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.SectionAnagArrayHelper.id (), "SectionAnagArray", __typeCode);
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.StructuresDefinition.SectionAnag[] read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.SectionAnag value[] = null;
		// The count comes first and sizes the array; zero yields an empty array, and each element
		// is read in full before the next.
		int _len0 = istream.read_long ();
		value = new Experience.Corba.StructuresDefinition.SectionAnag[_len0];
		for (int _o1 = 0;_o1 < value.length; ++_o1)
			value[_o1] = Experience.Corba.StructuresDefinition.SectionAnagHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.SectionAnag[] value)
	{
		// A null array throws NullPointerException here before anything is written; elements, null
		// or not, are passed on to SectionAnagHelper.write.
		ostream.write_long (value.length);
		for (int _i0 = 0;_i0 < value.length; ++_i0)
			Experience.Corba.StructuresDefinition.SectionAnagHelper.write (ostream, value[_i0]);
	}

}
