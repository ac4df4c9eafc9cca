/*
 * Immutable pair of a date string and a channel ID, created only inside this package.
 */
package Experience.Lib.Suppliers.Drops.MSG;

public final class MSGDBBrowserElement 
	{
	public final String m_channelID;
	public final String m_DBDate;
	
	protected MSGDBBrowserElement(String DBDate,  String channelID)
		{
		m_channelID = channelID;
		m_DBDate = DBDate;
		}
	}
