/*
 * Drives a button list control remotely: each method sends a named command addressed to this
 * control's name through GUICommander.SendCommand, then blocks on a reply. The two setters succeed
 * only when WaitForAcknowledge returns 1. The index query instead builds a WaitingObject keyed by
 * command and control name and reads the reply's data from it once WaitForObject reports success.
 */
package Experience.Lib.API.GUI.Commander.ButtonList;

import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.API.GUI.Commander.ListCommander;
import Experience.Lib.API.GUI.Commander.WaitingObject;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerIntArray;

public class ButtonListCommander extends ListCommander
{
    public static String m_cmdSetProperties = "SetProperties";
    public static final String m_cmdGetSelectedIndices = "GetSelectedIndices";
    public static final String m_cmdSetSelectedIndices = "SetSelectedIndices";
	
	public ButtonListCommander(String controlId, View viewId, ExpGUIApplication app)
	{
		super(controlId, viewId, app);
	}

    public boolean SetProperties(ButtonListProperties oProps) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetProperties, oProps, GetControlName());
        if(WaitForAcknowledge(m_cmdSetProperties, GetControlName()) == 1)
        {
            return true;
        }
        return false;
    }

    /**
     * The request carries no payload, and the reply's data is cast to SerIntArray. A false result
     * from WaitForObject becomes an ExpException rather than an empty array.
     */
    public int[] GetSelectedIndices() throws ExpException
    {
        GUICommander.SendCommand(m_cmdGetSelectedIndices, (ISerializableForMessage) null, GetControlName());

        WaitingObject obj = new WaitingObject(m_cmdGetSelectedIndices, GetControlName());
        if(WaitForObject(obj))
        {
            SerIntArray aoIndices = (SerIntArray) obj.getData();
            return aoIndices.m_array;
        }

        throw new ExpException("Nessuna risposta ricevuta da ViewManager");
    }

    /**
     * The indices travel wrapped in a SerIntArray, and any acknowledgement value other than 1
     * yields false.
     */
    public boolean SetSelectedIndices(int[] aiIndices) throws ExpException
    {
        GUICommander.SendCommand(m_cmdSetSelectedIndices, new SerIntArray(aiIndices), GetControlName());
        if(WaitForAcknowledge(m_cmdSetSelectedIndices, GetControlName()) == 1)
        {
            return true;
        }
        return false;
    }
}
