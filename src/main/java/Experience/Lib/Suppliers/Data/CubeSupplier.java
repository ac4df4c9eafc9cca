package Experience.Lib.Suppliers.Data;

import Experience.Data.DBServerDrivers;
import Experience.Lib.Exceptions.ExpException;

/**
 * Classe per la connessione ai diversi DB
 */
public class CubeSupplier extends DBSupplier {

    /**
     * costruttore
     * 
     * @param sKeyName (String)
     * @param eDriver (DBServerDrivers)
     * @throws ExpException
     */
    public CubeSupplier(String sKeyName, DBServerDrivers eDriver) throws ExpException {

        // chiama il costruttore di base
        super(sKeyName);

        // Connection errors are only printed; the object is still built, with a connection that
        // may not be open.
        try {

            // crea la connessione
            m_oDBConnection.OpenConnection(eDriver);

        } catch(Exception oExc) { oExc.printStackTrace(); }

    } // CubeSupplier


    /**
     * costruttore
     * 
     * @param sKeyName (String) nome della chiave da aprire
     * @throws ExpException
     */
    public CubeSupplier(String sKeyName) throws ExpException {

        // chiama il costruttore di base
        super(sKeyName);

        // apri una connessione
        try {
            // Without an explicit driver the connection is opened as SqlServer.
            m_oDBConnection.OpenConnection(DBServerDrivers.SqlServer);
        } catch(Exception oExc) { oExc.printStackTrace(); }

    } // CubeSupplier

} // CubeSupplier
