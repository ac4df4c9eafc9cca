/*
 * Reads and writes sections in order over one shared buffer. Each Next call parses the section at
 * the buffer's current position through CSection.FromBuffer, which advances the reader. The typed
 * variants then check the section's class. AddSection writes at whatever position the buffer
 * currently holds, so reads and writes share one pointer.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Lib.Exceptions.ExpException;

public class CSorgente {
	
	private CSharedBuffer m_buffer;

	public CSorgente(CSharedBuffer buffer) throws ExpException {
		if (buffer == null)
			throw new ExpException("CSorgente.CSorgente: buffer == null");
		m_buffer = buffer;
	}
	
	/**
	 * If FromBuffer returns null because the section body failed to read, instanceof is false and
	 * this throws ExpException as a type mismatch.
	 */
	public CInfoSection NextInfoSection() throws ExpException{
		CSection oCSection = NextSection();
		if (oCSection instanceof CInfoSection)
			return (CInfoSection)oCSection;
		else
			throw new ExpException("CSorgente.NextInfoSection: Next section is an unspected type");
	}


	public CHeaderSection NextHeaderSection() throws ExpException{
		CSection oCSection = NextSection();
		if (oCSection instanceof CHeaderSection)
			return (CHeaderSection)oCSection;
		else
			throw new ExpException("CSorgente.NextHeaderSection: Next section is an unspected type");
	}


	public CDataSection NextDataSection() throws ExpException{
		CSection oCSection = NextSection();
		if (oCSection instanceof CDataSection){
			return (CDataSection)oCSection;
		}
		else
			throw new ExpException("CSorgente.NextDataSection: Next section is an unspected type");
	}
		
	
	/**
	 * A GUID mismatch is thrown and caught right here, only printing a stack trace, so the data
	 * section is returned either way.
	 */
	public CDataSection NextDataSection(CGUID oCGUID) throws ExpException{
		CDataSection oCDataSection = NextDataSection();
		if (!CGuidManager.AreEquals(oCDataSection.m_GUID, oCGUID))
			try {
				throw new ExpException("CSorgente.NextDataSection: Il GUID non corrisponde");
			} catch (ExpException e) {
				e.printStackTrace();
			}
		return oCDataSection;
	}

	public void AddSection(CSection oCSection) throws ExpException{
		if (oCSection == null)
			throw new ExpException("CSorgente.AddSection: oCSection == null");
		oCSection.ToBuffer(m_buffer);
	}
	
	public CSharedBuffer GetBuffer(){
		return m_buffer;
	}
	
	/**
	 * FromBuffer throws IllegalArgumentException for an unknown type code and returns null if the
	 * section body cannot be read.
	 */
	public CSection NextSection() {
		return CSection.FromBuffer(m_buffer);
	}
}
