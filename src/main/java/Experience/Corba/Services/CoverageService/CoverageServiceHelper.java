/*
 * Converts between CoverageService references and their CORBA forms: stream reads and writes, Any
 * insertion and extraction, a cached TypeCode, and narrowing a generic object reference to the
 * typed interface. read depends on narrow, and insert and extract go through write and read, so
 * the wire form is defined in one place.
 */
package Experience.Corba.Services.CoverageService;

/**  
 * IDL-Java Helper for the <code>CoverageService</code> service. 
 */
public abstract class CoverageServiceHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0";

  public static void insert (org.omg.CORBA.Any any, CoverageService that)
  {
    // Writes the reference into a scratch stream, then loads that stream back into the Any with
    // the matching TypeCode, so the Any carries both type and value.
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    any.type (type ());
    write (out, that);
    any.read_value (out.create_input_stream (), type ());
  } // insert

  public static CoverageService extract (org.omg.CORBA.Any any)
  {
    return read (any.create_input_stream ());
  } // extract

  private static org.omg.CORBA.TypeCode __typeCode = null;

  /**
   * Synchronized so that concurrent first calls build the interface TypeCode only once; later
   * calls return the cached instance.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc(id(), "CoverageService");
    return __typeCode;
  } // type

  public static String id ()
  {
    return _id;
  } // id

  public static CoverageService read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object(_CoverageServiceStub.class));
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CoverageService value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  } // write

  public static CoverageService narrow (org.omg.CORBA.Object obj)
  {
    // A null reference passes through, and a local object already of this interface is returned
    // unchanged. Otherwise _is_a asks the object whether it supports this repository id; a
    // mismatch raises BAD_PARAM, and a match is wrapped in a new stub that shares the same
    // delegate.
    if (obj == null)
      return null;
    else if (obj instanceof CoverageService)
      return (CoverageService)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _CoverageServiceStub stub = new _CoverageServiceStub ();
      stub._set_delegate(delegate);
      return stub;
    } // if, else
  } // narrow

  /**
   * Like narrow but without the _is_a query, so any non-null reference is wrapped in a stub
   * without its type being checked.
   */
  public static CoverageService unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof CoverageService)
      return (CoverageService)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _CoverageServiceStub stub = new _CoverageServiceStub ();
      stub._set_delegate(delegate);
      return stub;
    } // if, else
  } // unchecked_narrow

} // CoverageServiceHelper
