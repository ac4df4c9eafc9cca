package Experience.Corba.StructuresDefinition;

/** Handle di una Sorgente
 * E' un int
 */
public final class DataSourceHandle implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * The handle number starts at 0 until it is set.
	 */
	public DataSourceHandle () {}
	
	public int m_iHandle =(int)0;
	
	
	public DataSourceHandle(int _m_iHandle) 
	{
		m_iHandle = _m_iHandle;
	}
	
	
} // class DataSourceHandle
