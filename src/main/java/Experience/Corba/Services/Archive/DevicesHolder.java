/*
 * Wraps a Device array so a device list can be passed as an out or inout CORBA argument; _read,
 * _write and _type all delegate to DevicesHelper, and _read replaces the whole array reference.
 */
package Experience.Corba.Services.Archive;

public final class DevicesHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.Device value[] = null;

  public DevicesHolder ()
  {
  }

  public DevicesHolder (Experience.Corba.Services.Archive.Device[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.DevicesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.DevicesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.DevicesHelper.type ();
  }

}
