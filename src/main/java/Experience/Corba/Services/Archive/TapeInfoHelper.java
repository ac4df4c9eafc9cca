/*
 * Marshals the TapeInfo struct: write and read move its six string fields through a CORBA stream
 * in a fixed order, insert and extract carry it inside an Any, and type() lazily builds the struct
 * TypeCode describing those fields under the id held in _id. read, write and the TypeCode members
 * must all keep the same field order.
 */
package Experience.Corba.Services.Archive;

abstract public class TapeInfoHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/Archive/TapeInfo/TapeInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.Archive.TapeInfo that)
  {
    // The value is marshalled into a scratch stream and then reloaded into the Any typed with this
    // struct TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.Archive.TapeInfo extract (org.omg.CORBA.Any a)
  {
    // The Any's stream is decoded by read, field by field, into a new TapeInfo.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while the TypeCode is being built; a nested call on the same thread in that window gets a
   * recursive TypeCode naming _id instead of recursing forever.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // The outer test skips the extra lock once the TypeCode exists; the inner test, under the
    // TypeCode.class lock, stops a second build.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // A bound of 0 makes an unbounded string type; all six members are built the same way.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "m_sLabel",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_sLocation",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_sNotes",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[3] = new org.omg.CORBA.StructMember (
            "m_sBeginDay",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[4] = new org.omg.CORBA.StructMember (
            "m_sEndDay",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[5] = new org.omg.CORBA.StructMember (
            "m_sDataCategory",
            _tcOf_members0,
            null);
          // The struct TypeCode lists the six members in the order read and write use.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.Archive.TapeInfoHelper.id (), "TapeInfo", _members0);
          // Cleared so later calls return the cached TypeCode rather than a recursive one.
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

  public static Experience.Corba.Services.Archive.TapeInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.Archive.TapeInfo value = new Experience.Corba.Services.Archive.TapeInfo ();
    // Fields are read in exactly the order write emits them; swapping two lines would misassign
    // every later field, since the stream carries no field names.
    value.m_sLabel = istream.read_string ();
    value.m_sLocation = istream.read_string ();
    value.m_sNotes = istream.read_string ();
    value.m_sBeginDay = istream.read_string ();
    value.m_sEndDay = istream.read_string ();
    value.m_sDataCategory = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.Archive.TapeInfo value)
  {
    // Order must mirror read and the TypeCode: label, location, notes, begin day, end day,
    // category.
    ostream.write_string (value.m_sLabel);
    ostream.write_string (value.m_sLocation);
    ostream.write_string (value.m_sNotes);
    ostream.write_string (value.m_sBeginDay);
    ostream.write_string (value.m_sEndDay);
    ostream.write_string (value.m_sDataCategory);
  }

}
