/*
 * Checks rain gauge stations against rainfall probability threshold curves and returns one event
 * for each exceeded threshold. DoMonitor first opens the station data suppliers and the LSPP
 * servant, and reuses them on later calls. It then reads the return periods and the cumulation
 * durations from the servant, and fetches hourly rain data ending at oDt2 that reaches back as far
 * as the longest duration. Return periods are tested from highest to lowest, and once a station
 * raises an event, lower return periods skip it.
 */
package Experience.Lib.Services.EventMonitors.Sensors;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.LSPP.ILSPPOperations;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Data.DataSourcesHandler;
import Experience.Lib.Suppliers.Data.StationAnagSupplier;
import Experience.Lib.Suppliers.Data.StationDataSupplier;
import Experience.Lib.Util.O;

import java.util.Arrays;
import java.util.Vector;

/**
 * EventMonitor dedicato all'esecuzione del monitoraggio delle linee segnalatrici di probabilità pluviometrica
 */

public class LSPPEventMonitor extends GenericSensorEventMonitor  
{
	/**
	 * These handlers are created on first use inside DoMonitor and kept for the life of the
	 * monitor.
	 */
	private StationDataSupplier 	m_oDataSupplier = null;
	private StationAnagSupplier 	m_oAnagSupplier = null;
	private DataSourcesHandler 		m_oDataSourcesHandler = null;
	private ILSPPOperations			m_oLSPPServant = null;

	public LSPPEventMonitor()
	{
		super(SensorClass.PLUVIOMETRO);		
	}
	
	/**
	 * Inizializza gli handler per l'accesso ai dati
	 * @throws ExpException
	 */
	private void ConnectToStationService() throws ExpException
	{
		// Each handler is built only while its field is still null, so repeated calls reuse the
		// same suppliers.
		if (m_oDataSourcesHandler == null)
			m_oDataSourcesHandler = new DataSourcesHandler();
		if (m_oAnagSupplier == null)
			m_oAnagSupplier = new StationAnagSupplier(m_oDataSourcesHandler.getRealTimeDataSource());
		if (m_oDataSupplier == null)
			m_oDataSupplier = new StationDataSupplier(m_oDataSourcesHandler.getRealTimeDataSource());
	}
	
	/**
	 * Connette al servente delle linee segnalatrici
	 */
	private void ConnectToLSPPService() throws ExpException
	{
		// A null connection string for the "LSPP" service stops the monitoring through the
		// exception handler in DoMonitor.
		String sIOR = CMediatore.GetServiceConnectionString("LSPP");
		if (sIOR == null)
			throw new ExpException("Impossibile ottenere la stringa di connessione al servente delle " +
					"linee segnalatrici");
		IExpService oService = CMediatore.GetComponent(sIOR);
		// Only a component implementing ILSPPOperations is accepted as the servant.
		if (oService instanceof ILSPPOperations)
			m_oLSPPServant = (ILSPPOperations) oService;
		else
			throw new ExpException("Servente delle linee segnalatrici non ricosciuto");
	}
	
