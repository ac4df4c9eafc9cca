/*
 * Loads Nash hydrological run files and exposes their per-section results. The constructor reads
 * the base directory from the machine registry. SetRun resolves the file for a date and model,
 * reads the whole file into a little-endian buffer and hands it to LoadRun. LoadRun parses a
 * header, checks the model tag and fills a map from section id to SectionResult. GetSectionRun,
 * GetSectionsId and GetMeteoModelDtRun only return what the last SetRun stored, so SetRun must be
 * called first.
 */
package Experience.Lib.Suppliers.Data.Hydro;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.MeteoModel.StormImageHeader;
import Experience.Lib.Suppliers.FileSystemSupplier;
import Experience.Lib.Util.ByteBufferManager;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Set;

public class NashSupplier
	extends FileSystemSupplier
	implements INashSupplier
{
	private HashMap<Integer, SectionResult> m_oResults;
	private ExpDate m_oMeteoModelDtRun;

	public NashSupplier()
	{
		super(".dat");
		m_oResults = new HashMap<Integer, SectionResult>();
		m_oMeteoModelDtRun = null;

		// A missing registry key or attribute only prints the stack trace; the supplier is still
		// built, but setBaseDirectory is never called.
		try
		{
			String sDir;
			CRegistryKey oKey;
			CRegistryAttribute oAttribute;
			CRegistryKey oBaseKey = CRegistry.GetAllMachineRootKey();
			
			oKey = oBaseKey.GetSubKeyFar("Data\\Suppliers\\Nash");
			oAttribute = oKey.GetAttribute("BaseDirectory");
			sDir = CProcesses.SharedDir + "/" +
				oAttribute.GetStringValue();
			setBaseDirectory(sDir);
		}
		catch (ExpException eexp)
		{
			eexp.printStackTrace();
		}
	}

	public SectionResult GetSectionRun(int iSectionId)
	{
		return m_oResults.get(iSectionId);
	}

	public void SetRun(ExpDate oDate, NashInputMeteoModel eModel)
		throws ExpException
	{
		String sFileName = GetFilePath(oDate, eModel);

		try
		{
			File oFile = new File(sFileName);
			FileInputStream oStream = new FileInputStream(oFile);
			// The file is read in a single read call sized to the file length; a short read is
			// treated as a failure rather than retried.
			int iLen = (int)oFile.length();
			byte[] abBuffer = new byte[iLen];
			int iBytesRead;
			try
			{
				iBytesRead = oStream.read(abBuffer);
			}
			finally
			{
				oStream.close();
			}
			
			if (iBytesRead != iLen)
			{
				throw new ExpException("Impossibile leggere i dati per il run del " + oDate + " del modello " + eModel.name());
			}
			
			ByteBuffer oBuffer = ByteBuffer.wrap(abBuffer);
			// The file stores multi-byte values little-endian, while ByteBuffer defaults to
			// big-endian.
			oBuffer.order(ByteOrder.LITTLE_ENDIAN);
			oBuffer.rewind();
			
			LoadRun(oBuffer, oDate, eModel);
		}
		catch (Exception exp)
		{
			// Any failure inside the try, including the model mismatch raised by LoadRun, surfaces
			// as this single "not present" ExpException.
			throw new ExpException("Impossibile caricatre il run del " + oDate + " del modello " + eModel.name() + ": Dato non presente");
		}
	}

	private void LoadRun(ByteBuffer oBuffer, ExpDate oDate, NashInputMeteoModel eModel)
		throws ExpException
	{
		// Reading the header only advances the buffer past it
		new StormImageHeader(oBuffer);
		String sModel = ByteBufferManager.ReadStringFromByteBufferUTF8(oBuffer);
		String sRunDate = ByteBufferManager.ReadStringFromByteBufferUTF8(oBuffer);
		// The run date is stored before the model check, so it is already updated when the
		// mismatch exception is thrown.
		m_oMeteoModelDtRun = new ExpDate(sRunDate);

		if (!eModel.getType().equals(sModel))
		{
			throw new ExpException("Dato contenuto nel file non corrispondente alla data ed al modello richiesto");
		}

		String sDtEndObsevation = ByteBufferManager.ReadStringFromByteBufferUTF8(oBuffer);

		// Both counts apply to the whole file: every section record that follows holds exactly
		// iNumHistories histories.
		int iNumSections = oBuffer.getInt();
		int iNumHistories = oBuffer.getInt();

		for (int i = 0; i < iNumSections; i++)
		{
			int iSectionId = oBuffer.getInt();
			SectionResult oResult = new SectionResult();

			oResult.setDtEndObservation(new ExpDate(sDtEndObsevation));
			oResult.setCumBeforeEvent(oBuffer.getFloat());

			// Only the first and last timeline values are kept. For a size of 6, it reads the
			// start, skips 4 values and reads the end.
			int iTimeLineSz = oBuffer.getInt();

			oResult.setDtStartIetogram(new ExpDate(oBuffer.getInt()));
			for (int j = 0; j < iTimeLineSz - 2; j++)
			{
				oBuffer.getInt();
			}
			oResult.setDtEndIetogram(new ExpDate(oBuffer.getInt()));

			int iObsLen = oBuffer.getInt();
			oResult.m_observationHydrogram = new float[iObsLen];
			for (int j = 0; j < oResult.m_observationHydrogram.length; j++)
			{
				oResult.m_observationHydrogram[j] = oBuffer.getFloat();
			}

			// Each history holds a probability, iTimeLineSz ietogram floats, then a
			// length-prefixed hydrogram, so the ietogram length comes from the section timeline,
			// not from its own prefix.
			for (int h = 0; h < iNumHistories; h++)
			{
				float fProb = oBuffer.getFloat();
				float[] afIetogram = new float[iTimeLineSz];
				
				for (int j = 0; j < afIetogram.length; j++)
				{
					afIetogram[j] = oBuffer.getFloat();
				}
				
				SectionResultHistory oHistory =
						new SectionResultHistory(fProb, afIetogram);
				
				float[] afHydrogram = new float[oBuffer.getInt()];
				
				for (int j = 0; j < afHydrogram.length; j++)
				{
					afHydrogram[j] = oBuffer.getFloat();
				}
				
				oHistory.setHydrogram(afHydrogram);
				
				oResult.m_histories.add(oHistory);
			}

			// A duplicate section id in the file replaces the earlier entry.
			m_oResults.put(iSectionId, oResult);
		}
	}

	public String GetFilePath(ExpDate oDate, NashInputMeteoModel eModel)
	{
		// The file path is built from the constant's name, such as "LAMI", not from its stored
		// type string.
		return GetFilePath(oDate, eModel.name());
	}

	public ExpDate GetMeteoModelDtRun()
	{
		return m_oMeteoModelDtRun;
	}

	public Set<Integer> GetSectionsId()
	{
		// Returns the map's live key view, so it reflects any later SetRun.
		return m_oResults.keySet();
	}
}
