/*
 * Describes a reply a caller is waiting for. Its command name and destination together are matched
 * against incoming view manager messages. Its data slot starts empty or holds a blank instance of
 * the expected reply type, and the caller reads it back through getData after the wait.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Lib.Messages.Message.ExpViewManagerMessage;
import Experience.Lib.Messages.Message.ISerializableForMessage;

public class WaitingObject
{
	private String m_commandName;
	private String m_commandDest;
	private ISerializableForMessage m_data;
	
	public WaitingObject(String name, String dest)
	{
		this.m_commandName = name;
		this.m_commandDest = dest;
	}
	
	public WaitingObject(String name, String dest, ISerializableForMessage obj)
	{
		this.m_commandName = name;
		this.m_commandDest = dest;
		this.m_data = obj;
	}
	
	public String getCommandDest()
	{
		return m_commandDest;
	}
	public String getCommandName()
	{
		return m_commandName;
	}
	
	public ISerializableForMessage getData() {
		return m_data;
	}
	
	/**
	 * Both the destination and the command name must be equal; a match on one field alone is not
	 * enough.
	 */
	public boolean IsObjectFor(ExpViewManagerMessage msg)
	{
		if(this.m_commandDest.equals(msg.GetCommandDestination()) && this.m_commandName.equals(msg.GetCommandName()))
		{
			return true;
		}
		return false;
	}
	
	public void setData(ISerializableForMessage data) 
	{
		this.m_data = data;
	}
	
	@Override
	public String toString()
	{
		return "Waiting Obcject: commandName="+m_commandName+" commandDest="+m_commandDest;
	}
}
