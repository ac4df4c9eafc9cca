package Experience.Lib;

/**
 * Rappresenta una generica sezione di un buffer condivisibile.
 *
 */
public abstract class CSection {

	/** Nessun tipo **/
	public static int SectionTypeNone	= 0;
	/** Tipo header **/
	public static int SectionTypeHeader	= 1;
	/** Tipo informazione non strutturata */
	public static int SectionTypeInfo	= 2;
	/** Tipo data, devono avere sempre un GUID */
	public static int SectionTypeData	= 3;	

	/** Dimensione in byte della sezione */
	protected int m_sectionLen			= 0;
	
	
	/**
	 * Scrive la sezione corrente sul buffer specificato
	 * @param buffer - Buffer di uscita della sezione
	 * @return true sucesso, false errore.
	 */
	public abstract boolean ToBuffer(CSharedBuffer buffer);
	

	/**
	 * Legge una sezione da buffer
	 * @param buffer - Buffer di ingresso
	 * @return true sucesso, false errore.
	 */
	protected abstract boolean ReadBuffer(CSharedBuffer buffer);


	/**
	 * Restituisce il tipo di sezione 
	 * @param oCSharedBuffer - Buffer di ingresso
	 * @return Istanza del tipo di sezione corretto
	 * @throws IllegalArgumentException - Il buffer e' nullo o incompleto
	 */
	public static CSection FromBuffer(CSharedBuffer oCSharedBuffer)
	{	
		// Reads from wherever the buffer's pointer currently is, so consecutive calls walk the
		// sections in the order they were written.
		return FromBuffer(oCSharedBuffer, CSharedBuffer.CURRENT_POSITION);
	}

	/**
	 * Subclasses fill m_sectionLen here; FromBuffer instead sets it from the length word read out
	 * of the buffer.
	 */
	protected abstract void SetSectionLen();
	
	/**
	 * Restituisce la lunghezza (in byte) della sezione.
	 * @return - Lunghezza in byte della sezione
	 */
	public int GetSectionLen()
	{
		return m_sectionLen;
	}
	
	/**
	 * Restituisce il tipo di sezione 
	 * @param oCSharedBuffer - Buffer di ingresso
	 * @param iReaderPosition - posizione del puntatore in lettura
	 * @return Istanza del tipo di sezione corretto
	 * @throws IllegalArgumentException - Il buffer e' nullo o incompleto
	 */
	public static CSection FromBuffer(CSharedBuffer oCSharedBuffer, int iReaderPosition) throws IllegalArgumentException
	{
		if (oCSharedBuffer == null)
			throw new IllegalArgumentException("CSection.FromBuffer: oCSharedBuffer == null");

		// Il primo intero e' il tipo di sezione, il secondo la sua dimensione in byte
		int iCSorgenteType = oCSharedBuffer.MemReadInt(iReaderPosition);
		CSection oCSection = null;
		// Only types 1, 2 and 3 are recognised; type 0 (none) or any other value leaves oCSection
		// null and ends in the exception below.
		switch (iCSorgenteType){
			case 1: oCSection = new CHeaderSection();		break;
			case 2:	oCSection = new CInfoSection();			break;
			case 3:	oCSection = new CDataSection();			break;
		}
		if (oCSection == null)
			throw new IllegalArgumentException("CSection.FromBuffer: oCSection == null");
		// The length is read at the current position, so it relies on the type read having
		// advanced the pointer past the type word.
		int iLenghtObject = oCSharedBuffer.MemReadInt(CSharedBuffer.CURRENT_POSITION);
		oCSection.m_sectionLen = iLenghtObject;
		boolean bRead = oCSection.ReadBuffer(oCSharedBuffer);
		// A section that fails to read itself gives null rather than an exception, so callers must
		// handle both.
		if (!bRead)
			return null;
		return oCSection;
	}
	
}
