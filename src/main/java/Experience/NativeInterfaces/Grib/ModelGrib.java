/*
 * Wraps one native model-file variable behind an integer handle. The constructor opens it with the
 * subclass's LoadVariable and then calls Fill. Callers then list levels, read a level's sorted
 * timeline and fetch one field at a time with GetData, and Close releases the handle. m_oLevels
 * maps each level to its forecast instants. GetData turns an instant into whole hours since the
 * run date before calling FillData.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;

import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public abstract class ModelGrib
{
	protected HashMap<Integer, Vector<ExpDate>> m_oLevels = new HashMap<Integer, Vector<ExpDate>>();

	protected int m_iHandle;
	
	protected ExpDate m_oDtRun;
	
	protected float[] m_afData;
	
	public ModelGrib(String sFileName, ExpDate oRunDate) throws ExpException
	{
		// The run date is stored before LoadVariable runs because a subclass's LoadVariable may
		// read it, as SWAN's does.
		m_oDtRun = oRunDate;
		m_iHandle = LoadVariable(sFileName);
		Fill(m_iHandle);
	}

	public void Close() throws ExpException
	{
		CloseVariable(m_iHandle);
	}
	
	public Vector<Integer> GetLevels()
	{
		return new Vector<Integer>(m_oLevels.keySet());
	}
	
	public Vector<ExpDate> GetTimeLine(int iLevel) throws ExpException
	{
		Vector<ExpDate> aoTimeLine = m_oLevels.get(iLevel);
		if (aoTimeLine == null)
			throw new ExpException("Livello non presente: " + iLevel);

		// Sorts the stored vector in place, so callers get the same live vector, not a copy.
		Collections.sort(aoTimeLine);
		return aoTimeLine;
	}
	
	public float[] GetData(int iLevel, ExpDate oDate) throws ExpException
	{
		int iHours = GetHours(iLevel, oDate);
		FillData(m_iHandle, iLevel, iHours);

		return m_afData;
	}

	protected int GetHours(int iLevel, ExpDate oDate) throws ExpException
	{
		Vector<ExpDate> aoDates = GetTimeLine(iLevel);
		if (!aoDates.contains(oDate))
			throw new ExpException("Istante di riferimento non presente nella timeline: " + oDate);
		
		// Integer division truncates, so an instant 5400 seconds after the run gives hour 1.
		int iHours = oDate.GetSecondsFrom(m_oDtRun)/3600;
		
		return iHours;
	}
	
	abstract public ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException;
    
	abstract int LoadVariable(String sFileName) throws ExpException;
	abstract void Fill(int iHandle) throws ExpException;
	abstract void FillData(int iHandle, int iLevel, int iHours) throws ExpException;
	
    abstract int CloseVariable(int iHandle) throws ExpException;
	
}
