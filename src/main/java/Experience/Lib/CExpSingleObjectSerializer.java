package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.Exceptions.ExpException;

/**
 * Serializer semplificato: utilizzabile per <code>IExpSerializable</code> singoli; il metodo
 * <code>StartInsert()</code> implica l' inserimento di un solo dato nel <code>CSharedBuffer</code>.
 * Utilizzato per la serializzazione/deserializzazione di stringhe, interi e similari.
 */
public class CExpSingleObjectSerializer extends CExpSerializer
{	
	/*
	 * @see Experience.Lib.CExpSerializer#PreInsert()
	 */
	public void PreInsert()
	{
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#PostInsert()
	 */
	public void PostInsert()
	{				
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#StartInsert()
	 */
	public void StartInsert()
	throws ExpException
	{
		// Each Insert creates a new sorgente, so the serializer holds only the data from the last
		// insertion.
		CSorgenteHandle oCSorgenteHandle=CSorgenteManager.NewSorgenteHandle(0);
		CSharedBuffer   oCSharedBuffer  =CSharedBufferManager.Create(oCSorgenteHandle, "rws");	
		m_sorgente=CSorgenteManager.NewSorgente(oCSharedBuffer);
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#StopInsert()
	 */
	public void StopInsert()
	{				
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#PreExctract()
	 */	
	public void PreExctract()
	{
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#PostExctract()
	 */
	public void PostExctract()
	{			
	}	
	
	/*
	 * @see Experience.Lib.CExpSerializer#StartExctract()
	 */
	public void StartExctract()
	{
	}
	
	/*
	 * @see Experience.Lib.CExpSerializer#StopExctract()
	 */
	public void StopExctract()
	{		
	}
	
	/**
	 * Imposta il sorgente istanziandolo a partire dall' handle passato in input.
	 * @param handle <code>CSorgenteHandle</code> che individua l' area di memoria dove persistere/recuperare i dati.
	 * @throws IllegalArgumentException Se i parametri sono errati o null.
	 * @throws ExpException
	 */
	public void SetSorgenteFromHandle(CSorgenteHandle handle)
	throws IllegalArgumentException, ExpException
	{				
		if (handle==null) throw new IllegalArgumentException("CExpSingleObjectSerializer.SetSorgente: handle == null");
		// Opened in read-only mode, so a sorgente set this way can be used for Extract but not for
		// Insert.
		CSharedBuffer oCSharedBuffer  =CSharedBufferManager.Create(handle, "r");	
		if (oCSharedBuffer==null) throw new IllegalArgumentException("CExpSingleObjectSerializer.SetSorgente: oCSharedBuffer == null");
		m_sorgente=CSorgenteManager.NewSorgente(oCSharedBuffer);			
		if (m_sorgente==null) throw new IllegalArgumentException("CExpSingleObjectSerializer.SetSorgente: m_sorgente == null");
	}
	
	/**
	 * Imposta il <code>CSorgente</code> dal quale estrarre o nel quale inserire i dati.
	 * @param oCSorgente Riferimento al <code>CSorgente</code> già istanziato.
	 */
	public void SetSorgente(CSorgente oCSorgente)
	{
		// The sorgente is shared by reference and is not validated; null is accepted.
		m_sorgente=oCSorgente;
	}
}
