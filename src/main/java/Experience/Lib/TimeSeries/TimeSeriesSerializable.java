/*
 * Serializes an array of TimeSeriesRecord as one info section named INFO, followed by each
 * record's two sections in array order. The info value is the format digit "1" followed by the
 * record count in decimal, so three records give "13". Reading checks the info name, switches on
 * the first character, parses the count and then reads that many records from the same source.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

import java.util.ArrayList;
import java.util.List;

public class TimeSeriesSerializable implements IExpSerializable
{

   /**
    * Not read by the methods here. The reader's case '1' and the writer's literal "1" carry the
    * same value.
    */
   final String sVERSION = "1";
   final String sINFOSECTIONNAME = "INFO";

   protected TimeSeriesRecord[] m_Records;

   private CInfoSection m_InfoSection;

   public TimeSeriesSerializable()
   {

   }

   public TimeSeriesSerializable(TimeSeriesRecord[] Records)
   {
      m_Records = Records;
   }


   public void FromSorgente(CSorgente sorgente) throws ExpException
   {
      CInfoSection infoSection = sorgente.NextInfoSection();
      if (!infoSection.GetInfoName().equals(sINFOSECTIONNAME))
         throw new ExpException("Info tag non riconosciuto");

      String sInfoValue = infoSection.GetInfoValue();
      // Only the leading character '1' is handled. With any other first character the switch does
      // nothing, and m_Records keeps its previous value.
      switch (sInfoValue.charAt(0))
      {
         case '1':
            String sNumRecords = sInfoValue.substring(1);
            if (sNumRecords.length() == 0)
               throw new ExpException("Numero record ");

            // The rest of the value after the format digit must be a decimal count, so "10" gives
            // 0 records and "12" gives 12.
            int iNumRecords = Integer.parseInt(sNumRecords);
            if (iNumRecords < 0)
               throw new ExpException("Numero record non valido");
            // Records are collected in stream order and copied into an array at the end, so
            // m_Records is replaced only after every record has been read.
            List<TimeSeriesRecord> records = new ArrayList<TimeSeriesRecord>();
            for (int i = 0; i < iNumRecords; i++)
            {
               TimeSeriesRecord record = new TimeSeriesRecord();
               record.FromSorgente(sorgente);
               records.add(record);
            }
            m_Records = records.toArray(new TimeSeriesRecord[records.size()]);
            break;
      }

   }

   public void GetTable(CSerializableTable table)
   {
   }

   public void ToSorgente(CSorgente sorgente) throws ExpException
   {
      m_InfoSection = new CInfoSection();
      m_InfoSection.SetInfoName("INFO");
      m_InfoSection.SetInfoValue(new StringBuilder().append("1").append(String.format("%d", m_Records.length)).toString());
      sorgente.AddSection(m_InfoSection);

      for (int i = 0; i < m_Records.length; i++)
         m_Records[i].ToSorgente(sorgente);
   }

   public TimeSeriesRecord[] getRecords()
   {
      return m_Records;
   }

   public int GetSerializationSize()
   {
      // m_InfoSection is set only by ToSorgente, so that method must run before this one. Each
      // record adds the lengths of its own two sections.
      int iSize = m_InfoSection.GetSectionLen();
      for (int i = 0; i < m_Records.length; i++) iSize += m_Records[i].GetSerializationSize();

      return iSize;
   }

}
