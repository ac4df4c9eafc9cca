/*
 * Server-side dispatcher for IAlert. _invoke looks up the requested operation name in a static
 * table, reads that operation's arguments in wire order, calls the abstract method a subclass
 * implements, and writes the result into a reply created after the call returns. The table covers
 * nine operations: the four declared in IAlertOperations and five reached through the inherited
 * interfaces. _all_interfaces reports the three repository ids, and _this returns a narrowed
 * reference to the activated servant.
 */
package Experience.Corba.Services.Alert;

public abstract class IAlertPOA extends org.omg.PortableServer.Servant
 implements IAlertOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps operation names to switch cases; filled once in the static block and only read
   * afterwards. For example, "Delete" maps to 8, whose case reads a string and an int, calls
   * Delete and replies with its int result.
   */
  static private java.util.Hashtable _methods = new java.util.Hashtable ();
static
  {
    _methods.put("GetNationalReportByDate", new Integer(0));
    _methods.put("GetRegionalReport", new Integer(1));
    _methods.put("GetRegionalReportsByDate", new Integer(2));
    _methods.put("SaveReport", new Integer(3));
    // Entries 4 to 8 are operations inherited through IExpDataServant; without them those calls
    // would end in BAD_OPERATION.
    _methods.put("GetReferenceDates", new Integer(4));
    _methods.put("GetSerializationSize", new Integer(5));
    _methods.put("GetSerialization", new Integer(6));
    _methods.put("Archive", new Integer(7));
    _methods.put("Delete", new Integer(8));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(String $method, 
                org.omg.CORBA.portable.InputStream in,
                org.omg.CORBA.portable.ResponseHandler $rh)
                                                          
  {
    org.omg.CORBA.portable.OutputStream out = null;
    Integer __method = (Integer)_methods.get($method);
    // Names not in the table are refused before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    switch (__method.intValue())
    {

  /* GetNationalReportByDate */
       case 0:
       {
         int iDate = in.read_long ();
         String $result = null;
         $result = GetNationalReportByDate (iDate);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

  /* GetRegionalReport */
       case 1:
       {
         // Arguments are read in the order the client wrote them: region first, then date.
         String sRegion = in.read_string ();
         int iDate = in.read_long ();
         String $result = null;
         $result = GetRegionalReport (sRegion, iDate);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

  /* GetRegionalReportsByDate */
       case 2:
       {
         int iDate = in.read_long ();
         // A String array result needs StringArrayHelper, which writes the sequence instead of a
         // single string.
         String $result[] = null;
         $result = GetRegionalReportsByDate (iDate);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.StringArrayHelper.write (out,$result);
         break;
       }

  /* SaveReport */
       case 3:
       {
         String sXML = in.read_string ();
         String sSession = in.read_string ();
         String $result = null;
         $result = SaveReport (sXML, sSession);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

  /* GetReferenceDates */
       case 4:
       {
         String sType = in.read_string ();
         int iDtBegin = in.read_long ();
         int iDtEnd = in.read_long ();
         // IDL long maps to Java int, so LongArrayHelper marshals this int array.
         int $result[] = null;
         $result = GetReferenceDates (sType, iDtBegin, iDtEnd);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.LongArrayHelper.write (out,$result);
         break;
       }

  /* GetSerializationSize */
       case 5:
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         int $result = (int)0;
         $result = GetSerializationSize (sType, iDtRef);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

  /* GetSerialization */
       case 6:
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         // The result is a CSorgenteHandle structure, so it is marshalled by its helper rather
         // than by a primitive write.
         Experience.Corba.StructuresDefinition.CSorgenteHandle $result = null;
         $result = GetSerialization (sType, iDtRef);
         out = $rh.createReply();
         Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out,$result);
         break;
       }

  /* Archive */
       case 7:
       {
         // Here the CSorgenteHandle is an input argument read from the request, whereas in
         // GetSerialization it is the result.
         Experience.Corba.StructuresDefinition.CSorgenteHandle oSource = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         int $result = (int)0;
         $result = Archive (oSource);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

  /* Delete */
       case 8:
       {
         String sType = in.read_string ();
         int iDtRef = in.read_long ();
         int $result = (int)0;
         $result = Delete (sType, iDtRef);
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
    "IDL:Experience/Corba/Services/Alert/IAlert:1.0",
    "IDL:Experience/Corba/ExpService/IExpDataServant:1.0",
    "IDL:Experience/Corba/ExpService/IExpService:1.0"
  };

  /**
   * Returns a copy so callers cannot alter the shared array; the POA and object id arguments are
   * ignored.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])_type_ids.clone ();
  }

  /**
   * Obtains this servant's reference from the POA machinery and narrows it to IAlert.
   */
  public IAlert _this() 
  {
    return IAlertHelper.narrow(
    super._this_object());
  }

  /**
   * This overload also associates the servant with the given ORB before narrowing.
   */
  public IAlert _this(org.omg.CORBA.ORB orb) 
  {
    return IAlertHelper.narrow(
    super._this_object(orb));
  }


} // class IAlertPOA
