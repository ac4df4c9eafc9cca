package Experience.Lib.API.Registry;

import Experience.Lib.Exceptions.ExpException;

/**
 * Classe BASE per gestire gli accessi al registry.
 */
public class RegistryHandler
{
	/**
	 * Kind of change requested from applyOperationToAttribute. DELETE ignores the value, and
	 * INSERT and UPDATE differ only in the key call they make.
	 */
	protected enum Operation 
	{
		INSERT,
		UPDATE,
		DELETE
	}
	
	/**
	 * Handler per accedere alla chiave radice della macchina locale nel registry.
	 */
	protected static CRegistryKey	m_oBaseLocalMachineKey = null;
	/**
	 * Handler per accedere alla chiave radice dell'utente corrente nel registry.
	 */
	protected static CRegistryKey	m_oBaseThisUserKey = null;
	
	/**
	 * Handler per accedere a tutti i percorsi del registry su ogni macchina dove Experience è installato
	 */
	private static CRegistryKey		m_oBaseAllMachinesKey = null;
	/**
	 * Handler per accedere a tutti i percorsi del registry su ogni utente dove Experience è installato
	 */
	private static CRegistryKey		m_oBaseAllUsersKey = null;
	
	/**
	 * Apre la sottochiave specificata a partire dalla chiave base indicata.
	 * 
	 * @throws ExpException se la sottochiave non esiste.
	 */
	protected CRegistryKey OpenKey(String sRegKey, CRegistryKey oBaseKey) throws ExpException
	{		
		// A missing subkey comes back as null and is turned into an ExpException, so callers never
		// receive a null key.
		CRegistryKey oKey = oBaseKey.GetSubKeyFar(sRegKey);
		if (oKey == null)							
			throw new ExpException("Impossibilie aprire la chiave di registro " + sRegKey);
		return oKey;
	}

	/**
	 * The root key is fetched on first use and cached in a static field, so it is shared by every
	 * instance and subclass from then on.
	 */
	protected CRegistryKey OpenUserKey(String sRegKey) throws ExpException
	{
		if (m_oBaseThisUserKey == null)
		{
			m_oBaseThisUserKey = CRegistry.GetThisUserRootKey();
		}
		
		return OpenKey(sRegKey, m_oBaseThisUserKey);
	}
	
	protected CRegistryKey OpenMachineKey(String sRegKey) throws ExpException
	{
		if (m_oBaseLocalMachineKey == null)
		{
			m_oBaseLocalMachineKey = CRegistry.GetLocalMachineRootKey();
		}
		
		return OpenKey(sRegKey, m_oBaseLocalMachineKey);
	}
	
	/**
	 * Same lazy static caching as the user and machine roots, but the field is private, so
	 * subclasses reach it only through this method.
	 */
	protected CRegistryKey OpenAllMachinesKey(String sRegKey) throws ExpException
	{
		if (m_oBaseAllMachinesKey == null)
		{
			m_oBaseAllMachinesKey = CRegistry.GetAllMachineRootKey();
		}
		
		return OpenKey(sRegKey, m_oBaseAllMachinesKey);
	}
	
	protected CRegistryKey OpenAllUsersKey(String sRegKey) throws ExpException
	{
		if (m_oBaseAllUsersKey == null)
		{
			m_oBaseAllUsersKey = CRegistry.GetAllUsersRootKey();
		}
		
		return OpenKey(sRegKey, m_oBaseAllUsersKey);
	}
	
	/**
	 * Legge l'attributo specificato dalla chiave specificata
	 * 
	 * @param key Chiave di registro da cui effettuare la lettura.
	 * @param sAttr Attributo di cui leggere il valore
	 * @return Valore dell'attributo.
	 * @throws ExpException se la chiave non esiste o se l'attributo non esiste.
	 */
	protected String ReadAttribute(CRegistryKey key, String sAttr) throws ExpException
	{
		// A missing attribute is reported as an exception, never as a null return.
		CRegistryAttribute oAttr = key.GetAttribute(sAttr);
		if (oAttr != null)													//se l'attributo esiste...
		{
			return oAttr.GetStringValue();									//restituisce il valore dell'attributo.
		}
		else															//altrimenti...
		{
			throw new ExpException("Impossibile leggere l'attributo " + 	//genera un'eccezione.
									sAttr + 
									" dalla chiave di registro " + 
									key.GetKeyName());
		}		
	}
	
	/**
	 * Controlla l'esistenza dell'attributo specificato nella chiave specificata
	 * 
	 * @param key Chiave di registro da cui effettuare il controllo.
	 * @param sAttr Nome dell'attributo di cui controllare l'esistenza
	 * @return true se l'attributo esiste, false altrimenti.
	 */
	protected boolean ExistAttribute(CRegistryKey key, String sAttr)
	{
		// Any ExpException from the read counts as absent. The key itself must be non-null, since
		// other exceptions are not caught.
		try
		{
			ReadAttribute(key, sAttr);										//se l'attributo esiste (la lettura va a buon fine)...
			return true;													//restituisce true.
		}
		catch (ExpException e)												//altrimenti...
		{
			return false;													//restituisce false.
		}		
	}
	
	/**
	 * Applica l'operazione specificata dai parametri all'attributo specificato, sulla chiave specificata
	 * 
	 * @param oKey Chiave sulla quale applicare l'operazione
	 * @param sAttr Nome dell'attributo su cui applicare l'operazione
	 * @param value Valore dell'attributo da aggiungere
	 * @param operation Operazione da effettuare sull'attributo
	 * @throws ExpException
	 */
	protected void applyOperationToAttribute(CRegistryKey oKey, String sAttr, String value, Operation operation) throws ExpException
	{
		// The value argument is not used when deleting.
		if (operation == Operation.DELETE)										//se è stata richiesta una cancellazione
		{
			oKey.DeleteAttribute(sAttr);
		}
		else																	//in caso di modifica o di nuovo inserimento
		{
			CRegistryAttribute oAttr = new CRegistryAttribute();				//crea un nuovo attributo di registro
			
			oAttr.SetName(sAttr);												//assegna all'attributo il nome selezionato
			oAttr.SetString(value);												//assegna all'attributo il valore selezionato
			
			// With a null operation the attribute is built but neither branch runs, so the key is
			// left untouched.
			if (operation == Operation.INSERT)
			{
				oKey.AddAttribute(oAttr);										//aggiunge l'attributo alla chiave selezionata				
			}
			if (operation == Operation.UPDATE)
			{
				oKey.ModifyAttribute(oAttr);									//modifica l'attributo nella chiave selezionata
			}			
		}		
	}
}
