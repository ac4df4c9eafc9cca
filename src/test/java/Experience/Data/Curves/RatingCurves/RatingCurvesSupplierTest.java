/*
 * Loads rating curves from XML values written under Data\RatingCurves in the test registry. It
 * checks how RatingCurvesSupplier finds them by sensor, by name and by database, and how h2Q turns
 * a level into a discharge across ranges. It also checks that a curve without its idrometro
 * element makes the constructor fail. Each test writes its own curves after RegistryFixture.init,
 * and tearDown deletes the whole RatingCurves key so no test sees another's curves.
 */
package Experience.Data.Curves.RatingCurves;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RatingCurvesSupplierTest
{
	private CRegistryKey m_oAll;

	/** A rangeh whose first set is k, h, x and whose six other sets add nothing. */
	static String range(String sMin, String sMax, String sK, String sH, String sX)
	{
		StringBuilder sb = new StringBuilder("<rangeh min='" + sMin + "' max='" + sMax + "' k0='" + sK + "' h0='" + sH + "' x0='" + sX + "'");
		// The six padding sets have k = 0 and x = 1, so they contribute zero and the expected
		// numbers depend only on k0, h0 and x0.
		for (int i = 1; i < 7; i++)
			sb.append(" k" + i + "='0' h" + i + "='0' x" + i + "='1'");
		return sb.append("/>").toString();
	}

	@BeforeEach
	void setUp() throws ExpException
	{
		RegistryFixture.init();
		m_oAll = CRegistry.GetAllMachineRootKey();
	}

	@AfterEach
	void tearDown() throws ExpException
	{
		RegistryFixture.remove(m_oAll.GetSubKey("Data"), "RatingCurves");
	}

	@Test
	void computesQFromHOnTheCurveOfTheSensor() throws ExpException
	{
		// Ponte has no id_db and two ranges. Diga belongs to database 2. Both name sensor 101.
		RegistryFixture.put(m_oAll, "Data\\RatingCurves",
				"Ponte", "<scala><info reliability='3' source='rilievo'/><idrometro id_sensore='101'/>"
						+ range("0", "2", "2", "0.5", "2") + range("2", "10", "10", "-1", "1.5") + "</scala>",
				"Diga", "<scala><idrometro id_db='2' id_sensore='101'/>" + range("0", "5", "3", "0", "1") + "</scala>");

		RatingCurvesSupplier oAll = new RatingCurvesSupplier();
		RatingCurve oPonte = oAll.GetRatingCurveBySensorId(101);
		assertEquals("Ponte", oPonte.getName());
		assertEquals(RatingCurve.CurveReliability._3, oPonte.getInfo().getReliability());
		// The expected values fit k (h + h0)^x on the range that holds h: 2 (1.5 + 0.5)^2 = 8 on
		// 0..2, and 10 (5 - 1)^1.5 = 80 on 2..10.
		assertEquals(8f, oPonte.h2Q(1.5f), 1e-4);
		assertEquals(80f, oPonte.h2Q(5f), 1e-3);
		// 10 is the max of the last range, and h2Q must reject it.
		assertThrows(ExpException.class, () -> oPonte.h2Q(10f));
		// The two-argument lookup reaches Diga in database 2, giving 3 · 2 = 6.
		assertEquals(6f, oAll.GetRatingCurveBySensorId(2, 101).h2Q(2f), 1e-4);

		// A supplier built for database 2 holds only curves whose idrometro has id_db='2', so
		// Ponte is absent. Lookup by name ignores case.
		RatingCurvesSupplier oDb2 = new RatingCurvesSupplier(2);
		assertNull(oDb2.GetRatingCurveByName("Ponte"));
		assertSame(oDb2.GetRatingCurveByName("diga"), oDb2.GetRatingCurveBySensorId(101));
	}

	@Test
	void aNonNumericReliabilityIsLeftUndefined() throws ExpException
	{
		RegistryFixture.put(m_oAll, "Data\\RatingCurves",
				"Ponte", "<scala><info reliability='alta'/><idrometro id_sensore='101'/>" + range("0", "5", "3", "0", "1") + "</scala>");
		RatingCurve oPonte = new RatingCurvesSupplier().GetRatingCurveBySensorId(101);
		// 'alta' is not a number, so the reliability stays UNDEF instead of failing the load.
		assertEquals(RatingCurve.CurveReliability.UNDEF, oPonte.getInfo().getReliability());
	}

	@Test
	void aCurveWithoutItsSensorFailsTheSupplier() throws ExpException
	{
		RegistryFixture.put(m_oAll, "Data\\RatingCurves", "Orfana", "<scala>" + range("0", "5", "3", "0", "1") + "</scala>");
		// Unlike the storage-curve supplier, a curve with no idrometro element makes the whole
		// constructor throw.
		assertThrows(ExpException.class, () -> new RatingCurvesSupplier());
	}
}
