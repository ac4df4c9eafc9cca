/*
 * Server-side dispatcher for the bare IExpService type, which has no operations. _invoke uses the
 * same name lookup as the other servant bases, but its table is left empty.
 */
package Experience.Corba.ExpService;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IExpServicePOA extends Servant implements IExpServiceOperations, InvokeHandler {

    private static Hashtable _methods;

    static {
        _methods = new Hashtable();
    }

    public OutputStream _invoke(String s,
                                InputStream in, ResponseHandler ResponseHandler) {
        OutputStream out = null;
        // With an empty table every lookup yields null, so every request ends in BAD_OPERATION and
        // the null return is never reached.
        Integer __method = (Integer) _methods.get(s);
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        return out;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {return (String[]) __ids.clone();}

    public IExpService _this() {return IExpServiceHelper.narrow(super._this_object());}

    public IExpService _this(ORB orb) {return IExpServiceHelper.narrow(super._this_object(orb));}

    /**
     * Only the IExpService repository id is supported.
     */
    private static String[] __ids = {"IDL:Experience/Corba/ExpService/IExpService:1.0"};
}
