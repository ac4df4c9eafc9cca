package Experience.Lib.Services.Alert;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.Alert.IAlertOperations;
import Experience.Corba.StructuresDefinition.Event;
import Experience.Data.ExpDate;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.AppManCommander;
import Experience.Lib.CFData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Services.ServicesId;
import Experience.Lib.Util.O;

import java.util.Vector;

/**
 * Reaches the Alert service through the mediator and relays report-arrival events to one listener.
 */
public class AlertSupplier implements IAlertSupplier
{
    /** Listener al quale notificare l'avvenuto di un allarme */
    protected IReportListener m_oReportListener = null;

    /** Contiene le informazioni relative al funzionamento del fornitore */
    private AlertSupplierSettings m_oSettings = null;

    /** Il servente che fornisce i bollettini */
    private IAlertOperations m_oService = null;

    /** Indica se l'inizializzazione del fornitore sia andata a buon fine */
    private boolean m_bInitOK = false;

    /**
     * Prepara il necessario per il funzionamento del fornitore di bollettini
     */
    public AlertSupplier()
    {
        // ottiene l'oggetto che fornisce i bollettini
        String sIOR = CMediatore.GetServiceConnectionString(ServicesId.ALERT_SERVICE_ID);
        // If the service is missing or of the wrong type, m_bInitOK stays false and every public
        // method throws.
        if (sIOR != null)
        {
            IExpService oService = CMediatore.GetComponent(sIOR);
            if (oService instanceof IAlertOperations)
            {
                m_oService = (IAlertOperations) oService;
                try
                {
                    // The settings come before the event registration, so a failure to find the
                    // local center skips registration.
                    m_oSettings = new AlertSupplierSettings();

                    // mette il registratore agli eventi di creazione di un nuovo bollettino
                    CEvents.RegisterBrowser(CProcesses.MyRef, CEvents.AlertReportArrived);
                    // Listens to every EventHappened message; the event id is resolved in
                    // OnReportArrivedEvent.
                    CProcesses.MyApp.AddListener(new ExpMessageListener(ExpMessageId.EventHappened.GetId())
                    {
                        @Override
                        public void ProcMsg(ExpMessage msg)
                        {
                            if (msg instanceof ExpMessageWithInt)
                            {
                                ExpMessageWithInt oMsgWInt = (ExpMessageWithInt) msg;
                                OnReportArrivedEvent(oMsgWInt.getInt());
                            }
                        }

                    });

                    m_bInitOK = true;
                }
                catch (ExpException e)
                {
                    O.log(e);
                }
            }
        }
    }

    /**
     * Si occupa di fornire il bollettino del tipo specificato piï¿½ aggiornato per
     * il Centro Funzionale corrente
     * @param eType
     *            Il tipo di bollettino richiesto
     * @return Il bollettino richiesto
     */
    public CriticalityReport GetCurrentReport(CriticalityReportType eType) throws ExpException
    {
        // The reference time comes from the system time of the application manager, not the local
        // clock.
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        // ottiene l'ora di riferimento per l'estrazione del bollettino
        int iDate = AppManCommander.GetCurrentSystemTime().GetTime();

        // costruisce il bollettino
        CriticalityReport oReport = ObtainReport(m_oSettings.GetMyRegion().getID(), eType, iDate);

        return oReport;
    }

    /**
     * Si occupa di fornire il bollettino del tipo specificato precedente a quello piï¿½ aggiornato per
     * il Centro Funzionale corrente
     * @param eType
     *            Il tipo di bollettino richiesto
     * @return Il bollettino richiesto
     */
    public CriticalityReport GetPreviousReport(CriticalityReportType eType) throws ExpException
    {
        // Same as GetCurrentReport but goes back 86400 seconds, one day, from the current time.
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        // ottiene l'ora di riferimento per l'estrazione del bollettino
        int iDate = AppManCommander.GetCurrentSystemTime().GetTime();

        // costruisce il bollettino
        CriticalityReport oReport = ObtainReport(m_oSettings.GetMyRegion().getID(), eType, iDate-86400);

        return oReport;
    }
    
    /**
     * Si occupa di salvare nella banca dati il bollettino specificato e ne avvia
     * la diffusione
     * @param oReport
     *            Il bollettino da salvare e diffondere
     * @return Codice che indica l'esito dell'operazione
     */
    public SaveReturnCodes SaveAndDiffuseReport(CriticalityReport oReport) throws ExpException
    {
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        // serializza il bollettino
        String sReport = oReport.ToNativeXML();

        // chiede al servente di salvare il bollettino
        String sRet = m_oService.SaveReport(sReport, CAuths.SessionId);
        // The service replies with the constant's name; an unknown name makes valueOf throw
        // IllegalArgumentException.
        return SaveReturnCodes.valueOf(sRet);
    }

