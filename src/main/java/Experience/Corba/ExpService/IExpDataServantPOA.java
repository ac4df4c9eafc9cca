/*
 * Dispatches incoming IExpDataServant requests. _invoke maps the operation name to a case number
 * through a static table, reads the arguments in declaration order, calls the abstract operation
 * that a subclass implements, then creates the reply and writes the result. The remaining methods
 * report the supported repository ids and return a typed reference to the servant.
 */
package Experience.Corba.ExpService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;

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

public abstract class IExpDataServantPOA extends Servant implements IExpDataServantOperations, InvokeHandler {

    /**
     * Maps operation names to case numbers; any name added here needs a matching case in _invoke.
     */
    private static Hashtable _methods;

    static {
        _methods = new Hashtable();
        _methods.put("GetReferenceDates", 0);
        _methods.put("GetSerializationSize", 1);
        _methods.put("GetSerialization", 2);
        _methods.put("Archive", 3);
        _methods.put("Delete", 4);
    }

    public OutputStream _invoke(String s,
                                InputStream in, ResponseHandler ResponseHandler) {
        OutputStream out = null;
        Integer __method = (Integer) _methods.get(s);
        // Unknown names raise BAD_OPERATION with COMPLETED_MAYBE before anything is read.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        switch (__method) {
            // GetReferenceDates receives a type string, then a begin int, then an end int, read in
            // that order. The returned array is written with LongArrayHelper.
            case 0: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtBegin = in.read_long();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtEnd = in.read_long();
                int[] _result = (int[]) null;
                _result = this.GetReferenceDates(_sType, _iDtBegin, _iDtEnd);
                out = ResponseHandler.createReply();
                LongArrayHelper.write(out, _result);
                break;

            }
            case 1: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtRef = in.read_long();
                int _result = 0;
                _result = this.GetSerializationSize(_sType, _iDtRef);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            case 2: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtRef = in.read_long();
                CSorgenteHandle _result = null;
                _result = this.GetSerialization(_sType, _iDtRef);
                out = ResponseHandler.createReply();
                // The returned handle is written with CSorgenteHandleHelper, the same helper
                // Archive uses to read one.
                CSorgenteHandleHelper.write(out, _result);
                break;

            }
            case 3: {
                // Archive's only argument is a whole CSorgenteHandle structure.
                CSorgenteHandle _oSource = CSorgenteHandleHelper.read(in);
                int _result = 0;
                _result = this.Archive(_oSource);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            // Delete reads the same string and int pair as GetSerializationSize and
            // GetSerialization.
            case 4: {
                //  IDL:omg.org/CORBA/String:1.0
                String _sType = in.read_string();
                //  IDL:omg.org/CORBA/long:1.0
                int _iDtRef = in.read_long();
                int _result = 0;
                _result = this.Delete(_sType, _iDtRef);
                out = ResponseHandler.createReply();
                out.write_long(_result);
                break;

            }
            default:
                // Reached only if the table holds a number that has no case.
                throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }
        return out;
    }

    /**
     * Returns a clone so that a caller cannot change the shared static id array.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {return (String[]) __ids.clone();}

    /**
     * Narrows the servant's object reference through IExpDataServantHelper, which returns it as is
     * if it already implements the interface.
     */
    public IExpDataServant _this() {return IExpDataServantHelper.narrow(super._this_object());}

    public IExpDataServant _this(ORB orb) {return IExpDataServantHelper.narrow(super._this_object(orb));}

    /**
     * Lists the data servant id first and its IExpService base second.
     */
    private static String[] __ids = {"IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};
}
