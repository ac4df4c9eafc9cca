/*
 * Adds selection commands to a text-bearing control so that a button's checked state can be set
 * and read remotely. Select and Deselect send their command with no payload and return without
 * waiting for any reply. IsSelected sends a query and then blocks on a WaitingObject keyed by the
 * command and the control name. The reply is read as a SerInt, where 1 means selected.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerInt;

public class ButtonCommander extends ControlWithTextCommander
{
    public final static String m_cmdGetSelection    = "GetSelection";
    public final static String m_cmdSelect          = "Select";
    public final static String m_cmdDeselect        = "Deselect";
    
	public ButtonCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }
	
    public void Select() throws ExpException
    {
        // BUTTONCOMMANDER.Select: invoco m_cmdSelect dell'oggetto ButtonCommander
        GUICommander.SendCommand(m_cmdSelect, (ISerializableForMessage)null, GetControlName());
    }
    
    public void Deselect() throws ExpException
    {
    	// BUTTONCOMMANDER.Deselect: invoco m_cmdDeselect dell'oggetto ButtonCommander
    	GUICommander.SendCommand(m_cmdDeselect, (ISerializableForMessage)null, GetControlName());
    }
    
    public boolean IsSelected() throws ExpException
    {
    	GUICommander.SendCommand(m_cmdGetSelection, (ISerializableForMessage)null, GetControlName());
    	
        // The waiting object uses the same command and control name pair that was just sent, which
        // is how the reply is matched.
        WaitingObject obj = new WaitingObject(m_cmdGetSelection, GetControlName());
        
        if(WaitForObject(obj))
        {
            // Any value other than 1, such as 0 or 2, counts as not selected.
            if(((SerInt)obj.getData()).getInt() == 1)
                return true;
            else
                return false;
        }

        // When WaitForObject reports no reply, the button is reported as not selected.
        return false;
    	
    }

  
}
