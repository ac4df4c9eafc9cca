package Experience.Lib.Suppliers.Nash;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.Hydro.NashInputMeteoModel;
import Experience.Lib.Suppliers.Data.Hydro.NashSupplier;
import Experience.Lib.Suppliers.Data.Hydro.SectionResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Nash run of a section: its registry data from acrofourdata on the local MariaDB, the hyetograph
 * of the meteo-model run from a .dat file under the registry's BaseDirectory, and the discharge.
 */
public class NashExecutorTest
{
	/**
	 * A string is written as its UTF-8 length as an int, then its bytes.
	 */
	private static void Put(ByteBuffer b, String s)
	{
		byte[] ab = s.getBytes(StandardCharsets.UTF_8);
		b.putInt(ab.length);
		b.put(ab);
	}

	/** A LAMI run file, one history: 30 mm in the first hour on sections 101 (30 mm before) and 102 (10 mm before) */
	public static byte[] Run(ExpDate oEnd)
	{
		// Little-endian throughout; 1024 bytes hold both sections, and the array is trimmed to
		// what was written.
		ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(41466).putInt(20).put("NONE".getBytes()).put("LE  ".getBytes()).putInt(0);
		Put(b, "locmod_p");
		Put(b, "202403010000");
		Put(b, oEnd.GetString());
		// Two sections, one history.
		b.putInt(2).putInt(1);
		for (int iSection : new int[] { 101, 102 })
		{
			// Section id, then its rain before the event: 30 mm for 101, 10 mm for 102.
			b.putInt(iSection).putFloat(iSection == 101 ? 30 : 10);
			// Three steps, one hour apart, starting at the run's end time.
			b.putInt(3).putInt(oEnd.GetTime()).putInt(oEnd.GetTime() + 3600).putInt(oEnd.GetTime() + 7200);
			b.putInt(1).putFloat(5);
			b.putFloat(0.5f).putFloat(30).putFloat(0).putFloat(0);
			b.putInt(0);
		}
		return Arrays.copyOf(b.array(), b.position());
	}

	@Test
	void computesTheDischargeOfASectionFromItsDataAndTheRunFile(@TempDir Path oShared) throws Exception
	{
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/acrofourdata", "experience", "experience"))
		{
			Statement s = c.createStatement();
			// Sections name their basin, so they are cleared before the basins.
			s.executeUpdate("DELETE FROM hydrosections");
			s.executeUpdate("DELETE FROM hydrobacini");
			s.executeUpdate("INSERT INTO hydrobacini VALUES (1, 'Arno'), (2, 'Serchio')");
			s.executeUpdate("INSERT INTO hydrosections (Id, name, bacino, comune, prov, regione, lon, lat, A, T, numSerbatoi, CN, thr1, thr2, thr3) VALUES"
					+ " (101, 'Nave di Rosano', 1, 'Pontassieve', 'FI', 'Toscana', 11.39, 43.75, 100, 7, 2, 80, 300, 500, 800),"
					+ " (102, 'Borgo a Mozzano', 2, 'Borgo a Mozzano', 'LU', 'Toscana', 10.55, 43.98, 400, 9, 3, 80, 100, 200, 300)");
		}
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		// SharedDir is static: saved here and put back in finally.
		String sOldShared = CProcesses.SharedDir;
		try
		{
			// Clears leftovers first, so the keys written next are the only ones.
			Clear(oAll);
			RegistryFixture.put(oAll, "Suppliers\\BasinDataSupplier", "DataSource", "localhost:3306/acrofourdata", "UserName", "experience",
					"Password", "experience");
			// BaseDirectory is under SharedDir, so the run file lands in the temporary folder
			// created below.
			RegistryFixture.put(oAll, "Data\\Suppliers\\Nash", "BaseDirectory", "nash");
			CProcesses.SharedDir = oShared.toString();
			Files.createDirectories(oShared.resolve("nash"));

			// Section data comes from the database through the BasinDataSupplier key.
			SectionAnagData oSection = new SectionAnagData(101);
			assertEquals("Arno", oSection.Bacino());
			assertEquals(100, oSection.Area());

			NashSupplier oSupplier = new NashSupplier();
			ExpDate oRun = new ExpDate("202403010000");
			// The file must exist before SetRun; a run date with no file throws, as the last
			// assertion shows.
			Files.write(Paths.get(oSupplier.GetFilePath(oRun, NashInputMeteoModel.LAMI)), Run(new ExpDate("202403011200")));
			oSupplier.SetRun(oRun, NashInputMeteoModel.LAMI);
			SectionResult oResult = oSupplier.GetSectionRun(101);

			// By hand: S = 25400/80 - 254 = 63.5 (30 mm before: normal conditions), so the 30 mm give
			// (30 - 12.7)^2 / (30 + 50.8) = 3.7041 mm of runoff; peak time 0.13 sqrt(100) = 1.3 h, so the
			// unit hydrograph of 2 reservoirs (k = 1/1.3) weighs its first hours (k^2 e^-k)/2 = 0.13709,
			// (k^2 e^-k + 2 k^2 e^-2k)/2 = 0.26414 and 0.21535; times 3.7041/3.6e6 * 100 km2 * 1e6 = 102.89
			// that is 14.106, 27.178 and 22.158 m3/s.
			float[] afQ = NashExecutor.DoNash(oSection, oResult.m_histories.get(0).getIetogram(), oResult.getCumBeforeEvent());
			assertArrayEquals(new float[] { 14.106f, 27.178f, 22.158f }, Arrays.copyOf(afQ, 3), 0.01f);
			// the same rain on dry ground (10 mm before): S = 63.5/0.42, and 30 mm stay under 0.2 S = 30.24
			SectionResult oDry = oSupplier.GetSectionRun(102);
			float[] afDry = NashExecutor.DoNash(new SectionAnagData(102), oDry.m_histories.get(0).getIetogram(), oDry.getCumBeforeEvent());
			// No runoff at all, so every step is 0.
			assertArrayEquals(new float[afDry.length], afDry);

			// A section id missing from the table throws.
			assertThrows(ExpException.class, () -> new SectionAnagData(999));
			assertThrows(ExpException.class, () -> oSupplier.SetRun(new ExpDate("202403020000"), NashInputMeteoModel.LAMI));
		}
		finally
		{
			CProcesses.SharedDir = sOldShared;
			Clear(oAll);
		}
	}

