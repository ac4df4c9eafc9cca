package Experience.Lib.Suppliers.Data.Maps;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.MeteoModels.IMeteoModelsOperations;
import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Data.ExpDate;
import Experience.Data.Palette;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor;
import Experience.Lib.Suppliers.Palette.PaletteSupplier;
import Experience.Lib.Util.BitmapCreator;
import Experience.Lib.Util.O;

import com.esri.mo2.file.shp.ShapefileWriter;
import com.esri.mo2.map.mem.MemoryFeatureClass;

import java.util.UUID;
import java.util.Vector;

/**
 * Model-backed representative data supplier. Every method connects lazily on first use and then
 * delegates to the MeteoModels service, turning the returned arrays into Vectors.
 */
public class MeteoModelsRepresentativeDataSupplier implements IRepresentativeDataSupplier
{

	/**
	 * Static, so one service reference is shared by all instances. Once it is set, it is never
	 * reset, even if the remote service later becomes unreachable.
	 */
	private static IMeteoModelsOperations m_oMeteoModelService = null;

	/**
	 * Si connette al servizio
	 * @throws ExpException
	 */
	private void ConnectToService() throws ExpException
	{
		// If no connection string is registered, or the component does not implement
		// IMeteoModelsOperations, the method throws and the field stays null. The next call then
		// tries to connect again.
		String sIOR = CMediatore.GetServiceConnectionString("MeteoModels");
		if (sIOR != null)
		{
			IExpService oService = CMediatore.GetComponent(sIOR);
			if (oService instanceof IMeteoModelsOperations)
			{
				m_oMeteoModelService = (IMeteoModelsOperations) oService;
				O.log("CONNESSO AL SERVENTE DEI MODELLI METEO");
				return;
			}
		}
		throw new ExpException("Impossibile connettersi al servizio");
	}

	/**
	 * Ottiene il dato rappresentativo
	 *
	 * @param sModel
	 *            tag del modello
	 * @param oDtRun
	 *            data di run
	 * @param sVariable
	 *            variabile
	 * @param iLevel
	 *            livello
	 * @param oDtRef
	 *            istante di riferimento
	 * @return il path del file dati, png o shp (relativo alla dir condivisa)
	 * @throws ExpException
	 */
	@Override
	public String GetRepresentativeData(String sModel, ExpDate oDtRun, String sVariable, int iLevel, ExpDate oDtRef) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		int iRun = oDtRun.GetTime();
		int iTime = oDtRef.GetTime();
		MapData oData = m_oMeteoModelService.GetNativeData(sModel, iRun, sVariable, iLevel, iTime);
		if (oData.m_iNumCols <= 0 || oData.m_iNumRows <= 0)
		{
			throw new ExpException("Nessun dato del modello " + sModel + " per " + sVariable + " al livello " + iLevel + " alle " + oDtRef);
		}
		// le righe del modello vanno da sud a nord, come le vogliono l'immagine e il contour
		ModelGrid oGrid = new ModelGrid(
			ModelGridType.FromOrdinal(m_oMeteoModelService.GetGridType(sModel, iRun, sVariable, iLevel, iTime)),
			m_oMeteoModelService.GetGridLon(sModel, iRun, sVariable, iLevel, iTime),
			m_oMeteoModelService.GetGridLat(sModel, iRun, sVariable, iLevel, iTime),
			oData.m_iNumCols, oData.m_iNumRows);
		Palette oPalette = new PaletteSupplier().BuildPalette(GetPaletteId(sModel, sVariable), Integer.toString(iLevel));

