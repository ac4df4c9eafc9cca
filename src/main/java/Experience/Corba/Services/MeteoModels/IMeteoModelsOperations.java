/*
 * Lists the calls an IMeteoModels server provides on top of the IExpDataServant operations, which
 * clients reach through the stub. Most calls are keyed by a model name and a run number, then
 * narrowed by variable, level and time step. Results come back as string or number arrays, MapData
 * values, or FeatureAggregation arrays.
 */
package Experience.Corba.Services.MeteoModels;


public interface IMeteoModelsOperations  extends Experience.Corba.ExpService.IExpDataServantOperations
{


  String[] GetModels ();

  int[] GetRuns (String sModel, int iYear, int iMonth);

  boolean IsDeterministic (String sModel);

  int[] GetProbabilities (String sModel, int iRun, String sVariable);

  int[] GetProbabilitiesWithRepresentative (String sModel, int iRun, String sVariable);

  String[] GetVariables (String sModel, int iRun);

  String[] GetVariablesWithRepresentative (String sModel, int iRun);

  int[] GetLevels (String sModel, int iRun, String sVariable);

  int[] GetLevelsWithRepresentative (String sModel, int iRun, String sVariable);

  int[] GetTimeLine (String sModel, int iRun, String sVariable, int iLevel);

  MapData GetNativeData (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep);

  /**
   * The Cutted variants take four extra floats bounding west, east, south and north, and otherwise
   * match the call above.
   */
  MapData GetNativeDataCutted (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep, float fWest, float fEast, float fSouth, float fNorth);

  MapData[] GetAllNativeData (String sModel, int iRun, String sVariable, int iLevel);

  MapData[] GetAllNativeDataCutted (String sModel, int iRun, String sVariable, int iLevel, float fWest, float fEast, float fSouth, float fNorth);

  String GetModelDescription (String sModel);

  String GetVariableDescription (String sModel, String sVariable);

  String GetLevelDescription (String sModel, int iRun, String sLevel);

  String GetPaletteId (String sModel, String sVariable);

  String GetShowMode (String sModel, String sVariable);

  int GetGridType (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep);

  float[] GetGridLon (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep);

  float[] GetGridLat (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep);

  /**
   * The two dimensions come back through the IntHolder out arguments; callers pass in holders and
   * read their value fields after the call.
   */
  void GetGridDim (String sModel, int iRun, String sVariable, int iLevel, int iTimeStep, org.omg.CORBA.IntHolder pDim1, org.omg.CORBA.IntHolder pDim2);

  float[] GetTimeSerie (String sModel, int iRun, String sVariable, int iLevel, float fLon, float fLat);

  String GetMetadata (String sModel, int iRun);


  /**
   * Begin and end are passed as strings, and iAggregationType is an int code whose values are not
   * defined in this interface.
   */
  FeatureAggregation[] AggregateModel (String sModel, int iRun, String sVariable, int iLevel, String sDateTimeBegin, String sDateTimeEnd, int iAggregationType);

  int[] GetAggregationTimeLine (String sModel, int iRun, String sVariable, int iLevel);
}
