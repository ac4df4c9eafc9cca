/*
 * Wraps one FilterField in a mutable value field for CORBA out or inout passing. Marshalling and
 * the TypeCode come from FilterFieldHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class FilterFieldHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public FilterField value = null;

	public FilterFieldHolder(){}

	public FilterFieldHolder(FilterField initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FilterFieldHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FilterFieldHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FilterFieldHelper.type();
	}

}
