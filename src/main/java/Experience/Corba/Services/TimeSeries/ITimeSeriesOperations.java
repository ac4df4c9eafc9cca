/*
 * Java mapping of the time-series service operations, extending the shared data-servant
 * operations. Most calls take basin names, procedures or time-domain strings. Several calls, among
 * them Get, GetByKey, GetLastAt and the shape and DBF file lookups, return a single String, while
 * Insert and Query produce TimeSeriesPrimaryKey values of the type GetByKey accepts.
 */
package Experience.Corba.Services.TimeSeries;

public interface ITimeSeriesOperations extends Experience.Corba.ExpService.IExpDataServantOperations
{
  String[] GetBasinNames ();
  String GetBasinSectionShapeFile (String BasinName);
  Experience.Corba.Services.TimeSeries.Threshold[] GetThresholds (String BasinName, String Type);
  /**
   * Get takes the time domain both as a Unix int start and as date strings; GetLastAt lists its
   * end before its start and adds an int MaxNumDataEntries.
   */
  String Get (int TimeDomainUnixStart, String TimeDomainDateStart, String TimeDomainDateEnd, String Procedure);
  String GetByKey (Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey PrimaryKey);
  String GetLastAt (int TimeDomainUnixEnd, String TimeDomainDateEnd, String TimeDomainDateStart, String Procedure, int MaxNumDataEntries);
  Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey Insert (String ValueScale, String ObservedProperty);
  Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey[] Query (String TimeDomainDateStart, String TimeDomainDateEnd, String Offering, int StartPosition, int MaxNumReturn);
  String GetBasinDBFFile (String BasinName);
  int GetLatestDateRefAvailable (String BasinName, String Procedure, String ObservedProperty);
  String[] GetProcedures ();
  String[] GetBasins (String Procedure);
  Experience.Corba.StructuresDefinition.SectionAnag[] GetSections (String BasinName, String Procedure);
} // interface ITimeSeriesOperations
