package Experience.Lib.Suppliers.Data;

import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;

/**
 * Interfaccia esposta dai supplier delle stazioni
 * per le stazioni di rete e le sensoristica
 */
public interface IStationAnagSupplier {

	/**
	 * Ritorna il sottoinsieme di stazioni comprese nel GeoWindow
	 * indicato per la classe di sensoristica richiesta.
     * @param oBBox (GeoWindow)
     * @param eSensorClass (SensorClass)
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnag[]) le stazioni con anagrafiche corredate dalla serie delle sensoristiche richieste
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public StationAnag[] GetStations(GeoWindow oBBox, SensorClass eSensorClass, String sFilter) throws ExpException;

	/**
	 * Ritorna le stazioni di rete riportate dal supplier
	 * per la classe di sensoristica richiesta.
     * @param eSensorClass (SensorClass)
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnag[]) le stazioni con anagrafiche
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public StationAnag[] GetStations(SensorClass eSensorClass, String sFilter) throws ExpException;

	/**
	 * Ritorna le stazioni di rete richieste comprese nella finestra geografica.
     * @param oBBox (GeoWindow) contenente l'area di richiesta
     * @param aiStationsID (int[]) serie di identificativi di riferimento
     * @param aiSensorsID (int[]) serie di identificativi di riferimento
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnag[]) le stazioni con anagrafiche
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public StationAnag[] GetStations(GeoWindow oBBox, int[] aiStationsID, int[] aiSensorsID, String sFilter)
	    throws ExpException;

	/**
	 * Ritorna anagrafiche e anagrafiche delle sensoristiche collegate di tutte
	 * le stazioni di rete riportate dal supplier.
     * @param eSensorClass (SensorClass)
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnagEx[]) le stazioni con le anagrafiche associate alle sensoristiche
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public StationAnagEx[] GetStationsEx(SensorClass eSensorClass, String sFilter) throws ExpException;

    /**
     * Ritorna anagrafiche e sensoristiche compresi nella finestra
     * geografica indicata e limitati alla sola classe richiesta.
     * @param oBBox (GeoWindow) contenente l'area di richiesta
     * @param eSensorClass (SensorClass) classe di sensoristica richiesta
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnagEx[]) le stazioni con le anagrafiche associate alle sensoristiche
     * indicate
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    public StationAnagEx[] GetStationsEx(GeoWindow oBBox, SensorClass eSensorClass, String sFilter) throws ExpException;

	/**
	 * Assegna tutti i dati presenti nell'anagrafica a partire dall'identificativo
	 * della stazione stessa.
     * @param oStation (StationAnag)
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public void FillStationAnag(StationAnag oStation) throws ExpException;

	/**
	 * Assegna tutti i dati presenti nell'anagrafica a partire dal nome
	 * della stazione stessa.
	 * 
     * @param oStation (StationAnag)
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public void FillStationAnagByName(StationAnag oStation) throws ExpException;

	/**
	 * Ritorna la lista delle sensoristiche associate a una lista di stazioni
	 * Si suppone un array di liste con riferimento posizionale tra
	 * singola riga e stazione dell'indice corrispondente.
	 * @param aStationsID (int[]) serie di identificativi di riferimento
	 * @return (SensorAnag[][]) liste di sensori associati
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public SensorAnag[][] GetSensorList(int[] aStationsID) throws ExpException;

	/**
	 * Ritorna la lista dei supplier supportati da uno dei
	 * servers collegati in registro.
     * @throws ExpException in caso di problemi su richieste o strutture dati 
	 */
	public SupplierAnag[] GetSupplierList() throws ExpException;

