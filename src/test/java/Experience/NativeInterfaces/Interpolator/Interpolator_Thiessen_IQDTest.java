package Experience.NativeInterfaces.Interpolator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Stubs.Host.HostFixture;
import Stubs.Services.DemServant;
import Stubs.Services.StationNetwork;
import Stubs.Services.StationServiceNewServant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.IntHolder;

/**
 * The temperature map by linear regression on altitude: stations of the station service stand-in,
 * heights of the DEM stand-in, the alert zone in PostGIS, both services found through a DROPS
 * registry of the test's own.
 */
class Interpolator_Thiessen_IQDTest {
	@TempDir
	Path m_oDir;

	@Test
	void MapsTemperatureWithTheZoneLapseRate() throws Exception {
		HostFixture.Instance();
		// six stations of one zone, 15 C at sea level falling 6.5 C per km: the regression slope is -0.0065
		StringBuilder sb = new StringBuilder("modified;202401010000\nsupplier;1;S;S\n");
		// Station i stands at 200*i m and reads 15 - 1.3*i C, which is 15 - 0.0065 * 200*i (i = 5:
		// 1000 m, 8.5 C). Station ids are i+1, thermometers 11+i (class 5), hygrometers 21+i
		// (class 9). Every position lies inside the 8..9, 44..45 window.
		for (int i = 0; i < 6; i++)
			sb.append(String.format("station;%d;S%d;C%d;c;d;r;n;%s;%s;%d;1;;\nsensor;%d;%d;5;T;C;3600;\ndata;%d;202401310000;3600;%s %s\nsensor;%d;%d;9;H;%%;3600;\ndata;%d;202401310000;3600;80 80\n",
					i + 1, i, i, 44.1 + 0.15 * i, 8.1 + 0.15 * i, 200 * i, 11 + i, i + 1, 11 + i, 15 - 1.3 * i, 15 - 1.3 * i, 21 + i, i + 1, 21 + i));
		Files.writeString(m_oDir.resolve("stations.txt"), sb);
		// the terrain is 1000 m high everywhere
		Files.writeString(m_oDir.resolve("dem.asc"), "ncols 2\nnrows 2\nxllcorner 7\nyllcorner 43\ncellsize 2\nNODATA_value -9999\n1000 1000\n1000 1000\n");
		StationServiceNewServant oStations = new StationServiceNewServant();
		oStations.AddDataSource("TEST", m_oDir.resolve("stations.txt").toString(), new StationNetwork(m_oDir.resolve("stations.txt")));
		Map<String, String> iors = Map.of("StationSupplierNew", CMediatore.PublishService(oStations, "StationSupplierNew"),
				"DemServant", CMediatore.PublishService(new DemServant(m_oDir.resolve("dem.asc")), "DemServant"));

		// The DROPS port is process-wide; it is kept here and put back in the finally.
		int iPort = SrvDROPS.getPortExpDropsApp();
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/experience", "experience", "experience");
				ServerSocket oRegistry = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
			// The INSERT is run as a query because RETURNING gives the new gid, which the finally
			// needs to delete the row.
			ResultSet rs = c.createStatement().executeQuery("INSERT INTO zone_vigilanza_meteo (the_geom) VALUES "
					+ "(ST_GeomFromText('MULTIPOLYGON(((7 44,10 44,10 46,7 46,7 44)))', 4326)) RETURNING gid");
			rs.next();
			try {
				// Registry protocol: one line with the service id in, the IOR and "\r" out; an
				// unknown id gets only "\r". Errors of one connection are swallowed so the loop
				// goes on until the socket closes.
				Thread t = new Thread(() -> {
					while (!oRegistry.isClosed())
						try (Socket s = oRegistry.accept()) {
							String sId = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII)).readLine();
							s.getOutputStream().write((iors.getOrDefault(sId, "") + "\r").getBytes(StandardCharsets.US_ASCII));
						} catch (Exception e) {
						}
				});
				// Daemon, so the accept loop never keeps the JVM alive.
				t.setDaemon(true);
				t.start();
				SrvDROPS.setPortExpDropsApp(oRegistry.getLocalPort());

				IntHolder x = new IntHolder(), y = new IntHolder();
				float[] afMap = new Interpolator_Thiessen_IQD().InterpolateWithLinearRegression("TEST", SensorClass.TERMOMETRO,
						Interpolator_Thiessen_IQD.OPERATION.AVERAGE, new GeoWindow(8f, 44f, 9f, 45f), "", 0.25f, 0.25f,
						"202401310000", "202401310100", 1f, x, y);
				// A 1 by 1 degree window with 0.25 degree cells: 4 x 4 = 16 values.
				assertEquals(List.of(4, 4, 16), List.of(x.value, y.value, afMap.length));
				// every station reduces to 15 C at sea level, every cell is 1000 m high and in the zone (its south edge is the window's)
				for (float f : afMap)
					assertEquals(15 - 6.5f, f, 0.01f);
				// their hygrometers read 80 %: the dew point, reduced to sea level and back like the temperature, gives 80 % again
				afMap = new Interpolator_Thiessen_IQD().InterpolateWithLinearRegression("TEST", SensorClass.IGROMETRO,
						Interpolator_Thiessen_IQD.OPERATION.AVERAGE, new GeoWindow(8f, 44f, 9f, 45f), "", 0.25f, 0.25f,
						"202401310000", "202401310100", 1f, x, y);
				assertEquals(16, afMap.length);
				for (float f : afMap)
					assertEquals(80f, f, 0.5f);
			} finally {
				// Runs even when an assertion fails, so neither the zone row nor the redirected
				// port reaches other tests.
				c.createStatement().executeUpdate("DELETE FROM zone_vigilanza_meteo WHERE gid = " + rs.getInt(1));
				SrvDROPS.setPortExpDropsApp(iPort);
			}
		}
	}
}
