/*
 * Turns an event into an XML button element and attaches a mouse-click listener that logs each
 * click. SetView and SetGUIApplication must run before GetGUI, which hands the stored view and
 * application to a new ButtonCommander. Each GetGUI call replaces that commander, so
 * RemoveAllListenersOnEvents only reaches the latest one and needs GetGUI to have run first.
 */
package Experience.Lib.EventHandlers;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.Commander.ButtonCommander;
import Experience.Lib.API.GUI.Commander.ControlEventListener;
import Experience.Lib.API.GUI.Commander.Map.Events.EventId;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Util.O;
import Experience.Lib.Util.XmlWriter;

public class EventHandlerButton implements IEventHandler
{
	private View m_oView;
	private ExpGUIApplication m_oApp;
	
	/** Comandatore del pulsante della GUI.*/
	private ButtonCommander m_oCommander;

	public void InitializeGUI()
	{		
	}

	public boolean CanHandle(Event oEvent)
	{
		return true;
	}

	public String GetGUI(Event oEvent)
	{
		// The same time-based name goes to the commander and to the XML element, linking the two.
		String sEventDateName = "btn_" + ExpDate.Now().GetTime();
		m_oCommander = new ButtonCommander(sEventDateName, m_oView, m_oApp);
		
		m_oCommander.AddListenerOnEvent(new ControlEventListener(EventId.MouseClicked.GetId()) {
			public void DoEvent(ExpEvent e)
			{
				EventHandlerButton.this.DoAction(e);
			}
		});
		
		
		// Escaping keeps quotes or angle brackets in the description from breaking the attribute.
		return "<expbutton name=\"" + sEventDateName + "\" text=\"" + XmlWriter.Escape(oEvent.m_eventProperties.m_description) + "\" cursor=\"HAND\"  enabled=\"true\" expmouselistener=\"expAction\"/>";
	}

	public String GetShortDescription(Event oEvent)
	{
		return "BUTTON HANDLER";
	}

	public void SetGUIApplication(ExpGUIApplication oApp)
	{
		m_oApp = oApp;
		
	}

	public void SetView(View oView)
	{
		m_oView = oView;
	}
	
	/**
	 * Registra nel log l'evento ricevuto dalla GUI.
	 * 
	 * @param oEvent
	 */
	private void DoAction(ExpEvent oEvent)
	{
		O.log(oEvent.toString());
	}
	

	public void RemoveAllListenersOnEvents()
	{
		m_oCommander.RemoveAllListenersOnEvents();
	}	
	
}
