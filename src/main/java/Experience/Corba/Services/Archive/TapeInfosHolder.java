/*
 * Wraps a TapeInfo array, the shape GetTapeInfos returns, for out or inout use; _read, _write and
 * _type all delegate to TapeInfosHelper, and _read replaces the whole array reference.
 */
package Experience.Corba.Services.Archive;

public final class TapeInfosHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.TapeInfo value[] = null;

  public TapeInfosHolder ()
  {
  }

  public TapeInfosHolder (Experience.Corba.Services.Archive.TapeInfo[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.TapeInfosHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.TapeInfosHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.TapeInfosHelper.type ();
  }

}
