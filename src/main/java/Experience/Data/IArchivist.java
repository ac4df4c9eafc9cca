package Experience.Data;

/**
 * IArchivist: classe deputata ad implementare le operazioni eseguite su una base dati.
 * 
 */
public interface IArchivist{
	
	/**
	 * Interfaccia per la registrazione di dati dalla base dati.<br>
	 * Deve essere utilizzata per la comunicazione bidirezionale dei dati
	 * con un archivio persistente.
	 * 
	 * @param oAttributes recipiente dei dati.
	 * @return true se l'operazione è riuscita senza problemi.
	 */
	public boolean Save(CDataAttributes oAttributes);
	
}