    /**
     * Ritorna l'identificativo originario per una singola stazione
     * o per un insieme di stazioni.
     * @param aiMergedStationsID (int[]) serie di identificativi di riferimento
     * @param aiOriginals (LongArrayHolder) lista di identificativi originali
     *      (sensore e stazione separati)
     * @param aiSuppliers (LongArrayHolder) lista di supplier di riferimento
     * @return (int) il numero di elementi riconosciuti
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    int GetOriginalStationID(int[] aiMergedStationsID,
            LongArrayHolder aiOriginals, LongArrayHolder aiSuppliers) throws ExpException;

    /**
     * Ritorna l'identificativo stazione risultante dal merging
     * a partire dagli identificativi originali.
     * @param aiOriginalID (int[]) serie di identificativi originali
     * @param aiSuppliers (int[]) supplier corrispondenti all'identificativo originale
     * @param aiMergedIDs (LongArrayHolder) identificativi corrispondenti alle stazioni richieste
     * @return (int) il numero di elementi riconosciuti
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    int GetMergedStationID(int[] aiOriginalID, int[] aiSuppliers, LongArrayHolder aiMergedIDs) 
    throws ExpException;

    /**
     * Ritorna l'identificativo originario per una singola sensoristica
     * o per un insieme di sensoristiche.
     * @param aiMergedIDSensors (int[]) serie di identificativi di riferimento
     * @param aiOriginals (LongArrayHolder) lista di identificativi originali
     * @param aiSuppliers (LongArrayHolder) lista di supplier di riferimento
     * @return (int) il numero di elementi riconosciuti
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    int GetOriginalSensorID(int[] aiMergedIDSensors,  LongArrayHolder aiOriginals, 
            LongArrayHolder aiSuppliers) throws ExpException;

    /**
     * Ritorna l'identificativo sensore risultante dal merging
     * a partire dagli identificativi originali.
     * @param aiOriginals (int[]) serie di identificativi originali
     * @param aiSuppliers (int[]) supplier corrispondenti all'identificativo originale
     * @param aiMergedIDSensors (LongArrayHolder) identificativi corrispondenti alle sensoristiche richieste
     * @return (int) il numero di elementi riconosciuti
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    int GetMergedSensorID(int[] aiOriginals, int[] aiSuppliers, LongArrayHolder aiMergedIDSensors)
    throws ExpException;

    /**
     * Ritorna l'elenco delle stazioni di rete richieste
     * per elencativo.
     * @param aiStationsID (int[]) elenco delle stazioni
     * effettive da restituire
     * @param aiSupplierIDs (int[]) supplier di riferimento
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnagEx[]) l'elenco delle stazioni con anagrafica
     * completa
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    StationAnagEx[] GetStationsEx(int[] aiStationsID, int[] aiSupplierIDs, String sFilter) throws ExpException;

    /**
     * Variante con lista di filtri aggiuntiva
     * 
     * @param aiStationsID (int[])
     * @param aiSupplierIDs (int[])
     * @param sFilter (String)
     * @param aoFilters (FilterData[])
     * @return (StationAnagEx[])
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    StationAnagEx[] GetStationsEx(int[] aiStationsID, int[] aiSupplierIDs, String sFilter, FilterData[] aoFilters) throws ExpException;

    /**
     * Ritorna l'elenco delle stazioni di rete richieste
     * per finestra.
     * @param oBBox (GeoWindow) contenente l'area di richiesta
     * @param aiStationsID (int[]) serie di identificativi di riferimento
     * @param aiSensorsID (int[]) serie di identificativi di riferimento
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (StationAnagEx[]) l'elenco delle stazioni con anagrafica e
     * sensoristica richiesta completa
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    StationAnagEx[] GetStationsEx(GeoWindow oBBox, int[] aiStationsID,
            int[] aiSensorsID, String sFilter) throws ExpException;

    /**
     * Ritorna il nome del file .shp relativo alla stazione richiesta.
     * @param sDestDir (String) directory di destinazione
     * @param aiStationsID (int[]) identificativi stazioni di riferimento
     * @param sFilter (String) maschera(condizione) SQL di filtraggio contemplante master e slave
     * (prese a livello del motore server del sistema offerente i servizi)
     * @return (String) il percorso del file relativo alle informazioni
     * della stazione meteo
     * @throws ExpException in caso di problemi su richieste o strutture dati 
     */
    String GetStationShapeFile(String sDestDir, int[] aiStationsID, String sFilter) throws ExpException;

} // IStationAnagSupplier
