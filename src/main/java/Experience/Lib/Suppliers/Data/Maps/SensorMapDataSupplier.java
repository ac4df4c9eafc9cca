package Experience.Lib.Suppliers.Data.Maps;

import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Data.ExpDate;
import Experience.Data.Palette;
import Experience.Lib.API.CProcesses;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor;
import Experience.Lib.Suppliers.Data.StationDataSupplier;
import Experience.Lib.Suppliers.Palette.PaletteSupplier;
import Experience.Lib.Util.BitmapCreator;

import com.esri.mo2.file.shp.ShapefileWriter;
import com.esri.mo2.map.mem.MemoryFeatureClass;

import java.util.Arrays;
import java.util.UUID;
import java.util.Vector;

import org.omg.CORBA.IntHolder;

/**
 * Supplier dei dati per le mappe dei sensori
 */
public class SensorMapDataSupplier implements IRepresentativeDataSupplier
{

	/**
	 * Fixed bounding box, in degrees, used for every sensor map: longitude 6–20 E, latitude 35–48
	 * N.
	 */
	private static final float fLonE = 20.0f, fLonW = 6.0f, fLatS = 35.f, fLatN = 48.0f;
	private static final String m_sDataSourceName = "DATABASE";
	/**
	 * Look-back windows in hours offered as reference dates. The last entry, 96, is also the upper
	 * bound checked in GetTimeLineFor.
	 */
	private static int m_aiHour[] =
	{ 3, 6, 12, 24, 48, 72, 96 };
	/**
	 * Accumulation periods in hours offered as levels for rain gauges only.
	 */
	private static int m_aiCumHour[] =
	{ 1, 3, 6, 12, 24, 48, 72, 96 };

	// classi sensori gestiti
	private static SensorClass m_aeSensorManaged[] =
	{ SensorClass.PLUVIOMETRO, SensorClass.TERMOMETRO, SensorClass.BAROMETRO, SensorClass.NIVOMETRO };

	// palette associate ai sensori
	private static String m_asSensorPaletteID[] =
	{ "Rain", "TempSensor", "BaroSensor", "Snow" };

	// metodi di rappresentazione associati ai sensori
	private static IMapDataDescriptor.ShowMode m_aeShowMode[] =
	{ IMapDataDescriptor.ShowMode.Filled, IMapDataDescriptor.ShowMode.Contour, IMapDataDescriptor.ShowMode.Contour, IMapDataDescriptor.ShowMode.FilledAndContour };

	StationDataSupplier m_dataSupplier = null;
	private PaletteSupplier m_oPaletteSupplier = null;

	public SensorMapDataSupplier() throws ExpException
	{
		m_dataSupplier = new StationDataSupplier(m_sDataSourceName);
	}

