/*
 * Server-side skeleton that turns incoming DEM requests into calls on the abstract operations and
 * marshals the replies. _invoke maps the operation name to an index through a static table and
 * reads the in arguments in the exact order the client sent them. It creates fresh holders for out
 * values, calls the implementation, then opens the reply and writes the returned array followed by
 * each out value. A concrete subclass supplies GetDEM and GetNativeDEM and can obtain a typed
 * reference to itself through _this.
 */
package Experience.Corba.Services.Dem;

public abstract class IDemServicePOA extends org.omg.PortableServer.Servant implements IDemServiceOperations, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * Maps operation names to switch indices; it is filled once when the class loads and only read
     * afterwards. For example, a request for GetNativeDEM looks up 1 and runs case 1.
     */
    private static java.util.Hashtable methods = new java.util.Hashtable();
    static
    {
      methods.put("GetDEM", new java.lang.Integer(0));
      methods.put("GetNativeDEM", new java.lang.Integer(1));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)methods.get(method);
        // Unknown operation names are rejected before any argument is read from the request.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {
       
       case 0: // GetDEM
            {
                // Reads must follow the client's write order: four float bounds, then the two
                // double steps.
                float fLonLeft = in.read_float();
                float fLatBottom = in.read_float();
                float fLonRight = in.read_float();
                float fLatTop = in.read_float();
                double pLatstep = in.read_double();
                double pLonStep = in.read_double();
                // The dimensions and the message are out-only, so these holders start empty and
                // are filled by the implementation.
                org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.IntHolder iDimY = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.StringHolder sOutMessage = new org.omg.CORBA.StringHolder();
                float[] __result = (float[])null;
                __result = this.GetDEM(fLonLeft, fLatBottom, fLonRight, fLatTop, pLatstep, pLonStep, iDimX, iDimY, sOutMessage);
                // The reply is created only after the call returns, so an exception thrown by the
                // implementation propagates before any result is written.
                out = rh.createReply();
                // Reply order is the float array, the two dimensions as CORBA longs, then the
                // message.
                Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);

                out.write_long(iDimX.value);
                out.write_long(iDimY.value);
                out.write_string(sOutMessage.value);
            }
            break;

       case 1: // GetNativeDEM
            {
                float fLonLeft = in.read_float();
                float fLatBottom = in.read_float();
                float fLonRight = in.read_float();
                float fLatTop = in.read_float();
                // Here only one double follows the bounds, the maximum resolution, instead of two
                // step values.
                double dMaxResolution = in.read_double();
                org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.IntHolder iDimY = new org.omg.CORBA.IntHolder();
                org.omg.CORBA.DoubleHolder dulLatCoor = new org.omg.CORBA.DoubleHolder();
                org.omg.CORBA.DoubleHolder dulLonCoor = new org.omg.CORBA.DoubleHolder();
                org.omg.CORBA.DoubleHolder dLatStepOut = new org.omg.CORBA.DoubleHolder();
                org.omg.CORBA.DoubleHolder dLonStepOut = new org.omg.CORBA.DoubleHolder();
                org.omg.CORBA.StringHolder sOutMessage = new org.omg.CORBA.StringHolder();
                float[] __result = (float[])null;
                __result = this.GetNativeDEM(fLonLeft, fLatBottom, fLonRight, fLatTop, dMaxResolution, iDimX, iDimY, dulLatCoor, dulLonCoor, dLatStepOut, dLonStepOut, sOutMessage);
                out = rh.createReply();
                Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);

                // Out values are written in signature order: the two dimensions, then dulLatCoor,
                // dulLonCoor, dLatStepOut and dLonStepOut as doubles, then the message.
                out.write_long(iDimX.value);
                out.write_long(iDimY.value);
                out.write_double(dulLatCoor.value);
                out.write_double(dulLonCoor.value);
                out.write_double(dLatStepOut.value);
                out.write_double(dLonStepOut.value);
                out.write_string(sOutMessage.value);
            }
            break;


    // Names found in the table never reach this branch, since both stored indices have a case.
    default:
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
}

    /**
     * Repository ids this servant reports, its own interface first and then the base service.
     */
    private static String[] ids = {"IDL:Experience/Corba/Services/Dem/IDemService:1.0","IDL:Experience/Corba/ExpService/IExpService:1.0" };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // A copy is returned so callers cannot change the shared static array.
        return (String[])ids.clone();
    }

    public IDemService _this()
    {
        // Obtains the object reference for this servant and narrows it to the DEM service type.
        return IDemServiceHelper.narrow(super._this_object());
    }

    public IDemService _this(org.omg.CORBA.ORB orb)
    {
        return IDemServiceHelper.narrow(super._this_object(orb));
    }

}
