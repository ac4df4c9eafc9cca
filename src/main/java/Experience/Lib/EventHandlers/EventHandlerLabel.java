/*
 * Renders an event as a static XML label with no listeners, so its setup and cleanup methods do
 * nothing.
 */
package Experience.Lib.EventHandlers;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Util.XmlWriter;

public class EventHandlerLabel implements IEventHandler
{

	public String GetGUI(Event oEvent)
	{
		// The element name comes from the event's creation date, and the description is escaped
		// before going into the text attribute.
		return "<explabel name=\"lblEv_" + oEvent.m_CreationDate + "\" text=\"" + XmlWriter.Escape(oEvent.m_eventProperties.m_description) + "\" />";
	}

	public void SetView(View oView)
	{		
	}

	public void SetGUIApplication(ExpGUIApplication oApp)
	{
		
	}

	public void InitializeGUI()
	{		
	}

	public boolean CanHandle(Event oEvent)
	{
		return true;
	}

	public void RemoveAllListenersOnEvents()
	{		
	}

	public String GetShortDescription(Event oEvent)
	{
		return "LABEL HANDLER";
	}

}
