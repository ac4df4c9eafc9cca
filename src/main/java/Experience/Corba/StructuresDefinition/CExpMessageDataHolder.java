/*
 * A Streamable container for one CExpMessageData. Each of _read, _write and _type passes straight
 * to CExpMessageDataHelper, so any change to the struct's wire layout belongs there, not here.
 */
package Experience.Corba.StructuresDefinition;

public final class CExpMessageDataHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CExpMessageData value = null;
	
	public CExpMessageDataHolder() {}
	
	public CExpMessageDataHolder(Experience.Corba.StructuresDefinition.CExpMessageData initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CExpMessageDataHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		// This sends whatever value refers to when it is called; the holder keeps only the
		// reference, not a copy.
		Experience.Corba.StructuresDefinition.CExpMessageDataHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CExpMessageDataHelper.type();
	}
	
} // class CExpMessageDataHolder
