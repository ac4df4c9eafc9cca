package Experience.Lib.EventHandlers;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Data.Sensors.SensorData;
import Experience.Lib.API.GUI.Commander.ControlWithTextCommander;
import Experience.Lib.API.GUI.Commander.PanelCommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.BarometroViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.GenericSensorViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.ISensorView;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.IdrometroViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.NivometroViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.PluvioLSPPViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.TermometroViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.ViewHandler;
import Experience.Lib.API.GUI.ViewsHandlers.ViewHandlerGraph;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Data.StationAnagSupplier;
import Experience.Lib.Suppliers.Data.StationDataSupplier;
import Experience.Lib.Util.O;

import java.text.NumberFormat;

/**
 * Reads its view markup through RegistryHandler and handles only threshold events addressed to a
 * sensor.
 */
public class SensorEventHandler extends RegistryHandler implements IEventHandler
{
/* CAMPI */
	private View m_oView = null;			
	private ExpGUIApplication m_oApp = null;
	private String m_sGUI = null;
	
	/**
	 * Static: each supplier is opened once, by the first instance that gets past the registry
	 * read, and is shared afterwards.
	 */
	private static StationAnagSupplier m_anagSupplier = null;
	private static StationDataSupplier m_dataSupplier = null;
	
	private static final String m_sDataSourceName = "DATABASE";
	
	private EventProperties m_oEventProp;
	
	/**
	 * Stato di inizializzazione del gestore.
	 * 1. Ininzializzazione  del gestore nel secondo passo della registrazione dell'evento, <code>InitializeGUI()</code>, possibile
	 * 			solo se la verifica di compatibilità è andata a buon fine nel primo passo di registraione dell'evento, <code>GetGUI(Event)</code>.<br>
	 * 2. Prima di iniziar la registrazione dell'evento: ancora non effettuata alcuna verifica di compatibilità. 
	 * 			In dubio non si inizializza.
	 */
	private boolean m_bOkToInitialize = false;
	
	private ViewHandler m_oSensorViewHandler = null;
	
	private PanelCommander m_oSensorGUIPanel;
	
	private ControlWithTextCommander m_oLblSensor;
	private ControlWithTextCommander m_oLblStation;
	private ControlWithTextCommander m_oLblDate;
	private ControlWithTextCommander m_oLblValue;
	private ControlWithTextCommander m_oLblThreshold;
	


/* GESTORI */
	public SensorEventHandler()
	{
		// On any ExpException, m_sGUI holds an error panel, which GetGUI returns even for
		// compatible events. The suppliers are opened only after the GUI attribute is read.
		try
		{
			/* Per prima cosa recupera il disegno della vista dal registro. */
			CRegistryKey oKey = OpenAllMachinesKey("Software\\EventHandlers\\SensorThresholdEventHandler");
			
			/* Recupera il disegno della vista */
			CRegistryAttribute oAttr = oKey.GetAttribute("GUI");
			if (oAttr != null)
				m_sGUI = oAttr.m_value;
			else
				throw new ExpException("Attributo GUI non trovato");
			
			/* Apre le sorgenti dati */
			if (m_dataSupplier == null)
				m_dataSupplier = new StationDataSupplier(m_sDataSourceName);
			if (m_anagSupplier == null)
				m_anagSupplier = new StationAnagSupplier(m_sDataSourceName);
			
		} catch (ExpException e)
		{
			/* Al posto della GUI mostra un messaggio di errore */
			m_sGUI = "<exppanel><filllayout><explabel name=\"ERR\" text=\"Impossibile inizializzare il componente: " + (e.getMessage()) + "\"/></filllayout></exppanel>";
		}
		
	}

	public String GetGUI(Event oEvent)
	{
		// Reset first, so a rejected event that follows an accepted one cannot leave InitializeGUI
		// enabled.
		m_bOkToInitialize = false;
		
		// CanHandle also stores the event properties that InitializeGUI later parses.
		if (CanHandle(oEvent))
		{
			/* Inizializza */
			m_bOkToInitialize = true;
			return m_sGUI;
		}
		else {
			/* Ritorna una pagina con un messaggio di errore */
			return "<exppanel><filllayout><explabel name=\"ERR\" text=\"Evento incompatibile con il componente\"/></filllayout></exppanel>";
		}
	}

	public void RemoveAllListenersOnEvents()
	{
		
		/* Nulla da rimuovere */

	}

	public void SetGUIApplication(ExpGUIApplication oApp)
	{
		m_oApp = oApp;
		
	}

	public void SetView(View oView)
	{
		m_oView = oView;
		
	}

