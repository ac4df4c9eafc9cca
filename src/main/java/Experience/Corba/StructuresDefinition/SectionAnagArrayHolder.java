/*
 * Holds a SectionAnag array as a CORBA out or inout argument. SectionAnagArrayHelper encodes and
 * decodes the whole array and provides its TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class SectionAnagArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public SectionAnag[] value = null;

	public SectionAnagArrayHolder(){}

	public SectionAnagArrayHolder(SectionAnag[] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = SectionAnagArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		SectionAnagArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return SectionAnagArrayHelper.type();
	}

}
