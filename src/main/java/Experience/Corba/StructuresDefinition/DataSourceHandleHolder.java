/*
 * A Streamable container for one DataSourceHandle, which wraps a single int handle. It lets the
 * handle pass as an out or inout argument, and every stream operation is delegated to
 * DataSourceHandleHelper.
 */
package Experience.Corba.StructuresDefinition;

/** Handle di una Sorgente
 * E' un int
 */
public final class DataSourceHandleHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.DataSourceHandle value = null;
	
	public DataSourceHandleHolder() {}
	
	public DataSourceHandleHolder(Experience.Corba.StructuresDefinition.DataSourceHandle initialValue)
	{
		value = initialValue;
	}
	
	/**
	 * The handle object is replaced, not updated in place, so a handle obtained before the read
	 * keeps its old number.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.DataSourceHandleHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.DataSourceHandleHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.DataSourceHandleHelper.type();
	}
	
} // class DataSourceHandleHolder
