/*
 * Exercises the two text catalogues of the tape archive and the backup taken on a write.
 * CTapeInfoDB keeps one '#'-separated record per tape in tapeDB.txt, and CTapeRegistryDB keeps one
 * line per archived file in regDB.txt. The tests cover updates in place and lookups by label,
 * category, date and file position. They also check the error raised for a short registry line.
 */
package Experience.Lib.TapeServices;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.Services.Archive.TapeInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The catalogue files of the tape archive, regDB.txt and tapeDB.txt with their backups. */
class TapeCatalogueTest
{
	@Test
	void tapesAreRecordedUpdatedAndFoundWithABackupOfThePreviousFile(@TempDir Path dir) throws Exception
	{
		Path bck = Files.createDirectories(dir.resolve("bck"));
		CTapeInfoDB db = new CTapeInfoDB(dir.toString(), bck.toString());
		db.addEntry("ALB-001", "20240101", "20240131", "scaffale A", "sede", "radar");
		db.addEntry(new TapeInfo("ALB-002", "sede", "", "20240201", "20240228", "pluvio"));
		db.addEntry("ALB-001", "20240101", "20240215", "scaffale B", "sede", "radar");
		// Re-adding ALB-001 replaces its record in place instead of appending one. A record holds
		// label, location, notes, start day, end day and category, which is not the order of
		// addEntry's arguments.
		assertEquals(List.of("ALB-001#sede#scaffale B#20240101#20240215#radar", "ALB-002#sede##20240201#20240228#pluvio"),
				Files.readAllLines(dir.resolve("tapeDB.txt")));
		// The backup holds the file as it was before the last write, so field 4 of its first
		// record is still the old end day.
		assertEquals("20240131", Files.readAllLines(bck.resolve("tapeDB.bck")).get(0).split("#")[4]);
		assertEquals("ALB-002", db.GetEntryByCategory("pluvio")[0].m_sLabel);
		assertEquals("scaffale B", db.GetEntryByID("ALB-001").m_sNotes);
		// An unknown label yields an entry whose notes are empty rather than null.
		assertEquals("", db.GetEntryByID("ALB-999").m_sNotes);
		assertEquals("ALB-002", db.readLastEntry().m_sLabel);

		CTapeRegistryDB reg = new CTapeRegistryDB(dir.toString(), bck.toString());
		reg.addEntry("ALB-001", "20240101", "radar", 1, "radar_0101.tar");
		assertEquals(0, reg.addEntry(new CTapeEntry("ALB-001", "20240102", "radar", "2", "radar_0102.tar")));
		reg.addEntry("ALB-001", "20240102", "pluvio", 3, "pluvio_0102.tar");
		reg.addEntry("ALB-002", "20240201", "radar", 1, "radar_0201.tar");
		assertArrayEquals(new String[] { "20240101", "20240102" }, reg.GetEntryByID("ALB-001"));
		assertEquals(2, reg.GetItemsByData("ALB-001", "20240102").length);
		assertEquals(3, reg.GetFilePos("ALB-001", "20240102", "pluvio"));
		assertEquals(-1, reg.GetFilePos("ALB-002", "20240102", "pluvio"));
		// The label is matched regardless of case.
		assertEquals("pluvio_0102.tar", reg.readLastEntry("alb-001").m_sFileName);
		// Three lines, because the backup is the registry as it was before the fourth addEntry.
		assertEquals(3, Files.readAllLines(bck.resolve("regDB.bck")).size());
	}

	@Test
	void aTapeWithoutCategoryKeepsItsRecordWhenAnotherIsAdded(@TempDir Path dir) throws Exception
	{
		CTapeInfoDB db = new CTapeInfoDB(dir.toString(), dir.toString());
		db.addEntry("ALB-001", "20240101", "20240131", "", "sede", "");
		db.addEntry("ALB-002", "20240201", "20240228", "", "sede", "pluvio");
		assertEquals("20240131", db.GetEntryByID("ALB-001").m_sEndDay);
	}

	@Test
	void aMalformedRegistryLineIsReportedWithItsNumber(@TempDir Path dir) throws Exception
	{
		Files.writeString(dir.resolve("regDB.txt"), "ALB-001#20240101#radar#1#a.tar\nALB-001#20240102\n");
		CTapeRegistryDB reg = new CTapeRegistryDB(dir.toString(), dir.toString());
		Exception e = assertThrows(Exception.class, () -> reg.GetEntryByID("ALB-001"));
		assertTrue(e.getMessage().endsWith("on line: 2"));
	}
}
