/*
 * Converts between IStationServiceNew references and their CORBA wire form. read, write, insert
 * and extract move references through streams and Any values. narrow and unchecked_narrow turn a
 * generic object reference into this type by wrapping its delegate in a _IStationServiceNewStub.
 * type builds the interface TypeCode once from the repository id and then reuses it.
 */
package Experience.Corba.Services.StationServiceNew;

abstract public class IStationServiceNewHelper {
    /**
     * Repository id that narrow checks remote objects against and that type puts into the
     * TypeCode.
     */
    private static String _id = "IDL:Experience/Corba/Services/StationServiceNew/IStationServiceNew:1.0";

    public static void insert(org.omg.CORBA.Any a,
            Experience.Corba.Services.StationServiceNew.IStationServiceNew that) {
        // The reference is marshalled into a stream created from the Any, and read_value then
        // loads those bytes back into the Any tagged with this TypeCode, so the Any ends up
        // holding the reference.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Experience.Corba.Services.StationServiceNew.IStationServiceNew extract(
            org.omg.CORBA.Any a) {
        // No TypeCode check happens here: the Any's contents are read straight as an object
        // reference and then narrowed.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;

    /**
     * Synchronized lazy creation, so concurrent first callers build the TypeCode only once and
     * later calls get the cached one; the argument-less ORB.init() returns the singleton ORB,
     * which is enough for creating TypeCodes.
     */
    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "IStationServiceNew");
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Experience.Corba.Services.StationServiceNew.IStationServiceNew read(
            org.omg.CORBA.portable.InputStream istream) {
        // The stub class tells the ORB which proxy type to build; narrow then returns that proxy
        // unchanged or rewraps its delegate.
        return narrow(istream.read_Object(_IStationServiceNewStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
            Experience.Corba.Services.StationServiceNew.IStationServiceNew value) {
        // The value is cast to org.omg.CORBA.Object so the ORB can write it as an object
        // reference.
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static Experience.Corba.Services.StationServiceNew.IStationServiceNew narrow(
            org.omg.CORBA.Object obj) {
        // There are three outcomes: null passes through, an object already of this type is
        // returned as is, and anything else must pass _is_a, which may query the remote object, or
        // BAD_PARAM is thrown.
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.StationServiceNew.IStationServiceNew)
            return (Experience.Corba.Services.StationServiceNew.IStationServiceNew) obj;
        else if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        else {
            // The new stub shares obj's delegate, so calls on it reach the same target as calls on
            // obj.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.StationServiceNew._IStationServiceNewStub stub = new Experience.Corba.Services.StationServiceNew._IStationServiceNewStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Works like narrow but skips the _is_a check, so no remote query is made and a mismatched
     * type only shows up when an operation is invoked.
     */
    public static Experience.Corba.Services.StationServiceNew.IStationServiceNew unchecked_narrow(
            org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        else if (obj instanceof Experience.Corba.Services.StationServiceNew.IStationServiceNew)
            return (Experience.Corba.Services.StationServiceNew.IStationServiceNew) obj;
        else {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            Experience.Corba.Services.StationServiceNew._IStationServiceNewStub stub = new Experience.Corba.Services.StationServiceNew._IStationServiceNewStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
