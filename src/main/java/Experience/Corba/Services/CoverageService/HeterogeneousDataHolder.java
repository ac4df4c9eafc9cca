/*
 * Mutable box holding one HeterogeneousData for out or inout parameters. _read replaces value with
 * a freshly read struct, and _write and _type go through HeterogeneousDataHelper, so a null value
 * cannot be written.
 */
package Experience.Corba.Services.CoverageService;

public final class HeterogeneousDataHolder implements org.omg.CORBA.portable.Streamable
{
  public Experience.Corba.Services.CoverageService.HeterogeneousData value = null;

  public HeterogeneousDataHolder ()
  {
  }

  public HeterogeneousDataHolder (Experience.Corba.Services.CoverageService.HeterogeneousData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = HeterogeneousDataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    HeterogeneousDataHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return HeterogeneousDataHelper.type ();
  }

}
