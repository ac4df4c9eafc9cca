package Experience.Lib.Messages.Message;

/**
 * Questa interfaccia è destinata alle classi che vogliono ricevere la notifica di ricezione di messaggi tramite il
 * framework
 * 
 */
public interface ExpListener
{
	/**
	 * Questo metodo viene invocato ogni volta che viene ricevuto un messaggio
	 * 
	 * @param msg
	 *            : Messaggio ricevuto
	 */
	public void ProcExpMessage(ExpMessage msg);
}
