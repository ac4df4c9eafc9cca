/*
 * Encodes and decodes a StationAnagEx struct: six strings, latitude and longitude as floats,
 * altitude and station id as 32-bit longs, then a sequence of SensorAnag records. read and write
 * walk the fields in one fixed order, and type describes the same order to the ORB, so all three
 * must change together. insert and extract carry a value through an Any by way of write and read.
 */
package Experience.Corba.StructuresDefinition;

abstract public class StationAnagExHelper
{
	private static String  _id = "IDL:Experience/Corba/StructuresDefinition/StationAnagEx/StationAnagEx:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.StructuresDefinition.StationAnagEx that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// Reloading the written stream into the Any with type() fixes both the value and its
		// TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.StructuresDefinition.StationAnagEx extract (org.omg.CORBA.Any a)
	{
		// The Any is expected to hold a StationAnagEx, because its stream is decoded with this
		// struct's field order.
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * True only while the TypeCode below is being built, so a nested call can detect re-entry.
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
					// A member helper may call back into this type() while the struct is being
					// built. Both locks are reentrant for the same thread, so instead of recursing
					// forever the call gets a recursive TypeCode that refers to this struct by
					// repository id.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					// There are eleven members, in the same order as read and write, and index 10
					// is the sensor list.
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [11];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
						"m_sName",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[1] = new org.omg.CORBA.StructMember (
						"m_sCode",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[2] = new org.omg.CORBA.StructMember (
						"m_sCity",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[3] = new org.omg.CORBA.StructMember (
						"m_sDistrict",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[4] = new org.omg.CORBA.StructMember (
						"m_sRegion",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
					_members0[5] = new org.omg.CORBA.StructMember (
						"m_sNation",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[6] = new org.omg.CORBA.StructMember (
						"m_fLat",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
					_members0[7] = new org.omg.CORBA.StructMember (
						"m_fLon",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[8] = new org.omg.CORBA.StructMember (
						"m_iAltitude",
						_tcOf_members0,
						null);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
					_members0[9] = new org.omg.CORBA.StructMember (
						"m_iStationId",
						_tcOf_members0,
						null);
					// The SensorAnagArray alias is assembled here from SensorAnagHelper's element
					// TypeCode and SensorAnagArrayHelper's id, as an unbounded sequence.
					_tcOf_members0 = Experience.Corba.StructuresDefinition.SensorAnagHelper.type ();
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.SensorAnagArrayHelper.id (), "SensorAnagArray", _tcOf_members0);
					_members0[10] = new org.omg.CORBA.StructMember (
						"m_arrSensorsAnag",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.StructuresDefinition.StationAnagExHelper.id (), "StationAnagEx", _members0);
					// The flag is cleared once the cache is set, so later calls return the cached
					// TypeCode.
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

	public static Experience.Corba.StructuresDefinition.StationAnagEx read (org.omg.CORBA.portable.InputStream istream)
	{
		Experience.Corba.StructuresDefinition.StationAnagEx value = new Experience.Corba.StructuresDefinition.StationAnagEx ();
		value.m_sName = istream.read_string ();
		value.m_sCode = istream.read_string ();
		value.m_sCity = istream.read_string ();
		value.m_sDistrict = istream.read_string ();
		value.m_sRegion = istream.read_string ();
		value.m_sNation = istream.read_string ();
		value.m_fLat = istream.read_float ();
		value.m_fLon = istream.read_float ();
		value.m_iAltitude = istream.read_long ();
		value.m_iStationId = istream.read_long ();
		// The sensor list comes last on the wire (its element count, then each SensorAnag) and is
		// decoded by SensorAnagArrayHelper.
		value.m_arrSensorsAnag = Experience.Corba.StructuresDefinition.SensorAnagArrayHelper.read (istream);
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.StructuresDefinition.StationAnagEx value)
	{
		// The order must mirror read field by field. The encoding carries no field names, so
		// swapping two writes would make read assign the values to the wrong fields.
		ostream.write_string (value.m_sName);
		ostream.write_string (value.m_sCode);
		ostream.write_string (value.m_sCity);
		ostream.write_string (value.m_sDistrict);
		ostream.write_string (value.m_sRegion);
		ostream.write_string (value.m_sNation);
		ostream.write_float (value.m_fLat);
		ostream.write_float (value.m_fLon);
		ostream.write_long (value.m_iAltitude);
		ostream.write_long (value.m_iStationId);
		Experience.Corba.StructuresDefinition.SensorAnagArrayHelper.write (ostream, value.m_arrSensorsAnag);
	}

}
