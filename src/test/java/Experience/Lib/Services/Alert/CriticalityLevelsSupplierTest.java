/*
 * Writes two alert levels and an unrelated key into the registry, then checks that the supplier
 * lists only the numeric ids, in ascending order, with parsed colours and fill styles, and that an
 * unknown id throws.
 */
package Experience.Lib.Services.Alert;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.GUI.Commander.Map.FillStyles;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.Test;

class CriticalityLevelsSupplierTest
{
	@Test
	void readsTheLevelsSortedByIdAndSkipsAKeyThatIsNoId() throws ExpException
	{
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			// Level 2 is written before level 1 so the sorting by id is visible; Note has no
			// attributes and is not an id.
			RegistryFixture.put(oAll, "Data\\AlertCriticityLevels\\2", "ShortDescription", "Alta",
					"LongDescription", "Criticita' elevata", "Color", "FF0000", "FillStyle", "DIAGONAL_CROSS");
			RegistryFixture.put(oAll, "Data\\AlertCriticityLevels\\1", "ShortDescription", "Bassa",
					"LongDescription", "Criticita' ordinaria", "Color", "0x00FF80");
			RegistryFixture.put(oAll, "Data\\AlertCriticityLevels\\Note");

			CriticalityLevelsSupplier oSupplier = new CriticalityLevelsSupplier();
			assertEquals(2, oSupplier.GetCriticityLevels().size());
			CriticityLevel oLow = oSupplier.GetCriticityLevels().get(0);
			assertEquals(1, oLow.m_iId);
			assertEquals("Bassa", oLow.m_sShortDescr);
			// 0x00FF80 has blue byte 0x80 = 128, so the 0x prefix is read as hexadecimal.
			assertEquals(128, oLow.m_oColor.getBlue());
			// Level 1 has no FillStyle attribute and gets SOLID.
			assertEquals(FillStyles.SOLID, oLow.m_eFillStyle);
			assertEquals(FillStyles.DIAGONAL_CROSS, oSupplier.GetCriticityLevel(2).m_eFillStyle);
			assertThrows(ExpException.class, () -> oSupplier.GetCriticityLevel(3));
		}
		finally
		{
			// Removes the whole AlertCriticityLevels subtree, including the Note key.
			RegistryFixture.remove(oAll.GetSubKey("Data"), "AlertCriticityLevels");
		}
	}
}
