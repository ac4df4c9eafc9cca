package Experience.Lib.Services.Alert;

import Experience.Lib.AppManCommander;
import Experience.Lib.CFData;
import Experience.Lib.CFDataHandler;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Contiene le informazioni relative al funzionamento del fonitore di
 * bollettini
 */
public class AlertSupplierSettings
{
    /** Identifica tutti i dati conosciuti */
    private Vector<CFData> m_aoAllCF = new Vector<CFData>();

    /** Identifica i dati del centro che si sta attendendo un bollettino */
    private Vector<CFData> m_aoWaitingCFD = new Vector<CFData>();

    /** Identifica i dati del centro locale */
    private CFData m_oMyData = null;

    /**
     * Costruisce un nuovo oggetto che motiva il funzionamento del fornitore di
     * allarmi
     * @throws ExpException
     *             Se non si riesce a determinare il centro locale
     */
    public AlertSupplierSettings() throws ExpException
    {
        // costruisce la struttura di attesa
        String sMyName = AppManCommander.GetLocalInstallationName();

        CFDataHandler oHandler = new CFDataHandler();
        Vector<CFData> aoCF = oHandler.getData();

        for (CFData oData : aoCF)
        {
            // The local center is kept apart and never added to m_aoAllCF or to the waiting list.
            if (oData.getID().equalsIgnoreCase(sMyName)) m_oMyData = oData;
            else
            {
                m_aoAllCF.add(oData);

                // determina se ci si deve attendere un bollettino da questo CF
                if (oData.isOperative() && !oData.isCFC()) m_aoWaitingCFD.add(oData);
            }
        }

        // The concatenation gives "Impossibile trovare idati", with no space between the words.
        if (m_oMyData == null) throw new ExpException("Impossibile trovare i" + "dati del centro locale");
    }

    /**
     * Fornisce i centri regionali di cui ci ï¿½ aspetta un bollettino
     * @return Un vettore contenente i dati dei centri da cui aspettare un
     * bollettino
     */
    public Vector<CFData> GetWaitingRegions()
    {
        return m_aoWaitingCFD;
    }

    /**
     * Fornisce i dati sul centro implementato dall'oggetto corrente
     * @return I dati sul centro corrente
     */
    public CFData GetMyRegion()
    {
        return m_oMyData;
    }
}
