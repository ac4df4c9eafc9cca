/*
 * Wraps a Slot array, the shape GetTapeProperties returns, for out or inout use; _read, _write and
 * _type all delegate to SlotsHelper, and _read replaces the whole array reference.
 */
package Experience.Corba.Services.Archive;

public final class SlotsHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.Slot value[] = null;

  public SlotsHolder ()
  {
  }

  public SlotsHolder (Experience.Corba.Services.Archive.Slot[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.SlotsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.SlotsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.SlotsHelper.type ();
  }

}
