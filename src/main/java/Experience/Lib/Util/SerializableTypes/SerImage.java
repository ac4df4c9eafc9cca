/*
 * Wraps a BufferedImage and moves it to and from a CSorgente as a CGUID_SerImage data section,
 * with Converter encoding the image to bytes and decoding it back. FromSorgente consumes the next
 * section, throws ExpException on a GUID mismatch, and otherwise replaces m_oImage with the
 * decoded image. GetTable adds nothing.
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

import java.awt.image.BufferedImage;

public class SerImage  implements IExpSerializable
{
	/**
	 * Stays null after the no-argument constructor until FromSorgente fills it.
	 */
	public BufferedImage m_oImage = null;

	public SerImage (BufferedImage oImage)
	{
		m_oImage = oImage ;
	}

	public SerImage() {}

   public void FromSorgente(CSorgente oCSorgente)
      throws ExpException
   {
      CDataSection oCDataSection = oCSorgente.NextDataSection();

      if (!CGuidManager.AreEquals(oCDataSection.m_GUID, Codes4CDataSections.CGUID_SerImage))
      {
         throw new ExpException(
            "SerImage.FromSorgente: GUID non riconosciuto");
      }

      byte[] aoData = oCDataSection.GetBuffer();

      // No size check is made; the whole payload goes to the decoder.
      m_oImage = Converter.bytesToBufferedImage (aoData);

   }

   public void ToSorgente(CSorgente oCSorgente)
      throws ExpException
   {
         byte[] aoBuffer = Converter.imageToBytes (m_oImage);

         oCSorgente.AddSection(
            new CDataSection(
                   Codes4CDataSections.CGUID_SerImage, aoBuffer));
   }

   public void GetTable (CSerializableTable oTable) {}


}
