/*
 * Single message kind, ServiceRequest, carrying the explicit numeric id 1.
 */
package Experience.Lib.API;

public enum SDSMessageId 
{
	ServiceRequest(1);
	
	int m_id;
	
	private SDSMessageId(int id)
	{
		m_id = id;
	}
	
	public int GetId()
	{
		return m_id;
	}
}
