package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Model fields from the DROPS database: 3x2 cells, levels 850 and "_", two steps of 3 hours. */
class LAMISupplierTest {

	@BeforeAll
	static void Load() throws Exception {
		// value i, in Kelvin, at the i-th float: level-major, then time, then cells
		ByteBuffer bb = ByteBuffer.allocate(24 * 4).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < 24; i++)
			bb.putFloat(273.15f + i);
		byte[] abData = DropsFixture.Zlib(bb.array());
		DropsFixture.Exec("DELETE FROM Storm_Data");
		for (String sVar : new String[] { "LocMod_T", "LocMod_P" })
			DropsFixture.Exec("INSERT INTO Storm_Data VALUES (?, '202401010000', 3, 2, 2, 2, 3, '850#_', ?)", sVar, abData);
		// declares 4x2 cells for the 3x2 of the data
		DropsFixture.Exec("INSERT INTO Storm_Data VALUES ('LocMod_RH', '202401010000', 4, 2, 2, 2, 3, '850#_', ?)", abData);
	}

	@Test
	void LoadsLevelsAndStepsConvertingTemperature() throws Exception {
		LAMISupplier oSupplier = new LAMISupplier(DropsFixture.DATA_SOURCE);

		assertFalse(oSupplier.LoadVariable("202401010000", "LocMod_X"));
		assertTrue(oSupplier.LoadVariable("202401010000", "LocMod_T"));
		assertEquals(3, oSupplier.GetDimX());
		assertEquals(2, oSupplier.GetDimY());
		assertArrayEquals(new int[] { 0, 850 }, oSupplier.GetLevels());
		assertArrayEquals(new String[] { "202401010300", "202401010600" }, oSupplier.GetDates());
		assertArrayEquals(new float[] { 6, 7, 8, 9, 10, 11 }, oSupplier.GetImageAt(850, "202401010600"), 1e-3f);
		assertArrayEquals(new float[] { 12, 13, 14, 15, 16, 17 }, oSupplier.GetImageAt(0, "202401010300"), 1e-3f);

		assertFalse(oSupplier.LoadVariable("202401010000", "LocMod_RH"));
		assertTrue(oSupplier.LoadVariable("202401010000", "LocMod_P"));
		assertEquals(273.15f + 18, oSupplier.GetImageAt(0, "202401010600")[0], 1e-3f);

		// closed, it holds no connection to load with
		oSupplier.Close();
		assertFalse(oSupplier.LoadVariable("202401010000", "LocMod_T"));
	}
}
