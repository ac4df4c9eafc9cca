/*
 * Writes a 4x3 PNG into the "risorse" folder of a temporary shared directory, points the static
 * CProcesses.SharedDir there and sets ResPath to "risorse" under Suppliers\ResourcesSupplier. It
 * then reads the image and the icon back through ResourcesSupplier. Without that key, the
 * resources path is "./".
 */
package Experience.Lib.Suppliers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesSupplierTest
{
	@Test
	void imagesAreReadFromTheFolderTheRegistryNames(@TempDir Path oShared) throws Exception
	{
		Files.createDirectories(oShared.resolve("risorse"));
		BufferedImage flag = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		flag.setRGB(1, 1, 0xff0000);
		ImageIO.write(flag, "png", oShared.resolve("risorse/bandiera.png").toFile());
		// SharedDir is static, so the old value is restored in the finally block before other
		// tests run.
		String sOldShared = CProcesses.SharedDir;
		CProcesses.SharedDir = oShared.toString();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Suppliers\\ResourcesSupplier", "ResPath", "risorse");
			ResourcesSupplier rs = new ResourcesSupplier();
			BufferedImage img = rs.GetImage("bandiera.png");
			assertEquals(4, img.getWidth());
			// TYPE_INT_RGB has no alpha, so getRGB reports the red pixel as opaque: 0xffff0000.
			assertEquals(0xffff0000, img.getRGB(1, 1));
			assertEquals(3, rs.GetIcon("bandiera.png").getHeight(null));
			// A missing file gives null, not an exception.
			assertNull(rs.GetImage("mancante.png"));
		}
		finally
		{
			CProcesses.SharedDir = sOldShared;
			RegistryFixture.remove(oAll.GetSubKey("Suppliers"), "ResourcesSupplier");
		}
	}

	@Test
	void withoutTheRegistryValueImagesAreReadFromTheWorkingDirectory() throws Exception
	{
		// the shipped registry (base.ldif) has no Suppliers\ResourcesSupplier key
		RegistryFixture.init();
		assertEquals("./", new ResourcesSupplier().GetResourcesPath());
	}
}
