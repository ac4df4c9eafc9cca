/*
 * Wraps one Slot so it can be passed as an out or inout CORBA argument; _read, _write and _type
 * all delegate to SlotHelper, and _read replaces value with what SlotHelper.read returns.
 */
package Experience.Corba.Services.Archive;

public final class SlotHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.Slot value = null;

  public SlotHolder ()
  {
  }

  public SlotHolder (Experience.Corba.Services.Archive.Slot initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.SlotHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.SlotHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.SlotHelper.type ();
  }

}
