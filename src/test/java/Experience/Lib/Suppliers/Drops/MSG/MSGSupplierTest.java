/*
 * Writes text channel files under a dated tree and points exp.msg.dir at it. It checks the channel
 * listing, the loading of one channel's counts and header, and the radiance, brightness
 * temperature and reflectance computed from them. The property is cleared in finally so that later
 * tests do not see this folder.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Channels listed and loaded from the folder of exp.msg.dir, and the products computed from their counts. */
class MSGSupplierTest {
	@TempDir
	Path m_oRoot;

	@Test
	void LoadsChannelsAndCalibratesTheirCounts() throws Exception {
		// Radiance is the first number plus the second times the count: 550 gives -10.456 + 0.2050
		// * 550 = 102.294. A 1856 comes back as coff, 2 and 1 as width and height, and the next
		// line holds the counts.
		String sHead = "-10.456 0.2050 -781648343 -781648343 1856 1856 GEOS(0.0) 2 1\n";
		Files.createDirectories(m_oRoot.resolve("2024/01/31"));
		Files.createDirectories(m_oRoot.resolve("2024/02/01"));
		Files.writeString(m_oRoot.resolve("2024/01/31/IR108_202401311200.BIN"), sHead + "550 0\n");
		Files.writeString(m_oRoot.resolve("2024/01/31/VIS006_202401311200.bin"), "-1.178 0.0231 0 0 0 0 GEOS(0.0) 2 1\n300 100\n");
		Files.writeString(m_oRoot.resolve("2024/01/31/IR108_202401311200.txt"), sHead);
		Files.writeString(m_oRoot.resolve("2024/02/01/IR108_202402010000.BIN"), sHead + "500 510\n");
		// The 00:15 file is past the range end, and the .txt file is never listed.
		Files.writeString(m_oRoot.resolve("2024/02/01/IR108_202402010015.BIN"), sHead + "500 510\n");
		System.setProperty("exp.msg.dir", m_oRoot.toString());
		try {
			List<String> as = Arrays.stream(MSGSupplier.GetAvailableChannelByDate("202401311200", "202402010000"))
					.map(o -> o.m_channelID + "@" + o.m_DBDate).toList();
			assertEquals(List.of("IR108@202401311200", "VIS006@202401311200", "IR108@202402010000"), as);

			MSGPixelCount oIr = MSGSupplier.GetPixelCount("IR108", "202401311200");
			assertArrayEquals(new short[] { 550, 0 }, oIr.get_bufferCopy());
			assertEquals(List.of("IR108", 2, 1, 1856), List.of(oIr.get_chanName(), oIr.get_width(), oIr.get_height(), oIr.get_coff()));
			assertArrayEquals(new float[] { 102.294f, -10.456f }, MSGSupplier.GetRadiance(oIr).get_bufferCopy(), 1e-3f);
			// inverse Planck at 930.647 cm-1; no temperature for a radiance below zero
			assertArrayEquals(new float[] { 294.135f, -9999f }, MSGSupplier.GetBrightness(oIr).get_bufferCopy(), 1e-3f);
			// GetReflectance answers null for the IR108 channel.
			assertNull(MSGSupplier.GetReflectance(oIr));

			MSGPixelCount oVis = MSGSupplier.GetPixelCount("VIS006", "202401311200");
			// The counts 300 and 100 give radiances of -1.178 + 0.0231 * 300 = 5.752 and 1.132.
			// Both are scaled by the same factor, about 0.04816.
			assertArrayEquals(new float[] { 0.27703f, 0.05452f }, MSGSupplier.GetReflectance(oVis).get_bufferCopy(), 1e-4f);
			// There is no file at 12:15, so GetPixelCount returns null instead of throwing.
			assertNull(MSGSupplier.GetPixelCount("IR108", "202401311215"));
		} finally {
			System.clearProperty("exp.msg.dir");
		}
	}
}
