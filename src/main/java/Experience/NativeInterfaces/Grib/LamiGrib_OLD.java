/*
 * Wraps a native GRIB reader opened on a file's absolute path at construction. Each getter clears
 * a scratch field, and calls a native Fill method that is expected to set that field. It then
 * throws ExpException if the field is still null. Timeline dates and image requests both work in
 * whole hours relative to the run date from GetDtRun.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.File;

public class LamiGrib_OLD
{
	
	/**
	 * Holds parallel arrays of level values and level types; GetLevels ensures that both are
	 * non-null and of equal length.
	 */
	public class Levels
	{
		public int[] m_aiLevelValue;
		public int[] m_aiLevelType;
		
		public int Length()
		{
			return m_aiLevelType.length;
		}
	}

	private int[] m_aiVariableCodes;
	private int[] m_aiHours;

	private float[] m_afImage;
	private float[] m_afLon;
	private float[] m_afLat;
	
	/**
	 * The same instance is returned by every GetLevels call, so a later call overwrites arrays
	 * seen by earlier callers.
	 */
	private Levels m_oLevels = new Levels();
	/**
	 * Public targets that FillLevels writes into before GetLevels copies them into m_oLevels.
	 */
	public int[]   m_aiLevelValue;
	public int[]   m_aiLevelType;

	public LamiGrib_OLD(File file) throws ExpException
	{
		LoadFile(file.getAbsolutePath());
	}

	public int[] GetVariables() throws ExpException
	{
		m_aiVariableCodes = null;
		FillVariableCodes();
		
		if (m_aiVariableCodes == null)
			throw new ExpException("Variabili non trovate");
		
		return m_aiVariableCodes;
	}

	public Levels GetLevels(int iVarCode) throws ExpException
	{
		m_aiLevelValue = null;
		m_aiLevelType = null;

		FillLevels(iVarCode);
		m_oLevels.m_aiLevelValue = m_aiLevelValue;
		m_oLevels.m_aiLevelType =  m_aiLevelType; 
		
		if (m_oLevels.m_aiLevelValue == null || m_oLevels.m_aiLevelType == null ||
			m_oLevels.m_aiLevelType.length != m_oLevels.m_aiLevelValue.length)
			throw new ExpException("Livelli non trovati");

		return m_oLevels;
	}
	
	public ExpDate[] GetTimeLine(int iVarCode, int iLevel) throws ExpException
	{
		m_aiHours = null;
		FillHours(iVarCode, iLevel);
		
		if (m_aiHours == null)
			throw new ExpException("TimeLine non trovata");
		
		ExpDate oDtRun = new ExpDate(this.GetDtRun());
		ExpDate aoDate[] = new ExpDate[m_aiHours.length];
		
		// Each hour offset becomes the run time plus hours*3600 seconds; for example, hour 6 is
		// 21600 seconds after the run.
		for (int i = 0; i < aoDate.length; i++)
			aoDate[i] = new ExpDate(oDtRun.GetTime() + (m_aiHours[i] * 3600));
		
		return aoDate;
	}

	public float[] GetImageFor(int iVarCode, int iLevel, ExpDate oDate) throws ExpException
	{
		m_afImage = null;
		ExpDate oDtRun = new ExpDate(GetDtRun());
		// Integer division truncates partial hours, so 5400 seconds after the run asks for hour 1.
		int iHours = oDate.GetSecondsFrom(oDtRun)/3600;
		
		FillImage(iVarCode, iLevel, iHours);
		
		if (m_afImage == null)
			throw new ExpException("Immagine non trovata");

		return m_afImage; 
	}
	
	public float[] GetLon() throws ExpException
	{
		m_afLon = null;

		FillLon();
		
		if (m_afLon == null)
			throw new ExpException("Longitudini non trovate");
		
		return m_afLon;
	}

	public float[] GetLat() throws ExpException 
	{
		m_afLat = null;
		FillLat();
		
		if (m_afLat == null)
			throw new ExpException("Latitudini non trovate");
		
		return m_afLat;
	}

	

	private native void LoadFile(String sFileName) throws ExpException;

	private native void FillVariableCodes() throws ExpException;

	
	private native void FillLevels(int iVarCode) throws ExpException;
	
	private native void FillHours(int iVarCode, int iLevel) throws ExpException;

	private native void FillImage(int iVarCode, int iLevel, int iHours) throws ExpException;

	private native void FillLon() throws ExpException;

	private native void FillLat() throws ExpException;

	public native String GetDtRun() throws ExpException;

	public native int GetGridDimX() throws ExpException;

	public native int GetGridDimY() throws ExpException;
}