		// file dal nome univoco nella dir temporanea
		String sName = UUID.randomUUID().toString();
		IMapDataDescriptor.ShowMode eShowMode = GetShowMode(sModel, sVariable);
		if (eShowMode == IMapDataDescriptor.ShowMode.Filled)
		{
			// immagine png con il suo world file
			sName += "." + BitmapCreator.PNG_FILE_EXTENSION;
			String sFile = CProcesses.GetTempDir() + "/" + sName;
			BitmapCreator oBitmap = new BitmapCreator(oData.m_afImg, oData.m_iNumCols, oData.m_iNumRows);
			oBitmap.BuildImage(oPalette, sFile, BitmapCreator.PNG_FILE_EXTENSION);
			oBitmap.BuildWorldFile(oGrid, sFile + BitmapCreator.WORLDFILE_FILE_EXTENSION_POSTFIX);
		}
		else
		{
			// shapefile di linee (Contour) o di poligoni pieni (FilledAndContour)
			MemoryFeatureClass oFeatures = new ContourFeatureClass(oData, oGrid).GetFeatureClass(oPalette,
				eShowMode != IMapDataDescriptor.ShowMode.Contour, oDtRef, sModel + "_" + sVariable + "_" + iLevel + "_" + oDtRef.GetString());
			try
			{
				ShapefileWriter.writeFeatureClass(oFeatures, CProcesses.GetTempDir(), sName);
			}
			catch (Exception e)
			{
				throw new ExpException("Impossibile scrivere lo shapefile: " + e.getMessage());
			}
			sName += ".shp";
		}
		return CProcesses.GetTempDirRelativePath() + "/" + sName;
	}

	/**
	 * Ottiene il modo di rappresentazione di una variabile
	 *
	 * @param sName
	 *            nome modello
	 * @param sVar
	 *            variabile
	 * @return
	 * @throws ExpException
	 */
	@Override
	public IMapDataDescriptor.ShowMode GetShowMode(String sName, String sVar) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		// valueOf throws IllegalArgumentException if the service returns a name that is not a
		// ShowMode constant.
		return IMapDataDescriptor.ShowMode.valueOf(m_oMeteoModelService.GetShowMode(sName, sVar));
	}

	/**
	 * Ottiene i livelli del modello
	 *
	 * @param sName
	 *            nome modello
	 * @param oDtRun
	 *            run
	 * @param sVar
	 *            variabile
	 * @return
	 * @throws ExpException
	 */
	@Override
	public Vector<DescriptiveObject<Float>> GetLevelsFor(String sName, ExpDate oDtRun, String sVar, float fProb) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		// Levels come back from the service as ints and are widened to float. One description call
		// is made per level, so N levels cost N+1 remote calls.
		int aiLevel[] = m_oMeteoModelService.GetLevelsWithRepresentative(sName, oDtRun.GetTime(), sVar);

		Vector<DescriptiveObject<Float>> aoRet = new Vector<DescriptiveObject<Float>>();
		for (int iLevelValue : aiLevel)
		{
			DescriptiveObject<Float> o = new DescriptiveObject<Float>((float) iLevelValue);
			o.setDescription(m_oMeteoModelService.GetLevelDescription(sName, iLevelValue, sVar));
			aoRet.add(o);
		}
		return aoRet;
	}

	/**
	 * Ottiene la palette della variabile
	 *
	 * @param sName
	 *            nome modello
	 * @param sVariable
	 *            variabile
	 * @return
	 * @throws ExpException
	 */
	@Override
	public String GetPaletteId(String sName, String sVariable) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		return m_oMeteoModelService.GetPaletteId(sName, sVariable);
	}

	/**
	 * Ottiene le probabilità dei run
	 *
	 * @param sName
	 *            nome modello
	 * @param oDtRun
	 *            run
	 * @param sVariable
	 *            variabile
	 * @return
	 * @throws ExpException
	 */
	@Override
	public Vector<DescriptiveObject<Float>> GetProbabilitiesFor(String sName, ExpDate oDtRun, String sVariable) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		// Each probability is labelled with its value and a percent sign; for example, 90 becomes
		// "90%".
		int aiProb[] = m_oMeteoModelService.GetProbabilities(sName, oDtRun.GetTime(), sVariable);

		Vector<DescriptiveObject<Float>> aoRet = new Vector<DescriptiveObject<Float>>();
		for (int iProb : aiProb)
		{
			DescriptiveObject<Float> o = new DescriptiveObject<Float>(iProb + "%", (float) iProb);
			aoRet.add(o);
		}
		return aoRet;
	}

	/**
	 * Ottiene la data di run
	 *
	 * @param sName
	 *            nome modello
	 * @param oNow
	 *            istante di riferimento
	 * @return
	 * @throws ExpException
	 */
	@Override
	public Vector<DescriptiveObject<ExpDate>> GetReferenceDateFor(String sName, ExpDate oNow) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		ExpDate oDt1 = new ExpDate(oNow);
		// 345600 s = 4 × 86400 s. Runs are searched in the window [oNow - 4 days, oNow].
		oDt1.AddSeconds(-345600); // 4 giorni prima

		int aiRuns[] = m_oMeteoModelService.GetRuns(sName, oDt1.GetTime(), oNow.GetTime());
		Vector<DescriptiveObject<ExpDate>> aoRuns = new Vector<DescriptiveObject<ExpDate>>();
		for (int iRun : aiRuns)
		{
			ExpDate oDtRef = new ExpDate(iRun);
			aoRuns.add(new DescriptiveObject<ExpDate>("Run del " + oDtRef, oDtRef));
		}
		return aoRuns;
	}

	/**
	 * Ottiene la timeline
	 *
	 * @param sName
	 *            nome modello
	 * @param oDt
	 *            run
	 * @param sVariable
	 *            variabile
	 * @param fProbability
	 *            probabilità
	 * @param fLevel
	 *            livello
	 * @return
	 * @throws ExpException
	 */
	@Override
	public Vector<ExpDate> GetTimeLineFor(String sName, ExpDate oDt, String sVariable, float fProbability, float fLevel) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		// The level is truncated toward zero by the cast, so 2.7f is sent as 2.
		int aiDate[] = m_oMeteoModelService.GetTimeLine(sName, oDt.GetTime(), sVariable, (int) fLevel);
		Vector<ExpDate> aoDates = new Vector<ExpDate>();
		for (int iDate : aiDate)
		{
			aoDates.add(new ExpDate(iDate));
		}
		return aoDates;
	}

	/**
	 * Ottiene le variabili disponibili
	 *
	 * @param sName
	 *            nome modello
	 * @param oDt
	 *            run
	 * @return
	 * @throws ExpException
	 */
	@Override
	public Vector<DescriptiveObject<String>> GetVariablesFor(String sName, ExpDate oDt) throws ExpException
	{
		if (m_oMeteoModelService == null)
		{
			ConnectToService();
		}
		String asVar[] = m_oMeteoModelService.GetVariablesWithRepresentative(sName, oDt.GetTime());
		Vector<DescriptiveObject<String>> aoRet = new Vector<DescriptiveObject<String>>();
		for (String sVar : asVar)
		{
			// One extra remote call is made per variable to fetch its description; the variable
			// name itself is kept as the value.
			DescriptiveObject<String> o = new DescriptiveObject<String>(m_oMeteoModelService.GetVariableDescription(sName, sVar), sVar);
			aoRet.add(o);
		}
		return aoRet;
	}
}
