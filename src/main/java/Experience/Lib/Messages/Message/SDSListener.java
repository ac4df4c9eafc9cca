package Experience.Lib.Messages.Message;

/**
 * Implemented by handlers of SDS messages.
 */
public interface SDSListener
{
    // ***********************************************************************
    /**
    * Procedura del messaggio SDS
    *
    * @param m messaggio SDS da processare
    */
	void ProcSDSMessage(SDSMessage m);
}
