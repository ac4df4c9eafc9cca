/*
 * Serves incoming IEvent requests on the server side. _invoke looks the operation name up in a
 * static table, reads the arguments in the order they were declared, calls the matching abstract
 * method that a subclass must implement, and writes the results into a reply stream.
 * _all_interfaces and _this expose the repository ids and a typed reference for the activated
 * servant.
 */
package Experience.Corba.Event;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventArrayHelper;
import Experience.Corba.StructuresDefinition.EventHelper;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.EventPropertiesHelper;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Corba.StructuresDefinition.ExpApplicationRefHelper;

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

public abstract class IEventPOA extends Servant implements IEventOperations, InvokeHandler {

    /**
     * Maps each operation name to the case number used by the switch in _invoke, so names and case
     * numbers must stay in step.
     */
    private static Hashtable _methods;

    static {
        _methods = new Hashtable();
        _methods.put("DoEvent", 0);
        _methods.put("RegisterBrowser", 1);
        _methods.put("DeRegisterBrowser", 2);
        _methods.put("GetEvent", 3);
        _methods.put("GetEventIds", 4);
        _methods.put("GetEvents", 5);
    }

    public OutputStream _invoke(String s,
                                InputStream in, ResponseHandler ResponseHandler) {
        OutputStream out = null;
        Integer __method = (Integer) _methods.get(s);
        // An unknown operation name is rejected with BAD_OPERATION before any argument is read.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        switch (__method) {
            case 0: {
                // Each case must read its arguments in exactly the order and types the client
                // wrote them, because the stream carries no field names; DoEvent takes a single
                // EventProperties value.
                EventProperties _xEvent = EventPropertiesHelper.read(in);
                int _result = 0;
                _result = this.DoEvent(_xEvent);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            case 1: {
                ExpApplicationRef _xApplication = ExpApplicationRefHelper.read(in);
                //  IDL:omg.org/CORBA/String:1.0
                String _sEventType = in.read_string();
                int _result = 0;
                _result = this.RegisterBrowser(_xApplication, _sEventType);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            case 2: {
                ExpApplicationRef _xApplication = ExpApplicationRefHelper.read(in);
                //  IDL:omg.org/CORBA/String:1.0
                String _sEventType = in.read_string();
                int _result = 0;
                _result = this.DeRegisterBrowser(_xApplication, _sEventType);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            case 3: {
                //  IDL:omg.org/CORBA/long:1.0
                int _iEventId = in.read_long();
                //  IDL:omg.org/CORBA/long:1.0
                int _uID = in.read_long();
                // GetEvent's event is an out parameter, so an empty holder is passed in and the
                // implementation fills its value.
                EventHolder _xEvent = new EventHolder();
                int _result = 0;
                _result = this.GetEvent(_iEventId, _uID, _xEvent);
                out = ResponseHandler.createReply();
                // The int return value is written before the out parameter, and the caller must
                // read them back in that same order.
                out.write_long(_result);
                EventHelper.write(out, _xEvent.value);
                break;

            }
            case 4: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtFrom = in.read_long();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtTo = in.read_long();
                int[] _result = (int[]) null;
                _result = this.GetEventIds(_sType, _iDtFrom, _iDtTo);
                out = ResponseHandler.createReply();
                // The id array is written with EventIdSetHelper, the same helper that
                // EventIdSetHolder uses.
                EventIdSetHelper.write(out, _result);
                break;

            }
            case 5: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtFrom = in.read_long();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtTo = in.read_long();
                Event[] _result = (Event[]) null;
                _result = this.GetEvents(_sType, _iDtFrom, _iDtTo);
                out = ResponseHandler.createReply();
                EventArrayHelper.write(out, _result);
                break;

            }
            default:
                // Reached only if the table gains a name without a matching case.
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    /**
     * Returns a copy so that callers cannot alter the shared id list. The most derived id comes
     * first, followed by IExpService.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {return (String[]) __ids.clone();}

    /**
     * Wraps the reference obtained for this servant as an IEvent through IEventHelper.narrow.
     */
    public IEvent _this() {return IEventHelper.narrow(super._this_object());}

    public IEvent _this(ORB orb) {return IEventHelper.narrow(super._this_object(orb));}

    /**
     * Repository ids this servant supports; _all_interfaces returns a copy of them.
     */
    private static String[] __ids = {"IDL:Experience/Corba/Event/IEvent:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};
}