	public Vector<EventProperties> DoMonitor(ExpDate oDt1, ExpDate oDt2)
	{
		Vector<EventProperties> oEvents = new Vector<EventProperties>();
		try
		{			
			O.log("Inizio Monitoraggio");
			int iStationCouter = 0;
			
			ConnectToStationService();
			
			// The servant stays cached after the first successful connection.
			if (m_oLSPPServant == null)
				ConnectToLSPPService();
			
			int [] aiTR = m_oLSPPServant.GetTR();
			int [] aiH = m_oLSPPServant.GetCumH();
			// Sorting ascending lets the outer loop below walk from the index of the highest
			// return period down to the lowest.
			Arrays.sort(aiTR);
			
			//Ottengo la cum duration più alta per sapere di quanto indietro devo andare con le stazioni
			int iMaxH = 0;
			// If the servant returns no durations, iMaxH stays 0 and the requested data window has
			// zero length.
			for (int iH : aiH)
				if (iH > iMaxH)
					iMaxH = iH;
			
			ExpDate oDtEnd = oDt2;
			// With durations {1, 3, 6, 24}, iMaxH is 24 and the window starts 86400 seconds before
			// oDtEnd.
			ExpDate oDtBegin = new ExpDate(oDtEnd.GetTime() - (iMaxH*3600));
				
			O.log("Ottengo dati stazioni da " + oDtBegin.GetString() + " a " + oDtEnd.GetString());

			//Ottengo le anagrafiche delle stazioni pluviometriche
			StationAnagEx[] aoStationAnag = m_oAnagSupplier. GetStationsEx(SensorClass.PLUVIOMETRO,m_oDataSourcesHandler.getStationsStereotypes());
			
			//Passo i parametri ai sensori della classe rilevante
			float [] afLon = new float [aoStationAnag.length];
			float [] afLat = new float [aoStationAnag.length];
			// This array runs parallel to aoStationAnag, and an entry stays null when the station
			// has no rain gauge sensor. For each station the first matching sensor is kept because
			// of the break.
			SensorAnag []aoSensor = new SensorAnag[aoStationAnag.length];
			float [][]aafSensorValue = new float [aoStationAnag.length][];
			//Ciclo su tutte le stazioni
			for (iStationCouter = 0; iStationCouter < aoStationAnag.length; iStationCouter++)
			{
				afLat [iStationCouter] = aoStationAnag[iStationCouter].m_fLat;
				afLon [iStationCouter] = aoStationAnag[iStationCouter].m_fLon;
				//Ciclo sui sensori
				SensorAnag[] aoAllSensor = aoStationAnag[iStationCouter].m_arrSensorsAnag;
				for (SensorAnag oSensor : aoAllSensor)
				{
					if (oSensor.m_iClass == SensorClass.PLUVIOMETRO.getSensorClass())
					{
						aoSensor[iStationCouter] = oSensor; 
						break;
					}
				}							
			} 
			
			/*************************************************/
			/** Estrazione dati di piovosità dai pluviometri **/
			/*************************************************/
			//Passo da Vector<Float>[] a float[][]
			Vector<Integer> aiDates = new Vector<Integer>();
			// Each station gets one vector, which GetSensorData fills at a 3600 second step before
			// it is copied into a plain float array.
			Vector<Float> []afValues = new Vector[aoSensor.length];
			for (int i = 0; i < afValues.length; i++)
				afValues[i] = new Vector<Float>();
			m_oDataSupplier.GetSensorData(aoSensor, oDtBegin.GetString(), oDtEnd.GetString(), 3600, afValues, aiDates);
			for (int i = 0; i < afValues.length; i++)
			{
				aafSensorValue[i] = new float[afValues[i].size()];
				for (int j = 0; j < aafSensorValue[i].length; j++)
					aafSensorValue[i][j] = afValues[i].get(j);
			}
				
			
			// Values equal to these markers are left out of every cumulation.
			float fUndef = m_oDataSupplier.GetUndefValue();
			float fNoData = m_oDataSupplier.GetNoDataValue();
			
			O.log("Dati stazioni ottenuti");
			// Holds the IDs of stations that already raised an event, so that lower return periods
			// do not report them again.
			Vector<Integer> aiDoneSensor = new Vector<Integer>();
			//Ciclo sui tempi di ritorno dal maggiore al minore
			for (int i=aiTR.length -1; i >= 0 ;i--)
			{
				O.log("Ottengo soglie per Kt=" + aiTR[i]);
				// Rows follow the station order of afLon/afLat, and columns follow the order of
				// aiH.
				float[][] aafLSPP = m_oLSPPServant.GetLSBulk(afLon, afLat, aiTR[i]);
				
				//Controllo i sensori
				O.log("Verifico sensori per Kt=" + aiTR[i]);
				for (int iSensor = 0; iSensor < aoSensor.length; iSensor++)
				{
					if (aafSensorValue[iSensor] != null && aoSensor[iSensor] != null && !aiDoneSensor.contains(aoSensor[iSensor].m_iStationId))
					{
						//Con questa soglia verifico tutte le durate
						for (int iHIdx = 0; iHIdx < aiH.length; iHIdx++)
						{
							float fCum = 0;
							// Sums the newest aiH[iHIdx] hourly values, counting back from the end
							// of the series. For example, with 10 values and a 3 hour duration it
							// adds indices 9, 8 and 7, and steps before the start of a shorter
							// series are skipped.
							for (int j = 0; j < aiH[iHIdx]; j++)
							{
								if ((aafSensorValue[iSensor].length-1-j) < 0)
									continue;
								if (aafSensorValue[iSensor][aafSensorValue[iSensor].length-1-j] != fUndef &&
									aafSensorValue[iSensor][aafSensorValue[iSensor].length-1-j] != fNoData)
									fCum += aafSensorValue[iSensor][aafSensorValue[iSensor].length-1-j];
							}
							// A threshold that is zero or negative never triggers an event.
							if (aafLSPP[iSensor][iHIdx] > 0 && fCum >= aafLSPP[iSensor][iHIdx])
							{
								
								// Copies the needed fields of StationAnagEx into the StationAnag
								// that BuildEventProperties expects.
								StationAnag stationAnag = new StationAnag();
								stationAnag.m_sName = aoStationAnag[iSensor].m_sName;
								stationAnag.m_sCode = aoStationAnag[iSensor].m_sCode;
								stationAnag.m_sCity = aoStationAnag[iSensor].m_sCity;
								stationAnag.m_sDistrict = aoStationAnag[iSensor].m_sDistrict;
								stationAnag.m_sRegion = aoStationAnag[iSensor].m_sRegion;
								stationAnag.m_sNation = aoStationAnag[iSensor].m_sNation;
								stationAnag.m_fLat = aoStationAnag[iSensor].m_fLat;
								stationAnag.m_fLon = aoStationAnag[iSensor].m_fLon;
								stationAnag.m_iAltitude = aoStationAnag[iSensor].m_iAltitude;
								stationAnag.m_iStationId = aoStationAnag[iSensor].m_iStationId; 
								
								EventProperties oEvent = BuildEventProperties(stationAnag, aiH[iHIdx], fCum, aafLSPP[iSensor][iHIdx], oDtEnd, "LSPPEventMonitor");
								// Replaces the description set by BuildEventProperties with one
								// that names the return period and the duration.
								oEvent.m_description = "Superata la soglia. Tempo di ritorno " + aiTR[i] + " anni. Cumlata " + aiH[iHIdx] + "h" + ". Stazione: " + aoStationAnag[iSensor].m_sName;
							
								oEvents.add(oEvent);
								// The done check comes before the duration loop, so other
								// durations at the same return period can still add events for
								// this station.
								aiDoneSensor.add(aoSensor[iSensor].m_iStationId);
							}
						}
					}
				}
			}		
		}
		catch (ExpException e)
		{
			// Events collected before the failure are still returned.
			O.log(e);
		}	
		return oEvents;
	}

	/**
	 * The settings string is ignored and the method always returns true, because connection
	 * happens in DoMonitor.
	 */
	public boolean SetSettings(String sXML)
	{
		return true;
	}
}
