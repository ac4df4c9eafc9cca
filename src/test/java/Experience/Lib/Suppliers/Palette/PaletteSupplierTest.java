/*
 * Checks that PaletteSupplier builds a palette from the file that the Data\Palette registry key
 * names for a level. CProcesses.SharedDir points at a temporary folder and RegistryFixture
 * prepares the registry. The finally block restores the shared directory and deletes the added
 * attribute, so later tests see the registry as before.
 */
package Experience.Lib.Suppliers.Palette;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.Palette;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import java.awt.Color;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PaletteSupplierTest
{
	@Test
	void buildsThePaletteOfTheFileNamedInTheRegistryForTheLevel(@TempDir Path oShared) throws Exception
	{
		// the shipped Data\Palette key (base.ldif) names the project's palettes from any shared dir
		String sOldShared = CProcesses.SharedDir;
		CProcesses.SharedDir = oShared.toString();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Data\\Palette", "RainLevel", "rain#.pal");
			PaletteSupplier oSupplier = new PaletteSupplier();
			Palette oRain = oSupplier.BuildPalette("rain", "");
			assertEquals(9, oRain.GetNumLevels());
			assertEquals(100f, oRain.GetLevelAt(7));
			assertEquals(Color.RED, oRain.GetColorAt(7));
			assertEquals(9, oSupplier.BuildPalette("RainLevel", "").GetNumLevels());
			// A name the registry lacks, given a second argument, still yields a palette, here of
			// 15 colors. The registered RainLevel with "6" is refused with ExpException.
			assertEquals(15, oSupplier.BuildPalette("NOTINREGISTRY", "24").GetNumColors());
			assertThrows(ExpException.class, () -> oSupplier.BuildPalette("RainLevel", "6"));
		}
		finally
		{
			CProcesses.SharedDir = sOldShared;
			oAll.GetSubKeyFar("Data\\Palette").DeleteAttribute("RainLevel");
		}
	}
}
