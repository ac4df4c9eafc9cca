/*
 * Converts IEvent references to and from CORBA streams and Any values, and narrows plain CORBA
 * object references to IEvent. read and narrow work together: read pulls an object reference with
 * _IEventStub as the stub class, then narrow checks the repository id and wraps the reference in a
 * stub. type() builds the interface TypeCode once, on first use, and both insert and IEventHolder
 * rely on it.
 */
package Experience.Corba.Event;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public abstract class IEventHelper {
    private static String _id = "IDL:Experience/Corba/Event/IEvent:1.0";

    public static void insert(Any any, IEvent that) {
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        // Reads the written reference back into the Any so that it holds the value tagged with the
        // IEvent type code.
        any.read_value(out.create_input_stream(), type());
    }

    public static IEvent extract(Any any) {
        return read(any.create_input_stream());
    }

    private static TypeCode __typeCode = null;

    /**
     * Synchronized so that concurrent first calls build the cached TypeCode only once.
     */
    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            __typeCode = ORB.init().create_interface_tc(id(), "IEvent");
        }
        return __typeCode;
    }

    public static String id() {return _id;}

    public static IEvent read(InputStream istream) {return narrow(istream.read_Object(_IEventStub.class));}

    public static void write(OutputStream ostream, IEvent value) {ostream.write_Object(value);}

    public static IEvent narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IEvent) {
            return (IEvent) obj;
        } else if (!obj._is_a(id())) {
            throw new BAD_PARAM();
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IEventStub stub = new _IEventStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    public static IEvent unchecked_narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        } else if (obj instanceof IEvent) {
            return (IEvent) obj;
        } else {
            Delegate delegate = ((ObjectImpl) obj)._get_delegate();
            _IEventStub stub = new _IEventStub();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
