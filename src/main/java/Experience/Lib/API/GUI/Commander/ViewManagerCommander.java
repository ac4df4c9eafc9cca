/*
 * Sends requests to the view manager, the single destination every command here is addressed to,
 * and turns its replies into results. Each method builds a payload and calls SendCommand, then
 * takes one of three paths. It may return at once without waiting. It may wait for an
 * acknowledgement that counts as success only when it equals 1. Or it may wait for a data reply
 * through a WaitingObject keyed by command name and destination, prefilled with an empty instance
 * of the expected type. The capabilities are the only state kept between calls: they are fetched
 * once and then cached.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.FileDialogData;
import Experience.Lib.API.GUI.PopUpData;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.ExpApplicationRefSerializable;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerPoint;
import Experience.Lib.Util.SerializableTypes.SerString;

public class ViewManagerCommander extends GUICommander
{
	public static enum FileDialogStyle
	{
		OPEN,
		SAVE
	}
	
	/**
	 * Cached capabilities; stays null until a GetCapabilities reply has been received.
	 */
	private CCapabilities m_capabilities;

	public static final String m_nameSeparator = ".";
	public static final String m_viewManagerDestination = "ViewManager";
	public static final String m_cmdDeclareApplication = "DeclareApplication";
	public static final String m_cmdSetCurrentApplication = "SetCurrentApplication";
	public static final String m_cmdDeclareDesktop = "SetDesktop";
	public static final String m_cmdAssignView = "AssignView";
	public static final String m_cmdShowView = "ShowView";
	public static final String m_cmdHideView = "HideView";
	public static final String m_cmdGetCapabilities = "GetCapabilities";
	public static final String m_cmdShowContextMenu = "ShowContextMenu";
	public static final String m_cmdHideContextMenu = "HideContextMenu";
	public static final String m_cmdGetViews = "GetViews";
	public static final String m_cmdPopUp = "PopUp";
	public static final String m_cmdDisposePopUp = "DisposePopUp";
	public static final String m_cmdMsgBox = "MsgBox";
	public static final String m_cmdDisableUserEvents = "DisableUserEvents";
	public static final String m_cmdEnableUserEvents = "EnableUserEvents";
	public static final String m_cmdShowFileDialog = "ShowFileDialog";
	public static final String m_cmdRemoveApplication = "RemoveApplication";
	private static final String m_oCmdGetViewRect = "GetViewRect";

	public ViewManagerCommander(ExpGUIApplication app)
	{
		super(app);
		m_capabilities = null;
	}
	

	/**
	 * Only calls made while the cache is empty send a request; later calls return the cache
	 * without messaging. If WaitForObject fails, null is returned and the cache stays empty, so
	 * the next call asks again.
	 */
	public CCapabilities GetViewManagerCapabilities() throws ExpException
	{
		if (this.m_capabilities == null)
		{
			GUICommander.SendCommand(m_cmdGetCapabilities, this.m_capabilities, m_viewManagerDestination);			
			WaitingObject obj = new WaitingObject(m_cmdGetCapabilities, m_viewManagerDestination, new CCapabilities());
			if(WaitForObject(obj))
			{
				this.m_capabilities = (CCapabilities) obj.getData();					
			}
			
		}
		return this.m_capabilities;
	}

	/**
	 * The GUI name is sent as a SerString, and the result is true only for an acknowledgement of
	 * 1.
	 */
	public boolean SetDesktop(String GUI) throws ExpException
	{
		GUICommander.SendCommand(m_cmdDeclareDesktop, new SerString(GUI), m_viewManagerDestination);
		if(WaitForAcknowledge(m_cmdDeclareDesktop, m_viewManagerDestination) == 1)
		{
			return true;
		}
		return false;
	}

	public boolean DeclareInViewManager(ApplicationDataRegistration reg) throws ExpException
	{
		SendCommand(m_cmdDeclareApplication, reg, m_viewManagerDestination);
		if (WaitForAcknowledge(m_cmdDeclareApplication, m_viewManagerDestination) == 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * The full view name joins monitor and view with a dot, so monitor M1 and view Main give
	 * M1.Main. It is sent together with this process's reference CProcesses.MyRef.
	 */
	public boolean AssignView(String monitorId, String viewId, String GUI) throws ExpException
	{
		String viewName = monitorId+".";
		viewName = viewName + viewId;
		SendCommand(m_cmdAssignView, new CApplicationView(viewName, CProcesses.MyRef, GUI), m_viewManagerDestination);
		if (WaitForAcknowledge(m_cmdAssignView, m_viewManagerDestination) == 1)
		{
			return true;
		}
		return false;
	}

	/**
	 * Sends the dotted monitor.view name and returns without waiting, so nothing from the view
	 * manager's handling is reported here.
	 */
	public void ShowView(String monitorId, String viewId) throws ExpException
	{
		SerString viewName = new SerString(monitorId+"."+viewId);
		GUICommander.SendCommand(m_cmdShowView,viewName,m_viewManagerDestination);
	}

	public void HideView(String monitorId, String viewId) throws ExpException
	{
		SerString viewName = new SerString(monitorId+"."+viewId);
		SendCommand(m_cmdHideView, viewName, m_viewManagerDestination);
	}

	/**
	 * The point's two values are sent with the GUI name in a PopUpData, and no reply is awaited.
	 */
	public void ShowContextMenu(String GUI, SerPoint dim) throws ExpException
	{
		SendCommand(m_cmdShowContextMenu, new PopUpData(GUI, true, dim.GetV1(), dim.GetV2()), m_viewManagerDestination);
	}

	/**
	 * Identifies the caller by CProcesses.MyRef and does not wait.
	 */
	public void HideContextMenu() throws ExpException
	{
		SendCommand(m_cmdHideContextMenu, new ExpApplicationRefSerializable(CProcesses.MyRef), m_viewManagerDestination);
	}

	/**
	 * Passes a null application reference, wrapped like any other, to the overload below.
	 */
	public ViewNameArray GetViews() throws ExpException
	{
		return GetViews(null);
	}

	/**
	 * Returns null both when no reply arrives and when the reply data is not a ViewNameArray.
	 */
	public ViewNameArray GetViews(ExpApplicationRef oRef) throws ExpException
	{
		SendCommand(m_cmdGetViews, new ExpApplicationRefSerializable(oRef), m_viewManagerDestination);
		WaitingObject obj = new WaitingObject(m_cmdGetViews, m_viewManagerDestination, new ViewNameArray());
		if(WaitForObject(obj))
		{
			Object dataObj = obj.getData();
			if(dataObj instanceof ViewNameArray)
			{
				ViewNameArray ret = (ViewNameArray) dataObj;
				return ret;
			}
		}
		return null;
	}

	public boolean PopUp(PopUpData data) throws ExpException
	{
		SendCommand(m_cmdPopUp, data, m_viewManagerDestination);
		if (WaitForAcknowledge(m_cmdPopUp, m_viewManagerDestination) == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void DisposePopUp() throws ExpException
	{
		SendCommand(m_cmdDisposePopUp, (ISerializableForMessage)null, m_viewManagerDestination);
	}

	/**
	 * A single method covers both states by choosing which of two payload-less commands to send;
	 * no acknowledgement is awaited.
	 */
	public void SetUserEventsEnabled(boolean bEn) throws ExpException
	{
		String sCmd = bEn ? m_cmdEnableUserEvents : m_cmdDisableUserEvents;
		SendCommand(sCmd, (ISerializableForMessage)null, m_viewManagerDestination);
	}

	/**
	 * The registration holds the application reference and the one given view. The acknowledgement
	 * is awaited, but its value is discarded, so the caller learns nothing about the outcome.
	 */
	public void SetCurrentApplicationInView(ExpApplicationRef expApplicationRef, View name) throws ExpException
	{

		ApplicationDataRegistration o = new ApplicationDataRegistration(new ExpApplicationRefSerializable(expApplicationRef));
		o.AddView(name);
		SendCommand(m_cmdSetCurrentApplication, o, m_viewManagerDestination);
		WaitForAcknowledge(m_cmdSetCurrentApplication, m_viewManagerDestination);
	}

	/**
	 * A missing reply, a reply of another type, and a null or empty string all map to null, so a
	 * non-null result always has at least one character.
	 */
	public String ShowFileDialog(FileDialogData data) throws ExpException
	{
		SendCommand(m_cmdShowFileDialog, data, m_viewManagerDestination);
		WaitingObject obj = new WaitingObject(m_cmdShowFileDialog, m_viewManagerDestination, new SerString());
		if(WaitForObject(obj))
		{
			Object dataObj = obj.getData();
			if(dataObj instanceof SerString)
			{
				String sRet = ((SerString) dataObj).GetString();
				if(sRet != null && sRet.length() > 0)
				{
					return sRet;
				}
			}
		}


		return null;
	}

	/**
	 * Blocks until WaitForAcknowledge returns but ignores its value.
	 */
	public void RemoveApplication(ExpApplicationRef oAppRef) throws ExpException
	{
		SendCommand(m_cmdRemoveApplication, new ExpApplicationRefSerializable(oAppRef), m_viewManagerDestination);
		WaitForAcknowledge(m_cmdRemoveApplication, m_viewManagerDestination);
	}

	public boolean MsgBox(String sMessage) throws ExpException
	{
		SendCommand(m_cmdMsgBox, new SerString(sMessage), m_viewManagerDestination);
		if (WaitForAcknowledge(m_cmdMsgBox, m_viewManagerDestination) == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

    @Override
    public String GetCmdDesctination()
    {
        return m_viewManagerDestination;
    }

	/**
	 * The view is identified by its complete name, and the reply slot is prefilled with a
	 * four-element SerIntArray. Only a reply holding exactly four ints is returned. A null or
	 * wrong-length array throws ExpException, and so does a missing reply or one of another type,
	 * whose message includes the view name.
	 */
	public SerIntArray GetViewRect(View oView) throws ExpException
	{
		SendCommand(m_oCmdGetViewRect, new SerString(oView.getCompleteName()), m_viewManagerDestination);
		WaitingObject obj = new WaitingObject(m_oCmdGetViewRect, m_viewManagerDestination, new SerIntArray(4));
		if(WaitForObject(obj))
		{
			Object dataObj = obj.getData();
			if(dataObj instanceof SerIntArray)
			{
				SerIntArray ret = (SerIntArray) dataObj;
				if(ret.m_array != null && ret.m_array.length == 4)
					return ret;
				else
					throw new ExpException("Dati non validi");
			}
		}

		throw new ExpException("Impossibile ottenere i dati per la vista " + oView.getCompleteName());
	}
}
