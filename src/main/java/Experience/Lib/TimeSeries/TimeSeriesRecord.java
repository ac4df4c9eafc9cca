/*
 * Serializes one time-series record as two consecutive data sections that carry the same section
 * code. The first section holds the date reference, three name strings, the timestamp and the
 * uncompressed size. The second section holds the raw byte blob. FromSorgente and ToSorgente must
 * use the same field order. The sections they build or read are kept so that GetSerializationSize
 * can add up their lengths. GetTable does nothing.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

import java.util.Arrays;

public class TimeSeriesRecord implements IExpSerializable
{

   protected int m_iDateRef;
   protected String m_sNomeSezione;
   protected String m_sNomeProcedura;
   protected String m_sNomeScenario;
   protected int m_iTimestamp;
   protected byte[] m_BLOB;

   /**
    * Stored and copied with the blob. Nothing here compresses or expands m_BLOB, so this number is
    * only carried along.
    */
   protected int m_iUncompressedSize;

   /**
    * These hold the last sections written or read, and GetSerializationSize sums their lengths.
    * The size is therefore 0 until ToSorgente or FromSorgente has run.
    */
   private CDataSection m_Section1 = null;
   private CDataSection m_Section2 = null;


   public boolean equals(Object rValue)
   {
      if(rValue instanceof TimeSeriesRecord)
      {
         TimeSeriesRecord rRec = (TimeSeriesRecord) rValue;

         // Every scalar field and the blob content must match. Arrays.equals compares the bytes,
         // so two distinct arrays with equal content count as equal.
         if(
            m_iDateRef == rRec.m_iDateRef &&
            m_sNomeSezione.equals(rRec.m_sNomeSezione) &&
            m_sNomeProcedura.equals(rRec.m_sNomeProcedura) &&
            m_sNomeScenario.equals(rRec.m_sNomeScenario) && 
            m_iTimestamp == rRec.m_iTimestamp &&
            m_iUncompressedSize == rRec.m_iUncompressedSize
            && Arrays.equals(m_BLOB, rRec.m_BLOB))
            return true;

         return false;
      }
      else
      return false;      
   }


   public void FromSorgente(CSorgente sorgente) throws ExpException
   {

      // Reads an int, three strings, an int and an int, in exactly the order ToSorgente writes
      // them. Reordering either side breaks the round trip.
      m_Section1 = sorgente.NextDataSection(Codes4CDataSections.CGUID_TimeseriesRecordSerializable);
      m_iDateRef = m_Section1.GetIntFromBuffer();
      m_sNomeSezione = m_Section1.GetStringFromBuffer();
      m_sNomeProcedura = m_Section1.GetStringFromBuffer();
      m_sNomeScenario = m_Section1.GetStringFromBuffer();
      m_iTimestamp = m_Section1.GetIntFromBuffer();
      m_iUncompressedSize = m_Section1.GetIntFromBuffer();

      // The blob is a second section with the same code, so it must come directly after the header
      // section in the source.
      m_Section2 = sorgente.NextDataSection(Codes4CDataSections.CGUID_TimeseriesRecordSerializable);
      m_BLOB = m_Section2.GetBuffer();
   }

   public void GetTable(CSerializableTable table)
   {

   }

   public void ToSorgente(CSorgente sorgente) throws ExpException
   {
      m_Section1 = new CDataSection(Codes4CDataSections.CGUID_TimeseriesRecordSerializable);
      m_Section1.AddIntToBuffer(m_iDateRef);
      m_Section1.AddStringToBuffer(m_sNomeSezione);
      m_Section1.AddStringToBuffer(m_sNomeProcedura);
      m_Section1.AddStringToBuffer(m_sNomeScenario);
      m_Section1.AddIntToBuffer(m_iTimestamp);
      m_Section1.AddIntToBuffer(m_iUncompressedSize);      
      sorgente.AddSection(m_Section1);

      m_Section2 = new CDataSection(Codes4CDataSections.CGUID_TimeseriesRecordSerializable);
      m_Section2.AddBytesToBuffer(m_BLOB);
      sorgente.AddSection(m_Section2);
   }

   public int GetSerializationSize()
   {
      int iSize = 0;
      if (m_Section1 != null) iSize += m_Section1.GetSectionLen();
      if (m_Section2 != null) iSize += m_Section2.GetSectionLen();

      return iSize;
   }

}
