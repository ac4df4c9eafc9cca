/*
 * Fills the DROPS meteo-model table with three LAMI runs, 1, 2 and 5 days before the start of the
 * test class, each holding the same binary record. A minimal CubeModelSupplier opens the database
 * connection that both tests share. One test checks which reference dates are listed; the other
 * reads the newest run before a date through MeteoModelRetriever, checking sizes, dates, the
 * undefined value, one field and the grid, and that an unknown model throws.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.RegularGrid;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.DescriptiveObject;
import Experience.Lib.Suppliers.Data.MapData;
import Experience.Lib.API.GUI.Commander.Map.MapDynamicLayer;
import Experience.Lib.Suppliers.Drops.DropsFixture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Meteo-model runs from the DROPS database: reference dates and one run's 2x2 fields. */
class MeteoModelRetrieverTest {

	/**
	 * NOW is fixed once, so every DaysAgo value and query in the class uses the same instant.
	 */
	static final ExpDate NOW = new ExpDate();

	/**
	 * Times are in seconds: one day is 86400.
	 */
	static String DaysAgo(int iDays) {
		return new ExpDate(NOW.GetTime() - iDays * 86400).GetString();
	}

	/** 2x2 cells, levels 1000 and 850, steps of 60 and 180 minutes, value i at the i-th float, regular grid. */
	static byte[] Record() {
		// The payload sums to 134 bytes: 1 + 8 + 12, then 16 + 16, then 64 floats' bytes, then 1 +
		// 16.
		ByteBuffer bb = ByteBuffer.allocate(StormImageHeader.HEADER_SIZE + 134).order(ByteOrder.LITTLE_ENDIAN);
		new StormImageHeader("NONE", "LEND", 134).toByteBuffer(bb);
		// -9999 is the value getUndefValue reports below.
		bb.put((byte) 2).putFloat(-9999).putFloat(-9998).putInt(0).putInt(0).putInt(0);
		bb.putInt(60).putInt(180).putInt(1000).putInt(850);
		for (int i = 0; i < 4; i++)
			bb.putInt(100);
		// 16 floats are 2 x 2 cells for 2 levels and 2 steps; each holds its own index.
		for (int i = 0; i < 16; i++)
			bb.putFloat(i);
		bb.put((byte) 2).putFloat(7).putFloat(44).putFloat(8).putFloat(45);
		return bb.array();
	}

	static Connection m_oConnection;
	static CubeModelSupplier m_oSupplier;

	@BeforeAll
	static void Load() throws Exception {
		DropsFixture.Register("MeteoModelSupplier");
		DropsFixture.Exec("DELETE FROM Experience_MeteoModel");
		// The table is emptied first so repeated runs do not add duplicate rows.
		for (int iDays : new int[] { 1, 2, 5 })
			DropsFixture.Exec("INSERT INTO Experience_MeteoModel VALUES ('LAMI', ?, 2, 2, 2, 2, ?)", DaysAgo(iDays), Record());
		// The anonymous subclass returns null from these methods; the tests never call them.
		m_oSupplier = new CubeModelSupplier("MeteoModelSupplier") {
			public MapData GetMapData(MapDynamicLayer o) { return null; }
			public Vector<DescriptiveObject<Float>> GetProbabilitiesFor(String s, ExpDate d, String v) { return null; }
			public Vector<DescriptiveObject<Float>> GetLevelsFor(String s, ExpDate d, String v, float p) { return null; }
			public Vector<ExpDate> GetTimeLineFor(String s, ExpDate d, String v, float l1, float l2) { return null; }
			public ShowMode GetShowMode(String s, String v) { return null; }
			public String GetPaletteId(String s, String v) { return null; }
		};
		m_oConnection = m_oSupplier.m_oDBConnection.GetConnection();
	}

	@Test
	void ListsTheRunsOfTheLastThreeDays() throws Exception {
		// Runs come back newest first, and the five-day-old run is left out.
		assertEquals(List.of(DaysAgo(1), DaysAgo(2)), m_oSupplier.GetReferenceDateFor("LAMI", NOW).stream()
				.map(o -> o.getContainedObject().GetString()).collect(Collectors.toList()));
		assertEquals(0, m_oSupplier.GetReferenceDateFor("LAMBO", NOW).size());
	}

	@Test
	void ReadsTheNewestRunBeforeTheDates() throws Exception {
		ExpDate dtReal = new ExpDate(DaysAgo(1));
		dtReal.AddSeconds(3 * 3600);
		MeteoModelRetriever oRetriever = new MeteoModelRetriever(m_oConnection, new ModelType("LAMI"), NOW.GetString(), dtReal);

		assertEquals(DaysAgo(1), oRetriever.getRunDate().GetString());
		assertEquals(List.of(2, 2, 2, 2), List.of(oRetriever.GetNumCols(), oRetriever.GetNumRows(), oRetriever.GetNumQuotas(), oRetriever.GetNumDates()));
		// dtReal is three hours after the run, the 180-minute step in Record, and matches the
		// second date.
		assertEquals(dtReal.GetString(), oRetriever.GetDateAt(1).GetString());
		assertEquals(-9999f, oRetriever.getUndefValue());
		// Level 850 at the second date is the last block of four floats, 12 to 15.
		assertArrayEquals(new float[] { 12, 13, 14, 15 }, oRetriever.GetImageFor(100, 850, oRetriever.GetDateAt(1)));
		assertTrue(oRetriever.getGrid() instanceof RegularGrid);

		// No run exists for LAMBO, so the constructor throws with this message.
		ExpException e = assertThrows(ExpException.class, () -> new MeteoModelRetriever(m_oConnection, new ModelType("LAMBO"), NOW.GetString(), dtReal));
		assertEquals("Dato non trovato", e.getMessage());
	}
}
