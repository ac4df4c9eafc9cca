/*
 * Adds a Copy command that asks the control for its content and rebuilds it locally as a
 * StandardClipboardObject. The generator string is sent as the payload, and the call then waits
 * for a reply object. A SorgenteHandleSerializable reply is deserialized through CSorgenteManager
 * into a new clipboard object.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Messages.SorgenteHandleSerializable;
import Experience.Lib.StandardClipboardObject;
import Experience.Lib.Util.SerializableTypes.SerString;

public class ControlWithClipboardCommander extends ControlCommander
{

    public final static String m_cmdCopy                = "Copy";

    public ControlWithClipboardCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }

    public StandardClipboardObject Copy(String sGenerator) throws ExpException
    {
    	GUICommander.SendCommand(m_cmdCopy, new SerString(sGenerator), GetControlName());
     
    	// The waiting object is keyed by the same command and control name that were just sent.
    	WaitingObject obj = new WaitingObject(m_cmdCopy, GetControlName());
    	
    	StandardClipboardObject oObj = null;
    	
        if(WaitForObject(obj))
        {			
        	ISerializableForMessage oData = obj.getData();                	
        	// A null reply or any other payload type throws rather than returning null.
        	if(oData != null && oData instanceof SorgenteHandleSerializable)
        	{
        		SorgenteHandleSerializable oHnd = (SorgenteHandleSerializable)oData;
        		
        		oObj = new StandardClipboardObject();
        		
        		// Deserialize fills the freshly created object from the handle, and that filled
        		// object is what the method returns.
        		CSorgenteManager.Deserialize(oHnd, oObj);
        	}
        	else
        	{
        		throw new ExpException("Oggetto ritornato nullo");
        	}
        	
        	return oObj;
        }

        // This is reached only when WaitForObject reports no reply.
        throw new ExpException("Nessuna risposta ricevuta da ViewManager");	
    } 

}
