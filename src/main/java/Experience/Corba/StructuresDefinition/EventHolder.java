/*
 * A Streamable container for one Event. Reading replaces the held event with one decoded by
 * EventHelper, writing sends the present event through it, and _type comes from the same helper.
 */
package Experience.Corba.StructuresDefinition;

/** Event */
public final class EventHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.Event value = null;
	
	public EventHolder() {}
	
	public EventHolder(Experience.Corba.StructuresDefinition.Event initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.EventHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.EventHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.EventHelper.type();
	}
	
} // class EventHolder
