/*
 * Two message kinds with explicit ids 1 and 2, exposed by GetId.
 */
package Experience.Lib.API;

public enum STSMessageId 
{
	UpdateGlobalTable(1),
	UpdateRequest(2);
	
	int m_id;
	
	private STSMessageId(int id)
	{
		m_id = id;
	}
	
	public int GetId()
	{
		return m_id;
	}

}
