/*
 * Marshals IExpService references, wraps them in Any values and narrows generic CORBA references
 * to IExpService. Because IEvent and IExpDataServant both extend IExpService, narrow's instanceof
 * test accepts their references directly. read passes the stream reference to narrow with
 * _IExpServiceStub as the stub class, and type() caches one interface TypeCode built through the
 * singleton ORB.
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

public abstract class IExpServiceHelper {
    private static String _id = "IDL:Experience/Corba/ExpService/IExpService:1.0";

    public static void insert(Any any, IExpService that) {
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static IExpService extract(Any any) {
        // Reads the reference back without checking the Any's type code.
        return read(any.create_input_stream());
    }

    private static TypeCode __typeCode = null;

    /**
     * Synchronized so that concurrent first calls do not race on the cached TypeCode.
     */
    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id(), "IExpService");
        }
        return __typeCode;
    }

    public static String id() {return _id;}

    public static IExpService read(InputStream istream) {return narrow(istream.read_Object(_IExpServiceStub.class));}

    public static void write(OutputStream ostream, IExpService value) {ostream.write_Object(value);}

    public static IExpService narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IExpService) {
            return (IExpService) obj;
        } else if (!obj._is_a(id())) {
            throw new BAD_PARAM();
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IExpServiceStub stub = new _IExpServiceStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    public static IExpService unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IExpService) {
            return (IExpService) obj;
        } else {
            // The cast requires an ObjectImpl, so any other object type fails with
            // ClassCastException.
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IExpServiceStub stub = new _IExpServiceStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