    /**
     * Fornisce tutti i bollettini regionali disponibili alla data odierna
     * @return Un vettore contenente i bollettini richiesti
     */
    public Vector<CriticalityReport> GetCurrentRegionalReports() throws ExpException
    {
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        // ottiene la data odierna
        int iDate = ExpDate.Now().GetTime();

        // costruisce tutti i bollettini
        Vector<CriticalityReport> aoReport = new Vector<CriticalityReport>();
        // A failing region is logged and skipped, so the result can be shorter than the waiting
        // list, or empty.
        for (CFData oData : m_oSettings.GetWaitingRegions())
        {
            try
            {
                aoReport.add(ObtainReport(oData.getID(), CriticalityReportType.Regional, iDate));
            }
            catch (ExpException e)
            {
                O.log("Impossibile costruire un report regionale: " + e.getMessage());
            }
        }

        return aoReport;
    }

    /**
     * Si occupa di fornire tutti i centri da cui e' possibile ricevere un
     * bollettino
     * @return Un vettore contenente i dati dei centri ricevibili
     */
    public Vector<CFData> GetWaitingRegions() throws ExpException
    {
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        // Returns the settings' own vector, so changes made by the caller affect later calls.
        return m_oSettings.GetWaitingRegions();
    }

    /**
     * Imposta l'oggetto a cui notificare un nuovo bollettino proveniente da un
     * altro centro
     * @param oListener
     *            Il listener da utilizzare
     */
    public void SetReportListener(IReportListener oListener) throws ExpException
    {
        if (!m_bInitOK) throw new ExpException("Fornitore dei bollettini non inizializzato");

        m_oReportListener = oListener;
    }

    /**
     * Risponde all'evento di arrivo di un messaggio causando un notifica
     * all'oggetto IReportListener
     * @param iEventId
     *            L'id dell'evento verificatosi nel sistema
     */
    private void OnReportArrivedEvent(int iEventId)
    {
        // Events that arrive with no listener set are dropped.
        if (m_oReportListener != null)
        {
            try
            {
                // ottiene l'evento dal parametro
                Event oEvent = CEvents.GetEvent(iEventId);
                if (oEvent != null)
                {
                    // costruisce le informazioni del bollettio
                    String s[] = oEvent.m_eventProperties.m_eventData.split(";");

                    if (s == null || s.length != 3) throw new ExpException("Impossibile costruire il bollettino da: "
                        + oEvent.m_eventProperties.m_eventData);

                    // valueOf throws on an unknown type, and the outer catch logs it.
                    CriticalityReportType eType = CriticalityReportType.valueOf(s[0]);
                    String sRegion = s[1];
                    int iDate = (new ExpDate(s[2])).GetTime();

                    // costruisce il bollettino
                    CriticalityReport oReport = ObtainReport(sRegion, eType, iDate);

                    // notifica l'evento
                    m_oReportListener.OnReportArrived(oReport);
                }
            }
            catch (Exception e)
            {
                O.log("Errore durante il trattamento di un bollettino: " + e.getMessage());
                O.log(e);
            }
        }
    }

    /**
     * Si occupa di ottenere uno specifico tipo di bollettino
     * @param sRegion
     *            L'id del centro richiesto
     * @param eType
     *            Il tipo di bollettino richiesto
     * @param iDate
     *            La data di riferiemento per il bollettino
     * @return Il bollettino richiesto
     */
    private CriticalityReport ObtainReport(String sRegion, CriticalityReportType eType, int iDate) throws ExpException
    {
        CriticalityReport oReport = null;
        String sReport;

        // Regional needs a region; National ignores sRegion and uses only the date.
        switch (eType)
        {
            case Regional:
                sReport = m_oService.GetRegionalReport(sRegion, iDate);

                // costruisce il bollettino
                oReport = new CriticalityReport();
                oReport.FromXML(sReport);
                break;
            case National:
                sReport = m_oService.GetNationalReportByDate(iDate);

                // costruisce il bollettino
                oReport = new CriticalityReport();
                oReport.FromXML(sReport);
                break;

            // Unreachable with the two current types; a new type added to the enum would land
            // here.
            default:
                throw new ExpException("Tipo di bollettino non gestito: " + eType.name());
        }

        return oReport;
    }
}
