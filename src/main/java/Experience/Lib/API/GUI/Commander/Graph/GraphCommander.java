/*
 * Drives a remote graph control by sending named commands with serialized payloads through
 * GUICommander. Each call is tagged with this control's name. Set, add and update calls then block
 * in WaitForAcknowledge for the reply value. An add that succeeds writes the returned value back
 * as the object's id, and a reply of -1 is turned into an ExpException. Clear and Redraw send
 * without waiting.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.API.GUI.Commander.ControlWithClipboardCommander;
import Experience.Lib.API.GUI.Commander.GUICommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ISerializableForMessage;

public class GraphCommander extends ControlWithClipboardCommander
{
	public static final float UNDEF_VAUE = -9999;
	
	public GraphCommander(String controlId, View viewId, ExpGUIApplication app)
	{
		super(controlId, viewId, app);
	}

	/**
	 * Each method passes the same command name to both SendCommand and WaitForAcknowledge.
	 */
	public static final String m_cmdSetProperties = "SetProperties";
	public static final String m_cmdAddSerie  = "AddSerie";
	public static final String m_cmdAddAxis  = "AddAxis";
	public static final String m_cmdUpdateSerie  = "UpdateSerie";
	public static final String m_cmdUpdateAxis  = "UpdateAxis";
	public static final String m_cmdClear    = "Clear";
	public static final String m_cmdRedraw    = "Redraw";
	public static final boolean m_bRotateGraph = false;
	
	
	/**
	 * Returns true only when the acknowledgement is exactly 1; any other reply gives false.
	 */
	public boolean SetProperties(GraphProperties oProps) throws ExpException
	{
		GUICommander.SendCommand(m_cmdSetProperties, oProps, GetControlName());
		
		if(WaitForAcknowledge(m_cmdSetProperties, GetControlName()) == 1)
			return true;	   
		else
			return false;  
	};
	

	/**
	 * A reply other than -1 is taken as the id of the new axis and stored on oAxis with setId.
	 */
	public int addAxis(Axis oAxis) throws ExpException
	{
		GUICommander.SendCommand(m_cmdAddAxis, oAxis, GetControlName());
		
		int iAck = WaitForAcknowledge(m_cmdAddAxis, GetControlName());
		if(iAck == -1)
			throw new ExpException("Errore durante l'inserimento dell'asse");
		else
		{
			oAxis.setId(iAck);
			return iAck;	   
		}
		
	}
	
	/**
	 * The series travels wrapped with its drawer type in a SerDataserieCmd. The reply becomes the
	 * series id, which SerDataserie writes first in its own encoding, so a later updateSerie
	 * carries it.
	 */
	public int addSerie(SerDataserie oDataSerie, DrawerType oDrawerType) throws ExpException
	{
	    SerDataserieCmd oCmd = new SerDataserieCmd(oDataSerie, oDrawerType);
	    
		GUICommander.SendCommand(m_cmdAddSerie, oCmd, GetControlName());
		
		int iAck = WaitForAcknowledge(m_cmdAddSerie, GetControlName());
		if(iAck == -1)
			throw new ExpException("Errore durante l'inserimento della serie");
		else
		{
			oDataSerie.setId(iAck);
			return iAck;	   
		}
	}
	
	/**
	 * The acknowledgement is returned as-is and is not stored on the axis.
	 */
	public int updateAxis(Axis oAxis) throws ExpException
	{
		GUICommander.SendCommand(m_cmdUpdateAxis, oAxis, GetControlName());
		
		int iAck = WaitForAcknowledge(m_cmdUpdateAxis, GetControlName());
		if(iAck == -1)
			throw new ExpException("Errore durante l'aggiornamento dell'asse");
		else
			return iAck;	   
	}
	
	public int updateSerie(SerDataserie oDataSerie) throws ExpException
	{
		GUICommander.SendCommand(m_cmdUpdateSerie, oDataSerie, GetControlName());
		
		int iAck = WaitForAcknowledge(m_cmdUpdateSerie, GetControlName());
		if(iAck == -1)
			throw new ExpException("Errore durante l'aggiornamento della serie");
		else
			return iAck;	   
	}
	
	/**
	 * The null is cast so that the ISerializableForMessage overload of SendCommand is chosen. No
	 * acknowledgement is awaited, so this returns before the control confirms.
	 */
	public void Clear() throws ExpException
	{
	    GUICommander.SendCommand(m_cmdClear,(ISerializableForMessage)null, GetControlName());
	}
	
	public void Redraw() throws ExpException
	{
	    GUICommander.SendCommand(m_cmdRedraw,(ISerializableForMessage)null, GetControlName());
	}
	
	

}
