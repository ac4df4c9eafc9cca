package Experience.Lib.Services.Alert;

import Experience.Lib.CFData;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Fornitore dei bollettini regionali del centro locale
 */
public interface IAlertSupplier
{
    /**
     * Si occupa di fornire il bollettino del tipo specificato piï¿½ aggiornato per
     * il Centro Funzionale corrente
     * @param eType
     *            Il tipo di bollettino richiesto
     * @return Il bollettino richiesto
     */
    public CriticalityReport GetCurrentReport(CriticalityReportType eType) throws ExpException;
    
    /**
     * Si occupa di fornire il bollettino del tipo specificato precedente a quello piï¿½ aggiornato per
     * il Centro Funzionale corrente
     * @param eType
     *            Il tipo di bollettino richiesto
     * @return Il bollettino richiesto
     */
    public CriticalityReport GetPreviousReport(CriticalityReportType eType) throws ExpException;

    /**
     * Si occupa di salvare nella banca dati il bollettino specificato e ne avvia
     * la diffusione
     * @param oReport
     *            Il bollettino da salvare e diffondere
     * @return Codice che indica l'esito dell'operazione
     */
    public SaveReturnCodes SaveAndDiffuseReport(CriticalityReport oReport) throws ExpException;

    /**
     * Fornisce tutti i bollettini regionali disponibili alla data odierna
     * @return Un vettore contenente i bollettini richiesti
     */
    public Vector<CriticalityReport> GetCurrentRegionalReports() throws ExpException;

    /**
     * Si occupa di fornire tutti i centri da cui e' possibile ricevere un
     * bollettino
     * @return Un vettore contenente i dati dei centri ricevibili
     */
    public Vector<CFData> GetWaitingRegions() throws ExpException;

    /**
     * Imposta l'oggetto a cui notificare un nuovo bollettino proveniente da un
     * altro centro
     * @param oListener
     *            Il listener da utilizzare
     */
    public void SetReportListener(IReportListener oListener) throws ExpException;
}
