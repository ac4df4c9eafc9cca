/*
 * Fetches meteorological model output from the MeteoModels service for one model name, which
 * defaults to LAMI. LoadVariable stores a run date and a variable, and GetImageAt, GetLevels,
 * GetDates and GetVariables all read that stored pair, so it is normally called first.
 * GetVariables can instead choose a recent run by itself when none is stored. GetImageAt records
 * the column and row counts of the last grid it fetched, and GetDimX and GetDimY report them.
 * Dates go to the service as ExpDate.GetTime() integers and come back the same way.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.MeteoModels.IMeteoModelsOperations;
import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Util.O;

import java.awt.Dimension;

import org.omg.CORBA.IntHolder;

public class LAMISupplier extends CDropsAcroFourSupplier {
	/**
	 * Run date as a string; stays empty until LoadVariable or GetVariables sets it, and
	 * GetVariables reads empty as the cue to find a run.
	 */
	String m_sDateRun = "";
	String m_sVariable = "";
	/**
	 * Column and row counts of the last image fetched by GetImageAt; they stay 0 before that call.
	 */
	int m_iX, 
		m_iY;
	/**
	 * Stays null if the IOR lookup fails or the component is of another type; GetImageAt,
	 * GetLevels, GetDates and GetVariables then return null.
	 */
	IMeteoModelsOperations m_oMeteoModelsService=null;
	String m_sModelName = "LAMI";
	
	
	public LAMISupplier() {
		this("LAMI");
	}
	
	public LAMISupplier(String sModel) {
		super();
		
		Log("LAMISupplier Versione AcroFour");
		
		m_sModelName = sModel;
		
		String sIOR = GetServiceIOR("MeteoModels");
		
		if (sIOR != null) {
			IExpService oService = CMediatore.GetComponent(sIOR);
			
			if (oService instanceof IMeteoModelsOperations) {
				Log("Ottenuto il servizio MeteoModel");
				m_oMeteoModelsService = (IMeteoModelsOperations) oService;
			}
		}
		else
			Log("Impossibile ottenere l'IOR del METEOMODELS_SERVICE");
	}
	
	/**
	 * Only stores the two values and returns true; nothing is checked against the service here.
	 */
	public boolean LoadVariable(String sDtRun, String sVar) {
		m_sDateRun = sDtRun;
		m_sVariable = sVar;

		Log("Mi salvo data run = " + sDtRun + " Variabili " + sVar);
		
		return true;
	}
	
	/**
	 * Converts both bounds to ExpDate times, asks the service for the model's reference dates and
	 * wraps each int back into an ExpDate. On ExpException it prints the trace and returns
	 * aoRetDates, which is still null if the failure came before the reply.
	 */
	public ExpDate[] GetReferenceDates(String sDtFrom, String sDtTo) {
		ExpDate[] aoRetDates = null;
		
		try {
			ExpDate dtFrom = new ExpDate(sDtFrom);
			ExpDate dtTo = new ExpDate(sDtTo);
			
			int[] aiDates = m_oMeteoModelsService.GetReferenceDates(m_sModelName, dtFrom.GetTime(), dtTo.GetTime());
			
			aoRetDates = new ExpDate[aiDates.length];
			
			for (int iDates = 0; iDates < aiDates.length; iDates++) {
				aoRetDates[iDates] = new ExpDate(aiDates[iDates]);
			}

			return aoRetDates;
		} catch (ExpException e) {
			e.printStackTrace();
		}
		
		return aoRetDates;		
	}
	
	/**
	 * Reads the stored run date and variable, and sDate selects the reference time. It also
	 * overwrites m_iX and m_iY with the grid's columns and rows, so read GetDimX and GetDimY only
	 * after this call.
	 */
	public float[] GetImageAt(int iLevel, String sDate) {
		if (m_oMeteoModelsService == null)
			return null;
		
		try {
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			ExpDate dtDateRef = new ExpDate(sDate);
			
			MapData oMapData = m_oMeteoModelsService.GetNativeData(m_sModelName, dtDateRun.GetTime(), m_sVariable, iLevel, dtDateRef.GetTime());
			
			m_iX = oMapData.m_iNumCols;
			m_iY = oMapData.m_iNumRows;
			
			return oMapData.m_afImg;
		}
		catch (ExpException e) {
			O.log("Eccezione in GetImageAt: " + e.toString());
			return null;
		}
	}
	
	/**
	 * Returns null when the service is missing, on ExpException, or when the service itself
	 * returns null.
	 */
	public int[] GetLevels() {
		if (m_oMeteoModelsService == null)
			return null;
		
		try {
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			
			Log("GetLevels: Cerco i livelli per " + m_sModelName + " Run " + dtDateRun.toString() + " Variabile " + m_sVariable);
			
			int[] aiLevels = m_oMeteoModelsService.GetLevels(m_sModelName, dtDateRun.GetTime(), m_sVariable);
			
			if (aiLevels == null)
				Log("I livelli sono null");
			else
				Log("Trovati " + aiLevels.length + " livelli");
			
			return aiLevels;
		}
		catch (ExpException e) {
			O.log("Eccezione in GetImageAt: " + e.toString());
			return null;
		}
	}
	
	/**
	 * Builds the timeline from the first level only. GetLevels runs first, then GetTimeLine with
	 * aiLevels[0]. For example, two returned times become two strings from ExpDate.GetString, and
	 * no levels or no dates give null.
	 */
	public String[] GetDates() {
		if (m_oMeteoModelsService == null)
			return null;
		
		try {
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			
			int[] aiLevels = GetLevels();
			
			if (aiLevels != null && aiLevels.length > 0) {
				int[] aiDates = m_oMeteoModelsService.GetTimeLine(m_sModelName, dtDateRun.GetTime(), m_sVariable, aiLevels[0]);
				
				String[] asDates = null;
				
				if (aiDates != null) {
					asDates = new String[aiDates.length];
					
					for (int iDates = 0; iDates < aiDates.length; iDates++) {
						ExpDate oDate = new ExpDate(aiDates[iDates]);
						
						asDates[iDates] = oDate.GetString();
					}
				
					return asDates;
				}
			}
		}
		catch (ExpException e) {
			O.log("Eccezione in GetDates: " + e.toString());
			return null;
		}
		
		return null;
	}
	
	public int GetDimX() {
		return m_iX;
	}
	
	public int GetDimY() {
		return m_iY;
	}

	/**
	 * Unlike the methods above, these grid queries take the model, run, variable, level and
	 * reference time as arguments and ignore the stored state. The two IntHolder outputs become
	 * the width and height.
	 */
	public Dimension GetGridDim(String model, int dtRun, String variable, int level, int dtRef) {
		IntHolder dimX = new IntHolder();
		IntHolder dimY = new IntHolder();

		m_oMeteoModelsService.GetGridDim(model, dtRun, variable, level, dtRef, dimX, dimY);
		
		return new Dimension(dimX.value, dimY.value);
	}

	public float[] GetGridLat(String model, int dtRun, String variable, int level, int dtRef) {
		return m_oMeteoModelsService.GetGridLat(model, dtRun, variable, level, dtRef);
	}

	public float[] GetGridLon(String model, int dtRun, String variable, int level, int dtRef) {		
		return m_oMeteoModelsService.GetGridLon(model, dtRun, variable, level, dtRef);
	}
	
	/**
	 * The service returns an ordinal, and ModelGridType.FromOrdinal turns it into the enum value.
	 */
	public ModelGridType GetGridType(String model, int dtRun, String variable, int level, int dtRef) throws ExpException {
		return ModelGridType.FromOrdinal(m_oMeteoModelsService.GetGridType(model, dtRun, variable, level, dtRef));
	}
	

	
	public String[] GetVariables() {
		if (m_oMeteoModelsService == null)
			return null;
		
		try {
			// With no stored run, it asks for runs between now minus 60*60*24 = 86400 and now, in
			// ExpDate.GetTime() units, and keeps the first one listed.
			if (m_sDateRun.equals("")) {
				int iNow = ExpDate.Now().GetTime();
				int iYesterDay = iNow - (60 * 60 * 24);
				
				int[] aiDates = m_oMeteoModelsService.GetRuns(m_sModelName, iYesterDay, iNow);
				
				if (aiDates != null && aiDates.length > 0) {
					ExpDate dtRun = new ExpDate(aiDates[0]);
					
					// Saving the run here makes later LoadVariable-free calls such as GetLevels
					// use this same run.
					m_sDateRun = dtRun.GetString();
				}
			}
			
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			
			String[] asVariables = m_oMeteoModelsService.GetVariables(m_sModelName, dtDateRun.GetTime());

			return asVariables;
		}
		catch (ExpException e) {
			O.log("Eccezione in GetVariables: " + e.toString());
			return null;
		}
	}
}
