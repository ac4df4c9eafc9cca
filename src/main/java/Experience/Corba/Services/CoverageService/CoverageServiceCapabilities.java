package Experience.Corba.Services.CoverageService;

/** 
 * Java structure implementation for information and capabilities supported by the service. <br>
 * <br>
 * This is the structure returned by the GetCapabilities operation. <br>
 */
public final class CoverageServiceCapabilities
    implements org.omg.CORBA.portable.IDLEntity
{        
  /**
   * Maximum data rank intended to be used at extraction data time. <br>
   */
  public  int m_iMaxDataDim = 0;
  /** 
   * Directory full path of data files (on File Systems). <br> 
   */   
   public  String m_sSpoolDir = null;

  /**
   * Leaves m_iMaxDataDim at 0 and m_sSpoolDir null; a caller that relies on either must set it
   * afterwards.
   */
  public CoverageServiceCapabilities ()
  {
  } // CoverageServiceCapabilities ctor

  /**
   * m_sSpoolDir stays null here, so code reading the spool directory has to cope with null.
   */
  public CoverageServiceCapabilities (int _m_iMaxDataDim)
  {
    m_iMaxDataDim = _m_iMaxDataDim;
  } // CoverageServiceCapabilities ctor

  public CoverageServiceCapabilities (int _m_iMaxDataDim, String _m_sSpoolDir)
  {
    m_iMaxDataDim = _m_iMaxDataDim;
    m_sSpoolDir = _m_sSpoolDir;
  } // CoverageServiceCapabilities ctor  
} // CoverageServiceCapabilities class
