/*
 * Serialises one station record as one or two CSorgente data sections. The first section always
 * holds a presence flag, and for a present record it also holds five integers and the class
 * string. A second section carrying the BLOB follows only for present records. The sections last
 * read or written are kept so GetSerializationSize can report their combined length.
 */
package Experience.NativeInterfaces.StationLib;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

import java.util.Arrays;

public class StationlibRecord implements IExpSerializable
{
	protected boolean m_bPresent;
	
	protected int m_iSensType;
	protected int m_iFornitore;
	protected int m_iDateRef;
	protected String m_sClasse;
	protected int m_iTimestamp;
	protected int m_iCardinalita;
	protected byte[] m_BLOB;
	
    // Sezioni
    private CDataSection m_Section1 = null;
    /**
     * Both stay null until FromSorgente or ToSorgente runs, so GetSerializationSize returns 0
     * before then.
     */
    private CDataSection m_Section2 = null;

	@Override
	public boolean equals(Object rValue)
	{
		if (rValue instanceof StationlibRecord)
		{
			StationlibRecord rRec = (StationlibRecord)rValue;
			
			if (m_bPresent == rRec.m_bPresent)
			{
				// Two absent records are equal whatever their other fields; present records
				// compare every field except m_sClasse, with the BLOB compared by content.
				if (m_bPresent == false)
					return true;
				else if ( m_iSensType == rRec.m_iSensType &&
				        m_iFornitore == rRec.m_iFornitore && 
				        m_iDateRef == rRec.m_iDateRef && 
				        m_iTimestamp == rRec.m_iTimestamp &&
				        m_iCardinalita == rRec.m_iCardinalita &&
				        Arrays.equals(m_BLOB, rRec.m_BLOB))
				
				    return true;
				else
					return false;
			}
			else
				return false;
		}
		else
			return false;
	}
	
	@Override
	public void FromSorgente(CSorgente sorgente) throws ExpException
	{
        // Lettura prima sezione
		m_Section1= sorgente.NextDataSection(Codes4CDataSections.CGUID_StationlibRecordSerializable);
        // Reads must follow the exact order ToSorgente writes: flag, then m_iSensType,
        // m_iFornitore, m_iDateRef, m_iTimestamp, m_iCardinalita and m_sClasse.
        m_bPresent = m_Section1.GetBooleanFromBuffer();
        if (m_bPresent)
        {
            m_iSensType = m_Section1.GetIntFromBuffer();
            m_iFornitore = m_Section1.GetIntFromBuffer();
            m_iDateRef = m_Section1.GetIntFromBuffer();
            m_iTimestamp = m_Section1.GetIntFromBuffer();
            m_iCardinalita = m_Section1.GetIntFromBuffer();
            m_sClasse = m_Section1.GetStringFromBuffer();
        	
    		// Lettura seconda sezione
    		m_Section2= sorgente.NextDataSection(Codes4CDataSections.CGUID_StationlibRecordSerializable);
    		// The BLOB is the whole buffer of the second section.
    		m_BLOB=m_Section2.GetBuffer();
        }
        else
        {
        	// An absent record has no second section, so nothing more is read from the stream.
        	m_Section2=null;
        }
	}

	@Override
	public void ToSorgente(CSorgente sorgente) throws ExpException
	{
		// Sezione 1
		m_Section1 = new CDataSection(Codes4CDataSections.CGUID_StationlibRecordSerializable);
        m_Section1.AddBooleanToBuffer(m_bPresent);
        if (m_bPresent)
        {
        	m_Section1.AddIntToBuffer(m_iSensType);
        	m_Section1.AddIntToBuffer(m_iFornitore);
        	m_Section1.AddIntToBuffer(m_iDateRef);
        	m_Section1.AddIntToBuffer(m_iTimestamp);
        	m_Section1.AddIntToBuffer(m_iCardinalita);
        	m_Section1.AddStringToBuffer(m_sClasse);
    		// Section 1 is added only after all its fields are written, in both branches.
    		sorgente.AddSection(m_Section1);

    		// Sezione 2
    		m_Section2 = new CDataSection(Codes4CDataSections.CGUID_StationlibRecordSerializable);
        	m_Section2.AddBytesToBuffer(m_BLOB);
    		sorgente.AddSection(m_Section2);
        }
        else
        {
    		// An absent record is written as the flag alone, matching what FromSorgente reads.
    		sorgente.AddSection(m_Section1);        	
        }
	}

	@Override
	public void GetTable(CSerializableTable table)
	{
	}

	public int GetSerializationSize()
	{
        int iSize=0;
        
        if (m_Section1!=null)
        	iSize+=m_Section1.GetSectionLen();

        if (m_Section2!=null)
        	iSize+=m_Section2.GetSectionLen();
		
		return iSize;
	}

}
