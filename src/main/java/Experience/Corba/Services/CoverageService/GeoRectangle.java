/*
 * Holds a rectangle as a spatial reference code plus X1, X2, Y1 and Y2 float bounds in public
 * fields, which GeoRectangleHelper reads and writes directly in that same order.
 */
package Experience.Corba.Services.CoverageService;

public final class GeoRectangle implements org.omg.CORBA.portable.IDLEntity
{	
	public String     m_sEPSGCode	= null;	             // EPSG spatial reference system
	public float			m_fX1					= 0;
	public float			m_fX2					= 0;
	public float			m_fY1					= 0;
	public float			m_fY2					= 0;

	public GeoRectangle () 
	{
	} // GeoRectangle

	public GeoRectangle(String sEPSGCode, float fX1, float fX2, float fY1, float fY2) 
	{
		m_sEPSGCode	= sEPSGCode;
		m_fX1 = fX1;
		m_fX2 = fX2;
		m_fY1 = fY1;
		m_fY2 = fY2;
	} // GeoRectangle
} // GeoRectangle
