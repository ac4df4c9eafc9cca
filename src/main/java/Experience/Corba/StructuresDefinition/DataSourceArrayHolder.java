/*
 * A Streamable container for a DataSource array. _read replaces the array with one decoded by
 * DataSourceArrayHelper, _write sends the current array through it, and _type reports that
 * helper's TypeCode.
 */
package Experience.Corba.StructuresDefinition;

public final class DataSourceArrayHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.DataSource value[] = null;
	
	public DataSourceArrayHolder() {}
	
	public DataSourceArrayHolder(Experience.Corba.StructuresDefinition.DataSource[] initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.DataSourceArrayHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.DataSourceArrayHelper.write(o,value);
	}
	
	/**
	 * This never touches value, so it works even before any array has been set.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.DataSourceArrayHelper.type();
	}
	
} // class DataSourceArrayHolder
