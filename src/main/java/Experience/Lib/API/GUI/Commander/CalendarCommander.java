/*
 * Reads and sets a calendar control's date and its begin and end bounds over the GUI command
 * channel. Dates travel as SerInt values built from ExpDate.GetTime and are rebuilt as ExpDate
 * from the integer in the reply. GetDate waits for a reply object and throws if none arrives or if
 * it is not a SerInt. The setters wait for an acknowledgement but ignore its value.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;
import Experience.Lib.Util.SerializableTypes.SerInt;

public class CalendarCommander extends ControlCommander{


	/**
	 * These command names are not final, so they can be reassigned at runtime and all instances
	 * would see the change.
	 */
	public static String m_cmdGetDate   	= "GetDate";
	public static String m_cmdSetDate   	= "SetDate";
	public static String m_cmdSetBegin   	= "SetBegin";
	public static String m_cmdSetEnd   	= "SetEnd";


	public CalendarCommander(String controlId, final View viewId, ExpGUIApplication app) {
		super(controlId, viewId, app);
	}

	public ExpDate GetDate() throws ExpException
	{
		
		GUICommander.SendCommand(m_cmdGetDate, (ISerializableForMessage)null, GetControlName());

		WaitingObject obj = new WaitingObject(m_cmdGetDate, GetControlName());

		if(WaitForObject(obj))
		{			
			ISerializableForMessage oData = obj.getData();

			// A reply of any other type falls through to the exception below, just as no reply at
			// all does.
			if(oData instanceof SerInt)
				return new ExpDate(((SerInt)oData).getInt());
		}

		throw new ExpException("Nessuna risposta ricevuta da ViewManager");	
	}

	
	public void SetDate(ExpDate oDate) throws ExpException 
	{
		
		SerInt oTempInt = new SerInt(oDate.GetTime());
		
		GUICommander.SendCommand(m_cmdSetDate, oTempInt, GetControlName());

		// The acknowledgement value is discarded, so a refusal by the control does not reach the
		// caller.
		WaitForAcknowledge(m_cmdSetDate, GetControlName());
	
	}
	
	public void SetBegin(ExpDate oDate) throws ExpException 
	{
		
		GUICommander.SendCommand(m_cmdSetBegin, new SerInt(	oDate.GetTime()), GetControlName());

		WaitForAcknowledge(m_cmdSetBegin, GetControlName());
		
	}
	
	public void SetEnd(ExpDate oDate) throws  ExpException
	{
		GUICommander.SendCommand(m_cmdSetEnd, new SerInt(	oDate.GetTime()), GetControlName());

		WaitForAcknowledge(m_cmdSetEnd, GetControlName());
	}	
}
