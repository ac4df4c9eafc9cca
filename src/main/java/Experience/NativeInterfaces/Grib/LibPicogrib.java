package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;

import java.util.Vector;

/**
 * Base class for GRIB models that share the LAMI native library. Native FillGrid writes the grid
 * longitudes, latitudes and dimensions into the protected fields. Each subclass's GetGrid reads
 * them right after the call. Instance natives marked synchronized lock on the object, and the
 * static split and run-date natives lock on the class.
 */
public abstract class LibPicogrib extends ModelGrib
{
	protected float[] m_afLon;
	protected float[] m_afLat;
	protected int m_iDimX;
	protected int m_iDimY;

	static
	{
		System.loadLibrary("LAMI");
	}

	public LibPicogrib(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	/**
	 * Adds the date run + iHour*3600 seconds to the level's timeline in the inherited map. The
	 * timeline is created on first use, and a date already present is not added again.
	 */
	private void AddItem(int iLevel, int iHour)
	{
		Vector<ExpDate> aoTimeline = m_oLevels.get(iLevel);
		if (aoTimeline == null)
		{
			aoTimeline = new Vector<ExpDate>();
			this.m_oLevels.put(iLevel, aoTimeline);
		}
		
		ExpDate oDate = new ExpDate(m_oDtRun.GetTime() + iHour * 3600);
		if(!aoTimeline.contains(oDate))
			aoTimeline.addElement(oDate);
	}
	
	/**
	 * Delegates to the native OpenVariable and returns its int result unchanged.
	 */
	int LoadVariable(String sFileName) throws ExpException
	{
		return OpenVariable(sFileName);
	}
	
	protected synchronized native void FillGrid(int iHandle, int iLevel, int iHours) throws ExpException;
	
	protected native int OpenVariable(String sFileName) throws ExpException;

	protected native int OpenVariableWithDtRef(String sFileName, String sDtRef, int numHours) throws ExpException;
	
	protected synchronized native void Fill(int iHandle) throws ExpException;
	
	protected synchronized native void FillData(int iHandle, int iLevel, int iHours) throws ExpException;

	protected native int CloseVariable(int iHandle) throws ExpException;
	
	public synchronized native static int SplitGrib(String sSource, String sDest);
	
	public synchronized native static int SmartSplitGrib(String sSource, String sDest);
	
	public synchronized native static int SplitGribWithDtRef(String sSource, String sDest, String sDtRef);

	public synchronized native static int SmartSplitGribWithDtRef(String sSource, String sDest, String sDtRef);

	public synchronized native static int GetRunDate(String sFileName) throws ExpException;
	
	
	/**
	 * Each subclass decides the grid type and any adjustment to the filled coordinates.
	 */
	public abstract ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException;
	
}
