package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.portable.IDLEntity;

/** 
 * <p>
 * Data class describing a point
 * </ p>
 *
 * 
 */

public final class Point implements IDLEntity 
{
	/**
	 * Default 0.0; GetDim returns width and height in these two fields.
	 */
	public float m_fX = (float)0.0;
	public float m_fY = (float)0.0;

	public Point ()
	{
	}

	public Point (float _fX, float _fY)
	{
		m_fX = _fX;
		m_fY = _fY;
	}
}
