/*
 * Writes data elements to buffer files with CSorgenteManager.Serialize and reads them back with
 * Deserialize into a fresh object of the same class, checking that nested contents survive. The
 * handle names the file: its buffer id as a UUID plus .EOBJ under SharedDir/buffers. Reading a
 * buffer into another type fails. CSharedBufferManager's undertaker deletes files by age.
 */
package Experience.Lib;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.CByteMatrix;
import Experience.Data.CFloatMatrix;
import Experience.Data.CIntMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Data.MeteoModel.CMeteoModel;
import Experience.Data.Sensors.CSensorData;
import Experience.Data.Sensors.CSensorDataMap;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Host.HostFixture;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Data elements written to shared-buffer files under SharedDir/buffers and read back by handle.
 * CSharedBufferManager keeps the first SharedDir it sees, so these tests use the host stand-in's,
 * as every other test of this JVM does.
 */
class CSorgenteManagerTest
{
	@BeforeAll
	static void Shared() throws Exception
	{
		// Called only so the host fixture sets SharedDir before any buffer is written, as the
		// class comment requires.
		HostFixture.Instance();
	}

	private static File BufferFile(CSorgenteHandle h)
	{
		// Rebuilds the file name from the two halves of the handle's buffer id.
		return new File(CProcesses.SharedDir + "/buffers", new UUID(h.m_bufferId.m_lMostSig, h.m_bufferId.m_lLeastSig) + ".EOBJ");
	}

	@Test
	void dataElementsGoToABufferFileAndComeBackThroughTheFactory() throws Exception
	{
		CByteMatrix b = new CByteMatrix("radar", "1");
		b.SetDimension(2, 3);
		b.SetAt(1, 2, (byte) -7);
		CIntMatrix idx = new CIntMatrix("indici", "");
		idx.SetDimension(3, 1);
		idx.SetAt(2, 0, 4711);
		CFloatMatrix val = new CFloatMatrix("valori", "");
		val.SetDimension(3, 1);
		val.SetAt(2, 0, 12.5f);
		// The model nests a serie that holds a byte matrix and a sensor data map, so one buffer
		// carries several element types.
		CMeteoModel mm = new CMeteoModel("LAMI", "00", "meteomodel");
		mm.m_referenceDate = new ExpDate("202402291200");
		mm.m_gateway = "gw";
		mm.AddAttribute(new CAttribute("modelType", "3"));
		mm.m_images = new CSerie("immagini", "root");
		mm.m_images.GetVector().add(b);
		mm.m_images.GetVector().add(new CSensorDataMap("mappa", "202402291200", "mappa", idx, val));

		CSorgenteHandle h = CSorgenteManager.Serialize(mm);
		byte[] ab = Files.readAllBytes(BufferFile(h).toPath());
		// Pins the first eight bytes and byte 16 of the file, so any change of the on-file layout
		// fails here.
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 16, 0, 0, 0 }, Arrays.copyOf(ab, 8));
		assertEquals(2, ab[16]);

		CMeteoModel back = new CMeteoModel("", "", "");
		CSorgenteManager.Deserialize(h, back);
		assertEquals("LAMI", back.GetName());
		assertEquals("202402291200", back.m_referenceDate.GetString());
		assertEquals("3", back.GetAttribute("modelType"));
		CByteMatrix b2 = (CByteMatrix) back.m_images.GetVector().get(0);
		// SetDimension(2, 3) reads back with three rows, so the first argument is not the row
		// count.
		assertEquals(3, b2.GetRows());
		assertEquals(-7, b2.GetAt(1, 2));
		CSensorDataMap m2 = (CSensorDataMap) back.m_images.GetVector().get(1);
		assertEquals(4711, m2.m_index.GetAt(2, 0));
		assertEquals(12.5f, m2.m_value.GetAt(2, 0));

		CSensorData sd = new CSensorData("pluvio", "1", "sensor");
		sd.m_acquisitionDate = new ExpDate("202403051230");
		sd.m_visibilityArea = 4;
		sd.m_cImage = new CSerie("img", "1");
		sd.m_cImage.GetVector().add(b);
		CSensorData sd2 = new CSensorData("", "", "");
		// Sensor data, and below a bare ExpDate, go through the same Serialize and Deserialize
		// pair.
		CSorgenteManager.Deserialize(CSorgenteManager.Serialize(sd), sd2);
		assertEquals("202403051230", sd2.m_acquisitionDate.GetString());
		assertEquals(4, sd2.m_visibilityArea);
		assertEquals(-7, ((CByteMatrix) sd2.m_cImage.GetVector().get(0)).GetAt(1, 2));

		ExpDate d = new ExpDate();
		CSorgenteManager.Deserialize(CSorgenteManager.Serialize(new ExpDate("203001020304")), d);
		assertEquals("203001020304", d.GetString());
	}

	@Test
	void anEmptySerieIsSerializedAndReadBack() throws Exception
	{
		CSerie oBack = new CSerie();
		CSorgenteManager.Deserialize(CSorgenteManager.Serialize(new CSerie("vuota", "0")), oBack);
		assertEquals("vuota", oBack.GetName());
		assertTrue(oBack.GetVector().isEmpty());
	}

	@Test
	void aBufferReadAsAnotherTypeIsRefused() throws Exception
	{
		CSorgenteHandle h = CSorgenteManager.Serialize(new ExpDate("202401010000"));
		// The buffer holds an ExpDate, so deserializing it into a float matrix must throw rather
		// than fill the matrix.
		assertThrows(ExpException.class, () -> CSorgenteManager.Deserialize(h, new CFloatMatrix()));
	}

	@Test
	void theUndertakerDeletesOnlyBuffersOlderThanItsLifetime() throws Exception
	{
		File old = BufferFile(CSorgenteManager.Serialize(new ExpDate("202401010000")));
		File fresh = BufferFile(CSorgenteManager.Serialize(new ExpDate("202401010000")));
		// The file is made ten minutes old against an undertaker lifetime of 300 s, so only this
		// file is due.
		assertTrue(old.setLastModified(System.currentTimeMillis() - 600000));
		CSharedBufferManager.DoBufferUndertaker(300);
		try
		{
			// The undertaker runs in its own thread, so the test polls up to 50 times, 100 ms
			// apart, before asserting.
			for (int i = 0; i < 50 && old.exists(); i++)
				Thread.sleep(100);
			assertFalse(old.exists());
			assertTrue(fresh.exists());
		}
		finally
		{
			// the undertaker never ends by itself: stop it
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getClass().getName().endsWith("BufferUndertaker"))
					t.interrupt();
		}
	}
}
