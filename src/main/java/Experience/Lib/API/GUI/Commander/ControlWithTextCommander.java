/*
 * Adds text and font commands for controls that display text. SetText sends the string and waits
 * for the acknowledgement without checking its value. GetText sends a query and waits for a reply
 * object holding a SerString, throwing if none arrives. SetFontBold and SetFontItalic send a
 * SerInt flag, 1 for on and 0 for off, and return without waiting for any reply.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerString;

public class ControlWithTextCommander extends ControlCommander
{

    private String  m_text          = null;

    public final static String m_cmdSetText      = "SetText";
    public final static String m_cmdGetText      = "GetText";
    public final static String m_cmdSetFontBold    = "SetFontBold";
    public final static String m_cmdSetFontItalic    = "SetFontItalic";
	
    public ControlWithTextCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }

	

    public void SetText(String text) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetText, new SerString(text), GetControlName());

        // The acknowledgement value is ignored, so SetText completes the same way whether or not
        // the control accepted the text.
        WaitForAcknowledge(m_cmdSetText, GetControlName());
    }

    
    public String GetText() throws ExpException
    {
    	GUICommander.SendCommand(m_cmdGetText, (ISerializableForMessage)null, GetControlName());
        
        WaitingObject obj = new WaitingObject(m_cmdGetText, GetControlName());
 
        if(WaitForObject(obj))
        {			
        	// The reply payload is taken to be a SerString and is cast without a check.
        	String str = ((SerString)obj.getData()).GetString();
        	
        	return str;
        }
        
        throw new ExpException("Nessuna risposta ricevuta da ViewManager");		
    }

    public void SetFontBold(boolean bold) throws ExpException
    {
    	 // For example, SetFontBold(true) sends 1 and SetFontBold(false) sends 0. No
    	 // acknowledgement is awaited, so the caller never sees the control's response.
    	 SerInt oInt = new SerInt(bold ? 1 : 0);
		 GUICommander.SendCommand(m_cmdSetFontBold, oInt, GetControlName());
    }
    
    public void SetFontItalic(boolean italic) throws ExpException
    {
    	 SerInt oInt = new SerInt(italic ? 1 : 0);
		 GUICommander.SendCommand(m_cmdSetFontItalic, oInt, GetControlName());
    }
}
