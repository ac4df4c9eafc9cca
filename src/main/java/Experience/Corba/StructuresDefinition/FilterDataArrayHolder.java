/*
 * Holds a FilterData array as a CORBA out or inout argument. FilterDataArrayHelper supplies the
 * stream encoding of the whole array and its TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class FilterDataArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public FilterData[] value = null;

	public FilterDataArrayHolder(){}

	public FilterDataArrayHolder(FilterData[] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FilterDataArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FilterDataArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FilterDataArrayHelper.type();
	}

}
