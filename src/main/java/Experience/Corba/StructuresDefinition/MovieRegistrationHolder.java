/*
 * Wraps one MovieRegistration in a mutable value field for CORBA out or inout passing.
 * MovieRegistrationHelper supplies the stream reads, the writes and the TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class MovieRegistrationHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public MovieRegistration value = null;

	public MovieRegistrationHolder(){}

	public MovieRegistrationHolder(MovieRegistration initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = MovieRegistrationHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		MovieRegistrationHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return MovieRegistrationHelper.type();
	}

}
