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
		assertEquals(List.of(3, 3, 9, 3f), List.of(oOut.m_iNumCols, oOut.m_iNumRows, oOut.m_afImg.length, oOut.m_afImg[4]));

		ModelGrid oPoints = new ModelGrid(ModelGridType.Irregular, new float[] { 7, 9 }, new float[] { 43.2f, 44.8f }, 2, 1);
		ModelGrid oRegular = new ModelGrid(ModelGridType.Regular, new float[] { 7, 9 }, new float[] { 43, 45 }, 2, 2);
		assertArrayEquals(new float[] { 10, 20, 10, 20 }, oInterp.RegulateWithThiessen(new float[] { 10, 20 }, oPoints, oRegular));
		assertThrows(ExpException.class, () -> oInterp.Regulate(new float[] { 10 }, oPoints, oRegular));
		assertThrows(ExpException.class, () -> oInterp.Regulate(new float[] { 10, 20, 30, 40 }, oRegular, oRegular));

		// no contour crosses the field: no polyline, and an irregular grid is refused
		assertEquals(0, oInterp.GetContourPoints(new MapData(new float[] { 0, 2, 4, 6 }, 2, 2), oRegular, 3, -9999).size());
		assertThrows(ExpException.class, () -> oInterp.GetContourPoints(new MapData(new float[] { 0, 2 }, 2, 1), oPoints, 1, -9999));

		assertNull(oInterp.GetVerticalProjection());
		oInterp.BuildQuotaProiection(new float[][] { { 1, 2 } }, new float[] { 0, 1000, 2000 }, 4, 3, 2, 1, 500, -9999);
		assertEquals(12, oInterp.GetVerticalProjection().length);
		assertArrayEquals(new int[] { 0, 2, 4 }, oInterp.GetQuotasPositions());
	}
}
