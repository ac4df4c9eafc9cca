/*
 * Builds the SQLite identity database from the project's script and links Prato's two station ids
 * and two gauge ids in it. It then checks that StationLibMerged lists each twin station once and
 * fills one gauge's gap from its twin. Two text networks are served by one
 * StationServiceDrops4Servant, and the library finds the database through the file named by the
 * ConfigFile property. That property is saved before the test and restored at the end. Turning off
 * the CF flag in the database makes the library list the DROPS4 twin instead. A config pointing at
 * a missing database makes the constructor throw.
 */
package Experience.NativeInterfaces.StationLibMerged;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Services.StationNetwork;
import Stubs.Services.StationServiceDrops4Servant;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SQLite identity database (src/main/resources/sql/sqlite-identity.sql) as StationLibMerged reads
 * it: Prato is station 2 of the CF network and station 11 of DROPS4, its rain gauge sensor 21 and 111.
 */
class StationLibMergedIdentityTest
{
	private static String[] Names(StationAnag[] ao)
	{
		// Names are sorted, so the check does not depend on the order the library lists stations.
		return Arrays.stream(ao).map(o -> o.m_sName).sorted().toArray(String[]::new);
	}

	@Test
	void leavesOutTheTwinStationAndFillsTheGapsOfASensorFromItsTwin(@TempDir Path oDir) throws Exception
	{
		// Prato's CF gauge reads 1, 2 and 3 at 00:00, 01:00 and 02:00.
		Files.writeString(oDir.resolve("cf.txt"), "supplier;1;CF;centro funzionale\n"
				+ "station;1;Firenze;FI01;Firenze;FI;Toscana;Italia;43.77;11.25;50;1;;\n"
				+ "station;2;Prato;PO01;Prato;PO;Toscana;Italia;43.88;11.10;65;1;;\n"
				+ "sensor;21;2;2;pioggia;mm;3600;\n"
				+ "data;21;202403010000;3600;1 2 3\n");
		// The DROPS4 twin misses 01:00, marked -9999, which is where the CF value is expected to
		// fill in.
		Files.writeString(oDir.resolve("drops.txt"), "supplier;2;DROPS;rete drops\n"
				+ "station;10;Pisa;PI01;Pisa;PI;Toscana;Italia;43.72;10.40;4;2;;\n"
				+ "station;11;Prato Drops;PO02;Prato;PO;Toscana;Italia;43.88;11.10;65;2;;\n"
				+ "sensor;111;11;2;pioggia;mm;3600;\n"
				+ "data;111;202403010000;3600;10 -9999 30\n");
		StationServiceDrops4Servant oService = new StationServiceDrops4Servant(new StationNetwork(oDir.resolve("cf.txt")),
				new StationNetwork(oDir.resolve("drops.txt")));
		Path oDB = oDir.resolve("identity.sqlite");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + oDB))
		{
			Statement s = c.createStatement();
			// Comments are stripped before splitting on ';', so a ';' inside a comment cannot cut
			// a statement. Blank pieces, such as the one after the last ';', are skipped.
			for (String sCreate : new String(getClass().getResourceAsStream("/sql/sqlite-identity.sql").readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll("--[^\n]*", "").split(";"))
				if (!sCreate.isBlank())
					s.executeUpdate(sCreate);
			// The third value is the FromCFC flag that is later set to 0: 1 serves Prato from CF.
			s.executeUpdate("INSERT INTO Stazioni VALUES (2, 11, 1)");
			s.executeUpdate("INSERT INTO Sensori VALUES (21, 111)");
		}
		Path oConf = Files.writeString(oDir.resolve("merged.conf"), "DBIdentity = " + oDB + "\n");
		String sOld = System.getProperty("ConfigFile");
		// The library reads its settings from the file named by this property.
		System.setProperty("ConfigFile", oConf.toString());
		try
		{
			mapIDs2Merged oSensors = new mapIDs2Merged();
			// oSensors is the same sensor map the library fills, so the merged id asked of it
			// below matches the one the library hands out.
			StationLibMerged oLib = new StationLibMerged(oService, new mapIDs2Merged(), oSensors);
			// Prato appears once under its CF name, and Prato Drops is left out.
			assertArrayEquals(new String[] { "Firenze", "Pisa", "Prato" }, Names(oLib.GetAllStations(new int[0], new int[0], "")));

			// the DROPS4 gauge misses 01:00: its CF twin gives it
			FloatArrayHolder oValues = new FloatArrayHolder();
			oLib.GetSensorData(2, oSensors.GetMergedID(2, 111), "202403010000", "202403010200", 3600, oValues, new LongArrayHolder());
			// 10 and 30 come from DROPS4, and the 2 at 01:00 comes from CF.
			assertArrayEquals(new float[] { 10, 2, 30 }, oValues.value);

			// served from DROPS4 instead
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + oDB))
			{
				c.createStatement().executeUpdate("UPDATE Stazioni SET FromCFC = 0");
			}
			// With the flag at 0, the DROPS4 name is listed and the CF one is dropped. New maps
			// keep the ids of the earlier library out.
			assertArrayEquals(new String[] { "Firenze", "Pisa", "Prato Drops" },
					Names(new StationLibMerged(oService, new mapIDs2Merged(), new mapIDs2Merged()).GetAllStations(new int[0], new int[0], "")));

			// The database path now points into a directory that does not exist, so building the
			// library fails.
			Files.writeString(oConf, "DBIdentity = " + oDir.resolve("missing/identity.sqlite") + "\n");
			assertThrows(ExpException.class, () -> new StationLibMerged(oService, new mapIDs2Merged(), new mapIDs2Merged()));
		}
		finally
		{
			// Restoring the earlier value, or clearing it if there was none, keeps this setting
			// from reaching other tests.
			if (sOld == null)
				System.clearProperty("ConfigFile");
			else
				System.setProperty("ConfigFile", sOld);
		}
	}
}
