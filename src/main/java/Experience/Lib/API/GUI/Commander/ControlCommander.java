/*
 * Base for all per-control commanders. It binds a control id to its view and application and
 * builds the dotted name that every command and event is addressed to. The standard commands
 * (enable, disable, show, hide and the colors) each send through GUICommander and then block in
 * WaitForAcknowledge for the same command and name. Listeners are wrapped with the control name,
 * registered on the application and also kept locally, so RemoveAllListenersOnEvents unregisters
 * exactly those this commander added. SafeSendCommand puts a fair one-permit semaphore around a
 * send and its acknowledgement.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.ExpEventListener;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.O;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Semaphore;

public class ControlCommander extends GUICommander
{
    protected String           m_controlId;        // identificativo logico del controllo
    protected View    		   m_viewId;           // Vista a cui appartiene il controllo
    protected ExpGUIApplication m_app;             // applicazione a cui appartiene la vista
    
    /**
     * There is one permit per commander instance. Only SafeSendCommand uses it, and the other
     * command methods here send without it.
     */
    protected  Semaphore    m_oCommandSemaphore     = null;
    
    /**
     * Holds the listeners this control registered on the application, so they can later be removed
     * from it.
     */
    private Vector<ExpEventListener> m_voMyListeners = new Vector<ExpEventListener>();
    
	public ControlCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
        super(app);

        m_controlId = controlId;
        m_viewId = viewId;
        m_app = app;
        
        // Fair mode hands the single permit to waiting threads in the order they arrived.
        m_oCommandSemaphore     = new Semaphore(1, true);
    }
	
	final public String GetControlName()
    {
		if(m_viewId == null)
			O.log("vista nulla");
		
    	// The name is the view's complete name, a dot, then the control id; for example, view
    	// Main.Form with control btnOk gives Main.Form.btnOk.
    	return m_viewId.getCompleteName() + "." + m_controlId;
    }
	
	public View GetViewId()
    {
    	return m_viewId;
    }
	
	public ExpGUIApplication GetApplication()
    {
    	return m_app;
    }	

    public static final String m_cmdEnable = "Enable";
    public static final String m_cmdDisable = "Disable";
    public static final String m_cmdShow = "Show";
    public static final String m_cmdHide = "Hide";
    public static final String m_cmdSetBackGroundColor = "SetBackGroundColor";
    public static final String m_cmdSetForeGroundColor = "SetForeGroundColor";
    
    public void Enable() throws ExpException
    {
    	GUICommander.SendCommand(m_cmdEnable, (ISerializableForMessage)null, GetControlName());

    	WaitForAcknowledge(m_cmdEnable, GetControlName());
    }

   
    public void Disable()  throws ExpException
    {
    	GUICommander.SendCommand(m_cmdDisable, (ISerializableForMessage)null, GetControlName());

    	WaitForAcknowledge(m_cmdDisable, GetControlName());
    } 

   
    public void Show()  throws ExpException
    {
    	GUICommander.SendCommand(m_cmdShow, (ISerializableForMessage)null, GetControlName());

    	WaitForAcknowledge(m_cmdShow, GetControlName());
    }

	
    public void Hide()  throws ExpException
    {
    	GUICommander.SendCommand(m_cmdHide, (ISerializableForMessage)null, GetControlName());

    	WaitForAcknowledge(m_cmdHide, GetControlName());
    }
    
    public void SetBackGroundColor(int red, int green, int blue) throws ExpException
    {
        // The three components are wrapped in a ColorData and sent as the payload, whereas
        // SetForeGroundColor takes a ready ColorData.
        ColorData oColor = new ColorData(red, green, blue);
        
        GUICommander.SendCommand(m_cmdSetBackGroundColor, oColor, GetControlName());
        
        WaitForAcknowledge(m_cmdSetBackGroundColor, GetControlName());
    }
    
    public void SetForeGroundColor(ColorData oColor) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetForeGroundColor, oColor, GetControlName());

        WaitForAcknowledge(m_cmdSetForeGroundColor, GetControlName());
    }
    
    public void AddListenerOnEvent(ControlEventListener listener)
	{
        // The wrapper ties the listener to this control's full name before it is handed to the
        // application.
        ExpEventListener oListener = new ExpEventListener(GetControlName(), listener);
        
        m_app.AddEventListener(oListener);
        m_voMyListeners.add(oListener);
	}
    
    public void RemoveAllListenersOnEvents()
    {
    	ExpEventListener eventListener;
    	
    	// Each listener added through AddListenerOnEvent is removed from the application before
    	// the local list is cleared. Listeners registered on the application by other means are
    	// left in place.
    	for (Iterator<ExpEventListener> iterator = m_voMyListeners.iterator(); iterator.hasNext();)
    	{
    		eventListener = iterator.next();

    		m_app.RemoveEventListener(eventListener);
    	}
    	
    	m_voMyListeners.clear();
    }
    
    
    protected boolean SafeSendCommand(String sCommand, ISerializableForMessage oData) throws ExpException
    {
		boolean bRet = false;
    	try 
    	{
			// acquire blocks until the permit is free, and an interrupt while waiting is converted
			// into an ExpException below.
			m_oCommandSemaphore.acquire();
			
			try
			{
				GUICommander.SendCommand(sCommand, oData, GetControlName());
     	
				// Only an acknowledgement of exactly 1 counts as success.
				if(WaitForAcknowledge(sCommand, GetControlName()) == 1)
					bRet = true;
			}
			finally
			{
				// The permit is released in finally, so a send or wait that throws does not leave
				// later callers blocked.
				m_oCommandSemaphore.release();
			}
		}
    	catch (InterruptedException e) 
    	{
			e.printStackTrace();
			
			throw new ExpException(e.getMessage());
		}
    	
    	return bRet;
    }
    

    public String getControlId() {
		return m_controlId;
	}
    
    /**
     * Commands from this commander are addressed to the full control name.
     */
    @Override
    public String GetCmdDesctination()
	{
		return GetControlName();
	}
}
