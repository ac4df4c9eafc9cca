/*
 * A Streamable container for a CAttribute array. All three stream methods hand off to
 * CAttributesVectorHelper, so the sequence layout on the wire is kept there.
 */
package Experience.Corba.StructuresDefinition;

public final class CAttributesVectorHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CAttribute value[] = null;
	
	public CAttributesVectorHolder() {}
	
	public CAttributesVectorHolder(Experience.Corba.StructuresDefinition.CAttribute[] initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		// This replaces the array reference and does not fill the old array, so earlier references
		// to it still see the old elements.
		value = Experience.Corba.StructuresDefinition.CAttributesVectorHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CAttributesVectorHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CAttributesVectorHelper.type();
	}
	
} // class CAttributesVectorHolder
