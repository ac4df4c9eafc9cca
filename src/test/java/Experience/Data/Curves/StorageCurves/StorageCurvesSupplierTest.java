/*
 * Writes three storage curves to Data\StorageCurves in the test registry and checks
 * StorageCurvesSupplier. It covers conversion from level to volume through h2V, lookup by name
 * that ignores case, filtering by the id_db of the invaso element, and skipping a curve that has
 * no invaso. The finally block removes the key even when an assertion fails.
 */
package Experience.Data.Curves.StorageCurves;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.Test;

class StorageCurvesSupplierTest
{
	private static String range(String sMin, String sMax, String sK, String sH, String sX)
	{
		StringBuilder sb = new StringBuilder("<rangeh min='" + sMin + "' max='" + sMax + "' k0='" + sK + "' h0='" + sH + "' x0='" + sX + "'");
		for (int i = 1; i < 7; i++)
			sb.append(" k" + i + "='0' h" + i + "='0' x" + i + "='1'");
		return sb.append("/>").toString();
	}

	@Test
	void computesVolumeFromHAndSkipsAMalformedCurve() throws ExpException
	{
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Data\\StorageCurves",
					"Lago", "<curva><invaso id_sensore='201'/>" + range("100", "120", "1000", "-100", "2") + "</curva>",
					"Altro", "<curva><invaso id_db='2' id_sensore='202'/>" + range("0", "9", "1", "0", "1") + "</curva>",
					"Rotta", "<curva>" + range("0", "9", "1", "0", "1") + "</curva>");
			StorageCurvesSupplier oSupplier = new StorageCurvesSupplier();
			// Only the k0 set is non-zero on the 100..120 range: 1000 · (105 - 100)^2 = 25000.
			assertEquals(25000f, oSupplier.GetStorageCurveBySensorId(201).h2V(105f), 1e-1);
			assertSame(oSupplier.GetStorageCurveByName("LAGO"), oSupplier.GetStorageCurveBySensorId(201));
			// Altro carries id_db='2', so the supplier for the default database does not hold it.
			assertNull(oSupplier.GetStorageCurveByName("Altro"));
			// Rotta has no invaso element. The supplier still builds and simply leaves the curve
			// out.
			assertNull(oSupplier.GetStorageCurveByName("Rotta"));
			assertEquals(202, new StorageCurvesSupplier(2).GetStorageCurveByName("Altro").getSensorId());
		}
		finally
		{
			RegistryFixture.remove(oAll.GetSubKey("Data"), "StorageCurves");
		}
	}
}
