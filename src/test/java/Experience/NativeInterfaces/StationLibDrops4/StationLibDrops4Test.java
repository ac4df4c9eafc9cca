package Experience.NativeInterfaces.StationLibDrops4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.NativeInterfaces.StationLibNew.StationLibNew;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/** The station library backends on an archive without stations or samples. */
class StationLibDrops4Test {
	static {
		// the hosting process provides these classes' native methods
		System.loadLibrary("StationLibDrops4");
		System.loadLibrary("StationLibNew");
	}

	@Test
	void SpansMonthsFailsLookupsAndImportsListedTextFiles() throws Exception {
		StationLibDrops4 oLib = new StationLibDrops4(StationLibDrops4.Database.DROPS4);
		// the month boundary splits the request in two native reads; the grid goes on across it
		for (int iClass : new int[] { 1, 2 }) {
			Vector<Float>[] av = new Vector[] { new Vector<Float>() };
			Vector<Integer> vDates = new Vector<>();
			oLib.GetSensorData(iClass, new int[] { 7 }, "202401312200", "202402010100", 3600, av, vDates);
			int t = new ExpDate("202401312200").GetTime();
			assertEquals(List.of(t, t + 3600, t + 7200, t + 10800), vDates);
			assertEquals(List.of(-9998f, -9998f, -9998f, -9998f), av[0]);
		}
		StationAnag oStation = new StationAnag();
		oStation.m_iStationId = 7;
		assertThrows(ExpException.class, () -> oLib.FillStationAnag(oStation));

		List<String> asAsked = new CopyOnWriteArrayList<>();
		HttpServer oServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		oServer.createContext("/", x -> {
			asAsked.add(x.getRequestURI().getPath());
			byte[] ab = (x.getRequestURI().getPath().equals("/arpal/")
					? "<html><body><a href=\"GENOV.txt\">a</a> <a href=\"/arpal/SAVON.txt\">b</a> <a href=\"index.html\">c</a></body></html>"
					: "2024-01-01 00:00;1.2").getBytes();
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
		assertEquals(List.of("/arpal/", "/arpal/GENOV.txt", "/arpal/SAVON.txt"), asAsked);

		StationLibNew oNew = new StationLibNew();
		DataSourceHandle h = oNew.OpenDataSource(new DataSource());
		assertEquals(0, oNew.GetAllStations(h, new int[0], new int[0], "").length);
		assertThrows(ExpException.class, () -> oNew.GetSensorData(h, 1, 7, "202401010000", "202401020000", 3600, null, new Vector<>()));
	}
}
