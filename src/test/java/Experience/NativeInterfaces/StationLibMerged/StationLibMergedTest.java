/*
 * Merges the CF and DROPS4 networks through an identity database that marks Chiavari and its rain
 * gauge as one station served from CF. The library is built with a null service, and the config
 * gives the database file and StationServiceServer=localhost. The test checks the merged station
 * list, lookups by name and by id, and the merged gauge series. It also checks the anagraphic
 * modification time, and the ConfigFile property is cleared at the end.
 */
package Experience.NativeInterfaces.StationLibMerged;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Services.ServicesFixture;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: the stations of the CF and DROPS4 networks merged through the identity database. */
class StationLibMergedTest
{
	@Test
	void mergesTheTwoNetworksLeavingOutTheDuplicates(@TempDir Path oDir) throws Exception
	{
		ServicesFixture.Start();
		// Chiavari is in both networks (CF 201, DROPS4 105), served from CF, and so is its rain gauge
		Path oDb = oDir.resolve("identity.db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + oDb); Statement st = c.createStatement())
		{
			// The script path is resolved from the working directory. Comments are stripped before
			// splitting on ';' and blank pieces are skipped.
			for (String sSql : new String(Files.readAllBytes(Paths.get("src/main/resources/sql/sqlite-identity.sql"))).replaceAll("--[^\n]*", "").split(";"))
				if (!sSql.trim().isEmpty())
					st.executeUpdate(sSql);
			// The columns are the CF id, the DROPS4 id and the flag, where 1 serves the station
			// from CF.
			st.executeUpdate("INSERT INTO Stazioni VALUES (201, 105, 1)");
			st.executeUpdate("INSERT INTO Sensori VALUES (2011, 1051)");
		}
		Path oConf = Files.write(oDir.resolve("merged.conf"), ("DBIdentity=" + oDb + "\nStationServiceServer=localhost\n").getBytes());
		System.setProperty("ConfigFile", oConf.toString());
		try
		{
			StationLibMerged m = new StationLibMerged(null, new mapIDs2Merged(), new mapIDs2Merged());
			StationAnag[] ao = m.GetAllStations(new int[0], new int[] { 2 }, "");
			// Chiavari, which is in both networks, appears only once among the six class 2
			// stations.
			assertArrayEquals(new String[] { "Chiavari", "Cuneo", "Genova Centro", "Imperia", "La Spezia", "Savona" },
					Arrays.stream(ao).map(o -> o.m_sName).sorted().toArray(String[]::new));

			StationAnagHolder h = new StationAnagHolder(new StationAnag("Atlantide", "", "", "", "", "", 0, 0, 0, 0));
			// A name that no station has makes the lookup throw.
			assertThrows(ExpException.class, () -> m.FillStationAnagByName(h));
			h.value.m_sName = "Chiavari";
			m.FillStationAnagByName(h);
			// The id filled in is the merged one, and the id lookup below gives the name back.
			int iChiavari = h.value.m_iStationId;
			h.value = new StationAnag("", "", "", "", "", "", 0, 0, 0, iChiavari);
			m.FillStationAnag(h);
			assertEquals("Chiavari", h.value.m_sName);

			// the gauge's series: DROPS4's readings where it has them, CF's where it hasn't
			SensorAnag oRain = Arrays.stream(m.GetSensorList(new int[] { iChiavari })[0]).filter(o -> o.m_iClass == 2).findFirst().get();
			FloatArrayHolder oValues = new FloatArrayHolder();
			// The range runs from 09:00 to 11:00 with both ends included, which gives three hourly
			// values.
			m.GetSensorData(2, oRain.m_iStationId, "202401310900", "202401311100", 3600, oValues, new LongArrayHolder());
			assertArrayEquals(new float[] { 4, 2, 6 }, oValues.value);
			// This is the time of the ExpDate shown, in the same seconds GetTime gives.
			assertEquals(new Experience.Data.ExpDate("202401300000").GetTime(), m.GetAnagraficaLastModificationTime());
		}
		finally
		{
			// The property is cleared rather than set back to an earlier value.
			System.clearProperty("ConfigFile");
		}
	}
}
