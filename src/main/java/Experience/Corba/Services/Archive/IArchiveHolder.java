/*
 * Carries one IArchive reference as an out or inout argument; _read and _write pass it through
 * IArchiveHelper as a CORBA object, and _type returns the cached interface TypeCode.
 */
package Experience.Corba.Services.Archive;

public final class IArchiveHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.IArchive value = null;

  public IArchiveHolder ()
  {
  }

  public IArchiveHolder (Experience.Corba.Services.Archive.IArchive initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.IArchiveHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.IArchiveHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.IArchiveHelper.type ();
  }

}
