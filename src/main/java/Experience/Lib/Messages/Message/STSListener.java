package Experience.Lib.Messages.Message;

public interface STSListener
{
	// ****************************************
	/**
	* procedura per l'exp message di tabella servizi
	*
	* @param m messaggio STS da processare
	*/
	void ProcSTSMessage(STSMessage m);
}
