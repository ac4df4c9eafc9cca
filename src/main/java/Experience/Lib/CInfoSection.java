/*
 * Stores one name/value pair of strings as a section: the setters keep the recorded section length
 * in step with the strings, ToBuffer writes type, length, name and value, and ReadBuffer reads
 * back the name and then the value in that same order.
 */
package Experience.Lib;

/**
 * Sezione formata come coppia di valori.
 * E' utilizzata per la memorizzazione di informazioni.
 */
public class CInfoSection extends CSection
{	
	/**
	 * Both strings start empty rather than null, so SetSectionLen can always take their lengths.
	 */
	private String				m_infoName=""; //$NON-NLS-1$
	private String				m_infoValue=""; //$NON-NLS-1$
	
	public CInfoSection()
	{		
	}
		
	public CInfoSection(String sInfoName, String sInfoValue)
	throws IllegalArgumentException
	{
		if (sInfoName==null) throw new IllegalArgumentException("CInfoSection.CInfoSection: sInfoName == null"); //$NON-NLS-1$
		if (sInfoValue==null) throw new IllegalArgumentException("CInfoSection.CInfoSection: sInfoValue == null");  //$NON-NLS-1$		
		SetInfoName(sInfoName);
		SetInfoValue(sInfoValue);
	}
	
	public void SetInfoName(String sInfoName)
	throws IllegalArgumentException
	{
		if (sInfoName==null) throw new IllegalArgumentException("CInfoSection.SetInfoName: sInfoName == null"); //$NON-NLS-1$
		m_infoName=sInfoName;
		SetSectionLen();	
	}
	
	public String GetInfoName()
	{
		return m_infoName;
	}	
	
	public void SetInfoValue(String sInfoValue)
	throws IllegalArgumentException
	{
		if (sInfoValue==null) throw new IllegalArgumentException("CInfoSection.SetInfoValue: sInfoValue == null");  //$NON-NLS-1$
		m_infoValue=sInfoValue;
		SetSectionLen();
	}
	
	public String GetInfoValue()
	{
		return m_infoValue;
	}		
	
	/**
	 * @see Experience.Lib.CSection#SetSectionLen()
	 */
	protected void SetSectionLen()
	{
		// Counts the type and length ints plus the name's length prefix (12), the value's length
		// prefix (4) and each string's characters; for "Key" and "Val" this gives 12+3+4+3 = 22.
		m_sectionLen=12+m_infoName.length()+4+m_infoValue.length();
	}

	/**
	 * @see Experience.Lib.CSection#ToBuffer(Experience.Lib.CSharedBuffer)
	 */
	public boolean ToBuffer(CSharedBuffer oCSharedBuffer)		
	{
		boolean bWritten=oCSharedBuffer.MemWriteInt(CSection.SectionTypeInfo, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;
		
		bWritten=oCSharedBuffer.MemWriteInt(m_sectionLen, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;		
		
		// MemWriteString, as in CFileSharedBuffer, writes the length as an int and then one byte
		// per character, which is what the 4-byte prefixes in SetSectionLen account for.
		bWritten=oCSharedBuffer.MemWriteString(m_infoName, CSharedBuffer.END_OF_BUFFER);
	    if (!bWritten) return false;    	    	
		
		bWritten=oCSharedBuffer.MemWriteString(m_infoValue, CSharedBuffer.END_OF_BUFFER);
		if (!bWritten) return false;
		
		return true;
	}
	
	/*
	 * @see Experience.Lib.CSection#ReadBuffer(Experience.Lib.CSharedBuffer)
	 */
	protected boolean ReadBuffer(CSharedBuffer oCSharedBuffer)
	{
	    // A null string stops the read at once, so a failure on the value leaves the name already
	    // replaced.
	    String sInfo=oCSharedBuffer.MemReadString(-2);
        if (sInfo==null) return false;	
        m_infoName=sInfo;	    
	    
        String sValue=oCSharedBuffer.MemReadString(-2);
        if (sValue==null) return false;
        m_infoValue=sValue;
        
	    return true;
	}
}
