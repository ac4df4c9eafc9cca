/*
 * A Streamable container for one DataSource struct, which holds a name and a path. Each method
 * passes straight through to DataSourceHelper for reading, writing or reporting the TypeCode.
 */
package Experience.Corba.StructuresDefinition;

/** Struttura che rappresenta un data source */
public final class DataSourceHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.DataSource value = null;
	
	public DataSourceHolder() {}
	
	/**
	 * This stores the struct reference without copying it, so the caller and the holder share one
	 * object.
	 */
	public DataSourceHolder(Experience.Corba.StructuresDefinition.DataSource initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.DataSourceHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.DataSourceHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.DataSourceHelper.type();
	}
	
} // class DataSourceHolder
