/*
 * Writes a three-level palette file to a temporary directory and checks how CRainPalette maps rain
 * amounts to level indices, colours and labels. It also checks that an amount with no level above
 * it is rejected.
 */
package Experience.Data.Rain;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CRainPaletteTest
{
	@Test
	void rainAmountsMapToTheFirstLevelAboveThem(@TempDir Path dir) throws Exception
	{
		Files.writeString(dir.resolve("rain.pal"), "0 1 255 255 255\nDebole 5 0 0 255\nForte 50 255 0 0\n");
		CRainPalette p = new CRainPalette(dir.resolve("rain.pal").toString());
		// The bounds are 1, 5 and 50. 0 maps to level 0. 1 and 4.9 map to level 1, since 1 is not
		// above 1. 20 maps to level 2.
		assertArrayEquals(new byte[] { 0, 1, 1, 2 }, p.Apply(new float[] { 0f, 1f, 4.9f, 20f }));
		assertEquals(Color.RED, p.GetColorAt(2));
		assertEquals("Debole", p.GetLabelAt(1));
		// The red components 255, 0 and 255 come back as signed bytes, where 255 is -1.
		assertArrayEquals(new byte[] { -1, 0, -1 }, p.GetRedsPalette());
		// 50 equals the highest bound, so no level lies above it.
		assertThrows(IllegalArgumentException.class, () -> p.Apply(new float[] { 50f }));
	}
}
