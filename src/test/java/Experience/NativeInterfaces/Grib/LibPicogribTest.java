/*
 * Writes minimal GRIB 1 messages by hand and checks what the GFS, ECMWFGrib and LAMI readers make
 * of them: levels, the time line, values, grid bounds and row order. Message builds the product,
 * grid, data and end sections in turn. It then prefixes the indicator section, whose length covers
 * the whole message.
 */
package Experience.NativeInterfaces.Grib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** GRIB readers on GRIB 1 files written here (8-bit simply packed values, run 2024-01-01 00:00). */
class LibPicogribTest {
	@TempDir
	Path m_oDir;

	/** One message of level 850 at iHour; iType 0 regular, 10 rotated (south pole -40, 10) lat/lon grid, 3x2 points. */
	static byte[] Message(int iType, int iHour, int iLa1, int iLa2, int... aiValues) {
		// The product section is 28 bytes. Its 0x80 flag announces a grid section and no bitmap,
		// and the zero bytes left at its end keep the decimal scale factor at 0, so values come
		// out as stored.
		ByteBuffer oPds = ByteBuffer.allocate(28).put(new byte[] { 0, 0, 28, 2, 80, 1, (byte) 255, (byte) 0x80, 11, 100 });
		oPds.putShort((short) 850).put(new byte[] { 24, 1, 1, 0, 0, 1, (byte) iHour, 0, 0, 0, 0, 0, 21 });
		ByteBuffer oGds = ByteBuffer.allocate(iType == 0 ? 32 : 42).put(new byte[] { 0, 0, (byte) (iType == 0 ? 32 : 42), 0, (byte) 255, (byte) iType, 0, 3, 0, 2 });
		// Coordinates are in thousandths of a degree, so 6000 and 8000 become longitudes 6 and 8.
		oGds.put(Int24(iLa1)).put(Int24(6000)).put((byte) 0x80).put(Int24(iLa2)).put(Int24(8000));
		if (iType == 10)
			oGds.position(32).put(Int24(-40000)).put(Int24(10000));
		ByteArrayOutputStream oMsg = new ByteArrayOutputStream();
		oMsg.writeBytes(oPds.array());
		oMsg.writeBytes(oGds.array());
		// The data section's length counts its 11 header bytes plus one byte per value. With a
		// zero reference value and scale factor and 8 bits per value, each byte is the value
		// itself.
		oMsg.writeBytes(new byte[] { 0, 0, (byte) (11 + aiValues.length), 0, 0, 0, 0, 0, 0, 0, 8 });
		for (int i : aiValues)
			oMsg.write(i);
		oMsg.writeBytes("7777".getBytes());
		// The total length adds the 8-byte indicator section: GRIB, a 24-bit length and edition 1.
		int iLen = 8 + oMsg.size();
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		oOut.writeBytes(new byte[] { 'G', 'R', 'I', 'B', (byte) (iLen >> 16), (byte) (iLen >> 8), (byte) iLen, 1 });
		oOut.writeBytes(oMsg.toByteArray());
		return oOut.toByteArray();
	}

	/** GRIB 1 sign-and-magnitude 24-bit integer. */
	static byte[] Int24(int i) {
		// For example, -40000 becomes 40000 with the top bit of the 24 set.
		int v = Math.abs(i) | (i < 0 ? 0x800000 : 0);
		return new byte[] { (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	String File(String sName, byte[]... aab) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] ab : aab)
			o.writeBytes(ab);
		return Files.write(m_oDir.resolve(sName), o.toByteArray()).toString();
	}

	@Test
	void ReadsLevelsTimelinesGridsAndFields() throws Exception {
		ExpDate oRun = new ExpDate("202401010000");
		// north to south rows, as global models write them
		String sFile = File("t.grb", Message(0, 6, 46000, 44000, 1, 2, 3, 4, 5, 6), Message(0, 0, 46000, 44000, 7, 8, 9, 10, 11, 12));

		GFS oGfs = new GFS(sFile, oRun);
		assertEquals(List.of(850), oGfs.GetLevels());
		ExpDate oAt6 = new ExpDate("202401010600");
		// The hour-6 message was written first, yet the time line comes back in time order.
		assertEquals(List.of(oRun, oAt6), oGfs.GetTimeLine(850));
		// GFS flips the rows: 1 2 3 were written at latitude 46, so the southern row 4 5 6 comes
		// first.
		assertArrayEquals(new float[] { 4, 5, 6, 1, 2, 3 }, oGfs.GetData(850, oAt6));
		ModelGrid oGrid = oGfs.GetGrid(850, oAt6);
		assertEquals(List.of(6f, 8f, 44f, 46f, 3, 2), List.of(oGrid.GetLonW(), oGrid.GetLonE(), oGrid.GetLatS(), oGrid.GetLatN(), oGrid.getDimX(), oGrid.getDimY()));
		assertThrows(ExpException.class, () -> oGfs.GetData(850, new ExpDate("202401010300")));
		oGfs.Close();

		ECMWFGrib oEcmwf = new ECMWFGrib(sFile, oRun);
		assertEquals(List.of(oRun, oAt6), oEcmwf.GetTimeLine(850));
		// ECMWFGrib keeps the rows as written.
		assertArrayEquals(new float[] { 7, 8, 9, 10, 11, 12 }, oEcmwf.GetData(850, oRun));
		ModelGrid oEcmwfGrid = oEcmwf.GetGrid(850, oRun);
		assertEquals(List.of(6f, 8f, 3, 2), List.of(oEcmwfGrid.GetLonW(), oEcmwfGrid.GetLonE(), oEcmwfGrid.getDimX(), oEcmwfGrid.getDimY()));

		LAMI oLami = new LAMI(File("rotated.grb", Message(10, 0, -1000, 1000, 1, 2, 3, 4, 5, 6)), oRun);
		ModelGrid oRotated = oLami.GetGrid(850, oRun);
		// a rotated grid comes back as one coordinate pair per point
		assertEquals(List.of(ModelGridType.Irregular, 6, 6), List.of(oRotated.GetType(), oRotated.GetLon().length, oRotated.GetLat().length));
	}
}
