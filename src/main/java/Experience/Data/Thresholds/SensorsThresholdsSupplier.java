package Experience.Data.Thresholds;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.SettingsReader;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Util.O;

import java.util.HashMap;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Thresholds are read from registry values, each holding one XML document per sensor class, and
 * parsed through the SAX callbacks below.
 */
public class SensorsThresholdsSupplier extends SettingsReader
{
	//Tags gestiti
	private static final String TAG_SENSOR = "sensor";
	private static final String TAG_THRESHOLD = "threshold";
	
	//Attributi
	private static final String ATTR_SENSOR_ID = "id";
	private static final String ATTR_BASIN_ID = "basinId";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_VALUE = "value";
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_COLOR = "color";
	
	//Oggetto chiave
	private class SensorsThresholdsKey
	{
		//Id del database raggruppato
		int m_iDBId;
		//Classe di sensori riferita
		SensorClass m_eClass = null;
		
		public SensorsThresholdsKey(int DBid, SensorClass iClass) 
		{
			m_iDBId = DBid;
			m_eClass = iClass;
		}
		
		
		
		/**
		 * equals is overridden without hashCode, so two equal keys usually land in different
		 * HashMap buckets; the lookups below scan keySet and compare fields directly instead of
		 * calling get with a fresh key.
		 */
		@Override
		public boolean equals(Object obj) 
		{
			if(obj instanceof SensorsThresholdsKey)	
			{
				SensorsThresholdsKey oKey = (SensorsThresholdsKey) obj;
				if( (oKey.m_iDBId == m_iDBId) && (oKey.m_eClass == m_eClass) )
					return true;
				else return false;
			}
			else return false;
		}
	}
	
	/**
	 * Raggruppa i vettori delle soglie
	 */
	private HashMap<SensorsThresholdsKey, Vector<DataThresholds>> m_hmSensorsThresholds;
	
	/**
	 * This key and m_oThresholds carry state between callbacks: loadData sets the key before each
	 * parse, and a sensor tag sets the threshold container that the threshold tags after it fill.
	 */
	private SensorsThresholdsKey m_oKey = null;
	private DataThresholds m_oThresholds = null;
	
	/**
	 * Inizializza la lista delle soglie
	 */
	public SensorsThresholdsSupplier()
	{
		//Inizializza la struttura
		m_hmSensorsThresholds = new HashMap<SensorsThresholdsKey, Vector<DataThresholds>>();
		//Legge i dati
		try
		{
			//Legge le soglie registrate a sistema
			LoadData();
		} catch (ExpException e) {
			// A load failure is only logged, so the supplier can end up empty and every
			// GetThresholds call returns null.
			O.log("Impossibile leggere le soglie dei sensori!", e);
		}
	}
	
	/**
	 * Ritorna la lista di soglie di un dato sensore del database di default
	 * @param iId Id del sensore
	 * @return Lista di soglie del sensore
	 */
	public Vector<Threshold> GetThresholds(int iId)
	{
		// Database 1 is the same value as SensorData.DEFAULT_DB_ID.
		return GetThresholds(1, iId);
	}
	
	/**
	 * Ritorna la lista di soglie di un dato sensore
	 * @param iDBID DB a cui fa riferimento il sensore
	 * @param iId Id del sensore
	 * @return Lista di soglie del sensore
	 */
	public Vector<Threshold> GetThresholds(int iDBID, int iId)
	{
		//Per ogni chiave
		for(SensorsThresholdsKey oKey: m_hmSensorsThresholds.keySet())
			//Cerca il DB
			if(oKey.m_iDBId == iDBID)
				//Ogni soglia
				for(DataThresholds oTh: m_hmSensorsThresholds.get(oKey))
					//Verifica se è il sensore
					if(oTh.getId() == iId)
						return oTh.getThresholds();
		//Ritorna nullo
		return null;
	}	
	
