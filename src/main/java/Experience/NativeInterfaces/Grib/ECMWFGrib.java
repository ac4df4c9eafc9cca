package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Util.O;

import java.util.HashMap;
import java.util.Vector;

/**
 * Loads the ECMWF native library when the class is loaded.
 */
public class ECMWFGrib extends ModelGrib
{
	static
	{
		System.loadLibrary("ECMWF");
	}

	// Filled by AddItem from the super constructor, so it has no initialiser that would clear it
	private HashMap<String, ModelGrid> m_oGrids;

	public ECMWFGrib(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	/**
	 * The ModelGrid is built first and kept for GetGrid; if it throws, the date is not recorded.
	 */
	private void AddItem(int iLevel, int iHour, float m_fLon1, float m_fLat1, float m_fLon2, float m_fLat2, int m_iDimX, int m_iDimY, float m_fStepLon, float m_fStepLat)
	{
		try
		{
			ModelGrid oGrid = new ModelGrid(ModelGridType.Regular, new float[]{m_fLon1, m_fLon2}, new float[]{m_fLat1, m_fLat2}, m_iDimX, m_iDimY);

			// The date is the run time plus iHour hours, so iHour 6 adds 21600 seconds.
			ExpDate oDate = new ExpDate(m_oDtRun.GetTime() + iHour * 3600);

			Vector<ExpDate> oLevel = m_oLevels.get(iLevel);
			if(oLevel == null)
			{
				oLevel = new Vector<ExpDate>();
				m_oLevels.put(iLevel, oLevel);
			}

			// A date is stored only once per level.
			if(!oLevel.contains(oDate))
				oLevel.addElement(oDate);
			if(m_oGrids == null)
				m_oGrids = new HashMap<String, ModelGrid>();
			m_oGrids.put(iLevel + "_" + oDate.GetTime(), oGrid);
		}
		catch (ExpException e)
		{
			O.log(e);
		}
	}

	int LoadVariable(String sFileName) throws ExpException
	{
		return OpenVariable(sFileName);
	}

	protected native int OpenVariable(String sFileName) throws ExpException;

	protected native void Fill(int iHandle) throws ExpException;

	protected native void FillData(int iHandle, int iLevel, int iHours) throws ExpException;

	protected native int CloseVariable(int iHandle) throws ExpException;

	/**
	 * The grid AddItem kept for the level and date, or null if the file has none.
	 */
	public ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException
	{
		return m_oGrids == null ? null : m_oGrids.get(iLevel + "_" + oDate.GetTime());
	}
}
