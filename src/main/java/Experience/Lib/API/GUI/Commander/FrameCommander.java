/*
 * Lets a caller replace a frame control's GUI. SetGUI sends the XML string to this control and
 * reports whether the view manager acknowledged it with 1.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.SerializableTypes.SerString;

public class FrameCommander extends ControlCommander
{ 
	public static final String m_cmdSetGUI = "SetGUI";	
	
	public FrameCommander (String controlId, View viewId,ExpGUIApplication oApplication)
	{
		super(controlId,viewId,oApplication);
	}
	
	public boolean SetGUI(String sXML) throws ExpException
	{
		GUICommander.SendCommand(m_cmdSetGUI,new SerString(sXML),GetControlName());
		// If no acknowledge arrives within the timeout, ExpException is thrown instead of false
		// being returned.
		if(WaitForAcknowledge(m_cmdSetGUI,this.GetControlName())==1)
			return true;
		return false;
	}
}
