package Experience.Lib.Suppliers.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Services.ServicesFixture;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.IntHolder;

/** Job 2: sensor data through StationSupplierNew (stand-in data in stubs/services). */
class StationDataSupplierTest
{
	@Test
	void givesSeriesRawDataAndMaps() throws Exception
	{
		ServicesFixture.Start();
		assertThrows(ExpException.class, () -> new StationDataSupplier("Nessuna"));
		StationDataSupplier s = new StationDataSupplier("DROPS4");
		float fUndef = s.GetUndefValue();
		assertEquals(-9998f, fUndef);

		// Genova rain hourly, Savona rain every half hour (summed per hour), Genova temperature, a station that doesn't exist
		SensorAnag[] ao = { new SensorAnag(2, 1011, "", ""), new SensorAnag(2, 1021, "", ""), new SensorAnag(5, 1012, "", ""),
				new SensorAnag(2, 4242, "", "") };
		float[][] aaf = s.GetSensorData(ao, new ExpDate("202401310900"), new ExpDate("202401311200"), 3600);
		assertArrayEquals(new float[] { 20, 30, 25, 15 }, aaf[0]);
		assertArrayEquals(new float[] { 1, 1, 1, 1 }, aaf[1]);
		assertArrayEquals(new float[] { 9, 10, 11, 12 }, aaf[2]);
		assertArrayEquals(new float[] { fUndef, fUndef, fUndef, fUndef }, aaf[3]);
		// 3-hour steps: rain summed, temperature averaged
		aaf = s.GetSensorData(new SensorAnag[] { ao[0], ao[2] }, new ExpDate("202401310600"), new ExpDate("202401311200"), 3 * 3600);
		assertArrayEquals(new float[] { 7, 36, 70 }, aaf[0]);
		assertArrayEquals(new float[] { 20f / 3, 8, 11 }, aaf[1], 1e-4f);

		FloatArrayArrayHolder oData = new FloatArrayArrayHolder();
		LongArrayArrayHolder oTimes = new LongArrayArrayHolder();
		s.GetSensorData_Raw(new SensorAnag[] { ao[1], ao[3] }, new ExpDate("202401311100"), new ExpDate("202401311200"), oData, oTimes);
		assertArrayEquals(new float[] { 0.5f, 0.5f, 0.5f }, oData.value[0]);
		int t = new ExpDate("202401311100").GetTime();
		assertArrayEquals(new int[] { t, t + 1800, t + 3600 }, oTimes.value[0]);
		assertArrayEquals(new float[] { -9998, -9998 }, oData.value[1]);

		// rain of the last hour on a 2 x 2 grid: the cells take the nearest gauges most
		IntHolder x = new IntHolder(), y = new IntHolder(), iValid = new IntHolder(), iTotal = new IntHolder();
		float[] afMap = s.GetRainmapEx(new GeoWindow(8.0f, 43.8f, 9.0f, 44.6f), 0.4f, 0.5f, "202401311100", "202401311200", 0f,
				x, y, iValid, iTotal, -1f, 2, "");
		assertEquals(2, x.value);
		assertEquals(2, y.value);
		assertEquals(5, iTotal.value);
		assertEquals(4, iValid.value);
		assertTrue(afMap[1] > 10 && afMap[2] < 5, java.util.Arrays.toString(afMap));
		// gauges farther than the radius leave the cell undefined
		afMap = s.GetRainmapEx(new GeoWindow(8.0f, 43.8f, 9.0f, 44.6f), 0.4f, 0.5f, "202401311100", "202401311200", 0.2f,
				x, y, iValid, iTotal, -1f, 2, "");
		assertEquals(-1f, afMap[0]);

		// closed, its handle is given back and it reads no more
		s.Close();
		assertThrows(ExpException.class, () -> s.GetSensorData(ao, new ExpDate("202401310900"), new ExpDate("202401311200"), 3600));
	}
}
