/*
 * A Streamable container for a single Capability. Decoding, encoding and the TypeCode come from
 * CapabilityHelper, and the holder only swaps its one reference.
 */
package Experience.Corba.StructuresDefinition;

public final class CapabilityHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.Capability value = null;
	
	public CapabilityHolder() {}
	
	public CapabilityHolder(Capability initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = CapabilityHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		CapabilityHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return CapabilityHelper.type();
	}
	
} // class CapabilityHolder
