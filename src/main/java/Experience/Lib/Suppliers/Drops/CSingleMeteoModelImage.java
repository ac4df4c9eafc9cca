/*
 * Gridded model field: float values with latitude and longitude grids.
 */
package Experience.Lib.Suppliers.Drops;

public class CSingleMeteoModelImage 
{
    public float [][]m_abValues;
    public float [][]m_afLatitudes;
    public float [][]m_afLongitudes;
}
