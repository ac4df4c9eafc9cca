package Experience.Data;

/**
 * Tutti gli oggetti che presentano un nome
 * 
 */
public interface IExpNominable {

	/**
	 * Restituisce il nome dell'oggetto
	 * @return il nome dell'oggetto
	 */
	public String GetName();
}
