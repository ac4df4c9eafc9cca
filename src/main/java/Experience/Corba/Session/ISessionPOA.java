/*
 * Server-side skeleton that receives session requests by operation name, decodes their arguments,
 * calls the matching abstract operation implemented by a subclass, and encodes the reply. A static
 * table maps each operation name to a case number in the switch of _invoke, so the table and the
 * switch must stay in step. Each case reads its arguments in the order the caller wrote them and
 * invokes the operation. It then creates the reply and writes the result, followed by any output
 * holder value. The class also reports the repository ids it supports and turns itself into a
 * typed reference through the helper's narrow.
 */
package Experience.Corba.Session;

public abstract class ISessionPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, Experience.Corba.Session.ISessionOperations
{

  /**
   * Name-to-index table, filled once in the static block and only read afterwards; adding an
   * operation needs both a new entry here and a matching case below. Names are case-sensitive, so
   * a request for deletetimer would not match.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("CreateMovie", new java.lang.Integer (0));
    _methods.put ("CreateTimer", new java.lang.Integer (1));
    _methods.put ("DuplicateTimer", new java.lang.Integer (2));
    _methods.put ("DeRegisterOnTimer", new java.lang.Integer (3));
    _methods.put ("DeleteTimer", new java.lang.Integer (4));
    _methods.put ("GetCapabilities", new java.lang.Integer (5));
    _methods.put ("AddCapability", new java.lang.Integer (6));
    _methods.put ("AssignCapabilityToUser", new java.lang.Integer (7));
    _methods.put ("GetUserId", new java.lang.Integer (8));
    _methods.put ("GetUserInfo", new java.lang.Integer (9));
    _methods.put ("SetUserInfo", new java.lang.Integer (10));
    _methods.put ("RegisterOnTimer", new java.lang.Integer (11));
    _methods.put ("GetClipboardObject", new java.lang.Integer (12));
    _methods.put ("AddClipboardObject", new java.lang.Integer (13));
    _methods.put ("GetClipboardCount", new java.lang.Integer (14));
    _methods.put ("DeleteClipboardObject", new java.lang.Integer (15));
    _methods.put ("ClearClipboard", new java.lang.Integer (16));
    _methods.put ("SetTimerProperties", new java.lang.Integer (17));
    _methods.put ("StartTimer", new java.lang.Integer (18));
    _methods.put ("StopTimer", new java.lang.Integer (19));
    _methods.put ("SetTimeMode", new java.lang.Integer (20));
    _methods.put ("GetTimeMode", new java.lang.Integer (21));
  }
  /**
   * Called by the ORB for each request on this servant; returns the reply stream, or throws a
   * CORBA system exception when the operation is unknown.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Example: a request named DeleteTimer yields 4, reads one long handle, calls DeleteTimer and
    // writes its int result.
    java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
    // An unmapped name raises BAD_OPERATION with minor code 0 before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
    
       // Experience/Corba/Session/ISession/CreateMovie
       case 0: 
       {
         // Arguments are read from the request before the call, in declaration order; reading them
         // in another order would misparse the stream.
         Experience.Corba.StructuresDefinition.MovieProperties Properties = Experience.Corba.StructuresDefinition.MoviePropertiesHelper.read (in);
         // Empty holder for the implementation to fill; its value is written after the result.
         org.omg.CORBA.StringHolder IOR = new org.omg.CORBA.StringHolder ();
         int RT_CreateMovie = 0;
         RT_CreateMovie = CreateMovie (Properties, IOR);
         // The reply is created only after the operation returns, so an exception thrown by the
         // implementation leaves _invoke before any reply stream exists.
         out = handler.createReply();
         // int results go out as a CORBA long, a 32-bit value, ahead of any output parameter.
         out.write_long (RT_CreateMovie);
         out.write_string (IOR.value);
         break;
       }

       // Experience/Corba/Session/ISession/CreateTimer
       case 1: 
       {
         Experience.Corba.StructuresDefinition.TimerProperties oProperties = Experience.Corba.StructuresDefinition.TimerPropertiesHelper.read (in);
         int RT_CreateTimer = 0;
         RT_CreateTimer = CreateTimer (oProperties);
         out = handler.createReply();
         out.write_long (RT_CreateTimer);
         break;
       }

       // Experience/Corba/Session/ISession/DuplicateTimer
       case 2: 
       {
         int iSourceTimerHandle = in.read_long ();
         int RT_DuplicateTimer = 0;
         RT_DuplicateTimer = DuplicateTimer (iSourceTimerHandle);
         out = handler.createReply();
         out.write_long (RT_DuplicateTimer);
         break;
       }

       // Experience/Corba/Session/ISession/DeRegisterOnTimer
       case 3: 
       {
         int iTimeHandle = in.read_long ();
         // A long handle precedes the structured reference, which its helper decodes, matching the
         // parameter order of DeRegisterOnTimer.
         Experience.Corba.StructuresDefinition.ExpApplicationRef Ref = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         int RT_DeRegisterOnTimer = 0;
         RT_DeRegisterOnTimer = DeRegisterOnTimer (iTimeHandle, Ref);
         out = handler.createReply();
         out.write_long (RT_DeRegisterOnTimer);
         break;
       }

       // Experience/Corba/Session/ISession/DeleteTimer
       case 4: 
       {
         int timerHandle = in.read_long ();
         int RT_DeleteTimer = 0;
         RT_DeleteTimer = DeleteTimer (timerHandle);
         out = handler.createReply();
         out.write_long (RT_DeleteTimer);
         break;
       }

       // Experience/Corba/Session/ISession/GetCapabilities
       case 5: 
       {
         String sGroup = in.read_string ();
         Experience.Corba.StructuresDefinition.Capability[] RT_GetCapabilities = null;
         RT_GetCapabilities = GetCapabilities (sGroup);
         out = handler.createReply();
         // The returned array is written through the array helper rather than as a primitive.
         Experience.Corba.StructuresDefinition.CapabilityArrayHelper.write (out, RT_GetCapabilities);
         break;
       }

       // Experience/Corba/Session/ISession/AddCapability
       case 6: 
       {
         String sSuperServiceIOR = in.read_string ();
         // Three strings are read in parameter order: the service IOR, the group, then the
         // resource id.
         String sGroup = in.read_string ();
         String sResourceId = in.read_string ();
         int RT_AddCapability = 0;
         RT_AddCapability = AddCapability (sSuperServiceIOR, sGroup, sResourceId);
         out = handler.createReply();
         out.write_long (RT_AddCapability);
         break;
       }

       // Experience/Corba/Session/ISession/AssignCapabilityToUser
       case 7: 
       {
         int iUserId = in.read_long ();
         String sGroup = in.read_string ();
         String sResourceId = in.read_string ();
         int RT_AssignCapabilityToUser = 0;
         RT_AssignCapabilityToUser = AssignCapabilityToUser (iUserId, sGroup, sResourceId);
         out = handler.createReply();
         out.write_long (RT_AssignCapabilityToUser);
         break;
       }

       // Experience/Corba/Session/ISession/GetUserId
       case 8: 
       {
         // Operations without arguments read nothing from the request stream.
         int RT_GetUserId = 0;
         RT_GetUserId = GetUserId ();
         out = handler.createReply();
         out.write_long (RT_GetUserId);
         break;
       }

       // Experience/Corba/Session/ISession/GetUserInfo
       case 9: 
       {
         Experience.Corba.StructuresDefinition.UserInfo RT_GetUserInfo = null;
         RT_GetUserInfo = GetUserInfo ();
         out = handler.createReply();
         // A structure result is encoded by its helper as the whole reply body.
         Experience.Corba.StructuresDefinition.UserInfoHelper.write (out, RT_GetUserInfo);
         break;
       }

       // Experience/Corba/Session/ISession/SetUserInfo
       case 10: 
       {
         Experience.Corba.StructuresDefinition.UserInfo oInfo = Experience.Corba.StructuresDefinition.UserInfoHelper.read (in);
         SetUserInfo (oInfo);
         // A void operation still gets a reply, which carries no body, so the caller knows the
         // call finished.
         out = handler.createReply();
         break;
       }

       // Experience/Corba/Session/ISession/RegisterOnTimer
       case 11: 
       {
         Experience.Corba.StructuresDefinition.TimerRegistration registrationData = Experience.Corba.StructuresDefinition.TimerRegistrationHelper.read (in);
         int RT_RegisterOnTimer = 0;
         RT_RegisterOnTimer = RegisterOnTimer (registrationData);
         out = handler.createReply();
         out.write_long (RT_RegisterOnTimer);
         break;
       }

       // Experience/Corba/Session/ISession/GetClipboardObject
       case 12: 
       {
         int iIndex = in.read_long ();
         // The holder starts empty and the implementation sets handle.value; that value is sent
         // after the int result.
         Experience.Corba.StructuresDefinition.CSorgenteHandleHolder handle = new Experience.Corba.StructuresDefinition.CSorgenteHandleHolder ();
         int RT_GetClipboardObject = 0;
         RT_GetClipboardObject = GetClipboardObject (iIndex, handle);
         out = handler.createReply();
         out.write_long (RT_GetClipboardObject);
         Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.write (out, handle.value);
         break;
       }

       // Experience/Corba/Session/ISession/AddClipboardObject
       case 13: 
       {
         // The input handle for the clipboard arrives as a structure and is decoded before the
         // call.
         Experience.Corba.StructuresDefinition.CSorgenteHandle handle = Experience.Corba.StructuresDefinition.CSorgenteHandleHelper.read (in);
         int RT_AddClipboardObject = 0;
         RT_AddClipboardObject = AddClipboardObject (handle);
         out = handler.createReply();
         out.write_long (RT_AddClipboardObject);
         break;
       }

       // Experience/Corba/Session/ISession/GetClipboardCount
       case 14: 
       {
         int RT_GetClipboardCount = 0;
         RT_GetClipboardCount = GetClipboardCount ();
         out = handler.createReply();
         out.write_long (RT_GetClipboardCount);
         break;
       }

       // Experience/Corba/Session/ISession/DeleteClipboardObject
       case 15: 
       {
         // Index for removal; its valid range is decided by the implementation and is not checked
         // here.
         int iIndex = in.read_long ();
         int RT_DeleteClipboardObject = 0;
         RT_DeleteClipboardObject = DeleteClipboardObject (iIndex);
         out = handler.createReply();
         out.write_long (RT_DeleteClipboardObject);
         break;
       }

       // Experience/Corba/Session/ISession/ClearClipboard
       case 16: 
       {
         // Takes no arguments and replies with an empty body.
         ClearClipboard ();
         out = handler.createReply();
         break;
       }

       // Experience/Corba/Session/ISession/SetTimerProperties
       case 17: 
       {
         int timerHandle = in.read_long ();
         // The handle comes first, then the full property structure to apply to that timer.
         Experience.Corba.StructuresDefinition.TimerProperties timerProperties = Experience.Corba.StructuresDefinition.TimerPropertiesHelper.read (in);
         int RT_SetTimerProperties = 0;
         RT_SetTimerProperties = SetTimerProperties (timerHandle, timerProperties);
         out = handler.createReply();
         out.write_long (RT_SetTimerProperties);
         break;
       }

       // Experience/Corba/Session/ISession/StartTimer
       case 18: 
       {
         int timerHandle = in.read_long ();
         int RT_StartTimer = 0;
         RT_StartTimer = StartTimer (timerHandle);
         out = handler.createReply();
         out.write_long (RT_StartTimer);
         break;
       }

       // Experience/Corba/Session/ISession/StopTimer
       case 19: 
       {
         int timerHandle = in.read_long ();
         int RT_StopTimer = 0;
         RT_StopTimer = StopTimer (timerHandle);
         out = handler.createReply();
         out.write_long (RT_StopTimer);
         break;
       }

       // Experience/Corba/Session/ISession/SetTimeMode
       case 20: 
       {
         // Two longs in order: the timer handle, then the mode value, which is passed through
         // unchanged.
         int timerHandle = in.read_long ();
         int timeMode = in.read_long ();
         int RT_SetTimeMode = 0;
         RT_SetTimeMode = SetTimeMode (timerHandle, timeMode);
         out = handler.createReply();
         out.write_long (RT_SetTimeMode);
         break;
       }

       // Experience/Corba/Session/ISession/GetTimeMode
       case 21: 
       {
         // The mode is looked up by an application reference rather than by a timer handle, unlike
         // SetTimeMode.
         Experience.Corba.StructuresDefinition.ExpApplicationRef Ref = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         int RT_GetTimeMode = 0;
         RT_GetTimeMode = GetTimeMode (Ref);
         out = handler.createReply();
         out.write_long (RT_GetTimeMode);
         break;
       }

       // Reached only if a table index has no matching case, which keeps a mismatch between the
       // table and the switch from passing silently.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every successful case assigns out, so the reply is never null here.
    return out;
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Experience/Corba/Session/ISession:1.0", 
    "IDL:Experience/Corba/ExpService/IExpService:1.0", };

  /**
   * Returns the ids of this interface and of the inherited service interface; the clone keeps
   * callers from altering the shared static array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * Gets an object reference for this servant from the Servant base and narrows it to ISession
   * through the helper.
   */
  public ISession _this() 
  { 
    return ISessionHelper.narrow(super._this_object()); 
  } 

  /**
   * Same, but the reference is obtained with the given ORB.
   */
  public ISession _this(org.omg.CORBA.ORB orb) 
  { 
    return ISessionHelper.narrow(super._this_object(orb)); 
  } 

} // class ISessionPOA
