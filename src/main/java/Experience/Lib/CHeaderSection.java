package Experience.Lib;

/**
 * Sezione specifica per il mantenimento delle informazioni di una gerarchia di sezioni.
 * Riporta la dimensione totale della gerarchia e la dimensione dei dati contenuti.
 */
public class CHeaderSection extends CSection
{
	/**
	 * Dimensione dell' insieme delle sezioni: la dimensione di questa sezione e dei suoi dati
	 * più le dimensioni totali delle sezioni figlie.
	 */
	private	int			m_totalLen;				
	
	/**
	 * Dimensione delle informazioni contenute nella <code>CHeaderSection</code>.
	 */
	private int			m_dataLen;	
	
	/**
	 * Costruttore.
	 * Dimensione della sezione = 16 byte: 
	 * <ul>
	 * 	<li>4 byte: identificatore della sezione;</li>
	 * 	<li>4 byte: dimensione della sezione;</li>
	 * 	<li>4 byte: dimensione totale;</li>
	 *	<li>4 byte: dimensione dei dati contenuti nella sezione;</li>
	 * </ul>
	 */
	public CHeaderSection()
	{		
		// The header size is fixed, so it is set once here rather than on each change.
		SetSectionLen();
	}
	
	/**
	 * @see Experience.Lib.CSection#ToBuffer(Experience.Lib.CSharedBuffer)
	 */
	public boolean ToBuffer(CSharedBuffer oCSharedBuffer)		
	{
		// Four little-endian ints in this order: type, section length, total length, data length
		// (16 bytes).
		boolean bWritten=oCSharedBuffer.MemWriteInt(CSection.SectionTypeHeader, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;
		
		bWritten=oCSharedBuffer.MemWriteInt(m_sectionLen, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;
		
		bWritten=oCSharedBuffer.MemWriteInt(m_totalLen, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;    	    	
		
		bWritten=oCSharedBuffer.MemWriteInt(m_dataLen, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;
		
		return true;
	}
	
	/*
	 * @see Experience.Lib.CSection#ReadBuffer(Experience.Lib.CSharedBuffer)
	 */
	protected boolean ReadBuffer(CSharedBuffer oCSharedBuffer)
	{
	    // Reads only total length and data length, so the type and section length must already
	    // have been consumed by the caller.
	    int iLen=oCSharedBuffer.MemReadInt(-2);
        // Negative values are treated as a corrupt header and stop the read.
        if (iLen<0) return false;	
        m_totalLen=iLen;
        
	    int iOff=oCSharedBuffer.MemReadInt(-2);
        if (iOff<0) return false;
        m_dataLen=iOff;	    
	    
	    return true;
	}
	
	/**
	 * @see Experience.Lib.CSection#SetSectionLen()
	 */
	@Override
	protected void SetSectionLen()
	{	
		m_sectionLen=16;
	}	
	
	/**
	 * Restituisce la dimensione totale dell' insieme di sezioni.
	 * @return Dimensione totale dell' insieme di sezioni.
	 */
	public int GetTotalLenght()
	{
		return m_totalLen;
	}
	
	/**
	 * Setta la dimensione totale dell' insieme di sezioni.
	 * @param iValue Dimensione totale dell' insieme di sezioni.
	 */
	public void  SetTotalLenght(int iValue)
	{
		m_totalLen=iValue;
	}	
	
	/**
	 * Restituisce la lunghezza dei dati della sezione.
	 * @return Lunghezza dei dati della sezione.
	 */
	public int GetDataLen()
	{
		return m_dataLen;
	}
	
	/**
	 * Setta la lunghezza dei dati della sezione.
	 * @param iValue Lunghezza dei dati della sezione.
	 */
	public void SetDataLen(int iValue)
	{
		m_dataLen=iValue;
	}
}
