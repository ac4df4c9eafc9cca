/*
 * GetUniqueHandle returns an int, and each other operation here takes an int uniqueHandle, so its
 * handle is what InsertKey, GetNextKey, the availability queries and ReleaseUniqueHandle expect.
 */
package Experience.Corba.Services.TimeSeries;

public interface ITimeSeriesKeysOperations extends Experience.Corba.ExpService.IExpServiceOperations {
    int InsertKey(Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey tKey,
            int uniqueHandle);

    Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey GetNextKey(int uniqueHandle);

    int GetNumKeyAvailable(int uniqueHandle);

    boolean IsKeyAvailable(int uniqueHandle);

    int GetUniqueHandle();

    int ReleaseUniqueHandle(int uniqueHandle);
} // interface ITimeSeriesKeysOperations
