/*
 * Converts MapData to and from the CORBA wire format and CORBA Any values. The wire order is the
 * float array, then the column count, then the row count, and read and write must keep that order.
 * type builds the struct type code once and caches it for insert, the holders and callers.
 */
package Experience.Corba.Services.MeteoModels;

/** Classe helper per la gestione strutture dati
 */

public abstract class MapDataHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/MeteoModels/MapData:1.0";

  /**
   * Writes the struct into a temporary stream and then loads the Any from an input stream over
   * those bytes, so the Any holds an encoded copy tagged with this type code.
   */
  public static void insert (org.omg.CORBA.Any a, MapData that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static MapData extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the type code lazily and caches it in __typeCode. __active is set during the build so
   * that a reentrant call gets a recursive type code for _id instead of starting a second build.
   */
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
          // Three members in wire order: m_afImg as a FloatArray alias of an unbounded float
          // sequence, then two IDL longs for columns and rows.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (Experience.Corba.StructuresDefinition.FloatArrayHelper.id (), "FloatArray", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "m_afImg",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_iNumCols",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_iNumRows",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (MapDataHelper.id (), "MapData", _members0);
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
   * Fields are read in the same order write emits them; a stream written in any other order
   * decodes wrong values.
   */
  public static MapData read (org.omg.CORBA.portable.InputStream istream)
  {
    MapData value = new MapData ();
    value.m_afImg = Experience.Corba.StructuresDefinition.FloatArrayHelper.read (istream);
    value.m_iNumCols = istream.read_long ();
    value.m_iNumRows = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MapData value)
  {
    Experience.Corba.StructuresDefinition.FloatArrayHelper.write (ostream, value.m_afImg);
    ostream.write_long (value.m_iNumCols);
    ostream.write_long (value.m_iNumRows);
  }

}
