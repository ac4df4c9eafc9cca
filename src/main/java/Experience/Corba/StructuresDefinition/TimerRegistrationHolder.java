package Experience.Corba.StructuresDefinition;

/**
 * Holder for TimerRegistration as an out or inout CORBA parameter; streaming is delegated to
 * TimerRegistrationHelper.
 */
final public class TimerRegistrationHolder
	implements org.omg.CORBA.portable.Streamable
{
	public TimerRegistration value = null;

	public TimerRegistrationHolder ()
	{
	}

	public TimerRegistrationHolder (TimerRegistration initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = TimerRegistrationHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		TimerRegistrationHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return TimerRegistrationHelper.type ();
	}

}
