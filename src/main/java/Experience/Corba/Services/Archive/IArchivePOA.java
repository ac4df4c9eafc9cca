/*
 * Server-side skeleton for the archive service: the ORB hands each request to _invoke with the
 * operation name and argument stream, _invoke maps the name to a case number through _methods,
 * unmarshals the arguments in declared order, calls the operation a concrete subclass implements,
 * and marshals the return code or result plus any out or inout values into a reply from the
 * ResponseHandler. The servant reports two repository ids, this interface and its base service,
 * and _this turns it into a typed IArchive reference.
 */
package Experience.Corba.Services.Archive;

public abstract class IArchivePOA extends org.omg.PortableServer.Servant
 implements Experience.Corba.Services.Archive.IArchiveOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps each operation name the ORB passes to _invoke to the case number of its branch in the
   * switch; a new operation needs both an entry here and a matching case, otherwise requests for
   * it fail with BAD_OPERATION.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("Lock", new java.lang.Integer (0));
    _methods.put ("Unlock", new java.lang.Integer (1));
    _methods.put ("GetDevices", new java.lang.Integer (2));
    _methods.put ("GetTapeProperties", new java.lang.Integer (3));
    _methods.put ("LoadTape", new java.lang.Integer (4));
    _methods.put ("GetTapeInfos", new java.lang.Integer (5));
    _methods.put ("GetTapeInfo", new java.lang.Integer (6));
    _methods.put ("SetTapeData", new java.lang.Integer (7));
    _methods.put ("GetDays", new java.lang.Integer (8));
    _methods.put ("GetDataIds", new java.lang.Integer (9));
    _methods.put ("ReadData", new java.lang.Integer (10));
    _methods.put ("ReadDataBulk", new java.lang.Integer (11));
    _methods.put ("WriteData", new java.lang.Integer (12));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names give null and are rejected before any argument is read, with minor code 0 and
    // COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Every branch keeps one order: read the arguments as declared, call the servant, then create
    // the reply and write the result first, followed by any out or inout values; a caller's
    // encoding must match that order exactly.
    switch (__method.intValue ())
    {

       // Lock
       case 0:  
         {
           int $result = (int)0;
           // The reply is created only after the operation returns, so an exception thrown by the
           // servant leaves no half-written reply here.
           $result = this.Lock ();
           out = $rh.createReply();
           out.write_long ($result);
           break;
         }

       // Unlock
       case 1:  
         {
           // An IDL long is 32 bits, the same as a Java int.
           int iLockId = in.read_long ();
           int $result = (int)0;
           $result = this.Unlock (iLockId);
           out = $rh.createReply();
           out.write_long ($result);
           break;
         }

       // GetDevices
       case 2:  
         {
           int iLockId = in.read_long ();
           Experience.Corba.Services.Archive.Device $result[] = null;
           $result = this.GetDevices (iLockId);
           out = $rh.createReply();
           Experience.Corba.Services.Archive.DevicesHelper.write (out, $result);
           break;
         }

       // GetTapeProperties
       case 3:  
         {
           int iLockId = in.read_long ();
           String m_sDeviceId = in.read_string ();
           Experience.Corba.Services.Archive.Slot $result[] = null;
           $result = this.GetTapeProperties (iLockId, m_sDeviceId);
           out = $rh.createReply();
           Experience.Corba.Services.Archive.SlotsHelper.write (out, $result);
           break;
         }

       // LoadTape
       case 4:  
         {
           int iLockId = in.read_long ();
           String m_sDeviceId = in.read_string ();
           int iPosition = in.read_long ();
           int $result = (int)0;
           $result = this.LoadTape (iLockId, m_sDeviceId, iPosition);
           out = $rh.createReply();
           out.write_long ($result);
           break;
         }

       // GetTapeInfos
       case 5:  
         {
           // GetTapeInfos and GetTapeInfo take no lock id, unlike most other operations here.
           String sDataCategory = in.read_string ();
           Experience.Corba.Services.Archive.TapeInfo $result[] = null;
           $result = this.GetTapeInfos (sDataCategory);
           out = $rh.createReply();
           Experience.Corba.Services.Archive.TapeInfosHelper.write (out, $result);
           break;
         }

       // GetTapeInfo
       case 6:  
         {
           String sLabel = in.read_string ();
           Experience.Corba.Services.Archive.TapeInfo $result = null;
           $result = this.GetTapeInfo (sLabel);
           out = $rh.createReply();
           Experience.Corba.Services.Archive.TapeInfoHelper.write (out, $result);
           break;
         }

       // SetTapeData
       case 7:  
         {
           int iLockId = in.read_long ();
           // The whole TapeInfo struct follows the lock id in the request and is decoded field by
           // field by TapeInfoHelper.read.
           Experience.Corba.Services.Archive.TapeInfo oInfo = Experience.Corba.Services.Archive.TapeInfoHelper.read (in);
           int $result = (int)0;
           $result = this.SetTapeData (iLockId, oInfo);
           out = $rh.createReply();
           out.write_long ($result);
           break;
         }

       // GetDays
       case 8:  
         {
           int iLockId = in.read_long ();
           String sLabel = in.read_string ();
           String $result[] = null;
           $result = this.GetDays (iLockId, sLabel);
           out = $rh.createReply();
           Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, $result);
           break;
         }

       // GetDataIds
       case 9:  
         {
           int iLockId = in.read_long ();
           String sLabel = in.read_string ();
           String sDay = in.read_string ();
           String $result[] = null;
           $result = this.GetDataIds (iLockId, sLabel, sDay);
           out = $rh.createReply();
           Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, $result);
           break;
         }

       // ReadData
       case 10:  
         {
           int iLockId = in.read_long ();
           String sDay = in.read_string ();
           String sDataId = in.read_string ();
           // oData is an out parameter: the servant receives an empty holder and sets its value,
           // which is written after the return code.
           Experience.Corba.StructuresDefinition.CSorgenteHandleHolder oData = new Experience.Corba.StructuresDefinition.CSorgenteHandleHolder ();
           int $result = (int)0;
           $result = this.ReadData (iLockId, sDay, sDataId, oData);
           out = $rh.createReply();
           out.write_long ($result);
           Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out, oData.value);
           break;
         }

       // ReadDataBulk
       case 11:  
         {
           int iLockId = in.read_long ();
           String sDay = in.read_string ();
           // Both holders are inout: their incoming values are read from the request before the
           // call, and whatever the servant leaves in them is written back after the return code,
           // ids first, then handles.
           Experience.Corba.StructuresDefinition.StringArrayHolder asDataId = new Experience.Corba.StructuresDefinition.StringArrayHolder ();
           asDataId.value = Experience.Corba.StructuresDefinition.StringArrayHelper.read (in);
           Experience.Corba.Services.Archive.HandlesHolder aoData = new Experience.Corba.Services.Archive.HandlesHolder ();
           aoData.value = Experience.Corba.Services.Archive.HandlesHelper.read (in);
           int $result = (int)0;
           $result = this.ReadDataBulk (iLockId, sDay, asDataId, aoData);
           out = $rh.createReply();
           out.write_long ($result);
           Experience.Corba.StructuresDefinition.StringArrayHelper.write (out, asDataId.value);
           Experience.Corba.Services.Archive.HandlesHelper.write (out, aoData.value);
           break;
         }

       // WriteData
       case 12:  
         {
           int iLockId = in.read_long ();
           String sDay = in.read_string ();
           String sDataId = in.read_string ();
           // The data handle arrives as a full value after the two strings; only the return code
           // goes back.
           Experience.Corba.StructuresDefinition.CSorgenteHandle oData = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
           int $result = (int)0;
           $result = this.WriteData (iLockId, sDay, sDataId, oData);
           out = $rh.createReply();
           out.write_long ($result);
           break;
         }

       // Reached only if _methods holds a number that has no case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is set in every case that breaks, since each one creates its reply before writing.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Experience/Corba/Services/Archive/IArchive:1.0", 
    "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  @Override
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // The ids of this interface and its base; the clone keeps callers from changing the shared
    // static array.
    return (String[])__ids.clone ();
  }

  public Experience.Corba.Services.Archive.IArchive _this() 
  {
    // Gets the object reference for this servant and narrows it, which returns it directly if
    // already an IArchive or wraps it in a stub otherwise.
    return Experience.Corba.Services.Archive.IArchiveHelper.narrow(
    super._this_object());
  }

  public Experience.Corba.Services.Archive.IArchive _this(org.omg.CORBA.ORB orb) 
  {
    // Same as above, but obtains the reference using the given ORB.
    return Experience.Corba.Services.Archive.IArchiveHelper.narrow(
    super._this_object(orb));
  }


} // class IArchivePOA
