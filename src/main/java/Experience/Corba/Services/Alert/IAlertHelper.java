/*
 * Moves IAlert references between CORBA streams, Any values and typed Java references. Both read
 * and extract end in narrow, which returns null for null, the object itself when it is already an
 * IAlert, or a new _IAlertStub that reuses the original delegate. type() creates the interface
 * TypeCode lazily and caches it for later calls.
 */
package Experience.Corba.Services.Alert;

abstract public class IAlertHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/Alert/IAlert:1.0";

  public static void insert (org.omg.CORBA.Any a, IAlert that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Reading the just-written stream back into the Any stores the reference under the IAlert
    // TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static IAlert extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls create one TypeCode; the argument-less ORB.init()
   * gives the singleton ORB, used only to build it.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IAlertHelper.id (), "IAlert");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IAlert read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_IAlertStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IAlert value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static IAlert narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IAlert)
      return (IAlert)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IAlertStub stub = new _IAlertStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Skips the _is_a test and always wraps a non-null foreign reference in a stub, so a type
   * mismatch shows up only when a call is made.
   */
  public static IAlert unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IAlert)
      return (IAlert)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IAlertStub stub = new _IAlertStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
