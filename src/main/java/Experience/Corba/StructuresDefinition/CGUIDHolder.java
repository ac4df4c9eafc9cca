/*
 * A Streamable container for one CGUID that lets it travel as an out or inout argument. Decoding,
 * encoding and the TypeCode all come from CGUIDHelper.
 */
package Experience.Corba.StructuresDefinition;

/** Lo rappresentiamo con due interi
 (dovrebbe essere di 128 bit, 16byte)
 */
public final class CGUIDHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CGUID value = null;
	
	public CGUIDHolder() {}
	
	public CGUIDHolder(Experience.Corba.StructuresDefinition.CGUID initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CGUIDHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CGUIDHelper.write(o,value);
	}
	
	/**
	 * This method never reads value, so even an empty holder reports the CGUID TypeCode.
	 */
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CGUIDHelper.type();
	}
	
} // class CGUIDHolder
