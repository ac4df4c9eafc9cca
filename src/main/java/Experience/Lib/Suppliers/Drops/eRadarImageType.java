/*
 * Pairs radar image kinds with an id and a code. IntensitaPioggia shares id 0 with Pioggia, so
 * only the code tells them apart.
 */
package Experience.Lib.Suppliers.Drops;

public enum eRadarImageType
{
	Pioggia( 0, "R" ),
	Vento( 1, "V" ),
	Riflettivita( 2, "Z" ),
	IntensitaPioggia( 0, "RR" );
	
	private int m_id;
	private String m_name;
	
	eRadarImageType( int id, String nOsservazione )
	{
		m_id = id;
		m_name = nOsservazione;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public String getString()
	{
		return m_name;
	}
}
