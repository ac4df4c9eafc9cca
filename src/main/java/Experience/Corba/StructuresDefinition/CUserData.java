/*
 * A CORBA IDL struct of two strings, a user id and a shell name, both null until assigned.
 */
package Experience.Corba.StructuresDefinition;

/** contiene dati utente */
public final class CUserData implements org.omg.CORBA.portable.IDLEntity
{
	public String m_userId = null;
	public String m_shellName = null;
	
	public CUserData() {};
	
	public CUserData ( String _m_userId, String _m_shellName) 
	{
		m_userId = _m_userId;
		m_shellName = _m_shellName;
	}
	

	
} // class CUserData
