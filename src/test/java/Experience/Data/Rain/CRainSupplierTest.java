package Experience.Data.Rain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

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

/** Rain maps and hourly rain series read through NIRains (whose archive holds no rain: undef everywhere). */
class CRainSupplierTest {
	@TempDir
	Path m_oDir;

	@Test
	void BuildsHistogramsAndRainMaps() throws Exception {
		Files.writeString(m_oDir.resolve("sensors.csv"), "Genova,101\nSavona,102\n");
		Files.writeString(m_oDir.resolve("rain.pal"), "-10000 0 0 0\n0 255 255 255\n1 0 0 255\n");
		CRainSupplier oRain = new CRainSupplier(m_oDir.resolve("sensors.csv").toString(), m_oDir.resolve("rain.pal").toString());
		ExpDate dt1 = new ExpDate("202401010000"), dt2 = new ExpDate("202401010500");

		// one value per hour, both ends included; an unknown sensor has none
		assertArrayEquals(new float[] { -1, -1, -1, -1, -1, -1 }, oRain.GetSensorHourIstogram(dt1, dt2, "Savona"));
		assertNull(oRain.GetSensorHourIstogram(dt1, dt2, "Imperia"));

		assertFalse(oRain.GetRainMap(dt1, dt2, 8f, 44f, 9f, 45f, 30, 20, m_oDir.resolve("map").toString()));
		BufferedImage oImage = ImageIO.read(m_oDir.resolve("map.bmp").toFile());
		assertEquals(List.of(30, 20), List.of(oImage.getWidth(), oImage.getHeight()));
		assertEquals(List.of("0.033333335", "0.0", "0.0", "-0.05", "8.0", "45.0"), Files.readAllLines(m_oDir.resolve("map.bpw")));

		CRegistry.Init(System.getProperty("exp.registry", "ldap://localhost:3389|cn=admin,dc=experience|secret"));
		Vector<StationAnag> aoStations = new Vector<>();
		for (String sCode : new String[] { "101", "102" }) {
			aoStations.add(new StationAnag());
			aoStations.lastElement().m_sCode = sCode;
		}
		CObservationDatas oObs = new CObservationSupplier().GetByDataStations(dt1, new ExpDate("202401010300"), aoStations, EObservationType.values()[0]);
		assertArrayEquals(new double[] { -9999, -9999, -9999, 0 }, oObs.m_adObservations[1]);
		assertEquals(List.of(dt1, new ExpDate("202401010100"), new ExpDate("202401010200")), oObs.m_aoReferenceTimes);

		HostFixture.Instance();
		MapDynamicLayer oLayer = new MapDynamicLayer();
		oLayer.setDtRef(new ExpDate("202401011200"));
		oLayer.setLevel(6);
		MapData oMap = new RainObservationSupplier().GetMapData(oLayer);
		// 200 x 200 asked over 15.87 x 11.58 degrees: steps of 793 and 578 ten-thousandths give 200 x 200
		assertEquals(List.of(200, 200, 40000), List.of(oMap.getDimX(), oMap.getDimY(), oMap.getBuff().length));
		assertEquals(0f, oMap.getBuff()[0]);
	}
}
