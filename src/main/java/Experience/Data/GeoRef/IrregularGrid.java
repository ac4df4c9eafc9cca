/*
 * Holds a grid of points whose coordinates are listed one per point in two parallel arrays, laid
 * out row by row with numCols points in each row. The base constructor first works out the
 * bounding box, and only then is the size checked. GetIdx turns a column and row into a position
 * in those arrays.
 */
package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.MeteoModel.ModelGridPoint;

public class IrregularGrid extends Grid
{
	private float[] m_lon;
	private float[] m_lat;
    private int m_numCols;
    private int m_numRows;
	
	public IrregularGrid( float[] lon, float[] lat, int numCols, int numRows ) throws ExpException
	{
		super( lon, lat);
        // The product of the two counts must equal the number of points. For example, 3 columns by
        // 4 rows needs 12 coordinates.
        if( numCols*numRows != lon.length )
            throw new ExpException( "Dimensioni della griglia incompatibili con i dati della griglia" );
		// The caller's arrays are kept by reference, and getLat and getLon hand back the same
		// arrays.
		m_lon=lon;
		m_lat=lat;
        m_numCols = numCols;
        m_numRows = numRows;
	}
	
    public int GetDim()
    {
        return m_lon.length;
    }
    
    public int GetNumCols()
    {
        return m_numCols;
    }
    
    public int GetNumRows()
    {
        return m_numRows;
    }
    
	public float[] getLat()
	{
		return m_lat;
	}
	
	public float[] getLon()
	{
		return m_lon;
	}
    
    public int GetIdx( int col, int row ) throws ExpException
    {
        // Row-major layout. With 4 columns, col 1 and row 2 give 2*4+1 = 9. Only this linear
        // result is checked against the point count.
        int ret = row * m_numCols + col;
        
        if( ret<0 || ret>=m_lon.length )
            throw new ExpException( "Indici fuori dal range: ("+col+" , "+row+")");
        else
            return ret;
    }
    /**
     * Ritorna l'indice lineare a partire dall'indice bidimensionale nella 
     * griglia NON a passo regolare
     * @param p: indice bidimensionale nella griglia.
     * @return l'indice lineare nella griglia
     */
    public int GetIdx( ModelGridPoint p ) throws ExpException
    {    
        // p.Y is passed as the column and p.X as the row.
        return GetIdx( p.Y, p.X );
    }

    public boolean IsCompabibleWithMap( float[] map )
    {
        if( map==null || map.length!=m_lon.length ) return false;
        
        return true;
    }
}
