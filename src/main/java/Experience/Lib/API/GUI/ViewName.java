/*
 * Fixed set of view kinds, each with a numeric id used when views are serialized; Get and
 * GetByName return null when nothing matches.
 */
package Experience.Lib.API.GUI;

public enum ViewName
{
	Undefined(0),
	ApplicationButtons(1),
	Banner(2),
	Application(3),
	Service(4),
	ServiceTab(5),
	ApplicationCommand(6),
	Display(7),
	Tray(8);
	
	private int m_id;
	
	private ViewName(int value)
	{
		m_id = value;
	}
	
	public String getName()
	{
		return name();
	}
	
	public int GetId()
	{
		return m_id;
	}
	
	public static ViewName Get(int id)
	{
		for (ViewName v: values())
		{
			if (v.GetId() == id)
				return v;
		}
		
		return null;
	}
	
	public static ViewName GetByName(String name)
	{
		for (ViewName v: values())
		{
			if (v.getName().equals(name))
				return v;
		}
		
		return null;
	}
	
	/**
	 * Overload rather than override of equals(Object); View.equals reaches it because its field
	 * has static type ViewName.
	 */
	public boolean equals(ViewName anotherViewName)
	{
		if (m_id == anotherViewName.GetId() && name().equals(anotherViewName.getName()))
			return true;
		else
			return false;
	}
}
