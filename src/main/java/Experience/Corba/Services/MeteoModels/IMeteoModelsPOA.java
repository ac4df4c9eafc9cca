/*
 * Server-side dispatch for the meteorological models service: an abstract servant that turns an
 * incoming remote request into a call on one of its own abstract operations. The ORB calls _invoke
 * with the operation name. The name is looked up in the static _methods table to get a case index,
 * and that case reads the arguments from the request stream in wire order. It then calls the
 * operation, which a concrete subclass implements, and writes the result into a reply stream
 * created through the response handler. _all_interfaces and the two _this methods let the ORB and
 * callers identify and reference the servant as an IMeteoModels object.
 */
package Experience.Corba.Services.MeteoModels;

/** Dichiara l'interfaccia ai modelli meteorologici multi-dimensionali
 */

public abstract class IMeteoModelsPOA extends org.omg.PortableServer.Servant
 implements IMeteoModelsOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps each operation name, exactly as it arrives in a request, to the case index used by the
   * switch in _invoke, e.g. "GetRuns" to 1 and "Delete" to 31. Lookup is case-sensitive, and a
   * name absent from the table is rejected before any argument is read.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Runs once when the class is loaded, so the table is complete before any request can reach
   * _invoke. Each index from 0 to 31 is used exactly once.
   */
  static
  {		
    _methods.put ("GetModels", new java.lang.Integer (0));
    _methods.put ("GetRuns", new java.lang.Integer (1));
    _methods.put ("IsDeterministic", new java.lang.Integer (2));
    _methods.put ("GetProbabilities", new java.lang.Integer (3));
    _methods.put ("GetProbabilitiesWithRepresentative", new java.lang.Integer (4));
    _methods.put ("GetVariables", new java.lang.Integer (5));
    _methods.put ("GetVariablesWithRepresentative", new java.lang.Integer (6));
    _methods.put ("GetLevels", new java.lang.Integer (7));
    _methods.put ("GetLevelsWithRepresentative", new java.lang.Integer (8));
    _methods.put ("GetTimeLine", new java.lang.Integer (9));
    _methods.put ("GetNativeData", new java.lang.Integer (10));
    _methods.put ("GetNativeDataCutted", new java.lang.Integer (11));
    _methods.put ("GetAllNativeData", new java.lang.Integer (12));
    _methods.put ("GetAllNativeDataCutted", new java.lang.Integer (13));
    _methods.put ("GetModelDescription", new java.lang.Integer (14));
    _methods.put ("GetVariableDescription", new java.lang.Integer (15));
    _methods.put ("GetLevelDescription", new java.lang.Integer (16));
    _methods.put ("GetPaletteId", new java.lang.Integer (17));
    _methods.put ("GetShowMode", new java.lang.Integer (18));
    _methods.put ("GetGridType", new java.lang.Integer (19));
    _methods.put ("GetGridLon", new java.lang.Integer (20));
    _methods.put ("GetGridLat", new java.lang.Integer (21));
    _methods.put ("GetGridDim", new java.lang.Integer (22));
    _methods.put ("GetTimeSerie", new java.lang.Integer (23));
    _methods.put ("GetMetadata", new java.lang.Integer (24));
    _methods.put ("AggregateModel", new java.lang.Integer (25));
    _methods.put ("GetAggregationTimeLine", new java.lang.Integer (26));
    _methods.put ("GetReferenceDates", new java.lang.Integer (27));
    _methods.put ("GetSerializationSize", new java.lang.Integer (28));
    _methods.put ("GetSerialization", new java.lang.Integer (29));
    _methods.put ("Archive", new java.lang.Integer (30));
    _methods.put ("Delete", new java.lang.Integer (31));
  }
  /**
   * Repository ids reported by _all_interfaces, with this servant's own interface first.
   */
  private static String[] __ids = {
    "IDL:Experience/Corba/Services/MeteoModels/IMeteoModels:1.0",
    "IDL:Experience/Corba/ExpService/IExpDataServant:1.0",
    "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  /**
   * Entry point for every request. $method is the operation name, in is positioned at the start of
   * the argument body, and the returned stream carries the reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Every case either assigns a reply stream here or throws, so a normal return never hands back
    // null.
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from _methods yields null here rather than an exception, which the next check
    // turns into BAD_OPERATION.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // COMPLETED_MAYBE tells the caller the server cannot say whether any work was done.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case must read its arguments in exactly the order and with exactly the types the client
    // wrote them. Reading out of order misaligns the stream, for example decoding string bytes as
    // a 32-bit integer.
    switch (__method.intValue ())
    {

       // Takes no arguments, so nothing is read from the input stream.
       case 0:  // MeteoModels/GetModels
       {
         String $result[] = null;
	 $result = this.GetModels ();
         // The reply stream is created only after the operation returns. If the implementation
         // throws, no reply is started here and the exception goes back to the ORB.
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, $result);
         break;
       }

       case 1:  // MeteoModels/GetRuns
       {
         // read_long reads a 32-bit IDL long, which is why the values land in Java ints; the two
         // dates bound the runs asked for.
         String sModel = in.read_string ();
         int iDt1 = in.read_long ();
         int iDt2 = in.read_long ();
         int $result[] = null;
	 $result = this.GetRuns (sModel, iDt1, iDt2);
         out = $rh.createReply();
         // The int array result is written through LongArrayHelper, matching the 32-bit IDL long
         // element type.
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       // A single boolean is written back as the whole reply body.
       case 2:  // MeteoModels/IsDeterministic
       {
         String sModel = in.read_string ();
         boolean $result = false;
	 $result = this.IsDeterministic (sModel);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 3:  // MeteoModels/GetProbabilities
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int $result[] = null;
	 $result = this.GetProbabilities (sModel, iDtRun, sVariable);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       // Same argument layout as GetProbabilities; only the target operation differs, so a client
       // can switch between the two without changing what it sends.
       case 4:  // MeteoModels/GetProbabilitiesWithRepresentative
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int $result[] = null;
	 $result = this.GetProbabilitiesWithRepresentative (sModel, iDtRun, sVariable);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       case 5:  // MeteoModels/GetVariables
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String $result[] = null;
	 $result = this.GetVariables (sModel, iDtRun);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, $result);
         break;
       }

       // Same arguments as GetVariables; only the dispatched operation differs.
       case 6:  // MeteoModels/GetVariablesWithRepresentative
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String $result[] = null;
	 $result = this.GetVariablesWithRepresentative (sModel, iDtRun);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, $result);
         break;
       }

       case 7:  // MeteoModels/GetLevels
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int $result[] = null;
	 $result = this.GetLevels (sModel, iDtRun, sVariable);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       case 8:  // MeteoModels/GetLevelsWithRepresentative
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int $result[] = null;
	 $result = this.GetLevelsWithRepresentative (sModel, iDtRun, sVariable);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       // Adds a level after the variable, narrowing the lookup to one model, run, variable and
       // level.
       case 9:  // MeteoModels/GetTimeLine
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int $result[] = null;
	 $result = this.GetTimeLine (sModel, iDtRun, sVariable, iLevel);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       // A MapData result is written by MapDataHelper as its float array, then the column count,
       // then the row count.
       case 10:  // MeteoModels/GetNativeData
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         MapData $result = null;
	 $result = this.GetNativeData (sModel, iDtRun, sVariable, iLevel, iDtRef);
         out = $rh.createReply();
         Experience.Corba.Services.MeteoModels.MapDataHelper.write (out, $result);
         break;
       }

       // Adds four bounds after the reference date, read in the order west, east, south, north. A
       // client that sends them in another order passes a different box without any error.
       case 11:  // MeteoModels/GetNativeDataCutted
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         float fLonW = in.read_float ();
         float fLonE = in.read_float ();
         float fLatS = in.read_float ();
         float fLatN = in.read_float ();
         MapData $result = null;
	 $result = this.GetNativeDataCutted (sModel, iDtRun, sVariable, iLevel, iDtRef, fLonW, fLonE, fLatS, fLatN);
         out = $rh.createReply();
         Experience.Corba.Services.MeteoModels.MapDataHelper.write (out, $result);
         break;
       }

       // Unlike GetNativeData there is no reference date, and the result is an array of MapData
       // written through MapDataArrayHelper.
       case 12:  // MeteoModels/GetAllNativeData
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         MapData $result[] = null;
	 $result = this.GetAllNativeData (sModel, iDtRun, sVariable, iLevel);
         out = $rh.createReply();
         Experience.Corba.Services.MeteoModels.MapDataArrayHelper.write (out, $result);
         break;
       }

       // Also omits the reference date but adds the same four bounds in west, east, south, north
       // order.
       case 13:  // MeteoModels/GetAllNativeDataCutted
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         float fLonW = in.read_float ();
         float fLonE = in.read_float ();
         float fLatS = in.read_float ();
         float fLatN = in.read_float ();
         MapData $result[] = null;
	 $result = this.GetAllNativeDataCutted (sModel, iDtRun, sVariable, iLevel, fLonW, fLonE, fLatS, fLatN);
         out = $rh.createReply();
         Experience.Corba.Services.MeteoModels.MapDataArrayHelper.write (out, $result);
         break;
       }

       case 14:  // MeteoModels/GetModelDescription
       {
         String sModel = in.read_string ();
         String $result = null;
	 $result = this.GetModelDescription (sModel);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 15:  // MeteoModels/GetVariableDescription
       {
         String sModel = in.read_string ();
         String sVariable = in.read_string ();
         String $result = null;
	 $result = this.GetVariableDescription (sModel, sVariable);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Reads the level before the variable, the reverse of the operations above. The client must
       // keep this order or the stream misaligns.
       case 16:  // MeteoModels/GetLevelDescription
       {
         String sModel = in.read_string ();
         int iLevel = in.read_long ();
         String sVariable = in.read_string ();
         String $result = null;
	 $result = this.GetLevelDescription (sModel, iLevel, sVariable);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 17:  // MeteoModels/GetPaletteId
       {
         String sModel = in.read_string ();
         String sVariable = in.read_string ();
         String $result = null;
	 $result = this.GetPaletteId (sModel, sVariable);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 18:  // MeteoModels/GetShowMode
       {
         String sModel = in.read_string ();
         String sVariable = in.read_string ();
         String $result = null;
	 $result = this.GetShowMode (sModel, sVariable);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // The single int result is written as an IDL long.
       case 19:  // MeteoModels/GetGridType
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         int $result = (int)0;
	 $result = this.GetGridType (sModel, iDtRun, sVariable, iLevel, iDtRef);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 20:  // MeteoModels/GetGridLon
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         float $result[] = null;
	 $result = this.GetGridLon (sModel, iDtRun, sVariable, iLevel, iDtRef);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.FloatArrayHelper.write (out, $result);
         break;
       }

       case 21:  // MeteoModels/GetGridLat
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         float $result[] = null;
	 $result = this.GetGridLat (sModel, iDtRun, sVariable, iLevel, iDtRef);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.FloatArrayHelper.write (out, $result);
         break;
       }

       // Uses out parameters instead of a return value. Both holders start with value 0, the
       // implementation sets them, and the reply carries X then Y. If the implementation leaves a
       // holder untouched, 0 is sent for that dimension.
       case 22:  // MeteoModels/GetGridDim
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int iDtRef = in.read_long ();
         org.omg.CORBA.IntHolder iDimX = new org.omg.CORBA.IntHolder ();
         org.omg.CORBA.IntHolder iDimY = new org.omg.CORBA.IntHolder ();
	 this.GetGridDim (sModel, iDtRun, sVariable, iLevel, iDtRef, iDimX, iDimY);
         out = $rh.createReply();
         out.write_long (iDimX.value);
         out.write_long (iDimY.value);
         break;
       }

       // Reads a point as longitude then latitude, after the level; the float array result is
       // written through FloatArrayHelper.
       case 23:  // MeteoModels/GetTimeSerie
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         float fLon = in.read_float ();
         float fLat = in.read_float ();
         float $result[] = null;
	 $result = this.GetTimeSerie (sModel, iDtRun, sVariable, iLevel, fLon, fLat);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.FloatArrayHelper.write (out, $result);
         break;
       }

       case 24:  // MeteoModels/GetMetadata
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String $result = null;
	 $result = this.GetMetadata (sModel, iDtRun);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Reads seven arguments: model, run, variable, level, shapefile name, id field name and
       // aggregation seconds. The result array is written through FeatureAggregationArrayHelper.
       case 25:  // MeteoModels/AggregateModel
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         String sShapeFileName = in.read_string ();
         String sIdField = in.read_string ();
         int iAggrSeconds = in.read_long ();
         FeatureAggregation $result[] = null;
	 $result = this.AggregateModel (sModel, iDtRun, sVariable, iLevel, sShapeFileName, sIdField, iAggrSeconds);
         out = $rh.createReply();
         Experience.Corba.Services.MeteoModels.FeatureAggregationArrayHelper.write (out, $result);
         break;
       }

       case 26:  // MeteoModels/GetAggregationTimeLine
       {
         String sModel = in.read_string ();
         int iDtRun = in.read_long ();
         String sVariable = in.read_string ();
         int iLevel = in.read_long ();
         int $result[] = null;
	 $result = this.GetAggregationTimeLine (sModel, iDtRun, sVariable, iLevel);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       // Takes a type string instead of a model name, followed by a begin and end date.
       case 27:  // MeteoModels/GetReferenceDates
       {
         String sType = in.read_string ();
         int iDtBegin = in.read_long ();
         int iDtEnd = in.read_long ();
         int $result[] = null;
	 $result = this.GetReferenceDates (sType, iDtBegin, iDtEnd);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out, $result);
         break;
       }

       case 28:  // MeteoModels/GetSerializationSize
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         int $result = (int)0;
	 $result = this.GetSerializationSize (sType, iDtRef);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 29:  // MeteoModels/GetSerialization
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         Experience.Corba.StructuresDefinition.CSorgenteHandle $result = null;
	 $result = this.GetSerialization (sType, iDtRef);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out, $result);
         break;
       }

       // The only operation whose argument is a struct. It is decoded as a whole by
       // CSorgenteHandleHelper.read rather than read field by field here.
       case 30:  // MeteoModels/Archive
       {
         Experience.Corba.StructuresDefinition.CSorgenteHandle oSource = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         int $result = (int)0;
	 $result = this.Archive (oSource);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Reads the same type and reference date pair as GetSerializationSize and GetSerialization.
       case 31:  // MeteoModels/Delete
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         int $result = (int)0;
	 $result = this.Delete (sType, iDtRef);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Not reached for any name in _methods, since every index from 0 to 31 has a case. An index
       // added to the table without a matching case ends here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }

  /**
   * Returns a clone so a caller that changes the array cannot alter the shared static __ids.
   */
  @Override
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Gets this servant's object reference from the inherited _this_object and narrows it to
   * IMeteoModels through IMeteoModelsHelper.
   */
  public IMeteoModels _this() 
  {
    return IMeteoModelsHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this() but obtains the reference through the given ORB.
   */
  public IMeteoModels _this(org.omg.CORBA.ORB orb) 
  {
    return IMeteoModelsHelper.narrow(
    super._this_object(orb));
  }


}
