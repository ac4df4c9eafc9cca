/*
 * Holds one interpolated grid with its sizes and station counts; -1 means not set.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

public class SensorMapDrops {
	public float[] m_afMap = null;
	public int 	m_iDimX = -1, 
				m_iDimY = -1;

	public int  m_iNumValidStations = -1,
				m_iNumTotalStations = -1;
}
