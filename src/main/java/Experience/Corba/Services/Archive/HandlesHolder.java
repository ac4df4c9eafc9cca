/*
 * Wraps a CSorgenteHandle array for out or inout use; the archive skeleton passes one of these to
 * ReadDataBulk, filled from the request by HandlesHelper and written back into the reply after the
 * servant returns.
 */
package Experience.Corba.Services.Archive;

public final class HandlesHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.StructuresDefinition.CSorgenteHandle value[] = null;

  public HandlesHolder ()
  {
  }

  public HandlesHolder (Experience.Corba.StructuresDefinition.CSorgenteHandle[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.Archive.HandlesHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.Archive.HandlesHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.Archive.HandlesHelper.type ();
  }

}
