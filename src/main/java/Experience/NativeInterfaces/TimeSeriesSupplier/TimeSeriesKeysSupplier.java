/*
 * Wraps a native key queue loaded from the TimeSeriesKeysSupplier library. A caller obtains a
 * handle, passes it to InsertKey, GetNextKey and the availability checks, then releases it.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import Experience.Lib.Exceptions.ExpException;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

public class TimeSeriesKeysSupplier {
	static
	{
		System.loadLibrary("TimeSeriesKeysSupplier");
	}
	
	// restituisce un handle da passare agli altri metodi
	public native int GetUniqueHandle();
	// rilascia l'handle precedentemente richiesto
	public native int ReleaseUniqueHandle(int iHandle);
	
	public int InsertKey(TimeSeries_PrimaryKey _Hk, int _iHandle)
	{
		// Only dateRef and the three name fields are passed; the key's timestamp is not sent.
		return _InsertKey(_iHandle,_Hk.dateRef,_Hk.Nome,_Hk.NomeProcedura,_Hk.Scenario);
	}
	
	public TimeSeries_PrimaryKey GetNextKey(int iHandle)
	{
		TimeSeries_PrimaryKey Hk=null;		
		try
		{
			Hk=_GetNextKey(iHandle);
		}
		catch(ExpException e)
		{
			// The caller gets no exception: instead it gets a key whose IsValid is false, with the
			// exception text stored as its Scenario.
			System.out.println("GetNextKey exception : "+e);
			Hk=TimeSeries_PrimaryKey.GetInvalidObj(e.toString());
		}
		return Hk;
	}
	
	public native int GetNumKeyAvailable(int iHandle);
	public boolean IsKeyAvailable(int iHandle)
	{
		// Any positive count yields true; zero or a negative count yields false.
		return GetNumKeyAvailable(iHandle)>0?true:false;
	}
	
	private native int _InsertKey(int iHandle,int dateRef,String sNome,String sNomeProcedura,String sScenario);
	private native TimeSeries_PrimaryKey _GetNextKey(int iHandle) throws ExpException;
}
