/*
 * A Streamable container for a Capability array. Reading installs a new array decoded by
 * CapabilityArrayHelper, and both writing and _type also defer to that helper.
 */
package Experience.Corba.StructuresDefinition;

public final class CapabilityArrayHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.Capability value[] = null;
	
	public CapabilityArrayHolder() {}
	
	public CapabilityArrayHolder( Capability[] initialValue)
	{
		value = initialValue;
	}
	
	public void _read( org.omg.CORBA.portable.InputStream i)
	{
		value = CapabilityArrayHelper.read(i);
	}
	
	/**
	 * This encodes the array value refers to at call time.
	 */
	public void _write( org.omg.CORBA.portable.OutputStream o)
	{
		CapabilityArrayHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return CapabilityArrayHelper.type();
	}
	
} // class CapabilityArrayHolder
