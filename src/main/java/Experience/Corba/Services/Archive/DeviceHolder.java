/*
 * Wraps one Device so it can be passed as an out or inout CORBA argument; _read, _write and _type
 * all delegate to DeviceHelper, and _read replaces value with what DeviceHelper.read returns.
 */
package Experience.Corba.Services.Archive;

public final class DeviceHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.Archive.Device value = null;

  public DeviceHolder ()
  {
  }

  public DeviceHolder (Experience.Corba.Services.Archive.Device initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.DeviceHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.DeviceHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.DeviceHelper.type ();
  }

}
