/*
 * Stores one zlib-packed 3 x 2 radar image with a linear formula in the formula column.
 * GetRadarImageCAPPI should return each byte passed through that formula, together with the grid
 * steps and corners.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Data.ExpDate;

import java.util.List;

import org.junit.jupiter.api.Test;

/** A radar image's bytes decoded into values through the native byte map function (NIFunction). */
class CRadarImageSupplierDecodeTest {

	@Test
	void DecodesCellsAndGeometry() throws Exception {
		DropsFixture.Register("RadarImageSupplier");
		// Only radar 9's rows are deleted, so get(0) below reads this one image.
		DropsFixture.Exec("DELETE FROM ACRO4_RadarImages WHERE radarId = 9");
		DropsFixture.Exec("INSERT INTO ACRO4_RadarImages (radarId, idType, dateRef, quota, dimX, dimY, lonSW, latSW, lonNE, latNE, formula, datas)"
				+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", 9, "P_OZ", "202401011200", 2000, 3, 2, 70000, 440000, 100000, 460000, "x*0.5-32",
				DropsFixture.Zlib(new byte[] { 0, 10, 20, (byte) 200, (byte) 255, 5 }));

		CRadarImage oImage = new CRadarImageSupplier().GetRadarImageCAPPI(9, 0, eRadarImageType.Riflettivita,
				new ExpDate("202401011200"), new ExpDate("202401011300"), 2000).get(0);
		// the row's formula at each byte, read unsigned: 200 and 255, not -56 and -1
		assertArrayEquals(new double[] { -32, -27, -22, 68, 95.5, -29.5 }, oImage.m_adValues);
		// Corners are stored times 10000, so lon runs from 7 to 10 and lat from 44 to 46. The
		// steps are (10 - 7) / 3 = 1 and (46 - 44) / 2 = 1.
		assertEquals(List.of(1f, 1f, 7f, 46f), List.of(oImage.m_fLonStep, oImage.m_fLatStep, oImage.m_fLonSW, oImage.m_fLatNE));
	}
}
