/*
 * Holds one double and moves it to and from a CSorgente as a data section tagged
 * CGUID_DoubleSerializable, with Converter doing the byte conversion both ways. FromSorgente
 * consumes the next section and throws ExpException on a GUID mismatch. GetTable adds nothing.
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

public class SerDouble  implements IExpSerializable
{
	public double m_dDouble = 0;

	public SerDouble (double dDouble)
	{
		m_dDouble = dDouble ;
	}

	public SerDouble() {}

   public void FromSorgente(CSorgente oCSorgente)
      throws ExpException
   {
      CDataSection oCDataSection = oCSorgente.NextDataSection();

      if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_DoubleSerializable))
      {
         throw new ExpException(
            "SerDouble.FromSorgente: GUID non riconosciuto");
      }

      // No length check is made here; the payload goes to Converter.BytesToDouble as is, so its
      // handling of an unexpected length decides the outcome.
      byte[] aoData = oCDataSection.GetBuffer();

      m_dDouble = Converter.BytesToDouble (aoData);

   }

   public void ToSorgente(CSorgente oCSorgente)
      throws ExpException
   {
         byte[] aoBuffer = Converter.DoubleToBytes (m_dDouble);

         oCSorgente.AddSection(
            new CDataSection(
                   Codes4CDataSections.CGUID_DoubleSerializable, aoBuffer));
   }

   public void GetTable (CSerializableTable oTable) {}


}
