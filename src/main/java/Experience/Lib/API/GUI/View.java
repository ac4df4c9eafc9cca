/*
 * Identifies a view as a monitor name paired with a ViewName, written as "monitor.view"; the
 * static parsers rebuild it from that form or from a three-part control name, and equality
 * compares both parts.
 */
package Experience.Lib.API.GUI;

import java.util.StringTokenizer;

public class View
{
	public static final View Undefined = new View(ViewName.Undefined,"Undefined");
	
	private ViewName m_eName;
	private String m_sMonitorName;
	
	public View(ViewName eName,String sMonitorName)
	{
		m_eName = eName;
		m_sMonitorName = sMonitorName;
	}
	
// Metodi pubblici

	public String getCompleteName()
	{
		return m_sMonitorName + "." + m_eName.getName();
	}

	/**
	 * Only exactly two dot-separated tokens parse, e.g. "Main.Banner" gives View(Banner, "Main");
	 * anything else returns null, and an unknown view name yields a View whose ViewName is null.
	 */
	public static View GetByCompleteName(String completeName)
	{
		StringTokenizer st = new StringTokenizer(completeName,".");
		View ret = null;
		
		if (st.countTokens() == 2)
		{
			String sMonitor = st.nextToken();
			ret = new View(ViewName.GetByName(st.nextToken()),sMonitor);
		}
		
		return ret;
	}

	/**
	 * Expects "monitor.view.control"; the third token is ignored, so "Main.Display.btnOk" gives
	 * the Main Display view.
	 */
	public static View GetByControlName(String controlName)
	{
		StringTokenizer st = new StringTokenizer(controlName,".");
        View ret = null;
		
		if (st.countTokens() == 3)
		{
			String sMonitor = st.nextToken();
			ret = new View(ViewName.GetByName(st.nextToken()),sMonitor);
		}
		
		return ret;
	}


	public String toString()
	{
		return getCompleteName();		
	}
	
// Gestione delle property

	public String getMonitorName()
	{
		return m_sMonitorName;
	}
	
	public void setMonitorName(String name)
	{
		this.m_sMonitorName = name;
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof View)
		{
			View oView = (View) obj;
			
			if (oView.m_eName.equals(m_eName)  && m_sMonitorName.equals(oView.m_sMonitorName))
				return true;
			else
				return false;
		}
		else
			return false;
	}

	public int GetId()
	{
		return m_eName.GetId();
	}

	public String getName()
	{
		return m_eName.getName();
	}
	
	public ViewName GetViewName()
	{
		return m_eName;
	}
}
