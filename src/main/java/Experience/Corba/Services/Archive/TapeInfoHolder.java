/*
 * Carries one TapeInfo as an out or inout argument; _read builds a new TapeInfo from six strings
 * through TapeInfoHelper, _write emits them in the same order, and _type returns the cached struct
 * TypeCode.
 */
package Experience.Corba.Services.Archive;

public final class TapeInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.TapeInfo value = null;

  public TapeInfoHolder ()
  {
  }

  public TapeInfoHolder (Experience.Corba.Services.Archive.TapeInfo initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.TapeInfoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.TapeInfoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.TapeInfoHelper.type ();
  }

}
