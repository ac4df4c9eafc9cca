/*
 * Round-trips regular and irregular series, with gateway, bookmarks, descriptions and types,
 * through TimeSeriesASCIIWriter and TimeSeriesASCIIReader, and checks that one file can hold
 * several series. Also covers extending an irregular timeline, parsing text with a bookmark line
 * between data lines, and the exceptions for an uneven regular step or a missing file.
 */
package Experience.Lib.TimeSeries;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimeSeriesASCIITest
{
	@Test
	void seriesWrittenWithTheirHeaderLinesReadBackFromOneFile(@TempDir Path dir) throws Exception
	{
		int t0 = new ExpDate("202405010000").GetTime();
		TimeSeries a = new TimeSeries();
		// Hourly from t0 to t0+3h gives four instants, hence four values per series; t0+60 is what
		// GetTimestamp returns after reading.
		a.Set("Bacino1", "Proc", "SCEN", t0, t0, t0 + 3 * 3600, 3600, t0 + 60, new String[] { "portata", "livello" },
				new TimeSeries.HYDROG_TYPE[] { TimeSeries.HYDROG_TYPE.MCxSEC, TimeSeries.HYDROG_TYPE.M_SLM },
				new float[][] { { 1.5f, 2.5f, 3.5f, 4.5f }, { 10, 11, 12, 13 } });
		a.SetGateway("GW1");
		a.AddBookmark(t0 + 3600, TimeSeries.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2, "picco");
		TimeSeriesASCIIWriter.WriteToFile(a, dir.resolve("a.txt").toString());
		TimeSeries b = new TimeSeries();
		// From t0-7200 to t0-5400 at 1800 s gives two instants; descriptions and types are left
		// null.
		b.Set("Bacino2", "Proc", "SCEN", t0, t0 - 7200, t0 - 5400, 1800, 0, null, null, new float[][] { { 7, 8 }, { 0, 1 } });
		// b.toString() is appended after the written file, so toString must produce the same
		// format the reader parses.
		Files.writeString(dir.resolve("two.txt"), Files.readString(dir.resolve("a.txt")) + b.toString());

		TimeSeries[] arr = new TimeSeries[2];
		// Series fill arr in the order they appear in the file.
		TimeSeriesASCIIReader.loadFromFile(dir.resolve("two.txt").toString(), null, null, null, -1, arr);
		assertEquals("Bacino1", arr[0].GetName());
		assertEquals(t0 + 60, arr[0].GetTimestamp());
		assertEquals(3600, arr[0].GetStep());
		assertEquals(13f, arr[0].GetDataAt(1, 3));
		assertEquals("livello", arr[0].GetDescription(1));
		assertEquals(TimeSeries.HYDROG_TYPE.M_SLM, arr[0].GetType(1));
		assertEquals("picco", arr[0].GetBookmarks().get(0).getDescription());
		assertEquals("GW1", arr[0].GetGateway());
		assertEquals("Bacino2", arr[1].GetName());
		assertEquals(t0 - 7200, arr[1].GetBeginTime());
		assertEquals(1f, arr[1].GetDataAt(1, 1));

		TimeSeriesIrr irr = new TimeSeriesIrr();
		irr.Set("Sezione", "P", "S", t0, new int[] { t0, t0 + 600, t0 + 3000 }, t0, new String[] { "q" },
				new TimeSeriesIrr.HYDROG_TYPE[] { TimeSeriesIrr.HYDROG_TYPE.M_SLM }, new float[][] { { 1, 2, 3 } });
		irr.SetGateway("GW2");
		irr.AddBookmark(t0 + 3000, TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1, "fine");
		TimeSeriesASCIIWriter.WriteToFileIrr(irr, dir.resolve("irr.txt").toString());
		TimeSeriesIrr[] ai = new TimeSeriesIrr[1];
		// The given name overrides the one stored in the file.
		TimeSeriesASCIIReader.loadFromFile_Irr(dir.resolve("irr.txt").toString(), new String[] { "Altro" }, null, null, -1, ai);
		assertEquals("Altro", ai[0].GetName());
		assertArrayEquals(new int[] { t0, t0 + 600, t0 + 3000 }, ai[0].GetTimeline());
		assertEquals(3f, ai[0].GetDataAt(0, 2));
		assertEquals(TimeSeriesIrr.HYDROG_TYPE.M_SLM, ai[0].GetType(0));
		assertEquals("GW2", ai[0].GetGateway());
		assertEquals("fine", ai[0].GetBookmarks().get(0).getDescription());
	}

	@Test
	void anIrregularSeriesExtendedToALaterEndGetsTheNewInstants() throws Exception
	{
		TimeSeriesIrr irr = new TimeSeriesIrr();
		irr.Set("Sezione", "P", "S", 0, new int[] { 0, 600, 1200 }, 0, new String[] { "q" },
				new TimeSeriesIrr.HYDROG_TYPE[] { TimeSeriesIrr.HYDROG_TYPE.M_SLM }, new float[][] { { 1, 2, 3 } });
		// Extending the end from 1200 to 2400 adds 1800 and 2400, 600 s apart like the existing
		// instants, and keeps the old values.
		irr.ChangeEndTime(2400);
		assertArrayEquals(new int[] { 0, 600, 1200, 1800, 2400 }, irr.GetTimeline());
		assertEquals(3f, irr.GetDataAt(0, 2));
	}

	@Test
	void aBookmarkBetweenTheFirstTwoDataLinesKeepsTheStep() throws Exception
	{
		// Lines starting with "@" are bookmarks; the step comes from the 00:00 and 01:00 data
		// lines, giving 3600 despite the bookmark between them.
		TimeSeries o = new TimeSeries("01/05/2024 00:00:00\t\t1.0\n@01-05-2024 00:00:00\t1\tinizio\n"
				+ "01/05/2024 01:00:00\t\t2.0\n01/05/2024 02:00:00\t\t3.0\nB\tx\tp\ts\t0\t0\n");
		assertEquals(3600, o.GetStep());
		assertEquals(3f, o.GetDataAt(0, 2));
		assertEquals("inizio", o.GetBookmarks().get(0).getDescription());
	}

	@Test
	void aRegularSeriesOffItsStepOrAMissingFileIsRefused(@TempDir Path dir)
	{
		// Gaps of 3600 then 1800 seconds fit no single step, so construction throws.
		assertThrows(ExpException.class, () -> new TimeSeries(
				"01/05/2024 00:00:00\t\t1.0\n01/05/2024 01:00:00\t\t2.0\n01/05/2024 01:30:00\t\t3.0\nB\tx\tp\ts\t0\t0\n"));
		assertThrows(ExpException.class, () -> TimeSeriesASCIIReader.loadFromFile(dir.resolve("none.txt").toString(),
				null, null, null, -1, new TimeSeries[1]));
	}
}
