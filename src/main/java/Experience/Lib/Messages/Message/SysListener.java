package Experience.Lib.Messages.Message;

/**
 * Implemented by handlers of system messages.
 */
public interface SysListener
{
    // ***********************************************************************
    /**
     * Procedura per i messaggi SysMessage indirizzati alla procedura
     * gestore di tale messaggio
     *
     * @param m messaggio di sistema da processare
     */
	void ProcSysMessage(SysMessage m);
}
