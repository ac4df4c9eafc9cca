/*
 * Wraps a CoverageServiceCapabilities in a mutable box so it can travel as an out or inout
 * argument. _read, _write and _type each hand the work to CoverageServiceCapabilitiesHelper, so
 * the wire layout is defined there and the holder only keeps the current reference in value.
 */
package Experience.Corba.Services.CoverageService;

/** 
 * Holder implementation for a CORBA structure. 
 */
public final class CoverageServiceCapabilitiesHolder
    implements org.omg.CORBA.portable.Streamable
{
  public CoverageServiceCapabilities value = null;

  public CoverageServiceCapabilitiesHolder ()
  {
  } // CoverageServiceCapabilitiesHolder ctor

  public CoverageServiceCapabilitiesHolder (CoverageServiceCapabilities initialValue)
  {
    value = initialValue;
  } // CoverageServiceCapabilitiesHolder ctor

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Replaces whatever was held before with the newly decoded structure.
    value = CoverageServiceCapabilitiesHelper.read (istream);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    // The held reference is passed as is; the helper decides how it is encoded.
    CoverageServiceCapabilitiesHelper.write (ostream, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return CoverageServiceCapabilitiesHelper.type ();
  } // _type

} // CoverageServiceCapabilitiesHolder
