/*
 * Holds an IAlert reference for out and inout parameters; _read and _write delegate to
 * IAlertHelper, and value is null until set or read.
 */
package Experience.Corba.Services.Alert;

public final class IAlertHolder implements org.omg.CORBA.portable.Streamable
{
  public IAlert value = null;

  public IAlertHolder ()
  {
  }

  public IAlertHolder (IAlert initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = IAlertHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    IAlertHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return IAlertHelper.type ();
  }

}
