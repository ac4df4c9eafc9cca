/*
 * Checks that MeteosatSupplier stores images in a year/month/day folder tree named by hour and
 * minute, and reads their dates back. Three JPEGs are written at the paths the supplier gives, and
 * a text file is added to one folder. A range query over that day should then return only its two
 * images, and the latest date should be the December image.
 */
package Experience.Lib.Suppliers.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeteosatSupplierTest
{
	@Test
	void imagesGoToDatedFoldersAndTheirDatesAreFoundAgain(@TempDir Path dir) throws Exception
	{
		MeteosatSupplier ms = new MeteosatSupplier(dir.toString());
		BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		for (String d : new String[] { "202403050630", "202403050645", "202412311200" })
			ImageIO.write(img, "jpg", new File(ms.GetAbsFineNameFor(new ExpDate(d))));
		// Month and day have no leading zero, so 202403050630 becomes 2024/3/5/0630.jpg.
		assertTrue(Files.exists(dir.resolve("2024/3/5/0630.jpg")));
		// This file sits in the queried folder, and the size of 2 below shows that it is not taken
		// as a date.
		Files.writeString(dir.resolve("2024/3/5/leggimi.txt"), "not an image");

		// The end of 202403060000 excludes the December image, so only the two March 5 images
		// count.
		Vector<ExpDate> found = ms.GetDates(new ExpDate("202403050000"), new ExpDate("202403060000"));
		assertEquals(2, found.size());
		assertTrue(found.contains(new ExpDate("202403050645")));
		assertEquals("202412311200", ms.GetLastDate().GetString());
	}
}
