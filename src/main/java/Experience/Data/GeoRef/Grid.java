/*
 * Gives a geographic window whose bounds can be given either as four corners or taken from
 * parallel coordinate arrays, where they become the smallest box holding every point. Subclasses
 * add the number of grid points through GetDim.
 */
package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;

public abstract class Grid extends GeoWindow
{
	public Grid(float fLongitudeLeft, float fLatitudeBottom, float fLongitudeRight, float fLatitudeTop)
	{
		super(fLongitudeLeft, fLatitudeBottom, fLongitudeRight, fLatitudeTop);		
	}
    
    /**
     * Costruttore per una griglia irregolare
     * @param lon
     * @param lat
     * @throws ExpException
     */
    public Grid( float[] lon, float[] lat) throws ExpException
    {
        SetFromIrrGrid( lon,  lat);
    }
    
    /**
     * Both arrays must be non-null and of equal length. The first point seeds all four bounds, and
     * each later point can only widen them. For example, lon {8,6,10} and lat {44,46,42} give left
     * 6, right 10, bottom 42 and top 46. With empty arrays the loop never runs, so the GeoWindow
     * field defaults stay in place.
     */
    private void SetFromIrrGrid( float[] lon, float[] lat) throws ExpException
    {
        if( lon==null || lat==null )
            throw new ExpException( "Griglia irregolare non valida: valori nulli" );
        
        if( lon.length != lat.length )
            throw new ExpException( "Griglia irregolare non valida: dimensioni incompatibili" );
            
        for( int i=0; i<lat.length; i++ )
        {
            if( i==0 )
            {
                setLongitudeLeft( lon[i] );
                setLatitudeBottom( lat[i] );
                setLongitudeRight( lon[i] );
                setLatitudeTop( lat[i] );
            }
            else
            {
                if( getLongitudeLeft() > lon[i] ) setLongitudeLeft( lon[i] );
                if( getLatitudeBottom() > lat[i] ) setLatitudeBottom( lat[i] );
                if( getLongitudeRight() < lon[i] ) setLongitudeRight( lon[i] );
                if( getLatitudeTop() < lat[i] ) setLatitudeTop( lat[i] );                
            }
        }
    }
    
    public abstract int GetDim();
    
}
