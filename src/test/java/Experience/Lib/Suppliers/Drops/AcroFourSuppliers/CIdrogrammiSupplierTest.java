/*
 * Starts the services fixture, gets the TimeSeries service through the DROPS client's IOR lookup,
 * and checks hydrograph insertion through CIdrogrammiSupplier against what TimeSerieData reads for
 * the Bisagno section "Passerella Firpo" at the same reference date. A call whose int array has
 * fewer entries than there are hydrograph columns throws and leaves nothing stored. A matching
 * call stores one irregular series under that date.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.Services.TimeSeries.ITimeSeriesOperations;
import Experience.Data.ExpDate;
import Experience.Data.TimeSeries.TimeSerieData;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Stubs.Services.ServicesFixture;

import org.junit.jupiter.api.Test;

/** Job 7: a hydrograph inserted into the TimeSeries stand-in and read back with its section's thresholds. */
class CIdrogrammiSupplierTest
{
	@Test
	void insertsAHydrographThatIsReadBackWithTheThresholds() throws Exception
	{
		ServicesFixture.Start();
		ITimeSeriesOperations oService = (ITimeSeriesOperations) CMediatore.GetComponent(
				new ExpDropsClient("localhost", SrvDROPS.getPortExpDropsApp()).GetServiceIOR("TimeSeries"));
		ExpDate oRef = new ExpDate("202401311200");
		// Hours after the reference date, one row per instant; each row of adValues holds one
		// value per hydrograph, so there are two hydrographs of three instants.
		double[][] adTimes = { { 0 }, { 1 }, { 2.5 } };
		double[][] adValues = { { 10, 12 }, { 50, 60 }, { 130, 150 } };

		// one type for two hydrographs: refused, nothing stored
		assertThrows(ExpException.class, () -> new CIdrogrammiSupplier().InsertIdrogramma(adTimes, adValues, "Passerella Firpo", "Piene", "S1", "202401311200", new int[] { 1 }));
		TimeSerieData d = new TimeSerieData(oService, "Bisagno", "Passerella Firpo", oRef);
		assertNull(d.GetTimeSeries());
		// 250 comes back with no series stored, so the threshold belongs to the section rather
		// than to an insert.
		assertEquals(250f, d.GetMaxThr());

		new CIdrogrammiSupplier().InsertIdrogramma(adTimes, adValues, "Passerella Firpo", "Piene", "S1", "202401311200", new int[] { 1, 1 });
		TimeSeriesIrr o = new TimeSerieData(oService, "Bisagno", "Passerella Firpo", oRef).GetTimeSeries();
		assertEquals("Piene", o.GetNomeProcedura());
		// Hours 0, 1 and 2.5 become offsets of 0, 3600 and 9000 seconds from the reference time.
		assertArrayEquals(new int[] { oRef.GetTime(), oRef.GetTime() + 3600, oRef.GetTime() + 9000 }, o.GetTimeline());
		// Hydrograph 1 (second column) at instant 2 (third row) is 150.
		assertEquals(150f, o.GetDataAt(1, 2));
		// the sender's host name (the native Utils.getHostName) is kept as the gateway
		assertFalse(o.GetGateway().isEmpty() || o.GetGateway().equals("UNKNOWN"), o.GetGateway());
		// another reference date has none
		assertNull(new TimeSerieData(oService, "Bisagno", "Passerella Firpo", new ExpDate("202401311300")).GetTimeSeries());
	}
}
