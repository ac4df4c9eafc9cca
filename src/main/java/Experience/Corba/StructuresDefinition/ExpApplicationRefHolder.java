/*
 * Wraps one ExpApplicationRef in a mutable value field for CORBA out or inout passing. Marshalling
 * and the TypeCode are delegated to ExpApplicationRefHelper.
 */
package Experience.Corba.StructuresDefinition;

final public class ExpApplicationRefHolder 
	implements org.omg.CORBA.portable.Streamable
{
	public ExpApplicationRef value = null;

	public ExpApplicationRefHolder(){}

	public ExpApplicationRefHolder(ExpApplicationRef initialValue) 
	{
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = ExpApplicationRefHelper.read(istream);
	}

	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		ExpApplicationRefHelper.write(ostream, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ExpApplicationRefHelper.type();
	}

}
