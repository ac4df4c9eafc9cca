/*
 * Holds one byte and moves it to and from a CSorgente as a one-byte data section tagged with the
 * CGUID_IntSerializable code. FromSorgente consumes the next section and throws ExpException if
 * the GUID differs or the payload is not exactly one byte; in both cases m_byte is left unchanged.
 * GetTable contributes nothing.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CGuidManager;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

public class SerByte implements IExpSerializable
{
	public byte m_byte = 0;

	public SerByte (byte m_byte)
	{
		this.m_byte = m_byte ;
	}

   public void FromSorgente(CSorgente oCSorgente)
      throws ExpException
   {
      CDataSection oCDataSection = oCSorgente.NextDataSection();

      if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_IntSerializable))
      {
         throw new ExpException(
            "ByteSerializable.FromSorgente: GUID non riconosciuto");
      }

      byte[] aoData = oCDataSection.GetBuffer();

      // An empty or longer payload is refused rather than truncated.
      if (aoData.length != 1)
      {
         throw new ExpException(
            "ByteSerializable.FromSorgente: Dati errati");
      }

      //Dati corretti
      m_byte = aoData[0];
   }


   public void ToSorgente(CSorgente oCSorgente)
      throws ExpException
   {
         byte[] aoBuffer = new byte[1];
         aoBuffer[0] = m_byte;

         oCSorgente.AddSection(
            new CDataSection(
                   Codes4CDataSections.CGUID_IntSerializable, aoBuffer));
   }

   public void GetTable (CSerializableTable oTable) {}


}
