package Experience.Corba.StructuresDefinition;

/** Struttura che rappresenta un data source */
public final class DataSource implements org.omg.CORBA.portable.IDLEntity
{
	public String m_sNome = null;
	public String m_sPath = null;
	
	
	public DataSource() {}
	
	public DataSource ( String _m_sNome, String _m_sPath) 
	{
		m_sNome = _m_sNome;
		m_sPath = _m_sPath;
	}
	
} // class DataSource
