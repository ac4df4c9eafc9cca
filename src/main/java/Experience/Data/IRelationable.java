package Experience.Data;

/**
 * Definisce un oggetto come relazionabile con un numero intero
 *
 */
public interface IRelationable {
	
	/**
	 * Restituisce la chiave per l'oggetto
	 */
	public int GetKey();
	
}
