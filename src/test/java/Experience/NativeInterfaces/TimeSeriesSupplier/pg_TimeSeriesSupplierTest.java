/*
 * Stores test hydrographs in the "Dati" table of the local PostgreSQL through
 * pg_TimeSeriesSupplier and finds them by key, by date and section, and by query. It checks that a
 * version already stored is refused and that a missing series gives null. The stored rows are
 * exported as SQLite insert statements, run against the project's SQLite schema, and decompressed
 * to check their content. Rows of earlier runs are deleted first, so the counts are exact. A
 * config with a wrong password makes the constructor throw.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.Inflater;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Time series in "Dati" of the local PostgreSQL (scripts/start-databases.sh), and their export to SQLite. */
class pg_TimeSeriesSupplierTest
{
	/**
	 * A reference time in the same seconds as the timelines, and DAY + 86400 is one day later.
	 */
	private static final int DAY = 1709251200;
	/**
	 * The %s takes the password, so the same text serves the good config and the wrong one.
	 */
	private static final String CONFIG = "PostgresDatabase = localhost:5432/experience\nPostgresUser = experience\nPostgresPass = %s\n";

	/** A hydrograph of three hourly values k, 2k, 3k */
	private static TimeSeriesIrr Series(String sSection, int iDateRef, int iTimestamp, float k) throws ExpException
	{
		TimeSeriesIrr o = new TimeSeriesIrr();
		// iTimestamp is the version of the series, and no unit types are given.
		o.Set(sSection, "pgTest", "LAMI", iDateRef, new int[] { iDateRef, iDateRef + 3600, iDateRef + 7200 }, iTimestamp,
				new String[] { "portata" }, null, new float[][] { { k, 2 * k, 3 * k } });
		return o;
	}

	@Test
	void storesFindsAndExportsSeries(@TempDir Path oDir) throws Exception
	{
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/experience", "experience", "experience"))
		{
			// Only this test's procedure is deleted, so rows of other procedures stay.
			c.createStatement().executeUpdate("DELETE FROM \"Dati\" WHERE nomeproced = 'pgTest'");
		}
		Path oConfig = Files.writeString(oDir.resolve("ts.conf"), String.format(CONFIG, "experience"));
		pg_TimeSeriesSupplier oSupplier = new pg_TimeSeriesSupplier(oConfig.toString());
		// Ten minutes before now. The second Mozzano version, 60 s later, is still in the past.
		int iVersion = (int) (System.currentTimeMillis() / 1000) - 600;

		TimeSeries_PrimaryKey oKey = oSupplier.Insert(Series("Rosano", DAY, iVersion, 10), "gw-a");
		oSupplier.Insert(Series("Mozzano", DAY, iVersion, 20), "gw-b");
		oSupplier.Insert(Series("Mozzano", DAY, iVersion + 60, 20), "gw-b");
		oSupplier.Insert(Series("Rosano", DAY + 86400, iVersion, 30), "gw-a");

		// oKey is Rosano's series with k = 10, and value 2 is 3k = 30.
		assertEquals(30f, oSupplier.Get(oKey).GetDataAt(0, 2));
		// Both Mozzano versions have k = 20, so value 1 is 2k = 40 whichever version is returned.
		assertEquals(40f, oSupplier.Get(DAY, "Mozzano", "pgTest", "LAMI").GetDataAt(0, 1));
		// The "-1" and -1 arguments here leave the scenario and the time range open. Rosano's two
		// reference times come back earliest first.
		TimeSeries_PrimaryKey[] aoKeys = oSupplier.Query("Rosano", "pgTest", "-1", -1, -1);
		assertEquals(2, aoKeys.length);
		assertEquals(DAY + 86400, aoKeys[1].dateRef);
		assertEquals(iVersion, aoKeys[1].GetTimestamp());
		assertEquals(DAY + 86400, oSupplier.GetLatestDateRefAvailable("Rosano", "pgTest", "-1"));
		// the newest version of a date first
		assertEquals(iVersion + 60, oSupplier.Query("Mozzano", "pgTest", "-1", -1, -1)[0].GetTimestamp());

		// the same version twice, a series never stored
		assertFalse(oSupplier.Insert(Series("Rosano", DAY, iVersion, 10), "gw-a").IsValid());
		// An unknown section gives null rather than an exception.
		assertNull(oSupplier.Get(DAY, "Nessuna", "pgTest", "LAMI"));

		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		// Each matching row becomes one insert statement on its own line. The filter keeps only
		// Rosano's two rows.
		oSupplier.getInsertStatements4Sqlite("Dati", "nomesezione = 'Rosano' AND nomeproced = 'pgTest'", new PrintStream(oOut, true, "UTF-8"));
		oSupplier.closeConnection();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + oDir.resolve("ts.sqlite")))
		{
			Statement s = c.createStatement();
			// The schema script is run as a single statement.
			s.executeUpdate(new String(getClass().getResourceAsStream("/sql/sqlite-timeseries.sql").readAllBytes(), StandardCharsets.UTF_8));
			for (String sInsert : oOut.toString("UTF-8").split("\n"))
				s.executeUpdate(sInsert);
			ResultSet rs = s.executeQuery("SELECT dateref, gateway, ComprImage, UncompressSize FROM Dati ORDER BY dateref");
			rs.next();
			assertEquals(DAY, rs.getInt(1));
			assertEquals("gw-a", rs.getString(2));
			// UncompressSize sizes the buffer. ComprImage is zlib data that must fill it exactly
			// and holds the series as text, whose value 1 for k = 10 is 20.
			byte[] ab = new byte[rs.getInt(4)];
			Inflater oInflater = new Inflater();
			oInflater.setInput(rs.getBytes(3));
			assertEquals(ab.length, oInflater.inflate(ab));
			assertEquals(20f, new TimeSeriesIrr(new String(ab, StandardCharsets.UTF_8)).GetDataAt(0, 1));
			rs.next();
			assertEquals(DAY + 86400, rs.getInt(1));
			// No third row, since the filter left out Mozzano.
			assertFalse(rs.next());
		}

		Files.writeString(oConfig, String.format(CONFIG, "sbagliata"));
		// The password is checked when the supplier is built, so the constructor throws.
		assertThrows(ExpException.class, () -> new pg_TimeSeriesSupplier(oConfig.toString()));
	}
}
