package Experience.Corba.StructuresDefinition;

/**
 * IDL struct describing a user; the no-argument constructor leaves the name and domain null.
 */
final public class UserInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public int m_userId = (int)0;
	public String m_userName = null;
	public String m_userDomain = null;

	public UserInfo ()
	{
	} // ctor

	public UserInfo (int _m_userId, String _m_userName, String _m_userDomain)
	{
		m_userId = _m_userId;
		m_userName = _m_userName;
		m_userDomain = _m_userDomain;
	} // ctor

} // class UserInfo