	/**
	 * Gestisce l'inizio del tag
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// The bucket lookup uses the same key instance stored by loadData, so it works even though
		// hashCode is not overridden.
		if (qName.equalsIgnoreCase(TAG_SENSOR))
		{
			try
			{
				//Inizializza le soglie del sensore
				m_oThresholds = new DataThresholds(Integer.parseInt(SearchAttribute(attributes, ATTR_SENSOR_ID)));
				
				//Id del bacino
				try{m_oThresholds.setBasinId(Integer.parseInt(SearchAttribute(attributes, ATTR_BASIN_ID)));}catch (Exception e)
				{
					//Notifica l'anomalia
					O.log(m_oKey.m_eClass+" - "+m_oThresholds.getId()+": parametro '"+ATTR_BASIN_ID+"' non specificato!");
				}
			
				//Inserisce i dati in memoria
				m_hmSensorsThresholds.get(m_oKey).add(m_oThresholds);
			} 
			catch (Exception e)
			{
				O.log(e);
				throw new SAXException("Dati delle soglie incompleti o errati - TAG "+TAG_SENSOR);
			}
		}
		// A threshold tag that comes before any sensor tag finds m_oThresholds null and becomes a
		// SAXException.
		if (qName.equalsIgnoreCase(TAG_THRESHOLD))
		{
			try
			{
				//Inizializza la soglia
				Threshold oTh = new Threshold(
						SearchAttribute(attributes, ATTR_NAME),
						Float.parseFloat(SearchAttribute(attributes, ATTR_VALUE)));
				
				//Tipo della soglia
				try{oTh.setType(Integer.parseInt(SearchAttribute(attributes, ATTR_TYPE)));}catch (Exception e)
				{
					//Notifica l'anomalia
					O.log(m_oKey.m_eClass+" - "+m_oThresholds.getId()+": parametro '"+ATTR_TYPE+"' non specificato!");
				}
				//Colore della soglia
				try{oTh.setColor(SearchAttribute(attributes, ATTR_COLOR));}catch (Exception e)
				{
					//Notifica l'anomalia
					O.log(m_oKey.m_eClass+" - "+m_oThresholds.getId()+": parametro '"+ATTR_COLOR+"' non specificato!");
				}
					
				
				//Aggiunge la soglia
				m_oThresholds.addThreshold(oTh);
			} catch (Exception e)
			{
				O.log(e);
				throw new SAXException("Dati delle soglie incompleti o errati - TAG "+TAG_THRESHOLD);
			}
		}	
	}
	
	/**
	 * Legge le soglie generiche
	 * @throws ExpException 
	 */
	private void LoadData() throws ExpException 
	{
	    int i;
	    
	    /**
	     * Registro pubblico
	     */
	    CRegistryKey oKey;
		//Apre la chiave delle soglie
		oKey = CRegistry.GetAllMachineRootKey().GetSubKeyFar("Data\\Thresholds\\Sensors");
		// With subkeys, each subkey name is a numeric database id; a non-numeric name is logged
		// and skipped. With no subkeys, the attributes of the root key are loaded as database 1.
		int iDBCount = oKey.GetSubKeysCount();
		//Se ci sono più database..
		if(iDBCount > 0)
			//Per ogni db
			for(i = 0; i < iDBCount; i++)
			{
				//Recupera la chiave
				CRegistryKey oDBKey = oKey.GetSubKey(i);
				try{
					//Carica le soglie del database in esame
					loadData(Integer.valueOf(oDBKey.GetKeyName()), oDBKey);
				}catch (NumberFormatException e) {
					//Anomalia sull'indice del db
					O.log("DB ID non valido!", e);
				}
			}
		else //Modalità classica esegue per il DB di default
			//Carica le soglie del database in esame
			loadData(1, oKey);
	}

	/**
	 * Each attribute name must match a SensorClass constant, or valueOf throws
	 * IllegalArgumentException and stops the load. A repeated class for the same database gets a
	 * new key, so each repeat adds its own bucket.
	 */
	private void loadData(int iDBID, CRegistryKey oDBKey) throws ExpException
	{
		//Attributi delle soglie riferite a ciascun sensore
		for(int i = 0; i < oDBKey.GetAttributesCount(); i++)
		{
			//Recupera l'attributo
			CRegistryAttribute oAttr = oDBKey.GetAttribute(i);
			//Recupera la classe
			m_oKey = new SensorsThresholdsKey(iDBID, SensorClass.valueOf(oAttr.GetName()));
			//Inizializza la registrazione dei dati
			m_hmSensorsThresholds.put(m_oKey, new Vector<DataThresholds>());
			//Setta l'XML
			setXMLString(oAttr.GetStringValue());
			//E lo carica
			Read();
		}
	}
}
