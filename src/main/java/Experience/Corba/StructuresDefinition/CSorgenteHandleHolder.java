/*
 * A Streamable container for one CSorgenteHandle, so the handle can be filled in by a remote call
 * or sent out through one. Every stream operation is delegated to CSorgenteHandleHelper.
 */
package Experience.Corba.StructuresDefinition;

/** Rappresenta un handle di una sorgente all'esterno */
public final class CSorgenteHandleHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CSorgenteHandle value = null;
	
	public CSorgenteHandleHolder() {}
	
	/**
	 * This stores the handle reference as given, without copying, so later changes to its fields
	 * are visible through value.
	 */
	public CSorgenteHandleHolder(Experience.Corba.StructuresDefinition.CSorgenteHandle initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.type();
	}
	
} // class CSorgenteHandleHolder
