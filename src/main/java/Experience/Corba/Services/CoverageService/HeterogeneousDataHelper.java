/*
 * Writes HeterogeneousData structs to and reads them from CORBA streams and Any values, and builds
 * their TypeCode. The six fields travel in one order: column count, row count, unsigned flag,
 * bounding rectangle, undefined value, then values. The three nested members are handled by their
 * own helpers, both for the stream data and for the TypeCode members.
 */
package Experience.Corba.Services.CoverageService;

public abstract class HeterogeneousDataHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/CoverageService/HeterogeneousData:1.0";

  /**
   * Round-trips the value through a stream from the Any, so the Any ends up holding the encoded
   * struct under this TypeCode.
   */
  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.CoverageService.HeterogeneousData that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.CoverageService.HeterogeneousData extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
  /**
   * Cached after the first build. The nested helpers' type methods are called while this thread
   * holds the lock on TypeCode.class, which is reentrant, and __active makes a reentry into this
   * method return a recursive TypeCode by ID.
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
          org.omg.CORBA.StructMember [] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // tk_long is the 32-bit IDL integer, matching the Java int fields and the read_long
          // calls in read.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "m_iNumCols",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember (
            "m_iNumRows",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean);
          _members0[2] = new org.omg.CORBA.StructMember (
            "m_bUnsigned",
            _tcOf_members0,
            null);
          _tcOf_members0 = Experience.Corba.Services.CoverageService.GeoRectangleHelper.type ();
          _members0[3] = new org.omg.CORBA.StructMember (
            "m_oGeoRect",
            _tcOf_members0,
            null);
          _tcOf_members0 = Experience.Corba.Services.CoverageService.DataValueHelper.type ();
          _members0[4] = new org.omg.CORBA.StructMember (
            "m_oUndefValue",
            _tcOf_members0,
            null);
          _tcOf_members0 = Experience.Corba.Services.CoverageService.DataArrayValueHelper.type ();
          _members0[5] = new org.omg.CORBA.StructMember (
            "m_oValues",
            _tcOf_members0,
            null);
          // The struct and member names go only into the TypeCode; read and write do not depend on
          // them.
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (id (), "HeterogeneousData", _members0);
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
   * Reads must follow write's order exactly, since the stream holds only values. The nested
   * rectangle read consumes a string and four floats before the undefined value begins.
   */
  public static Experience.Corba.Services.CoverageService.HeterogeneousData read (org.omg.CORBA.portable.InputStream istream)
  {
    Experience.Corba.Services.CoverageService.HeterogeneousData value = new Experience.Corba.Services.CoverageService.HeterogeneousData ();
    value.m_iNumCols = istream.read_long ();
    value.m_iNumRows = istream.read_long ();
    value.m_bUnsigned = istream.read_boolean ();
    value.m_oGeoRect = Experience.Corba.Services.CoverageService.GeoRectangleHelper.read (istream);
    value.m_oUndefValue = Experience.Corba.Services.CoverageService.DataValueHelper.read (istream);
    value.m_oValues = Experience.Corba.Services.CoverageService.DataArrayValueHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.CoverageService.HeterogeneousData value)
  {
    ostream.write_long (value.m_iNumCols);
    ostream.write_long (value.m_iNumRows);
    ostream.write_boolean (value.m_bUnsigned);
    // m_oGeoRect must not be null, because GeoRectangleHelper.write reads its fields directly.
    Experience.Corba.Services.CoverageService.GeoRectangleHelper.write (ostream, value.m_oGeoRect);
    Experience.Corba.Services.CoverageService.DataValueHelper.write (ostream, value.m_oUndefValue);
    Experience.Corba.Services.CoverageService.DataArrayValueHelper.write (ostream, value.m_oValues);
  }

}
