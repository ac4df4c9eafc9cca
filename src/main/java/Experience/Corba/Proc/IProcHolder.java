/*
 * Carries an IProc reference as an out or inout parameter, streaming it through IProcHelper; value
 * stays null until it is set or read.
 */
package Experience.Corba.Proc;

public final class IProcHolder implements org.omg.CORBA.portable.Streamable
{
  public IProc value = null;

  public IProcHolder ()
  {
  }

  public IProcHolder (IProc initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = IProcHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    IProcHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return IProcHelper.type ();
  }

}
