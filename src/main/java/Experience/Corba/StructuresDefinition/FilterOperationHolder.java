/*
 * Wraps one FilterOperation in a mutable value field for out or inout passing. Stream handling and
 * the TypeCode are taken from FilterOperationHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class FilterOperationHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public FilterOperation value = null;

	public FilterOperationHolder(){}

	public FilterOperationHolder(FilterOperation initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FilterOperationHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FilterOperationHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FilterOperationHelper.type();
	}

}