	/**
	 * Ottiene il dato rappresentativo
	 * @param sModel nome della mappa richiesta
	 * @param oDtRun data di run
	 * @param sVariable id della variabile
	 * @param iLevel livello temporale (ore)
	 * @param oDt2 data di riferimento
	 * @return il path del file dati (relativo alla dir temporanea)
	 */
	@Override
	public String GetRepresentativeData(String sModel, ExpDate oDtRun, String sVariable, int iLevel, ExpDate oDt2) throws ExpException
	{

		// valueOf throws IllegalArgumentException for a name that is not a SensorClass constant.
		SensorClass e = SensorClass.valueOf(sVariable);
		float fResolution = 0.05f; // risoluzione pluvio in gradi
		float fRadius = 0.25f;
		if (e != SensorClass.PLUVIOMETRO)
		{
			// griglia a 0.1 gradi con raggio di campionamento di 0.5 gradi
			fResolution = 0.1f;
			fRadius = 0.5f;
		}

		if (m_oPaletteSupplier == null)
		{
			m_oPaletteSupplier = new PaletteSupplier();
		}

		String sRelativeFileName = UUID.randomUUID().toString();
		String sDir = CProcesses.GetTempDir();
		ExpDate oDt1 = new ExpDate(oDt2);
		ExpDate oDtEnd = new ExpDate(oDt2);
		// A level of 0 means an instantaneous image: the window is [oDt2, oDt2 + 1 h]. Otherwise
		// the window is [oDt2 - iLevel h, oDt2]; for example, level 24 starts 86400 s before oDt2.
		if (iLevel == 0)
		{
			oDtEnd.AddSeconds(3600);
		}
		else
		{
			oDt1.AddSeconds(-iLevel * 3600);
		}

		IntHolder iDimY = new IntHolder();
		IntHolder iDimX = new IntHolder();

		Palette oPalette = m_oPaletteSupplier.BuildPalette(GetPaletteId(sModel, sVariable), "");

		IMapDataDescriptor.ShowMode eShowMode = GetShowMode(e);
		if (eShowMode == IMapDataDescriptor.ShowMode.Filled)
		{
			// rappresentazione raster
			sRelativeFileName += ".png"; // il nome sarà un uuid, quindi univoco
			String sFileName = sDir + "/" + sRelativeFileName; // il file viene generato in una dir temporanea

			// raster sempre di grande dimensione per mantenere i 2km di risoluzione
			float afMap[] = m_dataSupplier.GetRainmap(fLonW, fLatS, fLonE, fLatN, 0.02f, 0.02f, oDt1.GetString(), oDt2.GetString(), 0.5f, iDimX, iDimY, e.getSensorClass(), "");

			// inversione delle righe
			InvertiRighe(afMap, iDimX.value, iDimY.value);

			BitmapCreator oBitmapCreator = new BitmapCreator(afMap, iDimX.value, iDimY.value);
			oBitmapCreator.BuildImage(oPalette, sFileName, "png");
			// The world file takes the image name plus "w", for example "x.png" becomes "x.pngw".
			oBitmapCreator.BuildWorldFile(new ModelGrid(ModelGridType.Regular, new float[] { fLonW, fLonE }, new float[] { fLatS, fLatN }, iDimX.value, iDimY.value), sFileName + "w");
		}
		else
		{

			// Contour branch: this uses the per-sensor resolution and radius and the window up to
			// oDtEnd. For 0.1° over 14°×13°, that is about 140×130 cells.
			float afTmp[] = m_dataSupplier.GetRainmap(fLonW, fLatS, fLonE, fLatN, fResolution, fResolution, oDt1.GetString(), oDtEnd.GetString(), fRadius, iDimX, iDimY, e.getSensorClass(), "");

			/*
			 * il filtro mediano si applica solo ai sensori diversi dai pluviometri
			 */
			float afMap[] = (e != SensorClass.PLUVIOMETRO) ?
					DoTrivellaMedianFilter(iDimX.value, iDimY.value, afTmp, 5) :
					afTmp;

			// inversione delle righe, come per il raster: la prima riga del servizio è quella a nord
			InvertiRighe(afMap, iDimX.value, iDimY.value);

			ModelGrid oGrid = new ModelGrid(ModelGridType.Regular, new float[] { fLonW, fLonE }, new float[] { fLatS, fLatN }, iDimX.value, iDimY.value);
			MapData oData = new MapData(afMap, iDimX.value, iDimY.value);

			ContourFeatureClass oContour = new ContourFeatureClass(oData, oGrid);
			String sName = sVariable + "_" + iLevel + "_" + oDt2.GetString();
			// Polygons are filled unless the show mode is Contour alone.
			MemoryFeatureClass oFeatureClass = oContour.GetFeatureClass(oPalette, eShowMode != IMapDataDescriptor.ShowMode.Contour, oDt2, sName);

			try
			{
				// The writer is given the uuid name without an extension, and ".shp" is appended
				// afterwards for the returned path.
				ShapefileWriter.writeFeatureClass(oFeatureClass, sDir, sRelativeFileName);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				throw new ExpException("Impossibile costruire lo shape file: " + ex.getMessage());
			}

			sRelativeFileName += ".shp";
		}

		// ritorno il nome del file relativamente alla dir temporanea
		return CProcesses.GetTempDirRelativePath() + "/" + sRelativeFileName;
	}

