/*
 * Converts between generic CORBA references, Any values, stream data and the DEM service type.
 * Streams and Any values carry the reference through write and read. read hands the unmarshalled
 * object to narrow, which returns a local implementation unchanged or wraps the remote delegate in
 * a new client stub. The type code is built on first request and shared by every later caller.
 */
package Experience.Corba.Services.Dem;

abstract public class IDemServiceHelper
{
    /**
     * Repository id that narrow checks remote objects against and that the type code is built
     * from.
     */
    private static String  _id = "IDL:Experience/Corba/Services/Dem/IDemService:1.0";

    public static void insert(org.omg.CORBA.Any a, IDemService that)
    {
        // The reference is marshalled into a scratch stream and read back, so the Any ends up
        // holding it under the interface type code.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static IDemService extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }

    /**
     * Cached type code; it stays null until type() first runs, and synchronization on type() means
     * only one is created.
     */
    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type()
    {
        if (__typeCode == null)
        {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(IDemServiceHelper.id(), "IDemService");
        }
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    public static IDemService read(org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object(_IDemServiceStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, IDemService value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static IDemService narrow(org.omg.CORBA.Object obj)
    {
        // Null passes through and a local instance is returned as is; anything else must answer
        // _is_a for this id or BAD_PARAM is thrown.
        if (obj == null)
            return null;
        else if (obj instanceof IDemService)
            return (IDemService)obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else
        {
            // The new stub shares the original reference's delegate, so its calls reach the same
            // remote object.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            _IDemServiceStub stub = new _IDemServiceStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    public static IDemService unchecked_narrow(org.omg.CORBA.Object obj)
    {
        // Same as narrow but without the _is_a check, so no type query is made on the object.
        if (obj == null)
            return null;
        else if (obj instanceof IDemService)
            return (IDemService)obj;
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
            _IDemServiceStub stub = new _IDemServiceStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }
}
