/*
 * Serializes an array of StationlibNewRecord as an INFO section followed by each record's own
 * sections. The info value is the version character "1" followed by the record count in decimal,
 * so 12 records give "112". FromSorgente reads that count and then reads the same number of
 * records in order. GetSerializationSize adds the info section length to each record's size, and
 * needs ToSorgente or FromSorgente to have run first.
 */
package Experience.NativeInterfaces.StationLibNew;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

import java.util.Arrays;

public class StationLibNewDatum implements IExpSerializable {

	final String sVERSION = "1";
	final String sINFOSECTIONNAME = "INFO";

	// ELEMENTI RECORD
	StationlibNewRecord[] m_arrRecord;

	CInfoSection m_InfoSection;

	public StationLibNewDatum() {	}

	public StationLibNewDatum(StationlibNewRecord[] records) {
		this.m_arrRecord = records;
	}

	@Override
	public boolean equals(Object rValue) {
		if (rValue instanceof StationLibNewDatum) {
			StationLibNewDatum other = (StationLibNewDatum) rValue;
			// Records are compared pairwise with their own equals, and two null arrays count as
			// equal.
			return (Arrays.equals(m_arrRecord, other.m_arrRecord));
		}
		return false;
	}

	@Override
	public void FromSorgente( CSorgente sorgente ) throws ExpException {

		CInfoSection infoSection;

		infoSection = sorgente.NextInfoSection();
		if(!infoSection.GetInfoName().equals(sINFOSECTIONNAME))
			throw new ExpException  ("Info tag non riconosciuto");
		m_InfoSection = infoSection;

		String sInfoValue = infoSection.GetInfoValue();
		// Only version '1' is handled. Any other first character reads no records and leaves
		// m_arrRecord unchanged, and an empty value makes charAt(0) throw.
		switch(sInfoValue.charAt(0))
		{
			case '1':
				String sNumRecords = sInfoValue.substring(1);
				if(sNumRecords.length() == 0)
					throw new ExpException("Numero record ");

				// A non-numeric count makes parseInt throw NumberFormatException before any record
				// is read.
				int iNumRecords = Integer.parseInt(sNumRecords);

				m_arrRecord = new StationlibNewRecord[iNumRecords];

				for(int i = 0; i < iNumRecords; i++) {
					m_arrRecord[i] = new StationlibNewRecord();
					m_arrRecord[i].FromSorgente(sorgente);
				}
				break;
			default:
				break;

		}
	}

	@Override
	public void ToSorgente( CSorgente sorgente ) throws ExpException {

		// SCRITTURA INFO SECTION
		m_InfoSection = new CInfoSection();
		m_InfoSection.SetInfoName(sINFOSECTIONNAME);
		m_InfoSection.SetInfoValue(sVERSION + String.format("%d", m_arrRecord.length));
		sorgente.AddSection(m_InfoSection);

		// SCRITTURA RECORD
		for(int i = 0; i < m_arrRecord.length; i++)
			m_arrRecord[i].ToSorgente(sorgente);

	}

	@Override
	public void GetTable( CSerializableTable table ) {
	}

	public int GetSerializationSize() {
		// Valid only after ToSorgente or FromSorgente, which set m_InfoSection.
		int iSize = m_InfoSection.GetSectionLen();
		for(int i = 0; i < m_arrRecord.length; i++)
			iSize +=  m_arrRecord[i].GetSerializationSize();

		return iSize;
	}

	public StationlibNewRecord[] getRecords() {
		return m_arrRecord;
	}

}
