/*
 * Holds an int array as a CORBA out or inout argument. LongArrayHelper supplies the stream
 * encoding and the TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class LongArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public int[] value = null;

	public LongArrayHolder(){}

	public LongArrayHolder(int[] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = LongArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		LongArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LongArrayHelper.type();
	}

}
