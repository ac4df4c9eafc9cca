/*
 * Marshals the FilterOperation enum as a single CORBA long and supplies its cached enum type code
 * with eight labels, from EQ to BETWEEN.
 */
package Experience.Corba.StructuresDefinition;

abstract public class FilterOperationHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/FilterOperation:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.FilterOperation that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.FilterOperation extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// Each label's position is its ordinal under the CORBA enum mapping, EQ 0, NOTEQ 1 and
			// so on to BETWEEN 7, so reordering this list changes the meaning of integers on the
			// wire.
			__typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (Experience.Corba.StructuresDefinition.FilterOperationHelper.id (), "FilterOperation", new String[] { "EQ", "NOTEQ", "SM", "GT", "GTEQ", "SMEQ", "LIKE", "BETWEEN"} );
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.StructuresDefinition.FilterOperation read (org.omg.CORBA.portable.InputStream istream)
	{
		// The integer read is turned back into the enum object by from_int; write sends value() as
		// that same integer.
		return Experience.Corba.StructuresDefinition.FilterOperation.from_int (istream.read_long ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.FilterOperation value)
	{
		ostream.write_long (value.value ());
	}

}
