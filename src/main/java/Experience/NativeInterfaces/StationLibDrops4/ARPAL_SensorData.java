/*
 * Pairs a sensor tag string with an array of text lines.
 */
package Experience.NativeInterfaces.StationLibDrops4;

public class ARPAL_SensorData 
{
	public String	m_sTAGSens;
	public String[] m_sLines;
	
	public ARPAL_SensorData(String sTAGSens, String[] sLines)
	{
		m_sTAGSens = sTAGSens;
		// Keeps the caller's array itself, not a copy.
		m_sLines   = sLines;
	}
}
