/*
 * Converts between generic CORBA references, Any values, stream data and the interpolator type.
 * Unmarshalling goes through read, which asks the stream for an object backed by the client stub
 * class and then passes it to narrow. narrow returns null for null, returns local implementations
 * directly, and otherwise checks the repository id before building a stub around the existing
 * delegate. The interface type code is created once and reused, and both insert and the holder's
 * _type rely on it.
 */
package Experience.Corba.Services.Interpolators;

abstract public class IInterpolators_Thiessen_IQDHelper
{
    /**
     * Repository id used both for the remote _is_a check and for building the interface type code.
     */
    private static String  _id = "IDL:Experience/Corba/Services/Interpolators/IInterpolators_Thiessen_IQD:1.0";

    public static void insert(org.omg.CORBA.Any a, IInterpolators_Thiessen_IQD that)
    {
        // The reference is written to a temporary stream and read back into the Any together with
        // the type code, so the Any carries a typed object reference.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IInterpolators_Thiessen_IQD extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    /**
     * Lazily built type code; it is null until the synchronized type() first runs, after which
     * every caller shares one instance.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(IInterpolators_Thiessen_IQDHelper.id(), "IInterpolators_Thiessen_IQD");
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static IInterpolators_Thiessen_IQD read(org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_IInterpolators_Thiessen_IQDStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, IInterpolators_Thiessen_IQD value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static IInterpolators_Thiessen_IQD narrow(org.omg.CORBA.Object obj)
    {
        // Null maps to null and a local implementation is returned without wrapping; a remote
        // object that fails _is_a for this id raises BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof IInterpolators_Thiessen_IQD)
            return (IInterpolators_Thiessen_IQD)obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            // The stub takes over the existing delegate rather than a new connection, so it
            // addresses the same remote object.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            _IInterpolators_Thiessen_IQDStub stub = new _IInterpolators_Thiessen_IQDStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    public static IInterpolators_Thiessen_IQD unchecked_narrow(org.omg.CORBA.Object obj)
    {
        // Skips the _is_a check, so no type query is made before the stub is built.
        if (obj == null)
            return null;
        else if (obj instanceof IInterpolators_Thiessen_IQD)
            return (IInterpolators_Thiessen_IQD)obj;
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            _IInterpolators_Thiessen_IQDStub stub = new _IInterpolators_Thiessen_IQDStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }
}
