/*
 * Server-side skeleton for the interpolation service. _invoke dispatches the three interpolation
 * operations and five more inherited operations, covering reference dates, serialization size and
 * content, archiving and deletion, by name. Each case reads its arguments in the order the client
 * wrote them, calls the abstract method a concrete subclass implements, then creates the reply and
 * writes the result followed by any out values. The name table is built once when the class loads
 * and maps each name to exactly one switch case. _all_interfaces and _this report and produce
 * references typed to this interface and its two bases.
 */
package Experience.Corba.Services.Interpolators;

public abstract class IInterpolators_Thiessen_IQDPOA extends org.omg.PortableServer.Servant implements IInterpolators_Thiessen_IQDOperations, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * For example, a request for GetSerialization maps to 5 and Delete maps to 7; names absent
     * from this table are answered with BAD_OPERATION.
     */
    private static java.util.Hashtable methods = new java.util.Hashtable();
    static
    {
      methods.put("Interpolate", new java.lang.Integer(0));
      methods.put("InterpolateWithLinearRegression", new java.lang.Integer(1));
      methods.put("InterpolateWithLinearRegressionEx", new java.lang.Integer(2));
      methods.put("GetReferenceDates", new java.lang.Integer(3));
      methods.put("GetSerializationSize", new java.lang.Integer(4));
      methods.put("GetSerialization", new java.lang.Integer(5));
      methods.put("Archive", new java.lang.Integer(6));
      methods.put("Delete", new java.lang.Integer(7));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        // The lookup fails for unknown names, which are rejected before any argument is read.
        java.lang.Integer __method = (java.lang.Integer)methods.get(method);
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {
        case 0:
         {
            // Interpolate takes the radius, three float arrays for the x, y and value samples,
            // then begin, end and step for the horizontal and then the vertical axis.
            float fRadius = in.read_float();
            float[] afXCoor = Experience.Corba.StructuresDefinition.FloatArrayHelper.read(in);
             float[] afYCoor = Experience.Corba.StructuresDefinition.FloatArrayHelper.read(in);
             float[] afValue = Experience.Corba.StructuresDefinition.FloatArrayHelper.read(in);
             float afHorBeg = in.read_float();
             float afHorEnd = in.read_float();
             float afHorStep = in.read_float();
             float afVerBeg = in.read_float();
             float afVerEnd = in.read_float();
             float afVerStep = in.read_float();
            // Unlike the other cases, both dimension holders are filled from the request before
            // the call, so the client sends the dimensions as inout values and receives their
            // values after the call in the reply.
            org.omg.CORBA.IntHolder buffXDim = new org.omg.CORBA.IntHolder();
            buffXDim.value = in.read_long();
            org.omg.CORBA.IntHolder buffYDim = new org.omg.CORBA.IntHolder();
             buffYDim.value = in.read_long();
            float[] __result = (float[])null;
            __result = this.Interpolate(fRadius, afXCoor, afYCoor, afValue,
                                        afHorBeg, afHorEnd, afHorStep,
                                        afVerBeg, afVerEnd, afVerStep,
                                        buffXDim, buffYDim);
                // The reply is opened only after the call returns, so an exception from the
                // implementation propagates before anything is written.
                out = rh.createReply();
                // Reply order is the interpolated array, then the x and y dimensions as CORBA
                // longs.
                Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);
            out.write_long(buffXDim.value);
                out.write_long(buffYDim.value);
            }
            break;
        case 1:
         {
            int iApp, iSer;
            java.lang.String pDataSource, pDtBegin, pDtEnd;
            // The row and column holders are out-only; they start at zero until the implementation
            // sets them.
            org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder(), iDimY = new org.omg.CORBA.IntHolder();

            // The first string, stored as pDataSource, is passed as pObjectsType; it is followed
            // by the application and serialization ids, the bounding box, the two steps, the two
            // date strings and the radius.
            pDataSource = in.read_string();
            iApp        = in.read_long();
            iSer        = in.read_long();
            float fLonLeft = in.read_float();
            float fLatBottom = in.read_float();
            float fLonRight = in.read_float();
            float fLatTop = in.read_float();
            float fLatstep = in.read_float();
            float fLonStep = in.read_float();
            pDtBegin = in.read_string();
            pDtEnd = in.read_string();
            float fRadius = in.read_float();
            float[] __result = (float[])null;
            // iDimX receives iRows and iDimY receives iCols, and they are written back in that
            // order.
            __result = this.InterpolateWithLinearRegression(pDataSource, iApp, iSer,
                                                            fLonLeft, fLatBottom, fLonRight, fLatTop,
                                                            fLatstep, fLonStep, pDtBegin, pDtEnd,
                                                            fRadius, iDimX, iDimY);
                out = rh.createReply();
                Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);
            out.write_long(iDimX.value);
            out.write_long(iDimY.value);
            }
            break;

        case 2:
         {
            int iApp, iSer;
            java.lang.String pDataSource, pDtBegin, pDtEnd, sDataSource;
            org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder(), iDimY = new org.omg.CORBA.IntHolder();

            pDataSource = in.read_string();
            iApp        = in.read_long();
            iSer        = in.read_long();
            float fLonLeft = in.read_float();
            float fLatBottom = in.read_float();
            float fLonRight = in.read_float();
            float fLatTop = in.read_float();
            // The extra data-source string sits between the bounding box and the steps, matching
            // the Ex signature; the leading string still goes to pObjectsType.
            sDataSource = in.read_string();
            float fLatstep = in.read_float();
            float fLonStep = in.read_float();
            pDtBegin = in.read_string();
            pDtEnd = in.read_string();
            float fRadius = in.read_float();
            float[] __result = (float[])null;
            __result = this.InterpolateWithLinearRegressionEx(pDataSource, iApp, iSer,
                                                            fLonLeft, fLatBottom, fLonRight, fLatTop,
                                                            sDataSource, fLatstep, fLonStep, pDtBegin, pDtEnd,
                                                            fRadius, iDimX, iDimY);
                out = rh.createReply();
                Experience.Corba.StructuresDefinition.FloatArrayHelper.write(out, __result);
            out.write_long(iDimX.value);
            out.write_long(iDimY.value);
            }
            break;

        case 3:
        {
            // Here the date range arrives as two CORBA longs rather than as strings, as it does in
            // the regression cases.
            int iDtBegin, iDtEnd;
            java.lang.String sType;

            sType    = in.read_string();
            iDtBegin = in.read_long();
            iDtEnd   = in.read_long();

            int[] __result = (int[])null;

            __result = GetReferenceDates(sType, iDtBegin, iDtEnd);

            out = rh.createReply();
            // The returned int array is written with the long-array helper, and no out values
            // follow it.
            Experience.Corba.StructuresDefinition.LongArrayHelper.write(out, __result);
        }
           break;

        case 4:
        {
            int iDtRef;
            java.lang.String sType;

            sType    = in.read_string();
            iDtRef   = in.read_long();

            int nLen;

            // The size comes back as a single int, sent as one CORBA long.
            nLen = GetSerializationSize(sType, iDtRef);

            out = rh.createReply();
            out.write_long(nLen);
        }
           break;

        case 5:
        {
            int iDtRef;
            java.lang.String sType;

            sType    = in.read_string();
            iDtRef   = in.read_long();

            Experience.Corba.StructuresDefinition.CSorgenteHandle oHandle = null;

            // The handle returned by the implementation is marshalled with its own helper.
            oHandle = GetSerialization(sType, iDtRef);

            out = rh.createReply();
            Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write(out, oHandle);
        }
           break;

        case 6:
        {
            Experience.Corba.StructuresDefinition.CSorgenteHandle oSource;

            // Archive receives a whole handle unmarshalled from the request and answers with an
            // int written as a long.
            oSource  = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read(in);
            int nRet;

            nRet = Archive(oSource);

            out = rh.createReply();
            out.write_long(nRet);
        }
           break;

        case 7:
        {
            int iDtRef;
            java.lang.String sType;

            sType    = in.read_string();
            iDtRef   = in.read_long();

            int nRet = 0;

            // Delete takes the same string and int key as GetSerializationSize and
            // GetSerialization.
            nRet = Delete(sType, iDtRef);

            out = rh.createReply();
            out.write_long(nRet);
        }
           break;


           // Reached only if the table held an index without a case; indices 0 to 7 are all
           // handled above.
           default:
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }


    return out;
}

    /**
     * Repository ids, most derived first, followed by the data servant and base service
     * interfaces.
     */
    private static String[] ids = {"IDL:Experience/Corba/Services/Interpolators/IInterpolators_Thiessen_IQD:1.0","IDL:Experience/Corba/ExpService/IExpDataServant:1.0","IDL:Experience/Corba/ExpService/IExpService:1.0" };

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Cloned so that no caller can alter the shared static array.
        return (String[])ids.clone();
    }

    public IInterpolators_Thiessen_IQD _this()
    {
        // Obtains this servant's object reference and narrows it through the helper to the
        // interpolator type.
        return IInterpolators_Thiessen_IQDHelper.narrow(super._this_object());
    }

    public IInterpolators_Thiessen_IQD _this(org.omg.CORBA.ORB orb)
    {
        // Same as _this(), but the reference is obtained through the given ORB.
        return IInterpolators_Thiessen_IQDHelper.narrow(super._this_object(orb));
    }

}
