package Experience.Lib;

/**
 * Interfaccia di implementare da tutti oggetti che devono ricevere informazioni
 * provenienti dal timer di sessione.
 **/
public interface ITimerListener {

	/**
	 * Tick a nuovo istante del session movie
	 * @param currentTime - Tempo corrente aspettato di visualizzazione
	 */
	public void Tick(long currentTime);

	/**
	 * raggiunto la fine dell'intervallo di visualizzazione
	 * @param endTime - Tempo corrente aspettato di visualizzazione
	 */
	public void EndReached(long endTime);

	/**
	 * timer avviato
	 * @param startTime - Tempo corrente aspettato di visualizzazione
	 */
	public void TimerStarted(long startTime);
	
	/**
	 * timer fermato
	 * @param startTime - Tempo corrente aspettato di visualizzazione
	 */
	public void TimerStopped(long startTime);
	
}
