/*
 * Carries an ILog reference as an out or in-out parameter, handing reading, writing and type
 * lookup to ILogHelper.
 */
package Experience.Corba.Log;

public final class ILogHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor or read from a stream.
   */
  public Experience.Corba.Log.ILog value = null;

  public ILogHolder ()
  {
  }

  public ILogHolder (Experience.Corba.Log.ILog initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Log.ILogHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Log.ILogHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Log.ILogHelper.type ();
  }

}
