/*
 * Wraps a SupplierAnag array reference as a CORBA Streamable, handing reading, writing and the
 * TypeCode to SupplierArrayHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class SupplierArrayHolder
	implements org.omg.CORBA.portable.Streamable
{
	public SupplierAnag[] value = null;

	public SupplierArrayHolder ()
	{
	}

	public SupplierArrayHolder (SupplierAnag[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// The field is reassigned to the newly read array, so an array held earlier by a caller is
		// left unchanged.
		value = SupplierArrayHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		SupplierArrayHelper.write (o,value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SupplierArrayHelper.type ();
	}

}
