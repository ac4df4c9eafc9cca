/*
 * Base for a callback tied to one event id: the id is fixed at construction and read back with
 * GetEventId, and subclasses supply DoEvent.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;

public abstract class ControlEventListener {

	private int m_eventId;
	
	public ControlEventListener(int eventId)
	{
		m_eventId = eventId;
	}
	
	public int GetEventId()
	{
		return m_eventId;
	}
	
	public abstract void DoEvent(ExpEvent ev);
}
