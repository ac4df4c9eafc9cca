/*
 * Server-side skeleton for ITimeSeriesKeys. The ORB passes each incoming request to _invoke, which
 * finds the operation by name, unmarshals its arguments, calls the matching abstract method that a
 * subclass implements and marshals the result into the reply. The class also reports the
 * repository ids it supports and can return a narrowed reference to itself.
 */
package Experience.Corba.Services.TimeSeries;

public abstract class ITimeSeriesKeysPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, ITimeSeriesKeysOperations {

    /**
     * Maps operation names to switch indexes and is filled once when the class loads; keys must
     * equal the IDL operation names that clients send, and each index from 0 to 5 has its own
     * case.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static {
        _methods.put("InsertKey", new java.lang.Integer(0));
        _methods.put("GetNextKey", new java.lang.Integer(1));
        _methods.put("GetNumKeyAvailable", new java.lang.Integer(2));
        _methods.put("IsKeyAvailable", new java.lang.Integer(3));
        _methods.put("GetUniqueHandle", new java.lang.Integer(4));
        _methods.put("ReleaseUniqueHandle", new java.lang.Integer(5));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String $method,
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler $rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer) _methods.get($method);
        // An operation name missing from the table is rejected with BAD_OPERATION marked
        // COMPLETED_MAYBE.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue()) {

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/InsertKey
        case 0: {
            // Arguments are read in the order the client wrote them, the key through
            // TimeSeriesPrimaryKeyHelper and then the handle; reading them in another order would
            // misparse the request.
            Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey tKey = Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKeyHelper
                    .read(in);
            // An IDL long is 32 bits, so read_long yields a Java int.
            int uniqueHandle = in.read_long();
            int $result = (int) 0;
            $result = this.InsertKey(tKey, uniqueHandle);
            // The reply is created only after InsertKey returns, so an exception from the
            // implementation leaves _invoke before any reply stream exists.
            out = $rh.createReply();
            out.write_long($result);
            break;
        }

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/GetNextKey
        case 1: {
            // For example, "GetNextKey" maps to 1: one long handle is read, and the returned key
            // is written with TimeSeriesPrimaryKeyHelper.
            int uniqueHandle = in.read_long();
            Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey $result = null;
            $result = this.GetNextKey(uniqueHandle);
            out = $rh.createReply();
            Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKeyHelper.write(out, $result);
            break;
        }

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/GetNumKeyAvailable
        case 2: {
            int uniqueHandle = in.read_long();
            int $result = (int) 0;
            $result = this.GetNumKeyAvailable(uniqueHandle);
            out = $rh.createReply();
            out.write_long($result);
            break;
        }

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/IsKeyAvailable
        case 3: {
            int uniqueHandle = in.read_long();
            boolean $result = false;
            $result = this.IsKeyAvailable(uniqueHandle);
            out = $rh.createReply();
            // The result is marshalled as an IDL boolean, not a long.
            out.write_boolean($result);
            break;
        }

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/GetUniqueHandle
        case 4: {
            // GetUniqueHandle takes no arguments, so nothing is read from in.
            int $result = (int) 0;
            $result = this.GetUniqueHandle();
            out = $rh.createReply();
            out.write_long($result);
            break;
        }

        // Experience/Corba/Services/TimeSeries/ITimeSeriesKeys/ReleaseUniqueHandle
        case 5: {
            int uniqueHandle = in.read_long();
            int $result = (int) 0;
            $result = this.ReleaseUniqueHandle(uniqueHandle);
            out = $rh.createReply();
            out.write_long($result);
            break;
        }

        default:
            // Not reached while every table index has a case; it only fires for an index added to
            // the table without a matching case.
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        } // switch

        // out is the reply stream for the ORB to send, and each case that completes assigns it.
        return out;
    } // _invoke

    // Type-specific CORBA::Object operations
    private static String[] __ids = { "IDL:Experience/Corba/Services/TimeSeries/ITimeSeriesKeys:1.0",
            "IDL:Experience/Corba/ExpService/IExpService:1.0" };

    /**
     * Returns a copy of __ids, listing ITimeSeriesKeys first and then the IExpService base, so
     * callers cannot change the shared array.
     */
    @Override
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return (String[]) __ids.clone();
    }

    /**
     * Narrows the reference that _this_object returns for this servant to ITimeSeriesKeys through
     * the helper.
     */
    public ITimeSeriesKeys _this() {
        return ITimeSeriesKeysHelper.narrow(super._this_object());
    }

    /**
     * Same, but with the ORB used to obtain the reference given explicitly.
     */
    public ITimeSeriesKeys _this(org.omg.CORBA.ORB orb) {
        return ITimeSeriesKeysHelper.narrow(super._this_object(orb));
    }

} // class ITimeSeriesKeysPOA
