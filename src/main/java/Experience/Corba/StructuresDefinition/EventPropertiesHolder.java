/*
 * Wraps one EventProperties in a mutable value field so it can be passed as a CORBA out or inout
 * argument. Stream reads, writes and the TypeCode all come from EventPropertiesHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class EventPropertiesHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public EventProperties value = null;

	public EventPropertiesHolder(){}

	public EventPropertiesHolder(EventProperties initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = EventPropertiesHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		EventPropertiesHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return EventPropertiesHelper.type();
	}

}
