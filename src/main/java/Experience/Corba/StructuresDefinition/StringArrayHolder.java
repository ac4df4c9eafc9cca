/*
 * Wraps a mutable String array reference as a CORBA Streamable; _read replaces value with a newly
 * read array, _write sends it, and _type reports the TypeCode, all via StringArrayHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class StringArrayHolder
	implements org.omg.CORBA.portable.Streamable
{
	public String[] value = null;

	public StringArrayHolder ()
	{
	}

	public StringArrayHolder (String[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = StringArrayHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		StringArrayHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return StringArrayHelper.type ();
	}

}
