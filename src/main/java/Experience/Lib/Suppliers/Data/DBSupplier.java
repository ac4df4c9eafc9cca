package Experience.Lib.Suppliers.Data;

import Experience.Data.ConnectionManager;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;

/**
 * Classe base di connessione a tutti i database
 */
public class DBSupplier { // TODO generalizzata per DB con password e user: da rendere modulare in 2 sottoclassi con e senza

    /**
     * costruttore
     * 
     * @param sKeyName (String) nome della chiave da aprire
     * @throws ExpException
     */
	public DBSupplier(String sKeyName) throws ExpException {

        // imposta il nome della chiave
        m_sKey = sKeyName;

        // apre la chiave di registro per il database
        CRegistryKey oRootKey = CRegistry.GetAllMachineRootKey();

        // controlla errore
        if (oRootKey == null)
            throw new ExpException("Impossibile aprire la chiave ALL_MACHINE del registry");
        
        // crea l'oggetto di registro
        CRegistryKey oKey = oRootKey.GetSubKeyFar("Suppliers\\" + sKeyName);
        
        // controlla errore
        if (oKey == null)
            throw new ExpException("Impossibile aprire la chiave del registry per " + this.getClass().getSimpleName());
        
        // oggetto di registro
        CRegistryAttribute oAttribute;

        // ottieni l'attributo corrispondente al nome del data source
        oAttribute = oKey.GetAttribute(DATA_SOURCE_ATTRIBUTE_NAME);

        // controlla errore
        if (oAttribute == null)
            throw new ExpException("Impossibile leggere l'origine dati dalla chiave di registro per " + this.getClass().getSimpleName());
        
        // assegna il data source
        DATA_SOURCE = oAttribute.GetStringValue();
        
        // ottieni l'attributo corrispondente al nome dell'utente di accesso
        oAttribute = oKey.GetAttribute(USER_NAME_ATTRIBUTE_NAME);

        // controlla errore
        if (oAttribute == null)
            throw new ExpException("Impossibile leggere l'utente per l'origine dati dalla chiave di registro per "
                        + this.getClass().getSimpleName());
        
        // assegna l'utente
        DATA_USER = oAttribute.GetStringValue();
        
        // ottieni l'attributo corrispondente alla password di accesso
        oAttribute = oKey.GetAttribute(PASSWORD_ATTRIBUTE_NAME);
        
        // controlla errore
        if (oAttribute == null)
            throw new ExpException("Impossibile leggere la password per l'origine dati dalla chiave di registro per "
                        + this.getClass().getSimpleName());
        
        // assegna la password
        DATA_PASSWORD = oAttribute.GetStringValue();
        
        // crea l'oggetto per la gestione della connessione
        m_oDBConnection = new ConnectionManager(DATA_SOURCE, DATA_USER, DATA_PASSWORD);
        
    } // DBSupplier

    /**
     * Costanti di classe
     */
    // nome dell'attributo contenente la password di accesso al database
    static protected final String PASSWORD_ATTRIBUTE_NAME    = "Password";
    
    // nome dell'attributo contenente l'utente di accesso al database
    static protected final String USER_NAME_ATTRIBUTE_NAME   = "UserName";
    
    // nome dell'attributo contenente l'origine dati del database
    static protected final String DATA_SOURCE_ATTRIBUTE_NAME = "DataSource";

    // nome della chiave di registro contenente i supplier
    static protected final String SUPPLIERS_KEY_NAME = "Suppliers";

    /**
     * Dati membro.
     */
    /**
     * Nome della chiave in cui sono contenute le informazioni relative al database
     */
    protected String m_sKey;

    /**
     * Password di accesso all'origine dati
     */
    protected static String DATA_PASSWORD;

    /**
     * Origine dati
     */
    protected static String DATA_SOURCE;

    /**
     * Utente di accesso all'origine dati
     */
    protected static String DATA_USER;

    /**
     * Componente per la gestione delle connessioni
     */
    public ConnectionManager m_oDBConnection = null;

} //DBSupplier
