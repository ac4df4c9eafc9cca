/*
 * Bridges Java to a native time-series store loaded from the TimeSeriesSupplier library. Insert
 * turns a TimeSeriesIrr into text with toString and hands that text to native code, together with
 * the series' identifying fields and a gateway. It converts the integer result into either a key
 * or an invalid key that carries the reason in Scenario. Reads go through GetLastAt, and the
 * four-argument Get uses Integer.MAX_VALUE as the timestamp bound. Queries, date lookups and
 * record backup and restore are direct native calls.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesASCIIReader;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.TimeSeries.TimeSeriesRecord;

public class TimeSeriesSupplier {
	static
	{
		System.loadLibrary("TimeSeriesSupplier");
	}
	
	
	/**
	 * Identifies a stored series by name, procedure, scenario and reference date, plus a timestamp
	 * that defaults to Integer.MAX_VALUE unless a constructor sets it.
	 */
	public static class TimeSeries_PrimaryKey
	{
		public String Nome;
		public String NomeProcedura;
		public String Scenario;
		public int dateRef;			
		TimeSeries_PrimaryKey()
		{
			Nome=null;
			NomeProcedura=null;
			Scenario=null;
			dateRef=-1;			
		}
		/**
		 * Copies all five fields, including timestamp, from the services key type.
		 */
		public TimeSeries_PrimaryKey(TimeSeriesPrimaryKey oKey)
		{			
			Nome=oKey.Nome;
			NomeProcedura=oKey.NomeProcedura;
			Scenario=oKey.Scenario;
			dateRef=oKey.dateRef;	
			timestamp=oKey.timestamp;
		}
		/**
		 * The timestamp keeps its Integer.MAX_VALUE default here.
		 */
		TimeSeries_PrimaryKey(String sNome,String sNomeProcedura,String sScenario,int dateRef)
		{			
			Nome=sNome;
			NomeProcedura=sNomeProcedura;
			Scenario=sScenario;
			this.dateRef=dateRef;			
		}
		TimeSeries_PrimaryKey(String sNome,String sNomeProcedura,String sScenario,int dateRef,int timestamp)
		{			
			Nome=sNome;
			NomeProcedura=sNomeProcedura;
			Scenario=sScenario;
			this.dateRef=dateRef;	
			this.timestamp=timestamp;
		}
		
		/**
		 * Integer.MAX_VALUE matches the bound that the four-argument Get passes to GetLastAt, so a
		 * key built without a timestamp reads the same way as that overload.
		 */
		protected int timestamp=Integer.MAX_VALUE;
		public int GetTimestamp()
		{
			return timestamp;
		}
		/**
		 * Marks invalidity by setting both Nome and NomeProcedura to "#" and dateRef to 0, with
		 * the reason placed in Scenario.
		 */
		public static TimeSeries_PrimaryKey GetInvalidObj(String sReason)
		{
			return new TimeSeries_PrimaryKey("#","#",sReason,0);
		}
		public boolean IsValid()
		{
			// lo Scenario di una chiave invalida contiene il motivo
			if(Nome.equals("#") && NomeProcedura.equals("#"))
			{	
				return false;				
			}
			else
			{
				return true;
			}
		}
		
		public String toString()
		{
			// For example, the key ("A","P","S",20) with the default timestamp prints as
			// "A;P;S;20;2147483647".
			return Nome+";"+NomeProcedura+";"+Scenario+";"+dateRef+";"+timestamp;
		}
	};
	
	public TimeSeries_PrimaryKey Insert(TimeSeriesIrr _Hg,String sGateway)
	{
		if(	_Hg.IsValid()==false)
			return TimeSeries_PrimaryKey.GetInvalidObj("Parametro Invalido");
			
		// A null toString result skips the native call and falls through to the
		// serialization-failure key.
		String sSerialized=_Hg.toString();
		if(sSerialized!=null)
		{
			int iRetval=_Insert(
					_Hg.GetDateRef(), 
					_Hg.GetName(), 
					_Hg.GetNomeProcedura(),
					_Hg.GetScenario(),
					sGateway,
					sSerialized
							);
			// A return of 0 means success, and the key returned then keeps the default timestamp;
			// 5 is reported as SQLITE_BUSY, and any other code gives a generic failure.
			if(iRetval==0)
				return new TimeSeries_PrimaryKey(_Hg.GetName(),_Hg.GetNomeProcedura(),_Hg.GetScenario(),_Hg.GetDateRef());
			else if(iRetval==5)
				return TimeSeries_PrimaryKey.GetInvalidObj("Inserimento nel DB Timeseries fallito(SQLITE_BUSY)");
			else
				return TimeSeries_PrimaryKey.GetInvalidObj("Inserimento nel DB Timeseries fallito");
		}
		return TimeSeries_PrimaryKey.GetInvalidObj("Problemi serializzando TimeSeries su stringa");
	}
	
	public TimeSeriesIrr Get(TimeSeries_PrimaryKey pPara)
	{
		// The key's timestamp becomes the at_t bound, so a key returned by Insert reads the same
		// way as the four-argument Get.
		return GetLastAt(
				pPara.dateRef, 
				pPara.Nome, 
				pPara.NomeProcedura,
				pPara.Scenario,
				pPara.timestamp);
	}
	
	public TimeSeriesIrr Get(int 	dateRef,String NomeBacino,	String NomeProcedura,String Scenario)
	{
		return GetLastAt(dateRef,NomeBacino,NomeProcedura,Scenario,Integer.MAX_VALUE);
	}
	
	public TimeSeriesIrr GetLastAt(int dateRef,String NomeBacino,String NomeProcedura,String Scenario, int at_t)
	{		
		TimeSeriesIrr oRet=_GetLastAt(dateRef,NomeBacino,NomeProcedura,Scenario,at_t);
		
		return oRet;
	}
	
	public native TimeSeries_PrimaryKey[] Query(String sNome,String sNomeProcedura,String sScenario,int dateRef,int timestamp);
	public native int GetLatestDateRefAvailable(String sNome,String sNomeProcedura,String sScenario);
	
	private native int _Insert(int dateRef,String sNome,String sNomeProcedura,String sScenario,String sGateway,String sSerialized);
	private native TimeSeriesIrr _GetLastAt(int dateRef,String sNomeBacino,String sNomeProcedura,String sScenario,int atT);
	
	/**
	 * Builds a TimeSeriesIrr from its text form, using one-element arrays as slots that
	 * loadFromString_Irr reads and fills, with the result in arrHydro[0]. If parsing raises an
	 * ExpException, the stack trace is printed and null is returned.
	 */
	private TimeSeriesIrr __FillTimeSeriesObject(String pNome,String pNomeProcedura,String pNomeScenario,String pSerialized,String pGateway,int _dateRef,int _timestamp,int _timestampInsertion)
	{
		String arrNome[]={pNome};
		String arrNomeProcedura[]={pNomeProcedura};
		String arrNomeScenario[]={pNomeScenario};
		TimeSeriesIrr[] arrHydro={new TimeSeriesIrr()};
		
		try
		{
			TimeSeriesASCIIReader.loadFromString_Irr(pSerialized,arrNome,arrNomeProcedura,arrNomeScenario,_dateRef,arrHydro);
		}
		catch(ExpException e)
		{
			e.printStackTrace();
			return null;
		}
		
		// These values come from the arguments rather than the serialized text and are applied
		// only after parsing succeeds.
		arrHydro[0].SetTimestamp(_timestamp);
		arrHydro[0].SetTimestampInsertion(_timestampInsertion);
		arrHydro[0].SetGateway(pGateway);
		
		return arrHydro[0];				
	}
	
	public native int[] GetReferenceDatesBetween(int iStart,int iEnd);
	
	public native TimeSeriesRecord[] GetRecordData(int iHandle);
	public native int RestoreRecordData(TimeSeriesRecord[] arrRecords);
}
