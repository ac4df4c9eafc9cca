package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Hashtable;

/**
 * Classe per la gestione dei percorsi relativi alle viste di dati
 */
public class DataViewsSupplier extends RegistryHandler {

    public DataViewsSupplier() {
    } // DataViewsSupplier

    /** Enumerativo delle tipologie di dati di cui sono note le viste */
    public static enum DataTypes {
        Sensors, TimeSeries
    }
    
    /** Costanti di classe */
    /* Percorso della chiave di registro dove sono contenute le informazioni */
    private static final String REGISTRY_ROOT_REGKEY_PATH = "Data\\DataViews\\";

    /**
     * Lettura delle viste associate ad un tipo di dati
     * @param type (DataTypes) tipo di dati
     * @throws ExpException in caso di errore in lettura da registro
     */
    public void LoadData(DataTypes type) throws ExpException {
        // The subkey name is the enum constant name, e.g. Sensors reads
        // "Data\\DataViews\\Sensors".
        final CRegistryKey oRootKey = OpenAllMachinesKey(REGISTRY_ROOT_REGKEY_PATH + type.name());
        final int iNumOfAttrs = oRootKey.GetAttributesCount();
        for (int i = 0; i < iNumOfAttrs; i++) {
            CRegistryAttribute oAttr = oRootKey.GetAttribute(i);
            // Views accumulate across calls; loading another type adds to the table and a repeated
            // name overwrites the earlier component.
            m_htViews.put(oAttr.GetName(), oAttr.GetStringValue());
        }
    } // LoadData

    /**
     * Ritorna il percorso completo del componente associato alla vista data
     * @param viewName (String) nome della vista
     * @return (String)
     */
    public String getComponent(String viewName) {
        // Returns null for a view not loaded by LoadData.
        return m_htViews.get(viewName);
    } // getComponent

    /* Tabella hash dove vengono memorizzate le view */
    private Hashtable<String, String> m_htViews = new Hashtable<String, String>();

}
