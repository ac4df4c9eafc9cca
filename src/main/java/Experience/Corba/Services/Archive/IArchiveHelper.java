/*
 * Moves IArchive object references through CORBA streams and turns generic CORBA objects into
 * typed IArchive references. read and write pass the reference as a plain CORBA object, insert and
 * extract carry it in an Any under the interface TypeCode that type() builds once and caches, and
 * narrow and unchecked_narrow return either the object itself or a _IArchiveStub sharing the
 * original object's delegate.
 */
package Experience.Corba.Services.Archive;

abstract public class IArchiveHelper
{
  private static String  _id = "IDL:Experience/Corba/Services/Archive/IArchive:1.0";

  public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.Archive.IArchive that)
  {
    // The reference is written to a scratch stream first, then reloaded into the Any as a value of
    // this TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Experience.Corba.Services.Archive.IArchive extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and reused afterwards; because the method is synchronized,
    // concurrent first calls still create only one TypeCode.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Experience.Corba.Services.Archive.IArchiveHelper.id (), "IArchive");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Experience.Corba.Services.Archive.IArchive read (org.omg.CORBA.portable.InputStream istream)
  {
    // Passing the stub class lets the stream build a _IArchiveStub for the incoming reference,
    // which narrow then returns directly.
    return narrow (istream.read_Object (_IArchiveStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.Archive.IArchive value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static Experience.Corba.Services.Archive.IArchive narrow (org.omg.CORBA.Object obj)
  {
    // Null passes through and an object already typed as IArchive is returned as is; otherwise
    // _is_a checks the repository id, which may need a remote call, and a mismatch throws
    // BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Services.Archive.IArchive)
      return (Experience.Corba.Services.Archive.IArchive)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub reuses obj's delegate, so calls on it reach the same target object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Services.Archive._IArchiveStub stub = new Experience.Corba.Services.Archive._IArchiveStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static Experience.Corba.Services.Archive.IArchive unchecked_narrow (org.omg.CORBA.Object obj)
  {
    // Same path as narrow but without the _is_a check, so a reference of another type is still
    // wrapped in a stub without error.
    if (obj == null)
      return null;
    else if (obj instanceof Experience.Corba.Services.Archive.IArchive)
      return (Experience.Corba.Services.Archive.IArchive)obj;
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      Experience.Corba.Services.Archive._IArchiveStub stub = new Experience.Corba.Services.Archive._IArchiveStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
