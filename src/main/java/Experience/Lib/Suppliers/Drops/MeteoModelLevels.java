/*
 * Pairs each level constant with an integer id and a level string returned by getString. The ids
 * have a gap: 4 is skipped between Cum720 and Cum1440, so an id cannot be used as an array index.
 */
package Experience.Lib.Suppliers.Drops;

public enum MeteoModelLevels
{
	Cum60( 0, "1" ),
	Cum180( 1, "3" ),
	Cum360( 2, "6" ),
	Cum720( 3, "12" ),
	Cum1440( 5, "24" ),
	Cum2880( 6, "48" ),
	Cum4320( 7, "72" ),
	Cum5760( 8, "96" ),
	Cum7200( 9, "120" ),
	QuotaMt1500( 10, "1500" ),
	QuotaMt2000( 11, "2000" ),
	QuotaMt3000( 12, "3000" ),
	QuotaMt4000( 13, "4000" ),
	QuotaMt5000( 14, "5000" ),
	QuotaMt6000( 15, "6000" ),
	QuotaMt8000( 16, "8000" ),
	QuotaMt10000( 17, "10000" ),
	QuotahP1500( 18, "250" ),
	QuotahP2000( 19, "500" ),
	QuotahP3000( 20, "700" ),
	QuotahP4000( 21, "850" ),
	QuotahP5000( 22, "1000" );
	
	
	private int m_id;
	private String m_level;
	
	MeteoModelLevels( int id, String nlevel )
	{
		m_id = id;
		m_level = nlevel;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public String getString()
	{
		return m_level;
	}
}
