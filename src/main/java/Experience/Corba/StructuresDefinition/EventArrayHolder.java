/*
 * A Streamable container for an array of Event structs. _read installs the array EventArrayHelper
 * decodes, _write sends the current array through that helper, and _type reports its TypeCode.
 */
package Experience.Corba.StructuresDefinition;

/** Strutture di un Event Array */
public final class EventArrayHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.Event value[] = null;
	
	public EventArrayHolder() {}
	
	/**
	 * The array is stored as given and not copied, so later edits by the caller show through
	 * value.
	 */
	public EventArrayHolder(Experience.Corba.StructuresDefinition.Event[] initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.EventArrayHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.EventArrayHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.EventArrayHelper.type();
	}
	
} // class EventArrayHolder
