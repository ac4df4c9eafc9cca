/*
 * Drives a browser-style control on a remote view by sending it named commands: load a URL,
 * replace its HTML text, or run a script string, with Print built on Execute. Each command is sent
 * through GUICommander, addressed to this control's full name. The call then blocks in
 * WaitForAcknowledge for the same command and name. A reply of exactly 1 counts as success. Any
 * other value becomes false, and so does an ExpException, which is logged rather than rethrown.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;
import Experience.Lib.Util.SerializableTypes.SerString;

public class BrowserCommander extends ControlCommander 
{
    public final static String m_cmdSetUrl    = "SetUrl";
    public final static String m_cmdSetText   = "SetText";
    public final static String m_cmdExecute   = "Execute";

    public BrowserCommander(String controlId, final View viewId, ExpGUIApplication app)
    {
    	super(controlId, viewId, app);
    }

	public boolean SetUrl(final String sUrl) 
	{
	    boolean             bRet    = false;

	    try
	    {
	        O.log("BROWSERCOMMANDER.SetUrl: apro URL - " + sUrl);
	        GUICommander.SendCommand(m_cmdSetUrl, new SerString(sUrl), GetControlName());
	        
	        // The acknowledgement is matched by command name and control name, so it must use the
	        // same pair that was passed to SendCommand.
	        int iRet = WaitForAcknowledge( m_cmdSetUrl, GetControlName());

	        // Any acknowledgement other than 1, such as 0 or -1, leaves bRet false.
	        if (iRet == 1)
	            bRet = true;
	    }
	    catch (ExpException e) 
	    {
	         O.log(e);
	         return false;
		}
	    
	    return bRet;
	}
	
	
    public boolean SetText( final String sHtml)
	{
	    boolean             bRet    = false;  
	    
	    try
	    {
	        GUICommander.SendCommand(m_cmdSetText, new SerString(sHtml), GetControlName());
	     
	        int iRet = WaitForAcknowledge( m_cmdSetText, GetControlName());
	        if (iRet == 1)
	            bRet = true;
	    }
	    catch (ExpException e) 
	    {
	         O.log(e);
	         return false;
		}
	   
	    return bRet;
	}
	
	
	  public boolean Execute( final String sText)
	  {
		    boolean bRet = false;

		    try
		    {
		    	GUICommander.SendCommand(m_cmdExecute, new SerString(sText), GetControlName());
		     
		        int iRet = WaitForAcknowledge( m_cmdExecute, GetControlName());
		        
		        if(iRet == 1)
		        	bRet = true;
		    }
		    catch (ExpException e) 
		    {
		         O.log(e);
		         return false;
			}
		    
		    return bRet;
  }

	public boolean Print()
	{
	   // Print reuses Execute with a fixed javascript: string, so its result follows the same
	   // rule, where 1 means success.
	   return Execute("javascript:print()");
	}
}
