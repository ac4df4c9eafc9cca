/*
 * Moves ITimeSeries references between Java and CORBA marshalling. insert and extract wrap a
 * reference in or pull it out of an Any, read and write use plain streams, and both read paths end
 * in narrow. narrow checks the remote type with _is_a before building an _ITimeSeriesStub around
 * the existing delegate, while unchecked_narrow skips that check.
 */
package Experience.Corba.Services.TimeSeries;

abstract public class ITimeSeriesHelper {
    /**
     * Repository id used by narrow's _is_a check and by the cached TypeCode.
     */
    private static String _id = "IDL:Experience/Corba/Services/TimeSeries/ITimeSeries:1.0";

    public static void insert(org.omg.CORBA.Any a, Experience.Corba.Services.TimeSeries.ITimeSeries that) {
        // The TypeCode is set on the Any, the reference is written to a scratch stream, and
        // read_value copies that stream back into the Any under the same TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Experience.Corba.Services.TimeSeries.ITimeSeries extract(org.omg.CORBA.Any a) {
        // The Any is read as an object reference without comparing its TypeCode to this one.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Synchronized, so the TypeCode is created once even under concurrent first calls; the
     * singleton ORB from ORB.init() is used only as a TypeCode factory.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "ITimeSeries");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Experience.Corba.Services.TimeSeries.ITimeSeries read(
            org.omg.CORBA.portable.InputStream istream) {
        // Passing _ITimeSeriesStub.class lets the ORB create the proxy as this stub type.
        return narrow(istream.read_Object(_ITimeSeriesStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
            Experience.Corba.Services.TimeSeries.ITimeSeries value) {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    /**
     * A null argument gives null, a local ITimeSeries is cast directly, and any other object must
     * report this id through _is_a, or BAD_PARAM is thrown.
     */
    public static Experience.Corba.Services.TimeSeries.ITimeSeries narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.TimeSeries.ITimeSeries)
            return (Experience.Corba.Services.TimeSeries.ITimeSeries) obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else {
            // The stub reuses obj's delegate, so it addresses the same target without a new
            // lookup.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.TimeSeries._ITimeSeriesStub stub = new Experience.Corba.Services.TimeSeries._ITimeSeriesStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Casts without the _is_a round trip; a wrong type surfaces later as a failed operation call.
     */
    public static Experience.Corba.Services.TimeSeries.ITimeSeries unchecked_narrow(
            org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.TimeSeries.ITimeSeries)
            return (Experience.Corba.Services.TimeSeries.ITimeSeries) obj;
        else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.TimeSeries._ITimeSeriesStub stub = new Experience.Corba.Services.TimeSeries._ITimeSeriesStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
