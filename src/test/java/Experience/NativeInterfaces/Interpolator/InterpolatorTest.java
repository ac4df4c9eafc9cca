/*
 * Runs one Interpolator through four operations and checks each result against values worked out
 * by hand. It expands a 2x2 field to 3x3 and regrids two scattered points onto a 2x2 regular grid.
 * It traces contour rings around two cones and builds a projection of two height levels. A single
 * instance serves every call, and the vertical projection stays null until BuildQuotaProiection
 * has run.
 */
package Experience.NativeInterfaces.Interpolator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Grid expansion, regridding, contour and quota projection through the native Interpolator. */
class InterpolatorTest {

	@Test
	void ExpandsRegridsContoursAndProjects() throws Exception {
		Interpolator oInterp = new Interpolator();

		MapData oOut = new MapData(null, 3, 3);
		oInterp.ExpandWithCubicInterpolation(new MapData(new float[] { 0, 2, 4, 6 }, 2, 2), oOut, -9999);
		// The output keeps the 3x3 size set on oOut. Its centre cell, index 4, gets the mean of
		// the four corners: (0 + 2 + 4 + 6) / 4 = 3.
		assertEquals(List.of(3, 3, 9, 3f), List.of(oOut.m_iNumCols, oOut.m_iNumRows, oOut.m_afImg.length, oOut.m_afImg[4]));

		ModelGrid oPoints = new ModelGrid(ModelGridType.Irregular, new float[] { 7, 9 }, new float[] { 43.2f, 44.8f }, 2, 1);
		ModelGrid oRegular = new ModelGrid(ModelGridType.Regular, new float[] { 7, 9 }, new float[] { 43, 45 }, 2, 2);
		// Each regular cell takes the value of its nearest point. For example, cell (7, 45) lies
		// 1.8 from the first point and about 2.01 from the second, so it gets 10.
		assertArrayEquals(new float[] { 10, 20, 10, 20 }, oInterp.RegulateWithThiessen(new float[] { 10, 20 }, oPoints, oRegular));
		// One value given for the two points is refused.
		assertThrows(ExpException.class, () -> oInterp.Regulate(new float[] { 10 }, oPoints, oRegular));
		// The source grid must be irregular, so a regular one is refused.
		assertThrows(ExpException.class, () -> oInterp.Regulate(new float[] { 10, 20, 30, 40 }, oRegular, oRegular));

		// two cones 11 cells apart, one degree a cell: a ring of lat, lon points 2 degrees round each tip
		float[] afCones = new float[20 * 11];
		// Each cell holds its distance to the nearer tip, at column 4 or column 15 of row 5. Index
		// i lies at column i % 20 and row i / 20.
		for (int i = 0; i < afCones.length; i++)
			afCones[i] = (float) Math.min(Math.hypot(i % 20 - 4, i / 20 - 5), Math.hypot(i % 20 - 15, i / 20 - 5));
		List<float[]> aafRings = oInterp.GetContourPoints(new MapData(afCones, 20, 11),
				new ModelGrid(ModelGridType.Regular, new float[] { 7, 27 }, new float[] { 40, 51 }, 20, 11), 2, -9999);
		// The rings come back west first: ring r is centred at latitude 45 and longitude 11 + 11r.
		// The 0.2 tolerance allows for contours traced across whole cells.
		assertEquals(2, aafRings.size());
		for (int r = 0; r < 2; r++)
			for (int i = 0; i < aafRings.get(r).length; i += 2)
				assertEquals(2, Math.hypot(aafRings.get(r)[i] - 45, aafRings.get(r)[i + 1] - 7 - 4 - 11 * r), 0.2);
		// an irregular grid is refused
		assertThrows(ExpException.class, () -> oInterp.GetContourPoints(new MapData(new float[] { 0, 2 }, 2, 1), oPoints, 1, -9999));

		assertNull(oInterp.GetVerticalProjection());
		// a 2x1 field at 0 m and at 1000 m, seen from above and from the side at 500 m a row
		oInterp.BuildQuotaProiection(new float[][] { { 1, 2 }, { 5, -9999 } }, new float[] { 0, 1000 }, 2, 3, 2, 1, 500, -9999);
		// From above, each column shows its highest level that has a value: column 0 gets 5 from
		// 1000 m, and column 1 keeps 2 because its 1000 m value is -9999.
		assertArrayEquals(new float[] { 5, 2 }, oInterp.GetHorizzontalProjection());
		// Rows fall at 0, 500 and 1000 m. The 500 m row repeats the 0 m level, and the -9999 is
		// carried through unchanged.
		assertArrayEquals(new float[] { 1, 2, 1, 2, 5, -9999 }, oInterp.GetVerticalProjection());
		// The two levels land on rows 0 / 500 = 0 and 1000 / 500 = 2.
		assertArrayEquals(new int[] { 0, 2 }, oInterp.GetQuotasPositions());
	}
}
