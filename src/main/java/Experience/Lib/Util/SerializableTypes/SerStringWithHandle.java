/*
 * Holds one string and moves it to and from a CSorgente as a CGUID_StringSerializable data section
 * converted by Converter. FromSorgente consumes the next section, throws ExpException on a GUID
 * mismatch, and otherwise replaces the string with the decoded one. It serves as the element type
 * of ExpSerializableVectorString. GetTable adds nothing.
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

public class SerStringWithHandle  implements IExpSerializable
{
	/**
	 * Null until set by the String constructor or by FromSorgente.
	 */
	private String m_sString = null;

	/**
	 * ExpSerailizableVector.FromSorgente needs this constructor, because it creates elements
	 * through the no-argument constructor.
	 */
	public SerStringWithHandle()
	{
	}

	public SerStringWithHandle(String sString)
	{
		m_sString = sString ;
	}

	public String getString()
	{
		return m_sString;
	}

   public void FromSorgente(CSorgente oCSorgente)
      throws ExpException
   {
      CDataSection oCDataSection = oCSorgente.NextDataSection();

      if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_StringSerializable))
      {
         throw new ExpException(
            "SerStringWithHandle.FromSorgente: GUID non riconosciuto");
      }

      byte[] aoData = oCDataSection.GetBuffer();

      m_sString = Converter.BytesToString (aoData);

   }


   public void ToSorgente(CSorgente oCSorgente)
      throws ExpException
   {
         byte[] aoBuffer = Converter.StringToBytes (m_sString);
         oCSorgente.AddSection(
            new CDataSection(
                   Codes4CDataSections.CGUID_StringSerializable, aoBuffer));
   }

   public void GetTable (CSerializableTable oTable) {}
}
