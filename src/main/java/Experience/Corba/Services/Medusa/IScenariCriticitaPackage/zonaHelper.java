/*
 * Marshals zona records field by field and builds their struct TypeCode. write and read must visit
 * the members in the same order (nomeZona, probabilita, alertClass), since the stream carries no
 * field names. insert and extract reuse write and read through an Any. type builds the TypeCode
 * once, and uses __active to return a recursive placeholder if the struct is referenced while it
 * is still being described.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

abstract public class zonaHelper
{
	private static String  _id = "IDL:Experience/Corba/Services/Medusa/IScenariCriticita/zona/zona:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					// a type code still under construction is referenced recursively
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// A bound of 0 means an unbounded string.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
							"nomeZona",
							_tcOf_members0,
							null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					// An unbounded float sequence is wrapped under FloatArray's repository id, so
					// the TypeCode names the alias rather than a bare sequence.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.FloatArrayHelper.id (), "FloatArray", _tcOf_members0);
					_members0[1] = new org.omg.CORBA.StructMember (
							"probabilita",
							_tcOf_members0,
							null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (
							"alertClass",
							_tcOf_members0,
							null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaHelper.id (), "zona", _members0);
					// Reset, so the flag is true only while the struct description is being built.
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

	private static boolean __active = false;
	public static Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona read (org.omg.CORBA.portable.InputStream istream)
	{
		// A fresh record is filled in wire order, with FloatArrayHelper reading the probabilita
		// sequence between the two strings.
		Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona value = new Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona ();
		value.nomeZona = istream.read_string ();
		value.probabilita = Experience.Corba.StructuresDefinition.FloatArrayHelper.read (istream);
		value.alertClass = istream.read_string ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona value)
	{
		// This uses the same member order as read; changing one method without the other misaligns
		// every following field.
		ostream.write_string (value.nomeZona);
		Experience.Corba.StructuresDefinition.FloatArrayHelper.write (ostream, value.probabilita);
		ostream.write_string (value.alertClass);
	}

}