	@Test
	void rainUnderTheInitialAbstractionTakesNothingFromTheNextStep() throws Exception
	{
		// CN 90, normal conditions: S = 25400/90 - 254 = 28.22, so the first 3 mm stay under 0.2 S = 5.64
		// and the 13 mm give (13 - 5.64)^2 / (13 + 22.58) = 1.521 mm, all in the second hour; peak time
		// 0.13 sqrt(64) = 1.04 h; sqrt(64) + 3 = 11 steps
		float[] afQ = NashExecutor.DoNash(3, 90, 64, new float[] { 3, 10, 0 }, AMC.TWO);
		assertEquals(11, afQ.length);
		assertArrayEquals(new float[] { 0, 7.026f, 11.133f, 5.458f, 1.702f }, Arrays.copyOf(afQ, 5), 0.002f);
	}

	@Test
	void curveNumber100TurnsTheRainIntoRunoffOnce() throws Exception
	{
		// CN 100: S = 0, so the 10 mm all run off in their hour; the two dry hours after it add nothing
		float[] afQ = NashExecutor.DoNash(3, 100, 64, new float[] { 10, 0, 0 }, AMC.TWO);
		// With one hour of rain the series has sqrt(64) + 1 = 9 steps; two dry hours only make it
		// longer, so its first 9 values match.
		assertArrayEquals(NashExecutor.DoNash(3, 100, 64, new float[] { 10 }, AMC.TWO), Arrays.copyOf(afQ, 9), 0.001f);
	}

	/**
	 * Each parent is checked first, as either may be absent.
	 */
	public static void Clear(CRegistryKey oAll) throws ExpException
	{
		if (oAll.GetSubKey("Suppliers") != null)
			RegistryFixture.remove(oAll.GetSubKey("Suppliers"), "BasinDataSupplier");
		if (oAll.GetSubKey("Data") != null && oAll.GetSubKey("Data").GetSubKey("Suppliers") != null)
			RegistryFixture.remove(oAll.GetSubKey("Data").GetSubKey("Suppliers"), "Nash");
	}
}
