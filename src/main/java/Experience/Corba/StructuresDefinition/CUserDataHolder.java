/*
 * A Streamable container for one CUserData. Reading replaces value with what CUserDataHelper
 * decodes, writing sends the present value through that helper, and _type returns the helper's
 * TypeCode.
 */
package Experience.Corba.StructuresDefinition;

/** contiene dati utente */
public final class CUserDataHolder implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.StructuresDefinition.CUserData value = null;
	
	public CUserDataHolder() {}
	
	public CUserDataHolder(Experience.Corba.StructuresDefinition.CUserData initialValue)
	{
		value = initialValue;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.StructuresDefinition.CUserDataHelper.read(i);
	}
	
	public void _write(org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.StructuresDefinition.CUserDataHelper.write(o,value);
	}
	
	public org.omg.CORBA.TypeCode _type()
	{
		return Experience.Corba.StructuresDefinition.CUserDataHelper.type();
	}
	
} // class CUserDataHolder
