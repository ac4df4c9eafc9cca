/*
 * Checks the station libraries against the station networks loaded for the tests. A helper reads
 * one sensor's hourly series through StationLibDrops4, and the tests check gaps, month boundaries,
 * hourly sums and station lookups. They also check ARPAL text import from a local HTTP server that
 * lists files on an index page. The last part opens StationLibNew's first data source and checks
 * its station list, a one-cell map, a series and refused requests. Both native libraries are
 * loaded once in the static block before any call.
 */
package Experience.NativeInterfaces.StationLibDrops4;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.NativeInterfaces.StationLibNew.StationLibNew;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.omg.CORBA.IntHolder;

/** The station library backends on the station networks of stubs/services. */
class StationLibDrops4Test {
	static {
		// the hosting process provides these classes' native methods
		System.loadLibrary("StationLibDrops4");
		System.loadLibrary("StationLibNew");
	}

	/**
	 * A generic array cannot be created without an unchecked cast, hence the suppression.
	 */
	@SuppressWarnings("unchecked")
	private static List<Float> Series(StationLibDrops4 oLib, int iClass, int iSensor, String sFrom, String sTo, Vector<Integer> vDates) throws ExpException {
		// The library fills one vector for each sensor id it is given, so a single vector goes
		// with the single id.
		Vector<Float>[] av = new Vector[] { new Vector<Float>() };
		// The step of 3600 s gives one value an hour, and vDates receives the time of each value.
		oLib.GetSensorData(iClass, new int[] { iSensor }, sFrom, sTo, 3600, av, vDates);
		return av[0];
	}

	@Test
	void KeepsTheReadingsAfterAnInstantWithout() throws Exception {
		// Genova's thermometer reads from 00:00: the hour before has no reading, the hours after keep theirs
		assertEquals(List.of(-9998f, 8f, 8f), Series(new StationLibDrops4(StationLibDrops4.Database.DROPS4), 5, 1012, "202401302300", "202401310100", new Vector<>()));
	}

