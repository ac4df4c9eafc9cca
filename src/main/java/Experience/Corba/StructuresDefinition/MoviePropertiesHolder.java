/*
 * Wraps one MovieProperties in a mutable value field for CORBA out or inout passing. Reads, writes
 * and the TypeCode are delegated to MoviePropertiesHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class MoviePropertiesHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public MovieProperties value = null;

	public MoviePropertiesHolder(){}

	public MoviePropertiesHolder(MovieProperties initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = MoviePropertiesHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		MoviePropertiesHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MoviePropertiesHelper.type();
	}

}
