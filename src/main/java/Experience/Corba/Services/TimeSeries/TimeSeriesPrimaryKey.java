/*
 * Five-field key that identifies one time series record. It is returned by Insert and Query and
 * taken by GetByKey.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.portable.IDLEntity;

public final class TimeSeriesPrimaryKey
	implements IDLEntity
{

  public String Nome = null;

  public String NomeProcedura = null;

  public String Scenario = null;

  /**
   * dateRef and timestamp are IDL longs, so they stay within the 32-bit int range.
   */
  public int dateRef = (int)0;

  public int timestamp = (int)0;

  // Constructors

  public TimeSeriesPrimaryKey()
  {
  }

  /**
   * Stores the arguments as given, with no checks for null or range.
   */
  public TimeSeriesPrimaryKey(String _Nome, String _NomeProcedura, String _Scenario, 
                              int _dateRef, int _timestamp)
  {
    Nome = _Nome;
    NomeProcedura = _NomeProcedura;
    Scenario = _Scenario;
    dateRef = _dateRef;
    timestamp = _timestamp;
  }

}
