/*
 * Operations of the log service, each returning an int.
 */
package Experience.Corba.Log;

public interface ILogOperations  extends Experience.Corba.ExpService.IExpServiceOperations
{
  int WriteLog (Experience.Corba.StructuresDefinition.CSorgenteHandle pLogRecord);
  /**
   * OpenLog hands back an int through pHandle's value; the other three calls take an int handle,
   * and NextLog and GetFirstLog return a record through pLogData.
   */
  int OpenLog (String pVisitTime, Experience.Corba.StructuresDefinition.CSorgenteHandle pStartTime, Experience.Corba.StructuresDefinition.CSorgenteHandle pEndTime, int pLevel, int pMaxRecord, org.omg.CORBA.IntHolder pHandle);
  int NextLog (int pHandle, Experience.Corba.StructuresDefinition.CSorgenteHandleHolder pLogData);
  int GetFirstLog (int pHandle, Experience.Corba.StructuresDefinition.CSorgenteHandleHolder pLogData);
  int CloseLog (int pHandle);
} // interface ILogOperations
