/*
 * Wraps one MovieExtremes in a mutable value field for CORBA out or inout passing. Marshalling and
 * the TypeCode come from MovieExtremesHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class MovieExtremesHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public MovieExtremes value = null;

	public MovieExtremesHolder(){}

	public MovieExtremesHolder(MovieExtremes initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = MovieExtremesHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		MovieExtremesHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MovieExtremesHelper.type();
	}

}
