package Experience.Data;

/**
 * Questa classe concatena 2 elementi dati opportunamente selezionati 
 */
public class CRelationItem
{
	/** Riferimento al primo elemento. */
	public String m_key1;
	/** Il secondo riferimento. */
	public String m_key2;
}
