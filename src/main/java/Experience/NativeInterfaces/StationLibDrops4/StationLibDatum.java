package Experience.NativeInterfaces.StationLibDrops4;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StationLibDatum implements IExpSerializable
{
	/**
	 * Leading character of the INFO value; FromSorgente reads records only when it is '1'.
	 */
	final String sVERSION = "1";
	final String sINFOSECTIONNAME = "INFO";
	
	StationlibRecord[] m_arrRecord;
	
	CInfoSection m_InfoSection;
	
	public StationLibDatum()
	{
		
	}
	
	public StationLibDatum(StationlibRecord[] records)
	{
		this.m_arrRecord = records;
	}
	
	@Override
	public boolean equals(Object rValue)
	{
		if (rValue instanceof StationLibDatum)
		{
			StationLibDatum other = (StationLibDatum) rValue;

			// Compares records only; the info section is ignored, and two null arrays count as
			// equal.
			return Arrays.equals(m_arrRecord, other.m_arrRecord);
		}
		
		return false;
	}
	
	@Override
	public void FromSorgente(CSorgente sorgente) throws ExpException 
	{
		// Legge la section delle info
		CInfoSection infoSection = sorgente.NextInfoSection();
		
		// Controlla l'info tag
		if(!infoSection.GetInfoName().equals(sINFOSECTIONNAME))
			throw new ExpException("Info tag non riconosciuto");
		m_InfoSection = infoSection;
		
		// CRea una stringa che contiene il valore dell'info tag
		String sInfoValue = infoSection.GetInfoValue();
		
		// Verifica il primo carattere della stringa
		switch(sInfoValue.charAt(0))
		{
			// Value layout is version then record count, so "13" means version 1 with three
			// records following.
			case '1':
				// Legge il numero di record
				String sNumRecords = sInfoValue.substring(1);
				// A bare "1" carries no count; a non-numeric count makes parseInt throw
				// NumberFormatException.
				if(sNumRecords.length()==0)
					throw new ExpException("Numero record ");
				// Converte il numero di record
				int iNumRecords = Integer.parseInt(sNumRecords);
				if(iNumRecords < 0)
					throw new ExpException("Numero record ");
				// Crea la lista di record
				List<StationlibRecord> records = new ArrayList<StationlibRecord>();
				// Legge i dati di ogni record
				for(int i = 0; i < iNumRecords; i++)
				{
					// Crea il record
					StationlibRecord record = new StationlibRecord();
					// Legge i dati del record
					record.FromSorgente(sorgente);
					// Records are read in sequence from the same source, so their order must match
					// the writing order.
					records.add(record);
				}	// Fine for di lettura dati
				// Crea l'array di record
				m_arrRecord = records.toArray(new StationlibRecord[records.size()]);
				
				break;
				
			// Any other version reads nothing and leaves m_arrRecord unchanged.
			default:
		}
		
	}

	@Override
	public void ToSorgente(CSorgente sorgente) throws ExpException 
	{
		// Crea la section che contiene le info
		m_InfoSection = new CInfoSection();
		// Scrive il tag della section
		m_InfoSection.SetInfoName(sINFOSECTIONNAME);
		// Scrive il valore della section
		m_InfoSection.SetInfoValue(	sVERSION + 
									String.format("%d", m_arrRecord.length));
		// Aggiunge la section alla sorgente
		sorgente.AddSection(m_InfoSection);
		
		//Serializza records
		for(int i=0; i<m_arrRecord.length; i++)
			m_arrRecord[i].ToSorgente(sorgente);
	}

	@Override
	public void GetTable(CSerializableTable table) 
	{
	}

	public int GetSerializationSize() 
	{
		// Needs m_InfoSection, which ToSorgente or FromSorgente sets; call one of them first.
		int iSize = m_InfoSection.GetSectionLen();
		
		for(int i=0; i<m_arrRecord.length; i++)
			iSize += m_arrRecord[i].GetSerializationSize();
		
		return iSize;
	}
        
        /**
         * Returns the internal array, so changes by the caller show up here.
         */
        public StationlibRecord[] getRecords() {
            return this.m_arrRecord;
        }

}
