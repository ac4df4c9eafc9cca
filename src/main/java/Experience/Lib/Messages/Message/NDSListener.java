package Experience.Lib.Messages.Message;

/**
 * Implemented by handlers of incoming NDS messages.
 */
public interface NDSListener {
    // ***********************************************************************
    /**
     * Entrata per la proc del messaggio NDS ricevuto
     *
     * @param m Il messaggio ricevuto
     */
    void ProcNDSMessage(NDSMessage m);
}
