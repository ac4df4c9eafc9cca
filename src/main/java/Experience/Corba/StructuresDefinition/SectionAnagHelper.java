/*
 * Marshals the fourteen-member SectionAnag struct, which mixes strings, floats, longs, a boolean
 * and two nested sequences, for CORBA streams and Any values. write emits the members strictly in
 * declaration order, and read fills a new struct in the same order. The TypeCode from type() lists
 * the same fourteen members in that order, so all three must change together. FloatArrayHelper and
 * StringArrayHelper carry the data of the float and string sequences, but their TypeCodes are
 * built inline here under those helpers' ids.
 */
package Experience.Corba.StructuresDefinition;

abstract public class SectionAnagHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/SectionAnag/SectionAnag:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.SectionAnag that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.SectionAnag extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Guards against re-entry while the TypeCode is under construction; it is cleared once the
	 * struct TypeCode is stored.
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
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					// Fourteen slots, indexes 0 to 13; adding a member means growing this size and
					// adding matching lines in read and write.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [14];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// Bound 0 gives an unbounded string TypeCode, used for each of the four
					// leading string members.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_sName",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_sProcedure",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_sBasinName",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[3] = new org.omg.CORBA.StructMember (
						"m_sDescription",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[4] = new org.omg.CORBA.StructMember (
						"m_fLon",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[5] = new org.omg.CORBA.StructMember (
						"m_fLat",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[6] = new org.omg.CORBA.StructMember (
						"m_fArea",
						_tcOf_members0,
						null);
					// IDL long maps to Java int, so m_iT is a 32-bit value on the wire.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[7] = new org.omg.CORBA.StructMember (
						"m_iT",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[8] = new org.omg.CORBA.StructMember (
						"m_fMeanCN",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[9] = new org.omg.CORBA.StructMember (
						"m_fN",
						_tcOf_members0,
						null);
					// Built as float, then unbounded sequence, then an alias named FloatArray with
					// FloatArrayHelper's id, so this member's TypeCode names the alias rather than
					// a bare sequence.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.FloatArrayHelper.id (), "FloatArray", _tcOf_members0);
					_members0[10] = new org.omg.CORBA.StructMember (
						"m_afThr",
						_tcOf_members0,
						null);
					// The string sequence gets the same three steps and is aliased under
					// StringArrayHelper's id.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.StringArrayHelper.id (), "StringArray", _tcOf_members0);
					_members0[11] = new org.omg.CORBA.StructMember (
						"m_asThrNames",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[12] = new org.omg.CORBA.StructMember (
						"m_iNumericID",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
					_members0[13] = new org.omg.CORBA.StructMember (
						"m_bOperative",
						_tcOf_members0,
						null);
					// Uses the same _id as the recursive placeholder above, so a placeholder made
					// during construction refers to this struct.
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.SectionAnagHelper.id (), "SectionAnag", _members0);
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

	public static Experience.Corba.StructuresDefinition.SectionAnag read (org.omg.CORBA.portable.InputStream istream)
	{
		// Fields are consumed in wire order; m_iNumericID and m_bOperative follow the two
		// sequences, so they are read only after those helpers have consumed their contents.
		Experience.Corba.StructuresDefinition.SectionAnag value = new Experience.Corba.StructuresDefinition.SectionAnag ();
		value.m_sName = istream.read_string ();
		value.m_sProcedure = istream.read_string ();
		value.m_sBasinName = istream.read_string ();
		value.m_sDescription = istream.read_string ();
		// Longitude is read before latitude, matching write; swapping them in only one method
		// would exchange the two values silently.
		value.m_fLon = istream.read_float ();
		value.m_fLat = istream.read_float ();
		value.m_fArea = istream.read_float ();
		value.m_iT = istream.read_long ();
		value.m_fMeanCN = istream.read_float ();
		value.m_fN = istream.read_float ();
		value.m_afThr = Experience.Corba.StructuresDefinition.FloatArrayHelper.read (istream);
		value.m_asThrNames = Experience.Corba.StructuresDefinition.StringArrayHelper.read (istream);
		value.m_iNumericID = istream.read_long ();
		value.m_bOperative = istream.read_boolean ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.SectionAnag value)
	{
		// Strings and arrays go to the stream as they are, with no null or range checks in this
		// method.
		ostream.write_string (value.m_sName);
		ostream.write_string (value.m_sProcedure);
		ostream.write_string (value.m_sBasinName);
		ostream.write_string (value.m_sDescription);
		ostream.write_float (value.m_fLon);
		ostream.write_float (value.m_fLat);
		ostream.write_float (value.m_fArea);
		ostream.write_long (value.m_iT);
		ostream.write_float (value.m_fMeanCN);
		ostream.write_float (value.m_fN);
		Experience.Corba.StructuresDefinition.FloatArrayHelper.write (ostream, value.m_afThr);
		Experience.Corba.StructuresDefinition.StringArrayHelper.write (ostream, value.m_asThrNames);
		ostream.write_long (value.m_iNumericID);
		ostream.write_boolean (value.m_bOperative);
	}

}
