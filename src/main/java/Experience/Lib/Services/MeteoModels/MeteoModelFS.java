package Experience.Lib.Services.MeteoModels;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.File;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

public class MeteoModelFS 
{
	private String m_sBaseDir;

	public MeteoModelFS()
	{
		
	}
	public final void SetBaseDir(String sBaseDir)
	{
		m_sBaseDir = sBaseDir;
		O.log("Directory base (" + this.m_sBaseDir + "): " + this.GetAbsoluteBaseDir());
	}

	protected File GetRunDirectory(ExpDate oDtRun)
	{
		String sPath = GetAbsoluteBaseDir() + "/" + GetRelativeRunPath(oDtRun);
		File oFile = new File(sPath);
		return oFile;
	}
	
	protected boolean ExistsRunDirectory(ExpDate oDtRun)
	{
		String sPath = GetAbsoluteBaseDir() + "/" + GetRelativeRunPath(oDtRun);
		File oFile = new File(sPath);
		if (oFile.exists() && oFile.isDirectory())
			return true;
		return false;
	}
	
	/**
	 * Expects GetString to start with yyyyMMddHHmm, giving year/month/day/HHmm; a shorter string
	 * throws StringIndexOutOfBoundsException.
	 */
	protected String GetRelativeRunPath(ExpDate oDtRun)
	{
		String sDate = oDtRun.GetString();
		String sYear = sDate.substring(0, 4);
		String sMonth = sDate.substring(4, 6);
		String sDay = sDate.substring(6, 8);
		String sHour = sDate.substring(8, 12);
		
		String sPath = sYear + "/" + sMonth + "/" + sDay + "/" + sHour;
		return sPath;
	}
	
	/**
	 * Reads the four directory names just before the last path element, so the path must end with
	 * a file below the hour directory.
	 */
	public ExpDate GetDateFromRunPath(String sPath)
	{
		// [...]/year/month/day/hour
		String[] asParts = sPath.split("/");
		if (asParts.length >= 5)
		{
			String sYear = asParts[asParts.length-5];
			String sMonth = asParts[asParts.length-4];
			String sDay = asParts[asParts.length-3];
			String sHour = asParts[asParts.length-2];
			try 
			{
				return new ExpDate(sYear + sMonth + sDay + sHour);
			} 
			catch (ExpException e) 
			{
				O.log("Impossibile ottenere la data di run da file " + sPath);
			}
		}
		// Null when the path has fewer than five parts or the date cannot be parsed.
		return null;
	}
	

	protected String GetAbsoluteBaseDir()
	{
		// The base dir is always resolved under CProcesses.SharedDir, even when it looks absolute.
		return CProcesses.SharedDir + "/" + m_sBaseDir;
	}

	protected String GetRelativeBaseDir()
	{
		return m_sBaseDir;
	}
	
	/**
	 * Probes every whole hour from oDt1 up to and including oDt2 and returns those with a run
	 * directory, in sorted order.
	 */
	public ExpDate[] GetRuns(ExpDate oDt1, ExpDate oDt2) throws ExpException
	{
		ExpDate oDt = new ExpDate(oDt1);
		oDt.SetMinutesZero();
		SortedSet<ExpDate> oSS = new TreeSet<ExpDate>();
		
		while (oDt.compareTo(oDt2) <= 0)
		{
			if (this.ExistsRunDirectory(oDt) == true)
				oSS.add(new ExpDate(oDt));
			oDt.AddSeconds(3600);
		}
				
		return oSS.toArray(new ExpDate[oSS.size()]);
	}
	
	/**
	 * Returns an array of strings containing the names of the variables (or of 
	 * available files) owned by run specified by parameter (oDtRun)
	 * @param oDtRun the date of the run of which we want to obtain information about variables
	 * or temporal steps
	 * @return an array of strings containing the names of the variables owned by the run specified 
	 * by parameter (oDtRun)
	 * @throws ExpException
	 */
	public String [] GetVariables(ExpDate oDtRun) throws ExpException
	{
		Vector<String> asVar = new Vector<String>();
		File oFile = this.GetRunDirectory(oDtRun);
		// GetRunDirectory never returns null, so a missing run falls through to the non-directory
		// branch and yields an empty array.
		if (oFile == null)
			throw new ExpException("Run del " + oDtRun + " non presente");
		// Run found : the directory has to be in the same format of the data
		if (oFile.isDirectory())
		{
			File[] aoFiles = oFile.listFiles();
			for (File file: aoFiles)
			{
				asVar.add(file.getName());
			}
		}
		else
			O.log(oFile.getAbsolutePath() + " not a directory");
		return asVar.toArray(new String[asVar.size()]);
	}
	
	/**
	 * @param iDtRun
	 * @return the list of files that compose each scenario at the given time
	 */
	public File[] GetRunFiles(ExpDate iDtRun) throws ExpException
	{
		File oDir = this.GetRunDirectory(new ExpDate(iDtRun));
		if (!oDir.isDirectory())
			throw new ExpException("Run non trovato");
		// listFiles may return null if the directory cannot be read.
		return oDir.listFiles();	
	}	
}
