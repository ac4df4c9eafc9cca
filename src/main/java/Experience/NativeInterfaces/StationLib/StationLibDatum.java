/*
 * Serialises an array of StationlibRecord into a CSorgente. It first writes an INFO section whose
 * value is a version digit followed by the record count, then each record's own sections in order.
 * FromSorgente reads the same layout back. GetSerializationSize adds up the section sizes cached
 * by whichever of the two ran last.
 */
package Experience.NativeInterfaces.StationLib;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

import java.util.Arrays;

public class StationLibDatum implements IExpSerializable
{
	/**
	 * When reading back, only a value starting with '1' loads records.
	 */
	final String sVERSION="1";
	final String sINFOSECTIONNAME="INFO";
	
	StationlibRecord[] m_arrRecord;

	
    // Sezioni
    CInfoSection m_InfoSection;
	
	public StationLibDatum()
	{
	}
	
	public StationLibDatum(StationlibRecord[] records)
	{
		m_arrRecord = records;
	}
	
	@Override
	public boolean equals(Object rValue)
	{
		if (rValue instanceof StationLibDatum)
		{
			StationLibDatum a= (StationLibDatum)rValue;
			
			// Equality depends only on the records, compared element by element with
			// StationlibRecord.equals.
			return Arrays.equals(m_arrRecord, a.m_arrRecord);
		}
		
		return false;
	}
	
	@Override
	public void FromSorgente(CSorgente sorgente) throws ExpException
	{
        CInfoSection infoSection;

        infoSection = sorgente.NextInfoSection();
        if (!infoSection.GetInfoName().equals(sINFOSECTIONNAME))
            throw new ExpException("Info tag non riconosciuto");
        m_InfoSection = infoSection;
        String sInfoValue = infoSection.GetInfoValue();

        // An empty info value makes charAt throw; a value of "15" means version 1 with 5 records.
        switch (sInfoValue.charAt(0))
        {
            case '1':
                String sNumRecords = sInfoValue.substring(1);
                // A bare "1" with no count is rejected; a non-numeric count makes parseInt throw
                // NumberFormatException.
                if (sNumRecords.length() == 0)
                    throw new ExpException("Numero record ");

                int iNumRecords = Integer.parseInt(sNumRecords);

                m_arrRecord = new StationlibRecord[iNumRecords];
                for (int i=0; i<iNumRecords; i++)
                {
                	m_arrRecord[i]=new StationlibRecord();
                	m_arrRecord[i].FromSorgente(sorgente);
                }

                break;

            // Any other version reads nothing, and m_arrRecord keeps its previous value.
            default:
            	
        }
	}

	@Override
	public void ToSorgente(CSorgente sorgente) throws ExpException
	{
		m_InfoSection = new CInfoSection();
		m_InfoSection.SetInfoName(sINFOSECTIONNAME);
		// Three records give the value "13"; m_arrRecord must be set first, because the
		// no-argument constructor leaves it null.
		m_InfoSection.SetInfoValue(sVERSION + String.format("%d",m_arrRecord.length));
		sorgente.AddSection(m_InfoSection);
		
		for (int i=0; i<m_arrRecord.length; i++)
			m_arrRecord[i].ToSorgente(sorgente);
		
	}

	@Override
	public void GetTable(CSerializableTable table)
	{
	}

	public int GetSerializationSize()
	{
		// m_InfoSection is set by ToSorgente or FromSorgente, so one of them must have been called
		// first.
		int iSize=m_InfoSection.GetSectionLen();
		for (int i=0; i<m_arrRecord.length; i++)
			iSize += m_arrRecord[i].GetSerializationSize();
		
		return iSize;
	}
	
	public StationlibRecord[] getRecords()
	{
		return m_arrRecord;
	}

}
