package Experience.Data;

import java.util.Vector;

/**
 * Questa classe consente di avere 1..* elementi dati
 */
public class CRelation implements IExpNominable
{
	/** Il nome di questa relazione. */
	private String m_name;
	
	/**
	 * Costruttore.
	 * 
	 * @param name includere il nome di questa relazione
	 */
	public CRelation(String name)
	{
		
	}
	
	/**
	 * Aggiunge un elemento di tipo CRelationItem
	 * 
	 * @param item includere l'item appena creato da aggiungere
	 */
	public void AddItem(CRelationItem item)
	{
		
	}
	
	/**
	 * Consente di recuperare tutti gli items che c'entrano qualcosa con
	 * la chiave primaria passata in argomento
	 *
	 * @param key1 la prima delle 2 chiavi di cui e' composto l'item
	 * @return il vector di elementi dati che "matchano" con la chiave primaria
	 * passata in argomento
	 */
	public Vector GetFromKey1(String key1)
	{
		// Always returns null; callers get no items whatever the key.
		return null;
	}	
	
	/**
	 * Consente di recuperare tutti gli items che c'entrano qualcosa con
	 * la chiave secondaria passata in argomento
	 *
	 * @param key2 la seconda delle 2 chiavi di cui e' composto l'item
	 * @return il vector di elementi dati che "matchano" con la chiave secondaria
	 * passata in argomento
	 */
	public Vector GetFromKey2(String key2)
	{
		// Always returns null, like GetFromKey1.
		return null;
	}

	/**
	 * @return il nome di questa relazione
	 */
	public String GetName()
	{
		// Always returns null, even when a name was passed to the constructor.
		return null;
	}

}