	/**
	 * Rows are swapped top with bottom, in place, so the grid's row order is reversed. With an odd
	 * iDimY, the middle row stays in place.
	 */
	private static void InvertiRighe(float afMap[], int iDimX, int iDimY)
	{
		for (int x = 0; x < iDimX; x++)
		{
			for (int y = 0; y < (iDimY / 2); y++)
			{
				int iIndexTop = y * iDimX + x;
				int iIndexBottom = (iDimY - 1 - y) * iDimX + x;
				float fTmp = afMap[iIndexTop];
				afMap[iIndexTop] = afMap[iIndexBottom];
				afMap[iIndexBottom] = fTmp;
			}
		}
	}

	/**
	 * Applica il filtro mediano
	 * @param iDimX dimX raster
	 * @param iDimY dimY raster
	 * @param afInput input
	 * @param iSz dimensione del filtro
	 * @return il raster con il filtro applicato
	 */
	private float[] DoTrivellaMedianFilter(int iDimX, int iDimY, float[] afInput, int iSz) throws ExpException
	{

		// Holds up to iSz² valid neighbour values; unused slots stay at MAX_VALUE so that sorting
		// pushes them to the end.
		float af[] = new float[iSz * iSz];
		float[] afOutput = new float[afInput.length];

		float fNoDataValue = m_dataSupplier.GetNoDataValue();
		float fUndefValue = m_dataSupplier.GetUndefValue();

		int iWinSz = iSz / 2; // semi-ampiezza della finestra

		for (int y = 0; y < iDimY; y++)
		{
			for (int x = 0; x < iDimX; x++)
			{
				Arrays.fill(af, Float.MAX_VALUE); // ci metto dei valori enormi per finire in fondo nell'ordinamento
				int iCenter = y * iDimX + x; // centro della mediana

				int iIdx = 0;
				for (int i = -iWinSz; i <= iWinSz; i++)
				{
					for (int j = -iWinSz; j <= iWinSz; j++)
					{
						// The neighbour index is computed as a flat offset and checked only
						// against the array length. At the left and right edges, x + j wraps onto
						// the adjacent row instead of being skipped.
						int iTmp = (y + i) * iDimX + (x + j);
						// No-data and undefined values are left out of the median.
						if (iTmp < 0 || iTmp >= afInput.length || afInput[iTmp] == fNoDataValue || afInput[iTmp] == fUndefValue)
						{
							continue;
						}
						else
						{
							af[iIdx] = afInput[iTmp];
							iIdx++;
						}
					}
				}

				// If a window has no valid neighbours, the cell becomes no-data.
				if (iIdx == 0)
				{
					afOutput[iCenter] = fNoDataValue;
				}
				else
				{
					Arrays.sort(af);
					// For an even count this picks the upper middle: 4 values give index 2. For an odd
					// count it is the true middle: 5 values give index 2.
					int iIdxMed = iIdx / 2;
					afOutput[iCenter] = af[iIdxMed];
				}

			}
		}
		return afOutput;
	}

	/**
	 * Ottiene i livelli disponibili
	 * @param sName id della mappa
	 * @param oDate data di riferimento
	 * @param sVariable variabile
	 * @param fProbability probabilità
	 * @return lista di livelli
	 */
	@Override
	public Vector<DescriptiveObject<Float>> GetLevelsFor(String sName, ExpDate oDate, String sVariable, float fProbability) throws ExpException
	{
		SensorClass e = SensorClass.valueOf(sVariable);
		Vector<DescriptiveObject<Float>> aoRet = new Vector<DescriptiveObject<Float>>();
		if (e == SensorClass.PLUVIOMETRO)
		{
			// caso pluvio
			for (int iCumHour : m_aiCumHour)
			{
				aoRet.add(new DescriptiveObject<Float>("Cumulata " + iCumHour + " h", (float) iCumHour));
			}
			return aoRet;
		}
		else
		{
			// Non-rain sensors offer only the single level 0, which selects the instantaneous
			// one-hour window.
			aoRet.add(new DescriptiveObject<Float>("Immagine istantanea", 0.0f));
		}
		return aoRet;
	}

