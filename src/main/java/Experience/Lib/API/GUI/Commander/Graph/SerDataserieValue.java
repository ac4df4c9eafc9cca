/*
 * One series point: an X category, a Y value and an info string that defaults to empty.
 * SerDataserie writes these three in order for each point.
 */
package Experience.Lib.API.GUI.Commander.Graph;

public class SerDataserieValue
{
	protected double m_dX;
	protected double m_dY;
	protected String m_sInfo;
	
	public SerDataserieValue()
	{
		m_sInfo = "";
	}
	
	public SerDataserieValue(double dX, double dY)
	{
		m_dX = dX;
		m_dY = dY;
		m_sInfo = "";
	}
	
	public SerDataserieValue(double dX, double dY, String info)
	{
		m_dX = dX;
		m_dY = dY;
		m_sInfo = info;
	}
	
	public void setX(double x)
	{
		m_dX = x;
	}
	
	public void setY(double y)
	{
		m_dY = y;
	}
	
	public void setInfo(String info)
	{
		m_sInfo = info;
	}
	
	public double GetX()
	{
		return m_dX;
	}
	
	public double GetY()
	{
		return m_dY;
	}
	
	public String GetInfo()
	{
		return m_sInfo;
	}
	
	@Override
	public String toString()
	{
		return "X: " + String.valueOf(m_dX) + " - Y: " 
								+ String.valueOf(m_dY) + " - Info: " + m_sInfo;
	}
}
