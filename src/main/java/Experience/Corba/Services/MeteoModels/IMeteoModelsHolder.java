/*
 * Out and inout wrapper for an IMeteoModels reference. Marshalling goes through
 * IMeteoModelsHelper, so _read narrows the incoming reference and can raise BAD_PARAM if the
 * object is not of this type.
 */
package Experience.Corba.Services.MeteoModels;


public final class IMeteoModelsHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.MeteoModels.IMeteoModels value = null;

  public IMeteoModelsHolder ()
  {
  }

  public IMeteoModelsHolder (Experience.Corba.Services.MeteoModels.IMeteoModels initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Services.MeteoModels.IMeteoModelsHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Services.MeteoModels.IMeteoModelsHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Services.MeteoModels.IMeteoModelsHelper.type ();
  }

}
