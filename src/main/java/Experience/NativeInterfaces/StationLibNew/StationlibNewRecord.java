/*
 * Serializes one station record into a CSorgente stream as two data sections, both tagged with the
 * same section code, and reads it back in the same order. The first section holds the sensor
 * index, datasource string, reference date, timestamp and cardinality, and the second holds the
 * raw byte blob. Reading and writing both keep the sections they last used in fields, so
 * GetSerializationSize reports the length of whatever was most recently read or written. Equality
 * compares all six data fields.
 */
package Experience.NativeInterfaces.StationLibNew;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

import java.util.Arrays;
import java.util.Objects;

public class StationlibNewRecord implements IExpSerializable
{
	protected int m_iIdxSens;
	protected String m_sDatasource;
	protected int m_iDateRef;
	protected int m_iTimestamp;
	protected int m_iCardinalita;
	protected byte[] m_BLOB;
	
	@Override
	public boolean equals(Object rValue)
	{
		if(rValue instanceof StationlibNewRecord)
		{
			StationlibNewRecord rRec=(StationlibNewRecord)rValue;
			// Objects.equals treats two null datasources as equal and Arrays.equals treats two
			// null blobs as equal, so two freshly constructed records compare equal.
			if(	(m_iIdxSens!=rRec.m_iIdxSens) ||
				(!Objects.equals(m_sDatasource, rRec.m_sDatasource)) || 
				(m_iDateRef!=rRec.m_iDateRef) || 
				(m_iTimestamp!=rRec.m_iTimestamp) || 
				(m_iCardinalita!=rRec.m_iCardinalita) ||
				(Arrays.equals(m_BLOB, rRec.m_BLOB)==false))
				return false;
			return true;
		}
		return false;
	}
	
	/**
	 * These sections are kept only so GetSerializationSize can sum their lengths after a read or
	 * write.
	 */
	private CDataSection m_Section1=null;
	private CDataSection m_Section2=null;
	public void FromSorgente(CSorgente	sorgente)throws ExpException
	{
		// La prima sezione contiene lid dello staionRecord e le info relative al sensore
		m_Section1=sorgente.NextDataSection(Codes4CDataSections.CGUID_StationlibNewRecordSerializable);
		// Values must be read in exactly the order ToSorgente writes them (int, string, int, int,
		// int); reordering either side misaligns every later value.
		m_iIdxSens=m_Section1.GetIntFromBuffer();
		m_sDatasource=m_Section1.GetStringFromBuffer();
		m_iDateRef=m_Section1.GetIntFromBuffer();
		m_iTimestamp=m_Section1.GetIntFromBuffer();
		m_iCardinalita=m_Section1.GetIntFromBuffer();
		
		// The second section carries the same code as the first, so only its position in the
		// stream marks it as the blob.
		m_Section2=sorgente.NextDataSection(Codes4CDataSections.CGUID_StationlibNewRecordSerializable);
		m_BLOB=m_Section2.GetBuffer();
	}

	@Override
	public void ToSorgente(CSorgente sorgente) throws ExpException
	{
		// A new section is built on each call, replacing any section kept from an earlier read or
		// write.
		m_Section1=new CDataSection(Codes4CDataSections.CGUID_StationlibNewRecordSerializable);
		
		m_Section1.AddIntToBuffer(m_iIdxSens);
		m_Section1.AddStringToBuffer(m_sDatasource);
		m_Section1.AddIntToBuffer(m_iDateRef);
		m_Section1.AddIntToBuffer(m_iTimestamp);
		m_Section1.AddIntToBuffer(m_iCardinalita);
		sorgente.AddSection(m_Section1);
		
		m_Section2=new CDataSection(Codes4CDataSections.CGUID_StationlibNewRecordSerializable);
		m_Section2.AddBytesToBuffer(m_BLOB);
		sorgente.AddSection(m_Section2);
	}

	@Override
	public void GetTable(CSerializableTable table)
	{
		
	}

	/**
	 * Returns 0 until FromSorgente or ToSorgente has run, then the sum of both sections' lengths.
	 */
	public int GetSerializationSize()
	{
		int iSize=0;
		if(m_Section1!=null)
			iSize+=m_Section1.GetSectionLen();
		if(m_Section2!=null)
			iSize+=m_Section2.GetSectionLen();
		return iSize;
	}
}
