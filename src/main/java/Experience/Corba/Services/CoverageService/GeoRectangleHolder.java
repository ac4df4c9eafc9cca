/*
 * Mutable box around one GeoRectangle for passing it as an out or inout parameter. Reading,
 * writing and the TypeCode are all delegated to GeoRectangleHelper, and value stays null until it
 * is set or read.
 */
package Experience.Corba.Services.CoverageService;

public final class GeoRectangleHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.CoverageService.GeoRectangle value = null;

  public GeoRectangleHolder ()
  {
  }

  public GeoRectangleHolder (Experience.Corba.Services.CoverageService.GeoRectangle initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = GeoRectangleHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    GeoRectangleHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return GeoRectangleHelper.type ();
  }

}
