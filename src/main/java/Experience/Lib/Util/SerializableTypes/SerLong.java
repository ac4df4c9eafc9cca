/*
 * Holds one long and moves it to and from a CSorgente as a CGUID_LongSerializable data section
 * converted by Converter. FromSorgente consumes the next section and throws ExpException if the
 * GUID differs or the payload is not exactly 8 bytes, leaving m_long unchanged. GetTable adds
 * nothing.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CGuidManager;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import Experience.Lib.Util.Converter;

public class SerLong implements IExpSerializable
{
	public long m_long = 0;

	public SerLong(long l)
	{
		m_long = l;
	}

	public SerLong()
	{
	}

	public void FromSorgente(CSorgente oCSorgente) throws ExpException
	{
		CDataSection oCDataSection = oCSorgente.NextDataSection();
		if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_LongSerializable))
			throw new ExpException("SerLong.FromSorgente: GUID non riconosciuto");

		byte[] aoData = oCDataSection.GetBuffer();
		if (aoData.length != 8)
			throw new ExpException("SerLong.FromSorgente: Dati errati");

		m_long = Converter.BytesToLong(aoData);
	}

	public void ToSorgente(CSorgente oCSorgente) throws ExpException
	{
		// Converter.LongToBytes supplies the payload that FromSorgente later requires to be 8
		// bytes long.
		byte[] aoBuffer = Converter.LongToBytes(m_long);
		oCSorgente.AddSection(new CDataSection(Codes4CDataSections.CGUID_LongSerializable,
				aoBuffer));
	}

	public void GetTable(CSerializableTable oTable)
	{ }
}
