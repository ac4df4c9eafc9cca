/*
 * Wraps one FilterData in a mutable value field for out or inout passing. Reads, writes and the
 * TypeCode come from FilterDataHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class FilterDataHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public FilterData value = null;

	public FilterDataHolder(){}

	public FilterDataHolder(FilterData initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FilterDataHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FilterDataHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FilterDataHelper.type();
	}

}
