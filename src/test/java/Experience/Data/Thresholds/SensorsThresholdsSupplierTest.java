/*
 * Writes threshold XML for databases 1 and 2 under Data\Thresholds\Sensors, plus an empty key
 * named nonDB, and checks what SensorsThresholdsSupplier returns for each database and sensor. The
 * finally block removes the whole Thresholds key even when an assertion fails.
 */
package Experience.Data.Thresholds;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import java.awt.Color;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class SensorsThresholdsSupplierTest
{
	@Test
	void readsTheThresholdsOfEachDatabaseAndSensor() throws ExpException
	{
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Data\\Thresholds\\Sensors\\1", "IDROMETRO",
					"<soglie><sensor id='12' basinId='3'>"
							+ "<threshold name='Attenzione' value='1.5' type='0' color='255;200;0'/>"
							+ "<threshold name='Allarme' value='2.5' type='1' color='255;0;0'/></sensor>"
							+ "<sensor id='13'><threshold name='Guardia' value='0.7'/></sensor></soglie>");
			RegistryFixture.put(oAll, "Data\\Thresholds\\Sensors\\2", "PLUVIOMETRO",
					"<soglie><sensor id='12'><threshold name='Pioggia' value='30'/></sensor></soglie>");
			// A key whose name is not a number and that holds no values; the supplier must still
			// build.
			RegistryFixture.put(oAll, "Data\\Thresholds\\Sensors\\nonDB");

			SensorsThresholdsSupplier oSupplier = new SensorsThresholdsSupplier();
			// The one-argument lookup returns the thresholds of sensor 12 in database 1, not
			// database 2, in document order.
			Vector<Threshold> aoTh = oSupplier.GetThresholds(12);
			assertEquals(2, aoTh.size());
			assertEquals("Allarme", aoTh.get(1).getName());
			assertEquals(2.5f, aoTh.get(1).getValue());
			// type='1' gives Percentuale.
			assertEquals(Threshold.ThresholdType.Percentuale, aoTh.get(1).getType());
			// The colour text '255;200;0' is split on semicolons into red, green and blue.
			assertEquals(new Color(255, 200, 0), aoTh.get(0).getColor());
			// A threshold without a color attribute gets black.
			assertEquals(Color.BLACK, oSupplier.GetThresholds(13).get(0).getColor());
			assertEquals(30f, oSupplier.GetThresholds(2, 12).get(0).getValue());
			// Database 2 has no sensor 13, so the result is null rather than an empty vector.
			assertNull(oSupplier.GetThresholds(2, 13));
		}
		finally
		{
			RegistryFixture.remove(oAll.GetSubKey("Data"), "Thresholds");
		}
	}
}
