package Experience.Corba.StructuresDefinition;

/**
 * Holder for UserInfo as an out or inout CORBA parameter; streaming is delegated to
 * UserInfoHelper.
 */
final public class UserInfoHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UserInfo value = null;

	public UserInfoHolder ()
	{
	}

	public UserInfoHolder (UserInfo initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = UserInfoHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		UserInfoHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return UserInfoHelper.type ();
	}

}
