package Experience.Lib.Suppliers.Data;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Map.MarkerSymbolType;
import Experience.Lib.Exceptions.ExpException;

/**
 * interfaccia di implementazione per l'handler dei supplier di dati statici 	
 */
public interface IStaticDataSupplierHandler extends ISupplierDataHandler {

    /**
     * recupera la stringa della legenda per il dato identificato dal relativo nome
     * @param sName (String) nome del dato che si sta richiedendo
     * @return (String) la stringa della legenda
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    String GetLegendFor(String sName) throws ExpException;
    
    /**
     * recupera la stringa della legenda per il dato identificato dal indice di riferimento
     * @param iIndex (int) l'indice del dato registrato
     * @return (String) la stringa della legenda
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    String GetLegendAt(int iIndex) throws ExpException;
    
    /**
     * recupera la stringa della origin per il dato identificato dal relativo nome
     * @param sName (String) nome del dato che si sta richiedendo
     * @return (String) la stringa della origin
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    String GetSourceFor(String sName) throws ExpException;
    
    /**
     * recupera la stringa della origin per il dato identificato dal indice di riferimento
     * @param iIndex (int) l'indice del dato registrato
     * @return (String) la stringa della origin
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    String GetSourceAt(int iIndex) throws ExpException;

    /**
     * recupera il colore di fill per i dati stereotipati in posizione indice
     * 
     * @param iIndex (int) l'indice del dato stereotipato da poter identificare
     * @return (ColorData) il colore associato al dato stereotipato
     * @throws ExpException in caso l'indice sia potenzialmente errato o se non steriotipato
     */
    ColorData GetFillColorAt(int iIndex) throws ExpException;
    
    /**
     * recupera il colore di fill per il nome della stereotipata richiesta
     *
     * @param sName (String) nome del dato di riferimento
     * @return (ColorData) il colore associato al dato stereotipato
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    ColorData GetFillColorFor(String sName) throws ExpException;

    /**
     * recupera il colore di line per i dati stereotipati in posizione indice
     * 
     * @param iIndex (int) l'indice del dato stereotipato da poter identificare
     * @return (ColorData) il colore associato al dato stereotipato
     * @throws ExpException in caso l'indice sia potenzialmente errato o se non steriotipato
     */
    public ColorData GetLineColorAt(int iIndex) throws ExpException;
    
    /**
     * recupera il colore di line per il nome della stereotipata richiesta
     *
     * @param sName (String) nome del dato di riferimento
     * @return (ColorData) il colore associato al dato stereotipato
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    public ColorData GetLineColorFor(String sName) throws ExpException;

    /**
     * recupera il tipo di simbolo per i dati stereotipati in posizione indice
     * 
     * @param iIndex (int) l'indice del dato stereotipato da poter identificare
     * @return (MarkerSymbolType) il tipo di simbolo associato al dato stereotipato
     * @throws ExpException in caso l'indice sia potenzialmente errato o se non steriotipato
     */
    public MarkerSymbolType GetMarkerSymbolAt(int iIndex) throws ExpException;

    /**
     * recupera il tipo di simbolo per il nome della stereotipata richiesta
     * 
     * @param sName (String) nome del dato di riferimento
     * @return (MarkerSymbolType) il tipo di simbolo associato al dato stereotipato
     * @throws ExpException in caso il nome sia potenzialmente errato o se non steriotipato
     */
    public MarkerSymbolType GetMarkerSymbolFor(String sName) throws ExpException;
}
