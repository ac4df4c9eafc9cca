/*
 * Converts service references between CORBA streams, Any values and typed Java proxies. References
 * are marshalled as plain object references. narrow confirms the remote type with _is_a before
 * wrapping the delegate in a stub, while unchecked_narrow wraps it without checking. The interface
 * TypeCode is built once and cached.
 */
package Experience.Corba.Services.Medusa;

public abstract class IScenariCriticitaHelper
{
	private static String  _id = "IDL:Experience/Corba/Services/Medusa/IScenariCriticita:1.0";

	public static void insert (org.omg.CORBA.Any a, Experience.Corba.Services.Medusa.IScenariCriticita that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		// write marshals the reference into a scratch stream, and read_value then loads those
		// bytes into the Any under this TypeCode.
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static Experience.Corba.Services.Medusa.IScenariCriticita extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		// Built lazily; because the method is synchronized, concurrent first callers cannot create
		// two codes.
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (Experience.Corba.Services.Medusa.IScenariCriticitaHelper.id (), "IScenariCriticita");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static Experience.Corba.Services.Medusa.IScenariCriticita read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object (_IScenariCriticitaStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, Experience.Corba.Services.Medusa.IScenariCriticita value)
	{
		ostream.write_Object (value);
	}

	public static Experience.Corba.Services.Medusa.IScenariCriticita narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Experience.Corba.Services.Medusa.IScenariCriticita)
			return (Experience.Corba.Services.Medusa.IScenariCriticita)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_IScenariCriticitaStub stub = new _IScenariCriticitaStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

	public static Experience.Corba.Services.Medusa.IScenariCriticita unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof Experience.Corba.Services.Medusa.IScenariCriticita)
			return (Experience.Corba.Services.Medusa.IScenariCriticita)obj;
		else
		{
			// Without the _is_a check, a reference of another type still becomes a stub, and the
			// mismatch shows only when an operation is called.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_IScenariCriticitaStub stub = new _IScenariCriticitaStub ();
			stub._set_delegate(delegate);
			return stub;
		}
	}

}
