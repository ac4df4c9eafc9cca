/*
 * Builds a small TDF0 rain file byte by byte in a temporary folder, then checks that CTDFReader
 * reads its header, native grid and point series, crops a geographic window, exports it as ASC and
 * PGM, and writes changed header fields back into the file in place. Each cell holds 100 s + 10 r
 * + c, so every asserted number shows which step, row and column it came from. A second test
 * checks that a file with the wrong leading mark is refused.
 */
package Experience.Lib.RainFarm;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CTDFReaderTest
{
	/**
	 * TDF0 with 4 columns (6 stored per row), 3 rows, 2 steps from 8E 44N every 0.5/0.25 degrees;
	 * cell (step s, stored row r, column c) holds 100 s + 10 r + c, row 0 being the northern one.
	 */
	private static Path RainFile(Path dir) throws Exception
	{
		// The buffer is larger than the file needs; only the bytes up to position() are written to
		// disk.
		ByteBuffer b = ByteBuffer.allocate(400).order(ByteOrder.LITTLE_ENDIAN);
		b.put("TDF0".getBytes());
		// Each block here and below is an int, then an int equal to the payload's byte count, then
		// the payload: 4 bytes in this block and 68 in the next.
		b.putInt(1).putInt(4).putInt(7);
		b.putInt(2).putInt(68).putInt(4).putInt(3).putInt(2).putFloat(8f).putFloat(44f).putFloat(0f).putFloat(0.5f).putFloat(-9999f)
				.putInt(2024).putInt(2).putInt(15).putInt(6).putInt(30).putInt(0).putInt(32).putInt(3600).putFloat(1f);
		b.putInt(3).putInt(8).putFloat(0.5f).putFloat(0.25f);
		b.putInt(-2).putInt(4).putInt(0);
		// 144 is the byte count of the 36 floats that follow: 6 stored columns by 3 rows by 2
		// steps, 4 bytes each.
		b.putInt(-1).putInt(6 * 3 * 2 * 4);
		for (int s = 0; s < 2; s++)
			for (int r = 0; r < 3; r++)
				for (int c = 0; c < 6; c++)
					b.putFloat(100 * s + 10 * r + c);
		Path f = dir.resolve("rain.tdf");
		Files.write(f, Arrays.copyOf(b.array(), b.position()));
		return f;
	}

	@Test
	void readsCropsExtractsExportsAndRewritesARainField(@TempDir Path dir) throws Exception
	{
		CTDFReader r = new CTDFReader(RainFile(dir).toString());
		assertEquals(2, r.getSteps());
		assertEquals("202403150630", r.getSimulationDate().GetString());
		// The north-east corner spans all 6 stored columns: 8 + 5 * 0.5 = 10.5, and 44 + 2 * 0.25
		// = 44.5.
		assertEquals(10.5f, r.getNativeLonNE());
		assertEquals(44.5f, r.getNativeLatNE());
		// The native map starts from stored row 2, the southern one, so step 1 gives 120 to 125.
		assertArrayEquals(new float[] { 120, 121, 122, 123, 124, 125 }, Arrays.copyOf(r.getNativeMap(1), 6));

		// 8.5E is column 1 and 44.5N is the northern stored row 0, so the two steps give 1 and
		// 101.
		assertArrayEquals(new float[] { 1, 101 }, r.getMapSeries(8.5f, 44.5f));
		assertArrayEquals(r.getMapSeries(8.5f, 44.5f), r.getMapSeries2(8.5f, 44.5f));

		r.setGeoWindow(8.5f, 44f, 9.5f, 44.25f);
		float[] cut = r.getMap(0);
		assertEquals(3, r.getCols());
		assertEquals(2, r.getRows());
		// The window covers columns 1 to 3 and the two southern rows, returned south row first.
		assertArrayEquals(new float[] { 21, 22, 23, 11, 12, 13 }, cut);
		assertEquals(0, r.saveAsAsc(dir.resolve("cut.asc").toString(), cut, 3, 2));
		// The fourth line is the first data row after three header lines; commas become dots so
		// the check does not depend on the decimal separator written.
		assertEquals("21.0000 22.0000 23.0000 ", Files.readAllLines(dir.resolve("cut.asc")).get(3).replace(',', '.'));
		assertEquals(0, r.saveAsPGM(dir.resolve("cut.pgm").toString(), cut, 3, 2));
		byte[] pgm = Files.readAllBytes(dir.resolve("cut.pgm"));
		assertArrayEquals(new byte[] { (byte) 167, (byte) 159, (byte) 151, 87, 79, 71 }, Arrays.copyOfRange(pgm, pgm.length - 6, pgm.length));
		// a smaller export over the same file leaves none of the old rows behind
		assertEquals(0, r.saveAsAsc(dir.resolve("cut.asc").toString(), new float[] { 5 }, 1, 1));
		assertEquals(4, Files.readAllLines(dir.resolve("cut.asc")).size());

		r.setLonSW(9f);
		r.setLatSW(40f);
		r.setLatRes(2f);
		r.setSimulationDate("202501020304");
		// Only header fields change: the north edge becomes 40 + 2 * 2 = 44 and the cells stay in
		// place; the step interval sits at byte 16 + 8 + 12 + 20 + 28 = 84.
		assertTrue(r.upDateFile());
		CTDFReader r2 = new CTDFReader(dir.resolve("rain.tdf").toString());
		assertEquals("202501020304", r2.getSimulationDate().GetString());
		assertEquals(9f, r2.getNativeLonSW());
		assertEquals(44f, r2.getNativeLatNE());
		assertEquals(20f, r2.getNativeMap(0)[0]);
		// l_deltaT written back in its place, after l_utm
		assertEquals(3600, ByteBuffer.wrap(Files.readAllBytes(dir.resolve("rain.tdf"))).order(ByteOrder.LITTLE_ENDIAN).getInt(84));
	}

	@Test
	void aFileWithoutTheTdf0MarkIsRefused(@TempDir Path dir) throws Exception
	{
		// Only the four-byte mark differs from the start of a valid file.
		Files.write(dir.resolve("x.tdf"), "TDX0\1\0\0\0\4\0\0\0".getBytes());
		assertThrows(ExpException.class, () -> new CTDFReader(dir.resolve("x.tdf").toString()));
	}
}
