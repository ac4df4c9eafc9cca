/*
 * Satellite image grid: raw byte values with latitude and longitude grids.
 */
package Experience.Lib.Suppliers.Drops;

public class CSingleSatImage 
{
    
    public byte [][]m_abValues;
    public float [][]m_afLatitudes;
    public float [][]m_afLongitudes;
    
}
