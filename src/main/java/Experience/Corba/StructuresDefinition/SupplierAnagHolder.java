/*
 * Wraps a mutable SupplierAnag reference as a CORBA Streamable; _read replaces value with a fresh
 * instance, _write sends it, and _type reports the TypeCode, all through SupplierAnagHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class SupplierAnagHolder
	implements org.omg.CORBA.portable.Streamable
{
	public SupplierAnag value = null;

	public SupplierAnagHolder ()
	{
	}

	public SupplierAnagHolder (SupplierAnag initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = SupplierAnagHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		SupplierAnagHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SupplierAnagHelper.type ();
	}

}
