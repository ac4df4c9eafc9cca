package Experience.Corba.Services.CoverageService;

/**
 * Raster payload sent by value. The column and row counts are only carried here; nothing in this
 * class checks them against the length of m_oValues.
 */
public final class HeterogeneousData implements org.omg.CORBA.portable.IDLEntity
{	
	public int            m_iNumCols  = 0;                                // number of raster columns 
	public int            m_iNumRows  = 0;                                // number of raster rows
	/**
	 * Carried with the struct for interpreting the values; its meaning is not set by this class.
	 */
	public boolean				m_bUnsigned = false;
	public GeoRectangle   m_oGeoRect = null;                  // bounding box of the raster
	public DataValue      m_oUndefValue = null;                  // data dependent undefined value
	/**
	 * Object fields start as null and must be set before marshalling, because the helper writes
	 * them without null checks.
	 */
	public DataArrayValue  m_oValues   = null;                              

	public HeterogeneousData ()
	{
	} // HeterogeneousData 

	public HeterogeneousData (int iNumCols, int iNumRows, boolean bUnsigned, GeoRectangle oGeoRect, DataValue oUndefValue, DataArrayValue oValues)
	{
		m_iNumCols =iNumCols;
		m_iNumRows =iNumRows;
		m_bUnsigned=bUnsigned;
		m_oGeoRect =oGeoRect;
		m_oUndefValue = oUndefValue;
		m_oValues = oValues;
	} // HeterogeneousData 

} // HeterogeneousData
