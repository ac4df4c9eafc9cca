/*
 * Stores a two-variable hydrograph with TimeSeriesSupplier and reads it back by the key Insert
 * returned. It then passes that key through a queue of TimeSeriesKeysSupplier. The queue is opened
 * with GetUniqueHandle, used through that handle and released at the end.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Data.ExpDate;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.TimeSeries.TimeSeriesIrr.HYDROG_TYPE;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

import java.util.List;

import org.junit.jupiter.api.Test;

/** A hydrograph stored and read back through the native store, and its key queued. */
class TimeSeriesSupplierTest {

	@Test
	void StoresReadsBackAndQueuesKeys() throws Exception {
		TimeSeriesSupplier oStore = new TimeSeriesSupplier();
		int t = new ExpDate("202401010000").GetTime();
		TimeSeriesIrr oSeries = new TimeSeriesIrr();
		// The arguments set name, procedure, scenario, reference time, timeline and timestamp,
		// then the variable names, their units and one row of values for each variable.
		oSeries.Set("Entella", "Idro", "Base", t, new int[] { t, t + 3600 }, t, new String[] { "Q", "H" },
				new HYDROG_TYPE[] { HYDROG_TYPE.MCxSEC, HYDROG_TYPE.M }, new float[][] { { 1.5f, 2.5f }, { 0.2f, 0.4f } });

		// The gateway is stored with the series and comes back through GetGateway.
		TimeSeries_PrimaryKey oKey = oStore.Insert(oSeries, "gw1");
		assertTrue(oKey.IsValid());
		TimeSeriesIrr oBack = oStore.Get(oKey);
		assertEquals(List.of("Entella", "Idro", "Base", t, "gw1"),
				List.of(oBack.GetName(), oBack.GetNomeProcedura(), oBack.GetScenario(), oBack.GetDateRef(), oBack.GetGateway()));
		assertArrayEquals(new int[] { t, t + 3600 }, oBack.GetTimeline());
		// Row 1 is the second variable, H.
		assertArrayEquals(new float[] { 0.2f, 0.4f }, oBack.GetRawDataCopy(1));

		TimeSeriesKeysSupplier oKeys = new TimeSeriesKeysSupplier();
		int iHandle = oKeys.GetUniqueHandle();
		oKeys.InsertKey(oKey, iHandle);
		assertTrue(oKeys.IsKeyAvailable(iHandle));
		// The key comes out of the queue equal to the one put in.
		assertEquals(oKey.toString(), oKeys.GetNextKey(iHandle).toString());
		// an empty queue gives an invalid key instead of an exception
		assertFalse(oKeys.GetNextKey(iHandle).IsValid());
		oKeys.ReleaseUniqueHandle(iHandle);
	}
}
