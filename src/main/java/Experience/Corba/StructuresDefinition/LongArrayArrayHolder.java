/*
 * Holds a two-dimensional int array as a CORBA out or inout argument. LongArrayArrayHelper handles
 * the stream encoding and the TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class LongArrayArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public int[][] value = null;

	public LongArrayArrayHolder(){}

	public LongArrayArrayHolder(int[][] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = LongArrayArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		LongArrayArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LongArrayArrayHelper.type();
	}

}
