/*
 * Marshals the FilterField enum as a single CORBA long and supplies its cached enum type code with
 * seven labels, from NOME to UNITMIS.
 */
package Experience.Corba.StructuresDefinition;

abstract public class FilterFieldHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/FilterField:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.FilterField that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.FilterField extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			// Each label's position is its ordinal under the CORBA enum mapping, NOME 0 through
			// UNITMIS 6, so reordering this list changes what the integers on the wire mean.
			__typeCode = org.omg.CORBA.ORB.init ().create_enum_tc (Experience.Corba.StructuresDefinition.FilterFieldHelper.id (), "FilterField", new String[] { "NOME", "QUOTA", "COMUNE", "PROVINCIA", "REGIONE", "SENSORCLASS", "UNITMIS"} );
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.StructuresDefinition.FilterField read (org.omg.CORBA.portable.InputStream istream)
	{
		// The integer read is turned back into the enum object by from_int; write sends value() as
		// that same integer.
		return Experience.Corba.StructuresDefinition.FilterField.from_int (istream.read_long ());
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.FilterField value)
	{
		ostream.write_long (value.value ());
	}

}
