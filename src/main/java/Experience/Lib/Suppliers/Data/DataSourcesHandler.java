package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

/**
 * Lettura da registro delle origini dati per i dati di stazione
 */
public class DataSourcesHandler extends RegistryHandler {

    /**
     * Costruttore
     * @throws ExpException (nella chiamata base)
     */
    public DataSourcesHandler() throws ExpException {
        // Both attributes below are required: a missing one makes GetAttribute return null and
        // this constructor fail with an exception.
        final CRegistryKey oRootKey = OpenAllMachinesKey(REGISTRY_ROOTKEY_REGKEYPATH);
        m_sRealTimeDataSource  = oRootKey.GetAttribute(REAL_TIME_ATTR_NAME).GetStringValue();
        m_sTimeVoyageDataSource = oRootKey.GetAttribute(TIME_VOYAGE_ATTR_NAME).GetStringValue();
        // The stereotypes attribute is optional; when absent the field keeps its empty-string
        // default rather than null.
        if (ExistAttribute(oRootKey, STATIONS_STEREOTYPES_ATTR_NAME))
            m_sStationsStereotypes = ReadAttribute(oRootKey, STATIONS_STEREOTYPES_ATTR_NAME).trim();
    } // DataSourcesHandler

    /**
     * Lettura del supplier per i dati in tempo reale
     * @return (String) nome del server
     */
    public String getRealTimeDataSource() {
        return m_sRealTimeDataSource;
    } // getRealTimeDataSource

    /**
     * Lettura del supplier per i dati in viaggio nel tempo
     * @return (String) nome del server
     */
    public String getTimeVoyageDataSource() {
        return m_sTimeVoyageDataSource;
    } // getTimeVoyageDataSource

    /**
     * Lettura dei supplier per le anagrafiche stazioni stereotipate
     * @return (String) elenco dei nomi di riferimento
     */
    public String getStationsStereotypes() {
        // Comma-separated list of names, already trimmed at both ends but not split.
        return m_sStationsStereotypes;
    } // getStationsStereotypes

    /** Costanti di classi */
    /** Percorso della chiave (di tipo AllMachinesKey) ove sono contenute le informazioni */
    private final static String REGISTRY_ROOTKEY_REGKEYPATH = "Data\\DataSources\\StationsData\\";
    /** Nome dell'attributo della chiave di registro per recuperare il Real Time Data Source */
    private final static String REAL_TIME_ATTR_NAME = "RealTimeDataSource";
    /** Nome dell'attributo della chiave di registro per recuperare il Time Voyage Data Source */
    private final static String TIME_VOYAGE_ATTR_NAME = "TimeVoyageDataSource";
    /** Nome dell'attributo della chiave di registro per recuperare i nomi delle stereotipate thematic anagrafics */
    private final static String STATIONS_STEREOTYPES_ATTR_NAME = "StationsStereotypes";

    /**
     * Dati membro.
     */
    /** Data Source da usare per i dati in tempo reali */
    private String m_sRealTimeDataSource;
    /** Data Source da usare per i dati in viaggio nel tempo */
    private String m_sTimeVoyageDataSource;
    /** Stringa contenente il nome dei dati stereotipati (separati con , ) per le anagrafiche thematic */
    private String m_sStationsStereotypes = "";

} // DataSourcesHandler
