/*
 * Encodes one Threshold as its float fValue followed by its string sName, and read, write and the
 * struct TypeCode all keep that member order. type() builds the TypeCode lazily and checks for
 * null twice: once under the class lock and again under a lock on TypeCode.class. The __active
 * flag marks a build in progress, so a nested type() call made during that build gets a recursive
 * TypeCode that points back to this id instead of starting another build. insert and extract wrap
 * the same encoding in an Any.
 */
package Experience.Corba.Services.TimeSeries;

abstract public class ThresholdHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/TimeSeries/Threshold/Threshold:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.TimeSeries.Threshold that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.TimeSeries.Threshold extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only between the start and the end of building the struct TypeCode in type().
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The second null check inside this block skips the build when the TypeCode was already set
      // while this thread waited for the lock.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            // Only a nested call on the same thread can get here, because Java monitors are
            // reentrant; the recursive TypeCode refers to the struct by id until the full one
            // exists.
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _members0[0] = new org.omg.CORBA.StructMember (
            "fValue",
            _tcOf_members0,
            null);
          // Length 0 describes an unbounded string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "sName",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (Experience.Corba.Services.TimeSeries.ThresholdHelper.id (), "Threshold", _members0);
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

  public static Experience.Corba.Services.TimeSeries.Threshold read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.TimeSeries.Threshold value = new Experience.Corba.Services.TimeSeries.Threshold ();
    // Fields must be read in exactly the order write emits them, first the float and then the
    // string; reversing them would misinterpret the bytes.
    value.fValue = istream.read_float ();
    value.sName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.TimeSeries.Threshold value)
  {
    ostream.write_float (value.fValue);
    ostream.write_string (value.sName);
  }

}
