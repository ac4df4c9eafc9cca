/*
 * Message kinds with fixed numeric ids 1 to 4, read through GetId.
 */
package Experience.Lib.API;

public enum NDSMessageId 
{
	NameRequest(1),
	Announce(2),
	NameResolution(3),
	NameConflict(4);
	
	private int m_id;
	
	private NDSMessageId(int id)
	{
		m_id = id;
	}
	
	public int GetId()
	{
		return m_id;
	}
}
