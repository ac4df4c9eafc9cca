/*
 * Server-side dispatcher for IProc. The ORB calls _invoke with an operation name, the static table
 * turns it into a case number, and each case reads the arguments, calls the abstract operation a
 * subclass implements, then writes the int result and any out value into the reply.
 */
package Experience.Corba.Proc;

import Experience.Corba.StructuresDefinition.CProcInfoHelper;
import Experience.Corba.StructuresDefinition.CProcInfoHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

public abstract class IProcPOA extends org.omg.PortableServer.Servant
 implements IProcOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Filled once by the static block and only read afterwards; the keys must match the operation
   * names clients send.
   */
  static private java.util.Hashtable _methods = new java.util.Hashtable ();
static
  {
    _methods.put("CreateProcess", new Integer(0));
    _methods.put("GetProcInfoByRef", new Integer(1));
    _methods.put("GetProcInfoTable", new Integer(2));
    _methods.put("Kill", new Integer(3));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(String $method, 
                org.omg.CORBA.portable.InputStream in,
                org.omg.CORBA.portable.ResponseHandler $rh)
                                                          
  {
    org.omg.CORBA.portable.OutputStream out = null;
    Integer __method = (Integer)_methods.get($method);
    // Names missing from the table are rejected before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    switch (__method.intValue())
    {

  /* CreateProcess */
       case 0:
       {
         // Reads must follow the order the client wrote the arguments in, or the stream is
         // misparsed.
         String name = in.read_string ();
         String szCmdLine = in.read_string ();
         Experience.Corba.StructuresDefinition.ExpApplicationRef parentRef = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         // A fresh holder collects the out value; whatever pInfo.value holds after the call is
         // marshalled right after the result.
         CProcInfoHolder pInfo = new CProcInfoHolder ();
         int $result = (int)0;
         $result = CreateProcess (name, szCmdLine, parentRef, pInfo);
         out = $rh.createReply();
         out.write_long ($result);
         CProcInfoHelper.write (out, pInfo.value);
         break;
       }

  /* GetProcInfoByRef */
       case 1:
       {
         Experience.Corba.StructuresDefinition.ExpApplicationRef ref = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         CProcInfoHolder pInfo = new CProcInfoHolder ();
         int $result = (int)0;
         $result = GetProcInfoByRef (ref, pInfo);
         out = $rh.createReply();
         out.write_long ($result);
         CProcInfoHelper.write (out, pInfo.value);
         break;
       }

  /* GetProcInfoTable */
       case 2:
       {
         // The request carries no inputs, so nothing is read; the only argument is an out holder.
         CSorgenteHandleHolder sorgente = new CSorgenteHandleHolder ();
         int $result = (int)0;
         $result = GetProcInfoTable (sorgente);
         out = $rh.createReply();
         out.write_long ($result);
         CSorgenteHandleHelper.write (out, sorgente.value);
         break;
       }

  /* Kill */
       case 3:
       {
         Experience.Corba.StructuresDefinition.ExpApplicationRef ref = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         int $result = (int)0;
         $result = Kill (ref);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type strings for this class and its superclases
  private static final String _type_ids[] = {
    "IDL:Experience/Corba/Proc/IProc:1.0",
    "IDL:Experience/Corba/ExpService/IExpService:1.0"
  };

  /**
   * Returns a copy so callers cannot change the shared id list; the POA and object id arguments
   * are ignored.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])_type_ids.clone ();
  }

  public IProc _this() 
  {
    return IProcHelper.narrow(
    super._this_object());
  }

  /**
   * This overload also associates the servant with the given ORB before narrowing the reference.
   */
  public IProc _this(org.omg.CORBA.ORB orb) 
  {
    return IProcHelper.narrow(
    super._this_object(orb));
  }


} // class IProcPOA
