/*
 * A CORBA Streamable container for one CAttribute, used for out and inout parameters. _read
 * replaces value with the struct CAttributeHelper decodes, _write encodes the current value
 * through that helper, and _type reports the helper's TypeCode.
 */
package Experience.Corba.StructuresDefinition;

public final class CAttributeHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CAttribute value = null;
	
	public CAttributeHolder() {}
	
	public CAttributeHolder(Experience.Corba.StructuresDefinition.CAttribute initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// This assigns a new object to the holder, so a caller's earlier reference to the old
		// value is left unchanged.
		value = Experience.Corba.StructuresDefinition.CAttributeHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CAttributeHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CAttributeHelper.type();
	}
	
} // class CAttributeHolder
