/*
 * Writes a regular grid and an irregular one to files and reads each back, checking that type,
 * equality, text form and an edge coordinate survive. A file with an unknown grid type is refused.
 */
package Experience.Lib.Services.MeteoModels;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModelGridTest
{
	@Test
	void regularAndIrregularGridsReadBackFromTheirFiles(@TempDir Path dir) throws Exception
	{
		// A regular grid is given by its longitude and latitude bounds and a 131 by 116 point
		// count.
		ModelGrid reg = new ModelGrid(ModelGridType.Regular, new float[] { 6f, 19f }, new float[] { 36f, 47.5f }, 131, 116);
		File f = dir.resolve("reg.grid").toFile();
		reg.ToFile(f);
		ModelGrid reg2 = new ModelGrid(f);
		assertEquals(ModelGridType.Regular, reg2.GetType());
		// equals holds between the written grid and the one read back.
		assertEquals(reg, reg2);
		assertEquals(reg.toString(), reg2.toString());
		assertEquals(47.5f, reg2.GetLatN());

		// An irregular grid carries one longitude and one latitude per point: 3 * 2 = 6 each.
		ModelGrid irr = new ModelGrid(ModelGridType.Irregular, new float[] { 1, 2, 3, 1.5f, 2.5f, 3.5f },
				new float[] { 40, 40, 40, 41, 41, 41 }, 3, 2);
		File g = dir.resolve("irr.grid").toFile();
		irr.ToFile(g);
		ModelGrid irr2 = new ModelGrid(g);
		assertEquals(ModelGridType.Irregular, irr2.GetType());
		assertEquals(irr, irr2);
		assertEquals(irr.toString(), irr2.toString());
		// 3.5 is the eastmost of the six longitudes.
		assertEquals(3.5f, irr2.GetLonE());
	}

	@Test
	void aFileWithAnUnknownGridTypeIsRefused(@TempDir Path dir) throws Exception
	{
		// A file whose type is no known grid type makes the constructor throw ExpException.
		Files.write(dir.resolve("bad.grid"), new byte[] { 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0, 0 });
		assertThrows(ExpException.class, () -> new ModelGrid(dir.resolve("bad.grid").toFile()));
	}
}
