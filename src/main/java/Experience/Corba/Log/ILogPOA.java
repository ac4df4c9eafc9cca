/*
 * Server-side base for the log service: a subclass implements ILogOperations, and _invoke turns
 * each incoming request into a call on it. The static table maps an operation name to a case
 * number. The matching case reads the arguments from the request in declaration order, calls the
 * method, then writes the int result, followed by any out parameter, into the reply.
 * _all_interfaces and _this expose the servant as an ILog.
 */
package Experience.Corba.Log;

public abstract class ILogPOA extends org.omg.PortableServer.Servant
 implements Experience.Corba.Log.ILogOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Filled once in the static block. Keys must match the operation names clients send, and each
   * number must match a case in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("WriteLog", new java.lang.Integer (0));
    _methods.put ("OpenLog", new java.lang.Integer (1));
    _methods.put ("NextLog", new java.lang.Integer (2));
    _methods.put ("GetFirstLog", new java.lang.Integer (3));
    _methods.put ("CloseLog", new java.lang.Integer (4));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names are rejected before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:
       {
         Experience.Corba.StructuresDefinition.CSorgenteHandle pLogRecord = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         int $result = 0;
         $result = this.WriteLog (pLogRecord);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 1:
       {
         // Reads follow the client's write order; reordering them would misread the stream.
         String pVisitTime = in.read_string ();
         Experience.Corba.StructuresDefinition.CSorgenteHandle pStartTime = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         Experience.Corba.StructuresDefinition.CSorgenteHandle pEndTime = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         int pLevel = in.read_long ();
         int pMaxRecord = in.read_long ();
         // Fresh holder for the out value. Whatever OpenLog leaves in it, 0 if untouched, is
         // written after the result.
         org.omg.CORBA.IntHolder pHandle = new org.omg.CORBA.IntHolder ();
         int $result = 0;
         $result = this.OpenLog (pVisitTime, pStartTime, pEndTime, pLevel, pMaxRecord, pHandle);
         out = $rh.createReply();
         out.write_long ($result);
         out.write_long (pHandle.value);
         break;
       }

       case 2:
       {
         int pHandle = in.read_long ();
         Experience.Corba.StructuresDefinition.CSorgenteHandleHolder pLogData = new Experience.Corba.StructuresDefinition.CSorgenteHandleHolder ();
         int $result = 0;
         $result = this.NextLog (pHandle, pLogData);
         out = $rh.createReply();
         out.write_long ($result);
         // The record NextLog stored in the holder follows the int result in the reply.
         Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out, pLogData.value);
         break;
       }

       case 3:
       {
         int pHandle = in.read_long ();
         Experience.Corba.StructuresDefinition.CSorgenteHandleHolder pLogData = new Experience.Corba.StructuresDefinition.CSorgenteHandleHolder ();
         int $result = 0;
         $result = this.GetFirstLog (pHandle, pLogData);
         out = $rh.createReply();
         out.write_long ($result);
         Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out, pLogData.value);
         break;
       }

       case 4:
       {
         int pHandle = in.read_long ();
         int $result = 0;
         $result = this.CloseLog (pHandle);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Experience/Corba/Log/ILog:1.0", 
    "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  @Override
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so callers cannot change the shared array; this interface's id comes first,
    // the inherited one second.
    return (String[])__ids.clone ();
  }

  /**
   * Gets this servant's object reference through its POA and narrows it to ILog.
   */
  public ILog _this() 
  {
    return ILogHelper.narrow(
    super._this_object());
  }

  public ILog _this(org.omg.CORBA.ORB orb) 
  {
    return ILogHelper.narrow(
    super._this_object(orb));
  }


} // class ILogPOA
