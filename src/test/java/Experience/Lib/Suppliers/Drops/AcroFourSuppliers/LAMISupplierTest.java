/*
 * Runs LAMISupplier against the MeteoModels service that ServicesFixture starts. It lists the runs
 * in a range, loads one variable of a run, and reads its levels, forecast times, one field and the
 * grid. LoadVariable sets the state that GetVariables, GetLevels, GetDates, GetImageAt and the
 * dimension getters then read, so a load must come before those reads. The grid queries take the
 * model name, run, variable, level and time explicitly.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Stubs.Services.ServicesFixture;

import org.junit.jupiter.api.Test;

/** Job 6: model fields through the MeteoModels stand-in (runs in stubs/services/meteo). */
class LAMISupplierTest
{
	@Test
	void givesRunsLevelsTimesAndFields() throws Exception
	{
		ServicesFixture.Start();
		LAMISupplier s = new LAMISupplier("LAMI");
		ExpDate[] aoRuns = s.GetReferenceDates("202401300000", "202401312300");
		assertEquals(2, aoRuns.length);
		assertEquals("202401311200", aoRuns[1].GetString());

		// a variable the run doesn't have: no levels, no dates
		s.LoadVariable("202401310000", "T3m");
		// A variable the run lacks gives an empty level array but null dates, not an empty array.
		assertEquals(0, s.GetLevels().length);
		assertNull(s.GetDates());

		s.LoadVariable("202401310000", "T2m");
		assertArrayEquals(new String[] { "RH", "T2m", "TP" }, s.GetVariables());
		assertArrayEquals(new int[] { 0, 850 }, s.GetLevels());
		assertArrayEquals(new String[] { "202401310300", "202401310600" }, s.GetDates());
		// The field at 850 for the second forecast time has 3 x 2 = 6 values, matching GetDimX and
		// GetDimY.
		assertArrayEquals(new float[] { -3, -2, -1, 0, 1, 2 }, s.GetImageAt(850, "202401310600"));
		assertEquals(3, s.GetDimX());
		assertEquals(2, s.GetDimY());

		// The grid queries take times as GetTime ints: the first run's start and a forecast time.
		int iRun = aoRuns[0].GetTime(), iRef = new ExpDate("202401310300").GetTime();
		assertEquals(ModelGridType.Regular, s.GetGridType("LAMI", iRun, "T2m", 0, iRef));
		assertArrayEquals(new float[] { 43.5f, 45f }, s.GetGridLat("LAMI", iRun, "T2m", 0, iRef));
		assertEquals(3, s.GetGridDim("LAMI", iRun, "TP", 0, iRef).width);
	}
}
