package Experience.Lib.Services.Alert;

/**
 * Listener che resta in attesa di ricevere notifica di arrivo di un nuovo
 * bollettino proveniente da un altro centro
 */
public interface IReportListener
{
    /**
     * Noitfica l'arrivo di un bollettino al subscriber
     * @param oReport
     *            Il bollettino arrivato
     */
    public void OnReportArrived(CriticalityReport oReport);

}
