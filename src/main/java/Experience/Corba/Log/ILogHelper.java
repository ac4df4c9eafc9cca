/*
 * Converts ILog references to and from stream and Any forms. read takes an object reference off a
 * stream and passes it to narrow. narrow returns an existing ILog as is, or checks the remote type
 * id and wraps the reference's delegate in a new _ILogStub. write sends the value as a plain CORBA
 * object. The interface type code is built once and cached for insert, holders and callers.
 */
package Experience.Corba.Log;

abstract public class ILogHelper
{
  /**
   * Repository id that narrow checks against and that the type code is built from.
   */
  private static String  _id = "IDL:Experience/Corba/Log/ILog:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Log.ILog that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Log.ILog extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first callers build and store only one cached type code.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Experience.Corba.Log.ILogHelper.id (), "ILog");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Experience.Corba.Log.ILog read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ILogStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Log.ILog value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static Experience.Corba.Log.ILog narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Log.ILog)
      return (Experience.Corba.Log.ILog)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Log._ILogStub stub = new Experience.Corba.Log._ILogStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Works like narrow but skips the remote _is_a query, so a reference of another type is still
   * wrapped without error.
   */
  public static Experience.Corba.Log.ILog unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Log.ILog)
      return (Experience.Corba.Log.ILog)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Log._ILogStub stub = new Experience.Corba.Log._ILogStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
