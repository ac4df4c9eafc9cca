/*
 * Wraps a mutable TimerProperties reference as a CORBA Streamable; _read replaces value with a
 * fresh instance, _write sends it, and _type reports the TypeCode, all through
 * TimerPropertiesHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class TimerPropertiesHolder
	implements org.omg.CORBA.portable.Streamable
{
	public TimerProperties value = null;

	public TimerPropertiesHolder ()
	{
	}

	public TimerPropertiesHolder (TimerProperties initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = TimerPropertiesHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		TimerPropertiesHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TimerPropertiesHelper.type ();
	}

}
