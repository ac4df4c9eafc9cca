/*
 * Checks that BitmapCreator colors a float grid through a Palette and writes an image file with a
 * world file beside it. It also covers the transparency of the static BuildImage and the automatic
 * grey range of an empty Palette. Last, it checks that GeoReferencedImage writes its world text
 * unchanged next to the bitmap.
 */
package Experience.Lib.Util;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.Palette;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BitmapCreatorTest
{
	@Test
	void aGridBecomesAPaletteImageWithItsWorldFile(@TempDir Path dir) throws Exception
	{
		// Each palette line is an optional label, a level and an RGB color.
		Files.writeString(dir.resolve("p.pal"), "1 255 255 255\nDebole 5 0 0 255\nForte 50 255 0 0\n");
		BitmapCreator bc = new BitmapCreator(new float[] { 0, 2, 70, 60, 1, 5 }, 3, 2);
		bc.BuildImage(new Palette(dir.resolve("p.pal").toString()), dir.resolve("map.png").toString(), "png");
		bc.BuildWorldFile(new ModelGrid(ModelGridType.Regular, new float[] { 6, 9 }, new float[] { 40, 42 }, 3, 2),
				dir.resolve("map.pngw").toString());
		BufferedImage img = ImageIO.read(dir.resolve("map.png").toFile());
		assertEquals(3, img.getWidth());
		assertEquals(0xffffffff, img.getRGB(0, 0));
		assertEquals(0xff0000ff, img.getRGB(1, 0));
		// Values are row-major: 0 takes the color of level 1, 2 that of level 5, and 70, above
		// every level, that of 50.
		assertEquals(0xffff0000, img.getRGB(2, 0));
		// The world file lists its lines in the usual order. The cell size 1.0 is (9-6)/3 in x and
		// (42-40)/2 in y, and the origin is the west and south bounds.
		assertEquals(List.of("1.0", "0", "0", "1.0", "6.0", "40.0"), Files.readAllLines(dir.resolve("map.pngw")));

		BufferedImage see = BitmapCreator.BuildImage(new Palette(dir.resolve("p.pal").toString()), new float[] { 0, 20 }, 2, 1, 0, (byte) 255);
		assertEquals(0, see.getRGB(0, 0) >>> 24);
		// With these trailing arguments, value 0 comes out fully transparent and value 20 opaque.
		assertEquals(255, see.getRGB(1, 0) >>> 24);

		// the automatic grey range spans its colors from black to the lightest grey
		BufferedImage grey = BitmapCreator.BuildImage(new Palette(), new float[] { 0, 20, 10 }, 3, 1);
		assertEquals(0xff000000, grey.getRGB(0, 0));
		assertEquals(0xffeeeeee, grey.getRGB(1, 0));
		// The value 10, halfway between 0 and 20, gets half of the 0xee top grey, which is 0x77.
		assertEquals(0xff777777, grey.getRGB(2, 0));

		GeoReferencedImage geo = new GeoReferencedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		geo.setRGB(1, 1, 0xff0000);
		geo.ExportGeoreferencedImage(dir.resolve("geo.bmp").toString(), "0.5\n0\n0\n-0.5\n6\n42\n");
		assertEquals(0xffff0000, ImageIO.read(dir.resolve("geo.bmp").toFile()).getRGB(1, 1));
		assertEquals("0.5\n0\n0\n-0.5\n6\n42\n", Files.readString(dir.resolve("geo.bpw")));
	}
}
