/*
 * Server-side dispatcher for the coverage service. The ORB calls _invoke with an operation name
 * and an argument stream, and the name is mapped to an index through a static table. The arguments
 * are decoded in order, the abstract operation implemented by a subclass is called, and either the
 * result or a declared exception is encoded into the reply. _all_interfaces and _this report and
 * expose the servant under its repository ids.
 */
package Experience.Corba.Services.CoverageService;

import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import java.util.Hashtable;

/** 
 * Server skeleton. <br>
 * NOTE: The inheritance of ExpService operations is already done in the IExpServiceOperations. <br>
 */
public abstract class CoverageServicePOA
    extends org.omg.PortableServer.Servant
    implements CoverageServiceOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Filled once in the static block and only read afterwards. The integers are the case labels of
   * the switch in _invoke, so adding an operation needs both an entry here and a matching case.
   */
  private static Hashtable _methods = new Hashtable();
  static {
    _methods.put("GetCapabilities", new Integer(0));
    _methods.put("GetTypes", new Integer(1));
    _methods.put("GetReferenceDates", new Integer(2));
    _methods.put("GetSubTypes", new Integer(3));
    _methods.put("GetMetadata", new Integer(4));
    
  } // static

  public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                   org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
    // Any name not in the table, including a name that differs only in letter case, is rejected
    // before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {
      // operation GetCapabilities
       case 0:
      // Only CoverageServiceException is caught here and turned into an exception reply; any other
      // exception propagates out of _invoke.
      try
       {      
         CoverageServiceCapabilities result;
         result = this.GetCapabilities ();
         // The reply is created only after the operation returns, so a thrown service exception
         // gets an exception reply instead of a half-written normal reply.
         out = rh.createReply();
         CoverageServiceCapabilitiesHelper.write (out, result);
       }
      catch(CoverageServiceException _ex){
        out = rh.createExceptionReply();
        CoverageServiceExceptionHelper.write(out, _ex);
      }
      break;

      // operation GetTypes
      case 1:
      try
       {      
         // Arguments are read in signature order. The caller must write them in the same order,
         // because the stream carries no names.
         int iDt1 = in.read_long ();
         int iDt2 = in.read_long ();           
         String[] result = null;
         result = this.GetTypes (iDt1, iDt2);
         out = rh.createReply();
         StringArrayHelper.write (out,  result);
       }
      catch(CoverageServiceException _ex){
        out = rh.createExceptionReply();
        CoverageServiceExceptionHelper.write(out, _ex);
      }
      break;     
      
      // operation GetReferenceDates
      case 2:
      try
       {      
         // The type string comes before the two dates, matching the parameter order of
         // GetReferenceDates.
         String sType = in.read_string ();
         int iDt1 = in.read_long ();
         int iDt2 = in.read_long ();           
         int[] result = null;
         result = this.GetReferenceDates (sType, iDt1, iDt2);
         out = rh.createReply();
         // Each int date is written as a 32-bit CORBA long inside the sequence.
         LongArrayHelper.write (out,  result);
       }
      catch(CoverageServiceException _ex){
        out = rh.createExceptionReply();
        CoverageServiceExceptionHelper.write(out, _ex);
      }
      catch(DataNotFoundException _ex){
        out = rh.createExceptionReply();
        DataNotFoundExceptionHelper.write(out, _ex);
      }      
      break;       
      
     // operation GetSubTypes
      case 3:
      try
       {      
         String sType = in.read_string ();
         // A single reference date follows the type string here, unlike the two-date interval of
         // GetReferenceDates.
         int iDtRef = in.read_long ();        
         String[] result = null;
         result = this.GetSubTypes (sType, iDtRef);
         out = rh.createReply();
         StringArrayHelper.write (out,  result);
       }
      catch(CoverageServiceException _ex){
        out = rh.createExceptionReply();
        CoverageServiceExceptionHelper.write(out, _ex);
      }
      catch(DataNotFoundException _ex){
        out = rh.createExceptionReply();
        DataNotFoundExceptionHelper.write(out, _ex);
      }      
      break;       

      // operation GetMetadata
      case 4:
      try
       {      
         String sType = in.read_string ();
         int iDtRef = in.read_long ();      
         Metadata[] result = null;
         result = this.GetMetadata (sType, iDtRef);
         out = rh.createReply();
         // The metadata array is encoded as one sequence by MetadataArrayHelper.
         MetadataArrayHelper.write (out,  result);
       }
      catch(CoverageServiceException _ex){
        out = rh.createExceptionReply();
        CoverageServiceExceptionHelper.write(out, _ex);
      }
      catch(DataNotFoundException _ex){
        out = rh.createExceptionReply();
        DataNotFoundExceptionHelper.write(out, _ex);
      }      
      break;                
      

      // default case
      default:
        // Reached only if the table held an index with no case; the five entries above all have
        // cases.
        throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    } // switch

    // Holds either the normal reply or the exception reply produced by the chosen case.
    return out;
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Experience/Corba/Services/CoverageService/CoverageService:1.0",
    "IDL:Experience/Corba/ExpService/IExpService:1.0"
    };

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A clone is returned so that a caller who changes the array cannot alter the shared list of
    // ids.
    return (String[])__ids.clone ();
  }

  /**
   * Obtains this servant's object reference from the base class and narrows it through
   * CoverageServiceHelper to return it typed as CoverageService.
   */
  public  CoverageService _this() 
  {
    return CoverageServiceHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this() but hands the given ORB to the base class lookup.
   */
  public CoverageService _this(org.omg.CORBA.ORB orb) 
  {
    return CoverageServiceHelper.narrow(
    super._this_object(orb));
  }


}
