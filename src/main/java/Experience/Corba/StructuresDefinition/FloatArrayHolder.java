/*
 * Holds a float array as a CORBA out or inout argument. FloatArrayHelper supplies its stream
 * encoding and TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class FloatArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public float[] value = null;

	public FloatArrayHolder(){}

	public FloatArrayHolder(float[] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FloatArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FloatArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FloatArrayHelper.type();
	}

}
