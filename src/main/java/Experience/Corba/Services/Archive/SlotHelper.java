/*
 * Converts the Slot struct, an int, a string, an int and a boolean, to and from CORBA streams and
 * Any values, and builds its TypeCode once on first use. The field order m_iPosition, m_sLabel,
 * m_iMaxCapacity, m_bFormatted is shared by the TypeCode, read and write; with a string between
 * the two longs, any reordering would shift every later field.
 */
package Experience.Corba.Services.Archive;

abstract public class SlotHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/Archive/Slot/Slot:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.Archive.Slot that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The bytes just written are loaded into the Any under the TypeCode set above.
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.Archive.Slot extract (org.omg.CORBA.Any a)
  {
    // The Any's TypeCode is not checked, so the caller must know it holds a Slot.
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
          // Set while the members are being built: a re-entrant call then gets a recursive
          // TypeCode for _id. None of the four member codes calls back here.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "m_iPosition",
            _tcOf_members0,
            null);
          // Bound 0 makes the label an unbounded string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_sLabel",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_iMaxCapacity",
            _tcOf_members0,
            null);
          // tk_boolean, carried as one byte by read_boolean and write_boolean.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[3] = new org.omg.CORBA.StructMember (
            "m_bFormatted",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.Archive.SlotHelper.id (), "Slot", _members0);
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

  public static Experience.Corba.Services.Archive.Slot read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.Archive.Slot value = new Experience.Corba.Services.Archive.Slot ();
    value.m_iPosition = istream.read_long ();
    value.m_sLabel = istream.read_string ();
    value.m_iMaxCapacity = istream.read_long ();
    value.m_bFormatted = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.Archive.Slot value)
  {
    ostream.write_long (value.m_iPosition);
    ostream.write_string (value.m_sLabel);
    ostream.write_long (value.m_iMaxCapacity);
    ostream.write_boolean (value.m_bFormatted);
  }

}
