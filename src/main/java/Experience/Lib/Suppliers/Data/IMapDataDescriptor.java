package Experience.Lib.Suppliers.Data;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Interfaccia per l'informazione delle caratteristiche di un dato mappa
 */
public interface IMapDataDescriptor {
    
    /**
     * Elenco delle diverse date reference (bias date) conosciute per un nome dato
     * @param sName (String) nome del dato di riferimento
     * @param oDate (ExpDate) data corrente
     * @return (Vector<DescriptiveObject<ExpDate> >) descrizione delle diverse date
     * conosciute per un nome dato
     */
    Vector<DescriptiveObject<ExpDate>> GetReferenceDateFor(String sName, ExpDate oDate) throws ExpException;

    /**
     * Elenco delle variabili disponibili per un dato richiesto
     * @param sName (String) nome del modello di riferimento
     * @param oReferenceDate (ExpDate) data di riferimento
     * @return (Vector<DescriptiveObject<String>>) lista delle variabili relative
     * al modello per la data indicata
     */
    Vector<DescriptiveObject<String>> GetVariablesFor(String sName, ExpDate oReferenceDate) throws ExpException;
    
    /**
     * Elenco delle probabilita' disponibili per un dato richiesto
     * ad una specifica data e per una specifica variabile
     * @param sName (String) nome del modello di riferimento
     * @param oReferenceDate (ExpDate) data di riferimento
     * @param sVariable (String) variabile meteorologica
     * @return (Vector<DescriptiveObject<Float>>) (ID,prob) insieme di probabilita' conosciute relative al set richiesto
     */
    Vector<DescriptiveObject<Float>> GetProbabilitiesFor(String sName, ExpDate oReferenceDate, String sVariable)
        throws ExpException;

    /**
     * Elenco della diverse descrizioni disponibili nelle specifiche del dato mappa 
     * per un modello, una variabile ed una probabilita' di riferimento.
     * @param sName (String) nome del modello di riferimento
     * @param oReferenceDate (ExpDate) data di riferimento
     * @param sVariable (String) variabile meteorologica
     * @param fProbability (float) probabilita' necessaria
     * @return (Vector<DescriptiveObject<Float>>) (livello, ID) insiemi di livelli
     * definiti (comprensivi di indice di riferimento)
     */
    Vector<DescriptiveObject<Float>> GetLevelsFor(String sName, ExpDate oReferenceDate, String sVariable, float fProbability)
        throws ExpException;
    
    /**
     * Costruzione della linea temporale relativa ad un dato modello, una variabile,
     * una certa probabilita' ed un altrettanto certo livello.
     * @param sName (String) nome del dato di riferimento
     * @param oReferenceDate (ExpDate) data di riferimento
     * @param sVariable (String) variabile in esame
     * @param fMinLevel (float) livello minimo per il filtraggio di un dato
     * @param fMaxLevel (float) livello massimo per il filtraggio di un dato
     * @return (Vector<ExpDate>) insieme di date valide per i filtri applicati 
     */
    Vector<ExpDate> GetTimeLineFor(String sName, ExpDate oReferenceDate, String sVariable, float fMinLevel, float fMaxLevel)
        throws ExpException;

    /**
     * Tipo di visualizzazione utilizzabile per un dato cartografico
     */
    public enum ShowMode {
        /**
         * Unknown covers data whose display mode is not one of the three defined styles.
         */
        Filled, Contour, FilledAndContour, Unknown
    }
    
    /**
     * Ritorna la modalita' di visualizzazione di un
     * dato grafico identificato dal nome.
     * @param sName (String) nome del dato
     * @param sVariable (String) variabile collegata
     * @return (ShowMode) la modalita' di visualizzazione
     * indicata per il tipo di grafico
     * @throws ExpException nel caso di dato incongruo o non individuato
     */
    ShowMode GetShowMode(String sName, String sVariable) throws ExpException;

    /**
     * Lettura della palette identificata per un dato (e modello collegato)
     * @param sName (String) nome del dato di riferimento
     * @param sVariable (String) variabile collegata
     * @return (String) l'identificativo della palette per la visualizzazione
     * @throws ExpException in caso di dato incongruo o non trovato
     */
    String GetPaletteId(String sName, String sVariable) throws ExpException;

}
