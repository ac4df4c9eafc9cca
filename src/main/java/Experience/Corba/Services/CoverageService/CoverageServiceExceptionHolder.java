/*
 * Boxes a CoverageServiceException so it can travel as an out or inout value. Reading, writing and
 * type lookup are all delegated to CoverageServiceExceptionHelper, so the holder stores nothing
 * but the current reference in value.
 */
package Experience.Corba.Services.CoverageService;

/** 
 * Holder implementation for a CORBA structure. 
 */
public final class CoverageServiceExceptionHolder
    implements org.omg.CORBA.portable.Streamable
{
  public CoverageServiceException value = null;

  public CoverageServiceExceptionHolder ()
  {
  } // CoverageServiceExceptionHolder ctor

  public CoverageServiceExceptionHolder (CoverageServiceException initialValue)
  {
    value = initialValue;
  } // CoverageServiceExceptionHolder ctor

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    // Overwrites the previous reference with the exception decoded from the stream.
    value = CoverageServiceExceptionHelper.read (istream);
  } // _read

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    CoverageServiceExceptionHelper.write (ostream, value);
  } // _write

  public org.omg.CORBA.TypeCode _type ()
  {
    return CoverageServiceExceptionHelper.type ();
  } // _type

} // CoverageServiceExceptionHolder
