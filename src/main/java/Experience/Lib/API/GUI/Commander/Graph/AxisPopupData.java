/*
 * Plain holder for an axis name, description and float min/max range.
 */
package Experience.Lib.API.GUI.Commander.Graph;

public class AxisPopupData
{
	public String	m_sName;
	public String	m_sDescr;
	public float	m_fMin;
	public float	m_fMax;

	public AxisPopupData(String sName, String sDescr, float fMin, float fMax)
	{
		m_sName = sName;
		m_sDescr = sDescr;
		m_fMin = fMin;
		m_fMax = fMax;
	}
}
