/*
 * Converts ITimeSeriesKeys references to and from their CORBA stream and Any forms. write sends
 * the reference as an object, while read receives it as an _ITimeSeriesKeysStub and passes it to
 * narrow. narrow confirms the remote type through _is_a before re-wrapping the delegate in a new
 * stub, and unchecked_narrow re-wraps without asking. type lazily builds and caches the interface
 * TypeCode.
 */
package Experience.Corba.Services.TimeSeries;

abstract public class ITimeSeriesKeysHelper {
    /**
     * Repository id for ITimeSeriesKeys, checked in narrow and embedded in the TypeCode.
     */
    private static String _id = "IDL:Experience/Corba/Services/TimeSeries/ITimeSeriesKeys:1.0";

    public static void insert(org.omg.CORBA.Any a,
            Experience.Corba.Services.TimeSeries.ITimeSeriesKeys that) {
        // The reference is written to a stream obtained from the Any, and read_value then stores
        // that stream's contents in the Any with this TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Experience.Corba.Services.TimeSeries.ITimeSeriesKeys extract(
            org.omg.CORBA.Any a) {
        // Reads the Any's contents as an object reference and narrows it, without a TypeCode
        // comparison.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Synchronized lazy initialization, so only one TypeCode is created and then shared;
     * ORB.init() with no arguments returns the singleton ORB used to create it.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "ITimeSeriesKeys");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Experience.Corba.Services.TimeSeries.ITimeSeriesKeys read(
            org.omg.CORBA.portable.InputStream istream) {
        // The stub class argument makes the ORB build an _ITimeSeriesKeysStub proxy, which narrow
        // then returns.
        return narrow(istream.read_Object(_ITimeSeriesKeysStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
            Experience.Corba.Services.TimeSeries.ITimeSeriesKeys value) {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    /**
     * The outcomes are null for null, a direct cast for an object already of this type, BAD_PARAM
     * when _is_a rejects the id, and otherwise a fresh stub.
     */
    public static Experience.Corba.Services.TimeSeries.ITimeSeriesKeys narrow(
            org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.TimeSeries.ITimeSeriesKeys)
            return (Experience.Corba.Services.TimeSeries.ITimeSeriesKeys) obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else {
            // The stub takes over obj's delegate, so both refer to the same remote target.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.TimeSeries._ITimeSeriesKeysStub stub = new Experience.Corba.Services.TimeSeries._ITimeSeriesKeysStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Like narrow without the _is_a query, so it costs no remote call but accepts any reference.
     */
    public static Experience.Corba.Services.TimeSeries.ITimeSeriesKeys unchecked_narrow(
            org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.TimeSeries.ITimeSeriesKeys)
            return (Experience.Corba.Services.TimeSeries.ITimeSeriesKeys) obj;
        else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.TimeSeries._ITimeSeriesKeysStub stub = new Experience.Corba.Services.TimeSeries._ITimeSeriesKeysStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
