/*
 * Converts IProc references to and from CORBA streams and Any values, and turns generic object
 * references into IProc. read always goes through narrow, so an unmarshalled reference comes back
 * as null, as the same object if it already is an IProc, or as a new _IProcStub sharing the
 * original delegate. The TypeCode is built on first use and cached.
 */
package Experience.Corba.Proc;

abstract public class IProcHelper
{
  private static String  _id = "IDL:Experience/Corba/Proc/IProc:1.0";

  public static void insert (org.omg.CORBA.Any a, IProc that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IProc extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls build only one TypeCode; the argument-less
   * ORB.init() returns the singleton ORB, used here only as a TypeCode factory.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IProcHelper.id (), "IProc");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IProc read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_IProcStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IProc value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static IProc narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IProc)
      return (IProc)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IProcStub stub = new _IProcStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow without the _is_a check and its possible round trip, so any non-null reference
   * is wrapped in a stub even if its type does not match.
   */
  public static IProc unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IProc)
      return (IProc)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IProcStub stub = new _IProcStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
