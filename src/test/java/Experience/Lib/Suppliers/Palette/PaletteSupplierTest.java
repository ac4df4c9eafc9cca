package Experience.Lib.Suppliers.Palette;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.Palette;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaletteSupplierTest
{
	@Test
	void buildsThePaletteOfTheFileNamedInTheRegistryForTheLevel(@TempDir Path oShared) throws Exception
	{
		Files.createDirectories(oShared.resolve("palettes"));
		Files.writeString(oShared.resolve("palettes/rain_24.pal"), "0 255 255 255\nDebole 1 0 0 255\nForte 10 255 0 0\n");
		String sOldShared = CProcesses.SharedDir;
		CProcesses.SharedDir = oShared.toString();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Data\\Palette", "directoryName", "palettes", "RAIN", "rain_#.pal");
			PaletteSupplier oSupplier = new PaletteSupplier();
			Palette oRain = oSupplier.BuildPalette("rain", "24");
			assertEquals(3, oRain.GetNumLevels());
			assertEquals(10f, oRain.GetLevelAt(2));
			assertEquals(Color.RED, oRain.GetColorAt(2));
			assertEquals("Debole", oRain.GetLabelAt(1));
			assertEquals(15, oSupplier.BuildPalette("NOTINREGISTRY", "24").GetNumColors());
			assertThrows(ExpException.class, () -> oSupplier.BuildPalette("RAIN", "6"));
		}
		finally
		{
			CProcesses.SharedDir = sOldShared;
			RegistryFixture.remove(oAll.GetSubKey("Data"), "Palette");
		}
	}
}
