/*
 * Holds a two-dimensional float array as a CORBA out or inout argument. FloatArrayArrayHelper
 * performs the stream encoding and supplies the TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class FloatArrayArrayHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public float[][] value = null;

	public FloatArrayArrayHolder(){}

	public FloatArrayArrayHolder(float[][] initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = FloatArrayArrayHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		FloatArrayArrayHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return FloatArrayArrayHelper.type();
	}

}
