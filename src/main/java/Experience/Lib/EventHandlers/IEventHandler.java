/*
 * Contract for handlers that test an event, return GUI markup for it, take a view and application,
 * then fill that GUI.
 */
package Experience.Lib.EventHandlers;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;

public interface IEventHandler
{
	public String GetGUI(Event oEvent);
	public void SetView(View oView);
	public void SetGUIApplication(ExpGUIApplication oApp);
	public void RemoveAllListenersOnEvents();
	/**
	 * SensorEventHandler builds its GUI here only after GetGUI has accepted the event.
	 */
	public void InitializeGUI();
	public boolean CanHandle(Event oEvent);
	public String GetShortDescription(Event oEvent);
}
