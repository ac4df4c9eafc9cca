/*
 * One radar as listed by the database: id, name and position.
 */
package Experience.Lib.Suppliers.Drops;

public class CRadar{
    public int m_iRadarId;
    public String m_sRadarName;
    public float m_fLon;
    public float m_fLat;
}
