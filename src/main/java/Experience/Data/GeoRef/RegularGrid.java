/*
 * Describes an evenly spaced grid by its corners and its number of cells along each axis. The step
 * on each axis is the span divided by that count. For example, longitudes 7 to 9 with lonDim 4
 * give a step of 0.5.
 */
package Experience.Data.GeoRef;

public class RegularGrid extends Grid
{
	private int m_lonDim;
	private int m_latDim;

	public int getLatDim()
	{
		return m_latDim;
	}
	
	public int getLonDim()
	{
		return m_lonDim;
	}
	
	public float getStepLon()
	{
		return (getLongitudeRight() - getLongitudeLeft())/m_lonDim;
	}
	

	public float getStepLat()
	{
		return (getLatitudeTop() - getLatitudeBottom())/m_latDim;
	}
	
	public RegularGrid(float lonSW,float latSW,float lonNE,float latNE,int lonDim,int latDim)
	{
		super(lonSW,latSW,lonNE,latNE);
		m_lonDim = lonDim;
		m_latDim = latDim;
	}
    
    public int GetDim()
    {
        return getLatDim()*getLonDim();
    }
	
}
