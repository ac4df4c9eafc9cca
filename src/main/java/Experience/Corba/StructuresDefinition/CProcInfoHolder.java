/*
 * A Streamable container for one CProcInfo. _read swaps in the struct decoded by CProcInfoHelper,
 * _write encodes the held struct with the same helper, and _type exposes its cached TypeCode.
 */
package Experience.Corba.StructuresDefinition;

/** contiene informazioni sul processo */
public final class CProcInfoHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CProcInfo value = null;
	
	public CProcInfoHolder() {}
	
	public CProcInfoHolder(Experience.Corba.StructuresDefinition.CProcInfo initialValue)
	{
		value = initialValue;
	}
	
	/**
	 * The four fields come off the stream in the order CProcInfoHelper.read fixes: name, PID,
	 * application reference, parent reference.
	 */
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CProcInfoHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CProcInfoHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CProcInfoHelper.type();
	}
	
} // class CProcInfoHolder
