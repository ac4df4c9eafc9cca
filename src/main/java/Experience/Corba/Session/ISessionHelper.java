/*
 * Converts session object references to and from CORBA streams and Any values, and narrows generic
 * object references to the session type. Reading and narrowing both end in narrow, which returns a
 * stub bound to the same delegate when the object is not already a local session instance. The
 * type code is built once, on first request, and is shared by insert and by the holder class.
 */
package Experience.Corba.Session;

public abstract class ISessionHelper
{
  /**
   * Repository id for this interface; narrow checks remote objects against it, and the type code
   * is built from it.
   */
  private static String  _id = "IDL:Experience/Corba/Session/ISession:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Session.ISession that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // The Any's type is set before the value is read back, so the Any holds the marshalled
    // reference under the session type code.
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Session.ISession extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so concurrent first calls create only one type code; later calls return the
   * cached instance.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Experience.Corba.Session.ISessionHelper.id (), "ISession");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Experience.Corba.Session.ISession read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_ISessionStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Session.ISession value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null maps to null, and a local session instance is returned as is; otherwise the object is
   * asked remotely whether it supports the repository id, and a refusal raises BAD_PARAM.
   */
  public static Experience.Corba.Session.ISession narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Session.ISession)
      return (Experience.Corba.Session.ISession)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Session._ISessionStub stub = new Experience.Corba.Session._ISessionStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  /**
   * Same as narrow but skips the remote id check, so no remote call is made and the type is not
   * verified here.
   */
  public static Experience.Corba.Session.ISession unchecked_narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Session.ISession)
      return (Experience.Corba.Session.ISession)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Session._ISessionStub stub = new Experience.Corba.Session._ISessionStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
