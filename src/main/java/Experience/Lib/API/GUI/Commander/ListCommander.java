/*
 * Drives a list control in the view manager while keeping a local copy of its item strings. Each
 * change is sent as a command, and the copy is updated only after the send or acknowledge
 * succeeds, so the copy's indices are taken to match the control's. Selecting or removing by text
 * first looks the text up in the copy and then acts by index.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.ExpSerializableVectorString;
import Experience.Lib.Util.SerializableTypes.SerInt;
import Experience.Lib.Util.SerializableTypes.SerString;

import java.util.Vector;

public class ListCommander extends ControlCommander
{
	/// lista degli elementi del control
	private Vector<String> m_asItems;
	
	public static final String m_cmdAdd = "AddItem";
	public static final String m_cmdSetItems =	"SetItems";
	public static final String m_cmdSelect = "SelectItem";
	public static final String m_cmdRemove = "RemoveItem";
	public static final String m_cmdRemoveAll = "RemoveAll";

	// selection
	public static final int SELECTION_NONE = -1;
	
	
	
	
	public ListCommander (String controlId, View viewId, ExpGUIApplication oApplication)
	{
		super(controlId,viewId,oApplication);
		m_asItems = new Vector<String>();
	}
	
	public boolean AddItem(String sItem)  throws ExpException
	{
		if(SafeSendCommand(m_cmdAdd,new SerString(sItem)))
		{
			m_asItems.add(sItem);
			return true;
		}
		return false;
	}
	
	public boolean SetItems(String[] asItems)  throws ExpException
	{
		GUICommander.SendCommand(m_cmdSetItems,new ExpSerializableVectorString(asItems),GetControlName());
		if(WaitForAcknowledge(m_cmdSetItems,this.GetControlName())==1)
		{
			// The copy is cleared and refilled only after an acknowledge of 1, so a rejected or
			// unacknowledged call leaves the old items in place.
			m_asItems.removeAllElements();
			for (String sItem:asItems)
				m_asItems.add(sItem);
				
			return true;
		}
		return false;
	}

	public boolean RemoveAllItems()  throws ExpException
	{
		if(SafeSendCommand(m_cmdRemoveAll,null))
		{
			m_asItems.removeAllElements();
			return true;
		}
		return false;
	}

	public boolean SelectItem(int idx)  throws ExpException
	{
		GUICommander.SendCommand(m_cmdSelect, new SerInt(idx), GetControlName());
		if (WaitForAcknowledge(m_cmdSelect,GetControlName())==1)
		{
			return true;
		}
		return false;
	}

	public boolean	SelectItem(String sItem) throws ExpException
	{
		// indexOf returns the first match, so with duplicate texts the earliest one is chosen. A
		// missing text gives -1, and the method returns false without sending any command.
		int iIdx = m_asItems.indexOf(sItem);
		if (iIdx>=0 && iIdx<m_asItems.size())
			return SelectItem(iIdx);
		return false;	
	}

	public boolean RemoveItem(int idx)  throws ExpException
	{
		GUICommander.SendCommand(m_cmdRemove, new SerInt(idx), GetControlName());
		if (WaitForAcknowledge(m_cmdRemove,GetControlName())==1)
		{
			// The copy shifts just as the control does: removing index 1 from [a,b,c] leaves
			// [a,c].
			m_asItems.remove(idx);
			return true;
		}
		return false;
	}
	
	public boolean RemoveItem(String sItem)  throws ExpException
	{
		int iIdx = m_asItems.indexOf(sItem);
		if (iIdx>=0 && iIdx<m_asItems.size())
			return RemoveItem(iIdx);
		return false;
	}

	public int GetItemCount()
	{
		return m_asItems.size();
	}
	
}
