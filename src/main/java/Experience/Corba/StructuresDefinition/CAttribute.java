/*
 * A CORBA IDL struct holding a name string and a value string, both null by default.
 */
package Experience.Corba.StructuresDefinition;

public class CAttribute implements org.omg.CORBA.portable.IDLEntity
{
	public String m_name = null;
	public String m_value = null;
	
	
	public CAttribute() {};
	
	public CAttribute ( String _m_name,String _m_value) 
	{
		m_name = _m_name;
		m_value = _m_value;
	}
	
} // class CAttribute