	public void InitializeGUI()
	{
		try
		{
			// Does nothing unless the last GetGUI call accepted its event.
			if (m_bOkToInitialize)
			{
				/* Comandatori */
				m_oSensorGUIPanel = new PanelCommander("pnlSensorGUI", m_oView, m_oApp);
				// These control names must match the ones in the markup read from the registry.
				m_oLblSensor = new ControlWithTextCommander("lblSensor", m_oView, m_oApp);
				m_oLblStation = new ControlWithTextCommander("lblStation", m_oView, m_oApp);
				m_oLblDate = new ControlWithTextCommander("lblDate", m_oView, m_oApp);
				m_oLblValue = new ControlWithTextCommander("lblValue", m_oView, m_oApp);
				m_oLblThreshold= new ControlWithTextCommander("lblThreshold", m_oView, m_oApp);

				/* Analizza i dati sensore */
				/* Recupera le informazioni sul sensore */
				SensorEventHandlerData oData = new SensorEventHandlerData(m_oEventProp.m_eventData);
				
				/* Per prima cosa sceglie il tipo di vista associato al tipo di sensore
				 * e ne recupera l'handler
				 */
				m_oSensorViewHandler = GetSensorHandler(oData.GetSensorClass());
				/* Assegna l'handler all'applicazione */
				m_oSensorViewHandler.SetApplication(m_oApp);
				m_oSensorViewHandler.SetView(m_oView);
				/* Assegna la GUI al pannello segnaposto */
				m_oSensorGUIPanel.SetGUI(m_oSensorViewHandler.GetGUI());
				
				/* Recupera i dati */
				
				/* Recupera i dati anagrafici della stazione */
				StationAnag oAnag = new StationAnag("", "", "", "", "", "", 0.0f, 0.0f, 0, oData.GetStationId());
				// Only the station id is set before this call. The other fields start blank or
				// zero and are filled by the supplier.
				m_anagSupplier.FillStationAnag(oAnag);
				
				/* Recupera i dati del sensore */
				SensorAnag[][] aoSensor = m_anagSupplier.GetSensorList(new int[]{oAnag.m_iStationId});
				
				/* cerca il sensore di cui interessano i dati */
				for (SensorAnag oSensor : aoSensor[0])
				{
					// A single station id was requested, so index 0 holds its sensors. The first
					// sensor of the matching class is shown. If none matches, nothing is drawn and
					// no error is raised.
					if (oSensor.m_iClass == oData.GetSensorClass().getSensorClass())
					{
						
						/* Come intervallo temporale si considera il periodo corrispondente a 24 ore
						 * precedenti la data di registrazione dell'evento 
						 */
						 
						ExpDate oBeginDate = new ExpDate(oData.GetDtRef().GetTime() - (60*60*24));
						// The window is [ref - 86400, ref] in GetTime units: 60*60*24 = 86400, so
						// a reference time of 90000 gives a start of 3600.
						ExpDate oEndDate = new ExpDate(oData.GetDtRef().GetTime());
						
						/* Crea un dato sensore con i suoi valori anagrafici */
						SensorData oSensorData = new SensorData(oSensor);
						oSensorData.setUndefValue(m_dataSupplier.GetUndefValue());
						oSensorData.setNoDataValue(m_dataSupplier.GetNoDataValue());
						oSensorData.SetLocation(oAnag.m_fLon, oAnag.m_fLat);
						oSensorData.setObservationStartDate(oBeginDate);
						oSensorData.setObservationEndDate(oEndDate);
						
						/* Crea due Holder su cui ricevere i dati e le date */
						FloatArrayHolder oDataOut = new FloatArrayHolder();
						LongArrayHolder  oTimeline = new LongArrayHolder();
								
						/* Recupera dal data supplier i dati orari del periodo, dalla sua data di inizio,
						 * come li dispone la vista: ogni lettura cade nell'ora a cui appartiene
						 */
						m_dataSupplier.GetSensorData(oSensor, oBeginDate, oEndDate, 3600, oDataOut, oTimeline);
						
						/* Imposta i dati nel disegnatore */
						oSensorData.setData(oDataOut.value);
						oSensorData.setTimeline(oTimeline.value);
						
						
						/* Label informative */
						m_oLblSensor.SetText(oData.GetSensorClass().name());
						m_oLblStation.SetText(oAnag.m_sName);
						m_oLblDate.SetText(oData.GetDtRef().GetLongDateString());
						// Default-locale formatting with at most two decimals, so 3.14159 shows as
						// 3.14 in an English locale.
						NumberFormat oFormatter = NumberFormat.getNumberInstance();
						oFormatter.setMaximumFractionDigits(2);
						// Integer division: 5400 seconds shows as 1 h, and a point value (-1)
						// shows as 0 h.
						m_oLblValue.SetText(oFormatter.format(oData.GetValue()) + " (Valore aggregato su " + (oData.GetAggregationSeconds()/3600) + " h)") ;
						m_oLblThreshold.SetText(oFormatter.format(oData.GetThreshold()));
														
						/* Disegna il dato */
						((ISensorView)m_oSensorViewHandler).SetSensorData(oSensorData);
						
						// Cursor tracking is switched on only for graph handlers.
						if(m_oSensorViewHandler instanceof ViewHandlerGraph)
						{
							((ViewHandlerGraph)m_oSensorViewHandler).setCursorTrackingEnabled(true);
						}
						
						/* Mostra la vista */
						m_oSensorViewHandler.ShowView();
						
						return;
					}
				}
			}		
		} catch (ExpException e)
		{
			// Only ExpException is caught, including one from a malformed event string. The
			// failure is logged, and commanders already created stay in place.
			O.log(e);
		}
	}

	public boolean CanHandle(Event oEvent)
	{
		m_oEventProp = oEvent.m_eventProperties;
		// The comparison is case-insensitive, so "THRESHOLD" and "sensor" also match.
		if (m_oEventProp.m_eventType.equalsIgnoreCase("Threshold") &&
			m_oEventProp.m_destination.equalsIgnoreCase("Sensor"))
			return true;
		else
			return false;
	
	}

	public String GetShortDescription(Event oEvent)
	{
		return "Grafico Sensore";
	}
	
	
	private ViewHandler GetSensorHandler(SensorClass eSensor)
	{
		// UNKNOWN never arrives here, because SensorEventHandlerData rejects it. Any class without
		// its own view gets the generic graph.
		switch (eSensor)
		{
			case PLUVIOMETRO:
				return new PluvioLSPPViewHandlerGraph();
				
			case IDROMETRO:
				return new IdrometroViewHandlerGraph();
				
			case NIVOMETRO:
				return new NivometroViewHandlerGraph();
				
			case TERMOMETRO:
				return new TermometroViewHandlerGraph();
				
			case BAROMETRO:
				return new BarometroViewHandlerGraph();
			
			default:
				return new GenericSensorViewHandlerGraph();
		}
	}
	
	
}
