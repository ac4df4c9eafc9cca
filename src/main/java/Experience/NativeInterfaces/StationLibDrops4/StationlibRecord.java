/*
 * Holds one station record and reads or writes it as one or two data sections, both tagged with
 * the StationlibRecord section code. A presence flag leads the first section. Only a present
 * record also carries five ints, the class string and a second section holding the raw bytes.
 * FromSorgente and ToSorgente use the same field order, and each keeps the sections it last
 * handled so that GetSerializationSize can report their combined length.
 */
package Experience.NativeInterfaces.StationLibDrops4;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

import java.util.Arrays;

public class StationlibRecord implements IExpSerializable
{
	protected boolean		  m_bPresent;
	protected int 	  m_iSensType;
	protected int 	  m_iFornitore;
	protected int 	  m_iDateRef;
	protected String	m_sClasse;
	protected int 	  m_iTimestamp;
	protected int 	  m_iCardinalita;
	protected byte[]  m_BLOB;
	
	/**
	 * These are the last sections read or written. Both stay null until FromSorgente or ToSorgente
	 * runs, so GetSerializationSize returns 0 before then, and the second stays null for an absent
	 * record.
	 */
	private CDataSection	m_Section1 = null;
	private CDataSection	m_Section2 = null;

	public boolean equals(Object rValue)
	{
		if (rValue instanceof StationlibRecord)
		{
			StationlibRecord rRec = (StationlibRecord) rValue;

			// Two absent records are equal whatever their other fields hold, since those fields
			// are neither read nor written for an absent record.
			if ((m_bPresent == rRec.m_bPresent) && (m_bPresent == false))
				return true;

			// m_sClasse is not part of this comparison, and the byte arrays are compared by
			// content through Arrays.equals.
			if ((m_bPresent == rRec.m_bPresent) &&
					(m_iSensType == rRec.m_iSensType) &&
					(m_iFornitore == rRec.m_iFornitore) &&
					(m_iDateRef == rRec.m_iDateRef) &&
					(m_iTimestamp == rRec.m_iTimestamp) &&
					(m_iCardinalita == rRec.m_iCardinalita) &&
					(Arrays.equals(m_BLOB, rRec.m_BLOB)))
				return true;
			else
				return false;
		}
		return false;
	}
	
	@Override
	public void FromSorgente( CSorgente sorgente ) throws ExpException
	{

		m_Section1 = sorgente.NextDataSection (Codes4CDataSections.CGUID_StationlibRecordSerializable);
		m_bPresent = m_Section1.GetBooleanFromBuffer();
		
		if(m_bPresent == true)
		{	
			m_iSensType = m_Section1.GetIntFromBuffer();
			m_iFornitore = m_Section1.GetIntFromBuffer();
			m_iDateRef = m_Section1.GetIntFromBuffer();
			m_iTimestamp = m_Section1.GetIntFromBuffer();
			m_iCardinalita = m_Section1.GetIntFromBuffer();
			m_sClasse = m_Section1.GetStringFromBuffer();
					
			// The blob comes from its own section, read only after the class string, which matches
			// the order in which ToSorgente adds the two sections.
			m_Section2 = sorgente.NextDataSection (Codes4CDataSections.CGUID_StationlibRecordSerializable);	
			m_BLOB = m_Section2.GetBuffer();
			
		}
		else
		{
			m_Section2 = null;
		}
	}

	@Override
	public void ToSorgente( CSorgente sorgente ) throws ExpException
	{
		m_Section1 = new CDataSection (Codes4CDataSections.CGUID_StationlibRecordSerializable);
		
		if(m_bPresent)
		{
			m_Section1.AddBooleanToBuffer(m_bPresent);
			m_Section1.AddIntToBuffer(m_iSensType);
			m_Section1.AddIntToBuffer(m_iFornitore);
			m_Section1.AddIntToBuffer(m_iDateRef);
			m_Section1.AddIntToBuffer(m_iTimestamp);
			m_Section1.AddIntToBuffer(m_iCardinalita);
			m_Section1.AddStringToBuffer(m_sClasse);
			
			sorgente.AddSection(m_Section1);

			m_Section2 = new CDataSection (Codes4CDataSections.CGUID_StationlibRecordSerializable);	
			m_Section2.AddBytesToBuffer(m_BLOB);
			sorgente.AddSection(m_Section2);
		}
		else
		{
			m_Section1.AddBooleanToBuffer(m_bPresent);
			sorgente.AddSection(m_Section1);
		}
		
	}

	@Override
	public void GetTable(CSerializableTable table)
	{
		
	}

	public int GetSerializationSize()
	{
		int iSize = 0;
		if (m_Section1 != null) iSize += m_Section1.GetSectionLen();
		if (m_Section2 != null) iSize += m_Section2.GetSectionLen();
		return iSize;
	}	

}
