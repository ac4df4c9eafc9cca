/*
 * Extends the single-service base so that startup gets a CORBA servant from the subclass through
 * GetServant, publishes it via CMediatore and signals start. Fitness and running state are then
 * read from the stored servant and its connection string.
 */
package Experience.Lib.Services;

import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.SingleService;
import Experience.Lib.Util.O;

import org.omg.PortableServer.Servant;

public abstract class SingleACR4Service extends SingleService
{
    /** Servizio corrente */
    protected Servant m_oService = null;

    /**
     * Replica al ExpMain per pubblicare il servente e segnalare l'avvio
     */
    @Override
    protected final int ExpMain(String[] args)
    {
        super.ExpMain(args);

        int iRet = 0;
        try
        {
        	// A null servant skips publishing but still signals start, which leaves
        	// IsServiceRunning false.
        	Servant oSrv = GetServant();
        	if (oSrv != null) SetServant(oSrv);
            SignalStarted();
        }
        catch (ExpException e)
        {
            O.log(e);
            // If getting or publishing the servant throws, SignalStarted is skipped and -1 is
            // returned.
            iRet = -1;
        }

        return iRet;
    }

    /**
     * Replica per fornire la fitness del servente utilizzato
     */
    @Override
    protected int GetFitness()
    {
        if (m_oService != null)
        {
            // The stored servant must implement Service for this cast to succeed.
            return ((Service) m_oService).GetFitness();
        }
        else return 0;
    }

    /**
     * Replica per indicare se il servente sia attivo
     */
    @Override
    protected boolean IsServiceRunning()
    {
        if (m_oService == null) return false;
        if (m_connectionString == null) return false;
        return true;
    }

    protected void SetServant(Servant oService) throws ExpException
    {
        // Clearing first means a failed publish leaves no connection string, so IsServiceRunning
        // reports false.
        m_connectionString = null;
        m_connectionString = CMediatore.PublishService(oService, null);
        O.log("Pubblicato servente "+ m_serviceId + ": "
            +  m_connectionString);
        // The servant is stored only after publishing succeeds.
        m_oService = oService;
    }
    
    protected abstract Servant GetServant() throws ExpException;
}
