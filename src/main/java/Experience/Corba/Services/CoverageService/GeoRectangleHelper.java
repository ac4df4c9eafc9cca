/*
 * Converts GeoRectangle values to and from CORBA streams and Any values, and builds the TypeCode
 * describing the struct. read and write move the five fields in one fixed order, and type lists
 * its members in that same order; all three must stay in step.
 */
package Experience.Corba.Services.CoverageService;

public abstract class GeoRectangleHelper
{
  /**
   * Repository ID used both as the TypeCode ID and as the key for a recursive TypeCode.
   */
  private static String  _id = "IDL:Experience/Corba/Services/CoverageService/GeoRectangle:1.0";

  /**
   * Writes the value into a stream created by the Any, then has the Any read it back under this
   * TypeCode, so the Any ends up holding its own encoded copy.
   */
  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.CoverageService.GeoRectangle that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.CoverageService.GeoRectangle extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
  /**
   * Builds the TypeCode once and caches it. __active marks a build in progress, so a reentrant
   * call on the same thread returns a recursive TypeCode by ID instead of recursing without end.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
					if (__active) {
	          return org.omg.CORBA.ORB.init().create_recursive_tc (_id);
					}
					__active = true;
          org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [5];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 makes the code member an unbounded string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "m_sEPSGCode",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_fX1",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_fX2",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _members0[3] = new org.omg.CORBA.StructMember (
            "m_fY1",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_float);
          _members0[4] = new org.omg.CORBA.StructMember (
            "m_fY2",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "GeoRectangle", _members0);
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
   * Reads the fields in exactly the order write emits them: the code string, then X1, X2, Y1, Y2.
   */
  public static Experience.Corba.Services.CoverageService.GeoRectangle read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.CoverageService.GeoRectangle value = new Experience.Corba.Services.CoverageService.GeoRectangle ();
    value.m_sEPSGCode = istream.read_string ();
    value.m_fX1 = istream.read_float ();
    value.m_fX2 = istream.read_float ();
    value.m_fY1 = istream.read_float ();
    value.m_fY2 = istream.read_float ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.CoverageService.GeoRectangle value)
  {
    // value is dereferenced at once, so a null GeoRectangle cannot be written.
    ostream.write_string (value.m_sEPSGCode);
    ostream.write_float (value.m_fX1);
    ostream.write_float (value.m_fX2);
    ostream.write_float (value.m_fY1);
    ostream.write_float (value.m_fY2);
  }

}
