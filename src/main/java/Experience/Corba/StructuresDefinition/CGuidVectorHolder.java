/*
 * A Streamable container for a CGUID array. Reading installs the freshly decoded array from
 * CGuidVectorHelper, writing sends the current array through it, and _type returns its TypeCode.
 */
package Experience.Corba.StructuresDefinition;

public final class CGuidVectorHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CGUID value[] = null;
	
	public CGuidVectorHolder() {}
	
	/**
	 * The array is stored as given, so changes the caller makes to it afterwards show through the
	 * holder.
	 */
	public CGuidVectorHolder(Experience.Corba.StructuresDefinition.CGUID[] initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CGuidVectorHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CGuidVectorHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CGuidVectorHelper.type();
	}
	
} // class CGuidVectorHolder
