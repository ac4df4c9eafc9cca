/*
 * Adds index-based multi-selection to a list control. GetSelectedIndices sends an empty request
 * and blocks until the view manager replies with an int array. SetSelectedIndices sends an array
 * and succeeds when the acknowledge equals 1.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerIntArray;

public class ListBoxCommander extends ListCommander
{
	public static final String m_cmdGetSelectedIndices = "GetSelectedIndices";
	public static final String m_cmdSetSelectedIndices = "SetSelectedIndices";
	
	public ListBoxCommander (String controlId, View viewId, ExpGUIApplication oApplication)
	{
		super(controlId,viewId,oApplication);
	}
	
	public int[] GetSelectedIndices()  throws ExpException
	{
		// The cast selects the ISerializableForMessage overload, because a bare null would match
		// both SendCommand forms and fail to compile.
		GUICommander.SendCommand(m_cmdGetSelectedIndices,(ISerializableForMessage)null,GetControlName());
		WaitingObject obj = new WaitingObject(m_cmdGetSelectedIndices,GetControlName());
		if (WaitForObject(obj))
		{
			// The reply payload must be a SerIntArray, otherwise this cast throws
			// ClassCastException.
			SerIntArray aoIndices = (SerIntArray)obj.getData();
			return aoIndices.m_array;
		}
		else
			throw new ExpException ("Nessuna risposta ricevuta da ViewManager");
	}
	
	public boolean SetSelectedIndices (int[] aiIndices) throws ExpException
	{
		GUICommander.SendCommand(m_cmdSetSelectedIndices, new SerIntArray(aiIndices), GetControlName());
		if (WaitForAcknowledge(m_cmdSetSelectedIndices,GetControlName())==1)
			return true;
		return false;
	}
}
