/*
 * Wraps a mutable StationAnag reference as a CORBA Streamable; _read replaces value from the
 * stream, _write sends it, and _type reports the TypeCode, all through StationAnagHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class StationAnagHolder
	implements org.omg.CORBA.portable.Streamable
{
	public StationAnag value = null;

	public StationAnagHolder ()
	{
	}

	public StationAnagHolder (StationAnag initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = StationAnagHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		StationAnagHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return StationAnagHelper.type ();
	}

}
