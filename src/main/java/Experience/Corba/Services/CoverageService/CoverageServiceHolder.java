/*
 * Boxes a CoverageService object reference for out or inout parameters. Decoding goes through
 * CoverageServiceHelper.read, which narrows the incoming reference to the typed interface.
 * Encoding writes the reference back as a plain CORBA object reference.
 */
package Experience.Corba.Services.CoverageService;

/** 
 * Holder implementation. 
 */
public final class CoverageServiceHolder
    implements org.omg.CORBA.portable.Streamable
{
  public CoverageService value = null;

  public CoverageServiceHolder ()
  {
  } // CoverageServiceHolder ctor

  public CoverageServiceHolder (CoverageService initialValue)
  {
    value = initialValue;
  } // CoverageServiceHolder ctor

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = CoverageServiceHelper.read (istream);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    CoverageServiceHelper.write (ostream, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return CoverageServiceHelper.type ();
  } // _type 
} // CoverageServiceHolder
