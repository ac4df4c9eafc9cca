/*
 * Binds a control name to a ControlEventListener and forwards event id queries and event dispatch
 * to that listener.
 */
package Experience.Lib.API.GUI;

import Experience.Lib.API.GUI.Commander.ControlEventListener;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;

public class ExpEventListener
  {
  	private String  m_controlName;
  	private ControlEventListener m_listener;
    /**
     * A null listener is accepted here, but it makes GetEventId and DoEvent throw
     * NullPointerException.
     */
    public ExpEventListener  (String name, ControlEventListener listener)
    {
    	m_listener=listener;
    	m_controlName = name;
    }
    public String getControlName()
    {
    	return m_controlName;
    }
    
  public int GetEventId()
   {
   	  return m_listener.GetEventId();
   }

   public final void DoEvent(ExpEvent e)
   {
   	m_listener.DoEvent(e);
   }
}