	@Test
	void SpansMonthsFindsStationsAndReadingsAndImportsListedTextFiles() throws Exception {
		StationLibDrops4 oLib = new StationLibDrops4(StationLibDrops4.Database.DROPS4);
		// the month boundary splits the request in two native reads; the grid goes on across it
		for (int iClass : new int[] { 1, 2 }) {
			// A fresh date vector for each class keeps the four times of one class apart from the
			// other's.
			Vector<Integer> vDates = new Vector<>();
			int t = new ExpDate("202401312200").GetTime();
			// Both ends of the range count, so 22:00 to 01:00 gives four hourly slots. Sensor 7
			// has no readings, so each slot holds -9998.
			assertEquals(List.of(-9998f, -9998f, -9998f, -9998f), Series(oLib, iClass, 7, "202401312200", "202402010100", vDates));
			assertEquals(List.of(t, t + 3600, t + 7200, t + 10800), vDates);
		}
		// Savona's gauge reads 0.5 mm every half hour: hourly sums of the readings up to each hour
		assertEquals(List.of(0.5f, 1f, 1f), Series(oLib, 2, 1021, "202401310000", "202401310200", new Vector<>()));
		// Imperia's gauge misses 10:00
		assertEquals(List.of(3f, -9998f, 3f), Series(oLib, 2, 1031, "202401310900", "202401311100", new Vector<>()));

		StationAnag oStation = new StationAnag();
		oStation.m_sName = "savona";
		// The lowercase name still finds Savona, whose id and latitude are then filled in.
		oLib.FillStationAnagByName(oStation);
		assertEquals(102, oStation.m_iStationId);
		assertEquals(44.31f, oStation.m_fLat);
		oStation.m_iStationId = 7;
		// Once the id is set to 7, which matches no station, the lookup by id throws.
		assertThrows(ExpException.class, () -> oLib.FillStationAnag(oStation));
		// Only stations inside the window with a class 2 sensor are listed, and in this order.
		assertEquals(List.of("Genova Centro", "Savona"),
				Arrays.stream(oLib.GetAllStations(8f, 44f, 9f, 45f, new int[0], new int[] { 2 }, "Pluvio")).map(o -> o.m_sName).toList());

		// The handler runs on the server's own threads, so the paths go into a thread-safe list.
		List<String> asAsked = new CopyOnWriteArrayList<>();
		HttpServer oServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		oServer.createContext("/", x -> {
			asAsked.add(x.getRequestURI().getPath());
			// The index links to one relative file, one absolute path and one page that is not a
			// .txt file.
			byte[] ab = (x.getRequestURI().getPath().equals("/arpal/")
					? "<html><body><a href=\"GEN01_2.txt\">a</a> <a href=\"/arpal/SAV01_5.txt\">b</a> <a href=\"index.html\">c</a></body></html>"
					: "data;valore\n202403010000;1.5\n202403010100;2.5").getBytes();
			x.sendResponseHeaders(200, ab.length);
			x.getResponseBody().write(ab);
			x.close();
		});
		oServer.start();
		try {
			oLib.ImportaARPAL("http://127.0.0.1:" + oServer.getAddress().getPort() + "/arpal/");
		} finally {
			oServer.stop(0);
		}
		// Only the two .txt links are fetched, in page order, and the relative one is resolved
		// against /arpal/.
		assertEquals(List.of("/arpal/", "/arpal/GEN01_2.txt", "/arpal/SAV01_5.txt"), asAsked);
		// Each imported file's two rows come back as the series of one sensor.
		assertEquals(List.of(1.5f, 2.5f), Series(oLib, 2, 1011, "202403010000", "202403010100", new Vector<>()));
		assertEquals(List.of(1.5f, 2.5f), Series(oLib, 5, 1022, "202403010000", "202403010100", new Vector<>()));

		StationLibNew oNew = new StationLibNew();
		DataSource[] aoSources = oNew.GetAvailableDataSource();
		// The first source the library offers is the CF network, which the rest of the test opens.
		assertEquals("CF", aoSources[0].m_sNome);
		DataSourceHandle h = oNew.OpenDataSource(aoSources[0]);
		assertEquals(List.of("Chiavari", "La Spezia"),
				Arrays.stream(oNew.GetAllStations(h, new int[0], new int[] { 2 }, "")).map(o -> o.m_sName).toList());
		// Chiavari got 4 mm, La Spezia 2 mm: the cell halfway between them gets 3
		IntHolder oX = new IntHolder(), oY = new IntHolder(), oValid = new IntHolder(), oTotal = new IntHolder();
		// A window 0.1 wide with 0.1 cells gives a single cell.
		float[] af = oNew.GetMapEx(h, new GeoWindow(9.52f, 44.16f, 9.62f, 44.26f), 0.1f, 0.1f, "202401310000", "202401310200", 0,
				oX, oY, oValid, oTotal, -1f, 2, "");
		assertArrayEquals(new float[] { 3f }, af, 1e-3f);
		// Both gauges count as valid for the cell.
		assertEquals(2, oValid.value);
		Vector<Float> vValues = new Vector<>();
		oNew.GetSensorData(h, 5, 2012, "202401310000", "202401310100", 3600, vValues, new Vector<>());
		assertEquals(List.of(10f, 10f), vValues);
		// Sensor 2012 is read as class 5 above, so asking for it as class 2 throws.
		assertThrows(ExpException.class, () -> oNew.GetSensorData(h, 2, 2012, "202401310000", "202401310100", 3600, new Vector<>(), new Vector<>()));
		// A request for sensor 7 of class 1 with a null values vector throws.
		assertThrows(ExpException.class, () -> oNew.GetSensorData(h, 1, 7, "202401010000", "202401020000", 3600, null, new Vector<>()));
	}
}
