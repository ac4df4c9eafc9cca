/*
 * Declares the session's remote operations, which cover timers, capabilities, user information, a
 * clipboard of handles and movie creation, on top of the inherited service operations. A servant
 * implements these methods, and the skeleton calls them for incoming requests. Holder parameters
 * are outputs: the implementation fills their value, and the skeleton sends it after the integer
 * result.
 */
package Experience.Corba.Session;

public interface ISessionOperations extends Experience.Corba.ExpService.IExpServiceOperations
{
  /**
   * IOR is an output holder; its string is written to the reply after the int result.
   */
  int CreateMovie(Experience.Corba.StructuresDefinition.MovieProperties Properties, org.omg.CORBA.StringHolder IOR);
  int CreateTimer(Experience.Corba.StructuresDefinition.TimerProperties oProperties);
  int DuplicateTimer(int iSourceTimerHandle);
  int DeRegisterOnTimer(int iTimeHandle, Experience.Corba.StructuresDefinition.ExpApplicationRef Ref);
  int DeleteTimer(int timerHandle);
  Experience.Corba.StructuresDefinition.Capability[] GetCapabilities(String sGroup);
  int AddCapability(String sSuperServiceIOR, String sGroup, String sResourceId);
  int AssignCapabilityToUser(int iUserId, String sGroup, String sResourceId);
  int GetUserId();
  Experience.Corba.StructuresDefinition.UserInfo GetUserInfo();
  void SetUserInfo(Experience.Corba.StructuresDefinition.UserInfo oInfo);
  int RegisterOnTimer(Experience.Corba.StructuresDefinition.TimerRegistration registrationData);
  int GetClipboardObject(int index, Experience.Corba.StructuresDefinition.CSorgenteHandleHolder handle);
  int AddClipboardObject(Experience.Corba.StructuresDefinition.CSorgenteHandle handle);
  int GetClipboardCount();
  int DeleteClipboardObject(int index);
  void ClearClipboard();
  int SetTimerProperties(int timerHandle, Experience.Corba.StructuresDefinition.TimerProperties timerProperties);
  int StartTimer(int timerHandle);
  int StopTimer(int timerHandle);
  int SetTimeMode(int timerHandle, int timeMode);
  int GetTimeMode(Experience.Corba.StructuresDefinition.ExpApplicationRef Ref);
} // interface ISessionOperations
