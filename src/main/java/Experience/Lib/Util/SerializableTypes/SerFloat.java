/*
 * Holds one float and moves it to and from a CSorgente as a CGUID_FloatSerializable data section
 * converted by Converter. When reading, a GUID mismatch or a payload other than 4 bytes only
 * prints a stack trace, and the conversion still runs on whatever bytes arrived. No ExpException
 * leaves FromSorgente for those cases. GetTable adds nothing.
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

public class SerFloat  implements IExpSerializable
{
	public float m_float = 0;

	public SerFloat (float f)
	{
		m_float = f ;
	}



   public void FromSorgente(CSorgente oCSorgente)
      throws ExpException
   {
      CDataSection oCDataSection = oCSorgente.NextDataSection();

      if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_FloatSerializable))
      {
         try	{	throw new ExpException("IntSerializable.FromSorgente: GUID non riconosciuto"); }
         catch (ExpException e) {e.printStackTrace(); }
      }

      byte[] aoData = oCDataSection.GetBuffer();

      if (aoData.length != 4)
      {
        try	{throw new ExpException("SerFloat.FromSorgente: Dati errati");	}
        catch (ExpException e) {e.printStackTrace(); }
      }

      m_float = Converter.BytesToFloat(aoData);
   }


   public void ToSorgente(CSorgente oCSorgente)
      throws ExpException
   {
         // Converter.FloatToBytes produces the payload that FromSorgente expects to be 4 bytes
         // long.
         byte[] aoBuffer = Converter.FloatToBytes(m_float);

         oCSorgente.AddSection(
            new CDataSection(
                   Codes4CDataSections.CGUID_FloatSerializable, aoBuffer));
   }

   public void GetTable (CSerializableTable oTable) {}


}
