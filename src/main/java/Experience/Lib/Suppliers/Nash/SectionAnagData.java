package Experience.Lib.Suppliers.Nash;

import Experience.Data.ConnectionManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.MeteoModel.MySQLSupplier;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Anagrafica di una sezione utilizzata per i calcoli per il Nash
 */
public class SectionAnagData
{
    /** Query per l'estrazione dei dati anagrafici di una sezione */
    private final static String QUERY_ANAG_DATA = "SELECT S.*, B.name AS NomeBacino FROM acrofourdata.hydrosections S INNER JOIN acrofourdata.hydrobacini B ON S.bacino = B.id WHERE S.Id = ?";
    
    /** Chiave per l'accesso al servizio che fornisce la connessione al database dei dati di anagrafica delle sezioni */
    private final static String SUPPLIER_KEY_NAME = "BasinDataSupplier";
    
    /** L'Id della sezione */
    private int    m_iId;
    /** Il nome della sezione */
    private String m_sName;
    
    /** Il nome del bacino nel quale rientra la sezione */
    private String m_sBacino;
    /** Il nome del comune in cui è presente la sezione*/
    private String m_sComune;
    /** La provincia del comune */
    private String m_sProvincia;
    /** La regione della provincia */
    private String m_sRegione;
    
    /** La longitudine della sezione */
    private float  m_fLon;
    /** La latitudine della sezione */
    private float  m_fLat;
    
    /** L'area della sezione */
    private float  m_fArea;
    
    /** Il codice Thiessen */
    private int    m_iT;
    
    /** Il numero di serbatoi utilizzato dall'algoritmo di nash */
    private float  m_fN;
    
    /** Il Curve Number della sezione */
    private float  m_fCN;
    
    /** Soglia di attenzione  */
    private float  m_fTHR1;
    /** Soglia di preallarme  */
    private float  m_fTHR2;
    /** Soglia di allarme */
    private float  m_fTHR3;
    
    /**
     * Costruttore di default. Inizializza i campi stringa a vuoto, cosi da evitare l'utilizzo di null nella classe
     */
    public SectionAnagData()
    {
        // The text fields start empty, so toString and the getters never return null before a
        // read.
        m_sName = "";
        m_sBacino = "";
        m_sComune = "";
        m_sProvincia = "";
        m_sRegione = "";
    }
    
    /**
     * Costruisce e carica i dati anagrafici di una sezione.
     * @param iSectionId L'id della sezione per la quale caricare le informazioni
     * @throws ExpException L'eccezione viene lanciata in caso di errori durante la lettura dalla base dati
     */
    public SectionAnagData(int iSectionId) throws ExpException
    {
        // This constructor reads from the database at once and throws if the section is missing.
        setSectionId(iSectionId);
    }
    
    /**
     * Imposta l'id della sezione e carica i dati della sezione dalla base dati
     * @param iSectionId l'id della sezione di cui si desiderano caricare i dati
     * @throws ExpException Lanciata in caso di errori durante la lettura dalla base dati
     */
    public void setSectionId(int iSectionId) throws ExpException
    {
        // The id is set before the read. If the read fails, the object keeps the new id with the
        // fields of any previous load.
        m_iId = iSectionId;
        ReadFromDB();
    }
    
    public float Area(){ return m_fArea; }
    
    public float CN(){ return m_fCN; }

    public float Lat(){ return m_fLat; }
    
    public float Lon(){ return m_fLon; }
    
    public float N(){ return m_fN; }

    public float THR1(){ return m_fTHR1; }
    public float THR2(){ return m_fTHR2; }
    public float THR3(){ return m_fTHR3; }
    
    public int Id(){ return m_iId; }
    
    /**
     * Restituisce l'identificativo Thiessen
     * @return il codice Thiessen
     */
    public int T(){ return m_iT; }
    
    public String Comune(){ return m_sComune; }
    public String Name(){ return m_sName; }
    public String Bacino(){ return m_sBacino; }
    public String Provincia(){ return m_sProvincia; }
    public String Regione(){ return m_sRegione; }

    /**
     * Restituisce una breve descrizione testuale della sezione, utile per la creazione dei messaggi di errore.
     * La stringa non contiene nessun tipo di formattazione
     */
    public String toString()
    {
        // The output lists every field, including the numeric model parameters, so it can serve as
        // a diagnostic.
        StringBuilder sResult = new StringBuilder();
        sResult.append("Sezione: ").append(m_sBacino).append(" - ").append(m_sName).append(" (");
        sResult.append("Id=").append(m_iId).append(", Comune=").append(m_sComune).append(", Prov=").append(m_sProvincia);
        sResult.append(", Regione=").append(m_sRegione).append(", Lon=").append(m_fLon).append(", Lat=").append(m_fLat);
        sResult.append(", A=").append(m_fArea).append(", T=").append(m_iT).append(", N=").append(m_fN).append(", CN=").append(m_fCN);
        sResult.append(", THR1=").append(m_fTHR1).append(", THR2=").append(m_fTHR2).append(", THR3=").append(m_fTHR3).append(")");
        return sResult.toString();
    }
    
    /**
     * Legge i dati dalla base di dati.
     * @throws ExpException Lanciata in caso di problemi durante la lettura dalla base dati
     */
    private void ReadFromDB() throws ExpException
    {
        // The connection comes from the supplier registered under SUPPLIER_KEY_NAME.
        ConnectionManager m_oConnection = null;

        try
        {
            MySQLSupplier oSupplier = new MySQLSupplier(SUPPLIER_KEY_NAME);
            m_oConnection = oSupplier.m_oDBConnection;
            
            // The inner try makes sure the connection is closed even when the section is missing
            // or a column read fails.
            try
            {
                //preparo la query che legge i dati anagrafici
                PreparedStatement oStatement = m_oConnection.GetConnection().prepareStatement(QUERY_ANAG_DATA);
                
                oStatement.setInt(1, m_iId);
                //eseguo la query
                ResultSet oRs = oStatement.executeQuery();
                
                // Only the first row is used. A missing id becomes an ExpException, which the
                // SQLException catch does not intercept.
                if(oRs.next() == false)
                    throw new ExpException("Sezione " + m_iId + " non presente in anagrafica");
                
                m_sName = oRs.getString("name");
                m_sBacino = oRs.getString("NomeBacino");
                m_sComune = oRs.getString("comune");
                m_sProvincia = oRs.getString("prov");
                m_sRegione = oRs.getString("regione");
                m_fLon = oRs.getFloat("lon");
                m_fLat = oRs.getFloat("lat");
                // The model parameters A, numSerbatoi and CN feed DoNash directly. Their column
                // names must match the table.
                m_fArea = oRs.getFloat("A");
                m_iT = oRs.getInt("T");
                m_fN = oRs.getFloat("numSerbatoi");
                m_fCN = oRs.getFloat("CN");
                m_fTHR1 = oRs.getFloat("thr1");
                m_fTHR2 = oRs.getFloat("thr2");
                m_fTHR3 = oRs.getFloat("thr3");

                oRs.close();
                oStatement.close();
            }
            finally
            {
                m_oConnection.CloseConnection();
            }
        }
        catch(SQLException e)
        {
            // SQL errors are wrapped with the section id, so the caller only handles ExpException.
            throw new ExpException("Errore durante la lettura dell'anagrafica per la sezione " + m_iId + ": " + e.getMessage());
        }
    }
    
    /**
     * Restituisce l'id della sezione come codice di dispersione
     * @return l'id della sezione come valore hash code
     */
    public int hashCode() { return Id(); }
}
