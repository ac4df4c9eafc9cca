/*
 * Builds a rain folder in a temporary directory, points exp.rain.dir at it and reads it back in
 * four ways: CRainSupplier's hourly sensor series and bitmap rain map, CObservationSupplier's
 * pluviometer readings, and RainObservationSupplier's map data. The sensor file, palette, station
 * file and hourly ASCII grids written first are the only input every assertion is traced from. The
 * property stays set for the whole test and is cleared in the finally block.
 */
package Experience.Data.Rain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.Commander.Map.MapDynamicLayer;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.Suppliers.Data.MapData;
import Experience.Lib.Suppliers.Data.RainObservationSupplier;
import Experience.Lib.Suppliers.Drops.CObservationDatas;
import Experience.Lib.Suppliers.Drops.CObservationSupplier;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Stubs.Host.HostFixture;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Rain maps and hourly rain series read through NIRains from the rain folder of exp.rain.dir. */
class CRainSupplierTest {
	@TempDir
	Path m_oDir;

	@Test
	void BuildsHistogramsAndRainMaps() throws Exception {
		// Sensor names map to station codes here: Genova is 101 and Savona is 102.
		Files.writeString(m_oDir.resolve("sensors.csv"), "Genova,101\nSavona,102\n");
		Files.writeString(m_oDir.resolve("rain.pal"), "-9999 0 0 0\n0 255 255 255\n5 0 0 255\n100 255 0 0\n");
		// Only sensor 1021 of station 102 has a data line, with seven half-hourly values from
		// 00:00.
		Files.writeString(m_oDir.resolve("stations-drops4.txt"), "sensor;1011;101;2;P;mm;3600;\nsensor;1020;102;5;T;C;1800;\n"
				+ "sensor;1021;102;2;P;mm;1800;\ndata;1021;202401010000;1800;1 2 3 -9998 5 6 7\n");
		Files.createDirectories(m_oDir.resolve("rain"));
		String sHead = "ncols 2\nnrows 2\nxllcorner 8\nyllcorner 44\ncellsize 0.5\nNODATA_value -9999\n";
		Files.writeString(m_oDir.resolve("rain/202401010000.asc"), sHead + "50 50\n50 50\n");
		Files.writeString(m_oDir.resolve("rain/202401010100.asc"), sHead + "1 -9999\n2 3\n");
		// Replacing each '2' turns the header into a 1 x 1 grid on the south-west cell, holding 4.
		Files.writeString(m_oDir.resolve("rain/202401010500.asc"), sHead.replace('2', '1') + "4\n");
		System.setProperty("exp.rain.dir", m_oDir.toString());
		try {
			CRainSupplier oRain = new CRainSupplier(m_oDir.resolve("sensors.csv").toString(), m_oDir.resolve("rain.pal").toString());
			ExpDate dt1 = new ExpDate("202401010000"), dt2 = new ExpDate("202401010500");

			// one value per hour, both ends included: the rain of (t - 1 h, t]; an unknown sensor has none
			assertArrayEquals(new float[] { 1, 5, 5, 13, -1, -1 }, oRain.GetSensorHourIstogram(dt1, dt2, "Savona"));
			assertNull(oRain.GetSensorHourIstogram(dt1, dt2, "Imperia"));

			// rain of (dt1, dt2]: south-west 2 + 4 (red), north-west 1 (blue), north-east none (black)
			assertTrue(oRain.GetRainMap(dt1, dt2, 8f, 44f, 9f, 45f, 30, 20, m_oDir.resolve("map").toString()));
			BufferedImage oImage = ImageIO.read(m_oDir.resolve("map.bmp").toFile());
			assertEquals(List.of(30, 20), List.of(oImage.getWidth(), oImage.getHeight()));
			assertEquals(List.of(0xff0000ff, 0xff000000, 0xffff0000, 0xff0000ff),
					List.of(oImage.getRGB(0, 0), oImage.getRGB(29, 0), oImage.getRGB(0, 19), oImage.getRGB(29, 19)));
			// World file: pixel width (9 - 8) / 30 = 0.033333335, two zero rotations, pixel height
			// -(45 - 44) / 20 = -0.05, then the upper-left corner 8, 45.
			assertEquals(List.of("0.033333335", "0.0", "0.0", "-0.05", "8.0", "45.0"), Files.readAllLines(m_oDir.resolve("map.bpw")));
			// a map that can't be written, into a folder that isn't there, is no success
			assertFalse(oRain.GetRainMap(dt1, dt2, 8f, 44f, 9f, 45f, 30, 20, m_oDir.resolve("none/map").toString()));

			// The registry is initialised before the observation supplier is used, from the
			// exp.registry property when it is set.
			CRegistry.Init(System.getProperty("exp.registry", "ldap://localhost:3389|cn=admin,dc=experience|secret"));
			Vector<StationAnag> aoStations = new Vector<>();
			for (String sCode : new String[] { "101", "102" }) {
				aoStations.add(new StationAnag());
				aoStations.lastElement().m_sCode = sCode;
			}
			CObservationDatas oObs = new CObservationSupplier().GetByDataStations(dt1, new ExpDate("202401010300"), aoStations, EObservationType.Pluviometer);
			// Station 101 has a rain sensor but no data line, so each of its three reference times
			// reads -9999.
			assertArrayEquals(new double[] { -9999, -9999, -9999, 0 }, oObs.m_adObservations[0]);
			// Station 102 gets the same hourly sums 1, 5, 5 as the histogram above.
			assertArrayEquals(new double[] { 1, 5, 5, 0 }, oObs.m_adObservations[1]);
			assertEquals(List.of(dt1, new ExpDate("202401010100"), new ExpDate("202401010200")), oObs.m_aoReferenceTimes);
			// a station without a code has no readings, the others keep theirs
			aoStations.insertElementAt(new StationAnag(), 0);
			assertArrayEquals(new double[] { 1, 5, 5, 0 }, new CObservationSupplier().GetByDataStations(dt1, new ExpDate("202401010300"), aoStations, EObservationType.Pluviometer).m_adObservations[2]);

			HostFixture.Instance();
			MapDynamicLayer oLayer = new MapDynamicLayer();
			oLayer.setRealDate(dt2);
			oLayer.setLevel(6);
			MapData oMap = new RainObservationSupplier().GetMapData(oLayer);
			// 200 x 200 asked over 15.87 x 11.58 degrees: steps of 793 and 578 ten-thousandths give 200 x 200;
			// cell (67, 129) is at 8.07E 44.05N: 50 + 2 + 4 over the 6 hours up to dt2, none (0) elsewhere
			assertEquals(List.of(200, 200, 40000), List.of(oMap.getDimX(), oMap.getDimY(), oMap.getBuff().length));
			assertEquals(List.of(56f, 0f), List.of(oMap.getBuff()[129 * 200 + 67], oMap.getBuff()[0]));
			// Counting back six hours from 12:00 reaches none of the grids written, so the
			// supplier has no map to give.
			oLayer.setRealDate(new ExpDate("202401011200"));
			assertNull(new RainObservationSupplier().GetMapData(oLayer));
		} finally {
			// Clearing the property keeps later tests from reading this temporary folder.
			System.clearProperty("exp.rain.dir");
		}
	}
}
