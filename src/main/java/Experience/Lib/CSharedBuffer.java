package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;

/**
 * Interfaccia di un generico buffer condivisibile.
 */
public abstract class CSharedBuffer{

	/** Stato interno in lettura dati */
	public static  int BufferModeReading	= 0;
	/** Stato interno in scrittura dati */
	public static  int BufferModeWriting	= 1;
	/** Indica di salvare oggetti ed informazioni su file **/
	public final static int FILE_SHARED_BUFFER = 0;
	
	/** Handle del buffer */
	protected CSorgenteHandle m_bufHandle;

	/**  Posizione corrente nel buffer in byte */
	protected int m_iPosition = 0;

	/** Speciali valori per gli usi di MemRead/MemWrite */
	public final static int CURRENT_POSITION	= -2;	// Usa il puntatore corrente
	/**
	 * The three special positions are negative or zero, so zero means the start of the buffer and
	 * not an offset from the current pointer.
	 */
	public final static int END_OF_BUFFER		= -1;	// Punta alla fine del buffer
	public final static int BEGIN_OF_BUFFER		= 0;	// Puntatore all'inizio del buffer
	

	/**
	 * The handle identifies the buffer across processes; CSharedBufferManager sets it right after
	 * construction.
	 */
	public CSorgenteHandle GetBufHandle()
	{
		return m_bufHandle;
	}

	public void SetBufHandle(CSorgenteHandle bufHandle)
	{
		m_bufHandle = bufHandle;
	}

	/**
	 * Restituisce la dimensione in byte del buffer
	 * @return Dimensione in byte
	 */
	public abstract int GetSize();

	/**
	 * Setta la dimensione fissa del buffer.
	 * Tale funzione non cancellare i buffer ma aggiunge o toglie byte ad esso. 
	 * Tale dimensione e' un intero minimo, spesso superato dalle operazioni di scrittura.
	 * @param size - Dimensione attesa del buffer
	 */
	public abstract void SetSize(int size);


	/**
	 * Restiuisce i primi iLength byte a partire da iPosition
	 * @param iPosition	- offset rispetto alla posizione corrente del puntatore
	 * @param iLength - Numero di byte da ritornare
	 * @return Array di iLength byte a partire da iPosition
	 */
	public abstract byte[] GetBytes(int iPosition, int iLength);


	//------------- METODI DI SCRITTURA IN MEMORIA ------------------//

	/**
	 * Scrive nel buffer i byte di aBytes partendo da iDest.
	 * @param aBytes	- Array di byte
	 * @param iDest		- offset rispetto alla posizione corrente del puntatore
	 * @return true se successo, false altrimenti
	 */
	public abstract boolean MemWriteBytes(byte[] aBytes, int iDest);

	/**
	 * Scrive un long nel buffer partendo da iDest.
	 * @param lValue	- long da scrivere del buffer
	 * @param iDest	- Distanza rispetto alla posizione corrente del puntatore
	 * @return true se success false altrimenti
	 */
	public abstract boolean MemWriteLong(long lValue, int iDest);
	
	/**
	 * Legge una long dal buffer.
	 * @param iSrc	- Distanza rispetto alla posizione corrente del puntatore
	 * @return long letto
	 */
	public abstract long MemReadLong(int iSrc);
	
	/**
	 * Legge una rray byte dal buffer.
	 * @param iLen		- Numero di byte da leggere
	 * @param iSrc	- Distanza rispetto alla posizione corrente del puntatore
	 * @return array di byte della dimensione specificata
	 */
	public abstract byte[] MemReadBytes(int iSrc, int iLen);


	/**
	 * Scrive nel buffer l'intero passatogli.
	 * @param iValue - intero da scrivere
	 * @param iDest - Distanza rispetto alla posizione corrente del puntatore
	 * @return true se successo false altrimenti
	 */
	public abstract boolean MemWriteInt(int iValue, int iDest);

	/**
	 * Legge un intero dal buffer.
	 * @param iSrc - Distanza rispetto alla posizione corrente del puntatore
	 * @return Intero letto
	 */
	public abstract int MemReadInt(int iSrc);

	/**
	 * Scrive nel buffer la stringa passatagli.
	 * @param sValue - stringa da scrivere
	 * @param iDest - Distanza rispetto alla posizione corrente del puntatore
	 * @return true se successo false altrimenti
	 */
	public abstract boolean MemWriteString(String sValue, int iDest);

	/**
	 * Legge una stringa dal buffer.
	 * @param iSrc - Distanza rispetto alla posizione corrente del puntatore
	 * @return Stringa letta dal buffer
	 */
	public abstract String MemReadString(int iSrc);

	/**
	 * Setta la posizione del puntatore
	 * @param iPos	- Spiazzamento
	 * @param iRelPos - Posizione di riferimento a partire dalla quale spostare il puntatore
	 */
	public abstract void SetPos(int iPos, int iRelPos);

	/**
	 * Restiuisce la posizione corrente del puntatore
	 * @return int Posizione corrente del puntatore in byte
	 */
	public abstract int GetPos();
}
