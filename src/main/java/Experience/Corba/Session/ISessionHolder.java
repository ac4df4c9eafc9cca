/*
 * Mutable wrapper that lets a session reference travel as an out or inout parameter, delegating
 * reading, writing and type lookup to the helper class.
 */
package Experience.Corba.Session;

public final class ISessionHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null and is overwritten by each _read.
   */
  public Experience.Corba.Session.ISession value = null;

  public ISessionHolder ()
  {
  }

  public ISessionHolder (Experience.Corba.Session.ISession initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Session.ISessionHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Session.ISessionHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Session.ISessionHelper.type ();
  }

}
