/*
 * Converts IExpDataServant references to and from CORBA streams and Any values, and narrows
 * generic object references to that type. read takes an object reference with _IExpDataServantStub
 * as the stub class and passes it to narrow. insert and IExpDataServantHolder both depend on
 * type(), whose TypeCode is built on first use and then cached.
 */
package Experience.Corba.ExpService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class IExpDataServantHelper {
    private static String _id = "IDL:Experience/Corba/ExpService/IExpDataServant:1.0";

    public static void insert(Any any, IExpDataServant that) {
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        // The Any is filled by reading back what was just written, together with the interface
        // type code.
        any.read_value(out.create_input_stream(), type());
    }

    public static IExpDataServant extract(Any any) {
        return read(any.create_input_stream());
    }

    private static TypeCode __typeCode = null;

    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id(), "IExpDataServant");
        }
        return __typeCode;
    }

    public static String id() {return _id;}

    public static IExpDataServant read(InputStream istream) {return narrow(istream.read_Object(_IExpDataServantStub.class));}

    public static void write(OutputStream ostream, IExpDataServant value) {ostream.write_Object(value);}

    /**
     * Returns null for null and the same object if it already implements the interface. Otherwise
     * it confirms the repository id and returns a new stub that shares the object's delegate.
     */
    public static IExpDataServant narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IExpDataServant) {
            return (IExpDataServant) obj;
        } else if (!obj._is_a(id())) {
            throw new BAD_PARAM();
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IExpDataServantStub stub = new _IExpDataServantStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Skips the _is_a check, so a reference of another type is wrapped without raising BAD_PARAM.
     */
    public static IExpDataServant unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IExpDataServant) {
            return (IExpDataServant) obj;
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IExpDataServantStub stub = new _IExpDataServantStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
