/*
 * Extends the list commander with two queries about a combo box's current selection.
 * GetSelectedIndex takes the index directly from the acknowledgement value of the GetSelection
 * command. GetSelectionText waits for a reply object and reads a SerString from it. Both queries
 * are sent with no payload and are addressed by this control's full name.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerString;

public class ComboBoxCommander extends ListCommander
{
    public final static String m_cmdGetSelection        = "GetSelection";
    public final static String m_cmdGetSelectionText    = "GetSelectionText";

    public ComboBoxCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }

    /*************************
     *  Restituisce l'indice selezionato
     *  
     *  @return  il valore di acknowledge ricevuto
     ***********************/
    public int GetSelectedIndex() throws ExpException
    {

    	// -1 is only a starting value, since it is always replaced by whatever WaitForAcknowledge
    	// returns.
    	int nIndex = -1;

    	GUICommander.SendCommand(m_cmdGetSelection, (ISerializableForMessage)null, GetControlName());

    	// The acknowledgement number itself is used as the index, so no separate reply object is
    	// awaited.
    	nIndex = WaitForAcknowledge(m_cmdGetSelection, GetControlName());

    	return nIndex;
    }

    /**
     * 
     *  Restituisce la stringa selezionata
	 * 
     * 
     */
    public String GetSelectionText() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetSelectionText, (ISerializableForMessage)null, GetControlName());
     
        WaitingObject obj = new WaitingObject(m_cmdGetSelectionText, GetControlName());

        if(WaitForObject(obj))
        {			
        	// The payload is taken to be a SerString and is cast without a type check.
        	String str = ((SerString)obj.getData()).GetString();                	
        	return str;
        }

        // This is reached only when WaitForObject reports no reply.
        throw new ExpException("Nessuna risposta ricevuta da ViewManager");	
    	
    }
}