	/**
	 * Ottiene l'id della palette di un modello
	 * @return id della palette
	 */
	@Override
	public String GetPaletteId(String sName, String sVariable) throws ExpException
	{
		SensorClass e = SensorClass.valueOf(sVariable);
		for (int i = 0; i < m_aeSensorManaged.length; i++)
		{
			if (m_aeSensorManaged[i] == e)
			{
				return m_asSensorPaletteID[i];
			}
		}
		throw new ExpException("Sensore non riconosciuto: " + e.name());
	}

	private IMapDataDescriptor.ShowMode GetShowMode(SensorClass e) throws ExpException
	{
		for (int i = 0; i < m_aeSensorManaged.length; i++)
		{
			if (m_aeSensorManaged[i] == e)
			{
				return m_aeShowMode[i];
			}
		}
		throw new ExpException("Sensore non riconosciuto: " + e.name());
	}

	/**
	 * Ottiene le probabilità disponibili
	 * @param sName id della mappa
	 * @param oDate data di riferimento
	 * @param sVariable variabile
	 * @return lista di probabilità
	 */
	@Override
	public Vector<DescriptiveObject<Float>> GetProbabilitiesFor(String sName, ExpDate oDate, String sVariable) throws ExpException
	{
		Vector<DescriptiveObject<Float>> aoRet = new Vector<DescriptiveObject<Float>>();
		aoRet.add(new DescriptiveObject<Float>("100%", 100.0f));
		return aoRet;
	}

	/**
	 * Ottiene le date di run disponibili
	 * @param sName id della mappa
	 * @return lista di ore di riferimento
	 */
	@Override
	public Vector<DescriptiveObject<ExpDate>> GetReferenceDateFor(String sName, ExpDate oNow) throws ExpException
	{
		Vector<DescriptiveObject<ExpDate>> aoRet = new Vector<DescriptiveObject<ExpDate>>();
		for (int iHour : m_aiHour)
		{
			// The "date" stores a duration, not an instant: iHour × 3600 seconds. For example, 24
			// becomes 86400, and GetTimeLineFor decodes it back to hours.
			aoRet.add(new DescriptiveObject<ExpDate>("Ultime " + iHour + " ore", new ExpDate(iHour * 3600)));
		}
		return aoRet;
	}

	@Override
	public IMapDataDescriptor.ShowMode GetShowMode(String sName, String sVar) throws ExpException
	{
		return GetShowMode(SensorClass.valueOf(sVar));
	}

	/**
	 * Ottiene la timeline
	 * @param sName id della mappa
	 * @param oDate data di riferimento
	 * @param sVariable variabile
	 * @param fProbability probabilità (non gestita)
	 * @param fLevel livello
	 * @return lista
	 */
	@Override
	public Vector<ExpDate> GetTimeLineFor(String sName, ExpDate oDate, String sVariable, float fProbability, float fLevel) throws ExpException
	{
		// This reads back the hour count stored by GetReferenceDateFor. Anything above 96 h is
		// rejected.
		int iHour = oDate.GetTime() / 3600;
		if (iHour > m_aiHour[m_aiHour.length - 1])
		{
			throw new ExpException("Data non valida: " + oDate);
		}

		Vector<ExpDate> aoRet = new Vector<ExpDate>();
		ExpDate oNow = AppManCommander.GetCurrentSystemTime();
		oNow.SetMinutesZero();
		// Returns iHour hourly instants in ascending order, ending at the current hour with
		// minutes set to zero. For 3 h: now-2h, now-1h, now.
		for (int i = iHour - 1; i >= 0; i--)
		{
			aoRet.add(new ExpDate(oNow.GetTime() - i * 3600));
		}
		return aoRet;
	}

	/**
	 * Ottiene le variabili disponibili
	 * @param sName id della mappa
	 * @param oDate data di riferimento
	 * @return lista di variabili disponibili
	 */
	@Override
	public Vector<DescriptiveObject<String>> GetVariablesFor(String sName, ExpDate oDate) throws ExpException
	{
		Vector<DescriptiveObject<String>> aoRet = new Vector<DescriptiveObject<String>>();
		for (SensorClass e : m_aeSensorManaged)
		{
			aoRet.add(new DescriptiveObject<String>(e.name(), e.name()));
		}
		return aoRet;
	}
}
