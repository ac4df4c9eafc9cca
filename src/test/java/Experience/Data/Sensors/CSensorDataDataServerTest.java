/*
 * Exercises CSensorDataDataServer directly on the Data database. Two sensor records of type 3 are
 * serialized and inserted. SelectGUID, given a reference date and an availability date, returns
 * only the record made available after that date. GetRecord gives back that record with its dates,
 * gateway, visibility area and values intact. An unknown GUID still returns 0 with an empty
 * record. With exp.data.db pointing where no database answers, Insert and SelectGUID return -1.
 * Setup deletes type 3 rows and defaults the database property first.
 */
package Experience.Data.Sensors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Lib.CSorgenteManager;
import Stubs.Host.HostFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The sensor data server on the Data database of the local MariaDB (scripts/start-databases.sh). */
class CSensorDataDataServerTest
{
	/**
	 * Selects type 3 records of the 00:00 reference made available after 01:30. The 02:00 record
	 * qualifies and the 01:00 one does not.
	 */
	private static final CAttribute[] FILTERS = { new CAttribute("modelType", "3"), new CAttribute("refDate", "202402010000"),
			new CAttribute("dispDate", "202402010130") };

	@BeforeAll
	static void Setup() throws Exception
	{
		HostFixture.Instance();
		// Keeps a database given on the command line, otherwise the local one; the servers take
		// their database from this property.
		System.setProperty("exp.data.db", System.getProperty("exp.data.db", "localhost:3306/Data"));
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/Data", "experience", "experience"))
		{
			c.createStatement().executeUpdate("DELETE FROM SensorDatas WHERE typeId = 3");
		}
	}

	private static CGUID NewGuid()
	{
		UUID u = UUID.randomUUID();
		return new CGUID(u.getMostSignificantBits(), u.getLeastSignificantBits());
	}

	/** Rain of one hour, made available at sDispDate, with the readings v and v + 1 */
	private static CSensorData Data(String sDispDate, float v) throws Exception
	{
		// Each record keeps its availability date in three places: the date itself, the gateway
		// suffix and the reference value of its series. A record read back therefore shows which
		// insert it came from.
		CSensorData o = new CSensorData("pluvio", "", "sensor");
		o.AddAttribute(new CAttribute("modelType", "3"));
		o.m_referenceDate.SetString("202402010000");
		o.m_disponibilityDate.SetString(sDispDate);
		o.m_acquisitionDate.SetString("202402010030");
		o.m_visibilityArea = 4;
		o.m_gateway = "gw" + sDispDate;
		CFloatMatrix m = new CFloatMatrix("pioggia", "202402010000");
		m.SetDimension(2, 1);
		m.SetAt(0, 0, v);
		m.SetAt(1, 0, v + 1);
		o.m_cImage = new CSerie("valori", sDispDate);
		o.m_cImage.GetVector().add(m);
		return o;
	}

	@Test
	void storesRecordsAndSelectsAndReadsBackTheOnesMadeAvailableAfterTheDate() throws Exception
	{
		CSensorDataDataServer oServer = new CSensorDataDataServer();
		CGUID oEarly = NewGuid(), oLate = NewGuid();
		assertEquals(0, oServer.Insert(CSorgenteManager.Serialize(Data("202402010100", 1.5f)), oEarly));
		assertEquals(0, oServer.Insert(CSorgenteManager.Serialize(Data("202402010200", 7.5f)), oLate));

		CGuidVectorHolder oGuids = new CGuidVectorHolder();
		assertEquals(0, oServer.SelectGUID(FILTERS, oGuids));
		assertEquals(1, oGuids.value.length);
		// Both longs of the returned GUID must match those of the 02:00 record.
		assertArrayEquals(new long[] { oLate.m_lMostSig, oLate.m_lLeastSig }, new long[] { oGuids.value[0].m_lMostSig, oGuids.value[0].m_lLeastSig });

		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		assertEquals(0, oServer.GetRecord(oLate, oRecord));
		CSensorData oBack = new CSensorData("", "", "");
		CSorgenteManager.Deserialize(oRecord.value, oBack);
		assertEquals("202402010200", oBack.m_disponibilityDate.GetString());
		assertEquals("202402010030", oBack.m_acquisitionDate.GetString());
		assertEquals("gw202402010200", oBack.m_gateway);
		assertEquals(4, oBack.m_visibilityArea);
		assertEquals("202402010200", oBack.m_cImage.GetReferenceValue());
		// Cell (1, 0) holds v + 1 = 7.5 + 1 = 8.5.
		assertEquals(8.5f, ((CFloatMatrix) oBack.m_cImage.GetVector().get(0)).GetAt(1, 0));
	}

	@Test
	void anUnknownRecordGivesNothingAndWithoutTheDatabaseCallsFail() throws Exception
	{
		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		// An unknown GUID is not an error here, unlike on the meteo-model server. The call returns
		// 0 and the holder gets a record whose owner machine is empty.
		assertEquals(0, new CSensorDataDataServer().GetRecord(NewGuid(), oRecord));
		assertEquals("", oRecord.value.m_owner.m_machine);

		String sOld = System.getProperty("exp.data.db");
		// Port 9 on the loopback address has no database, so the server built after this reports
		// -1.
		System.setProperty("exp.data.db", "127.0.0.1:9/Data");
		try
		{
			CSensorDataDataServer oServer = new CSensorDataDataServer();
			assertEquals(-1, oServer.Insert(CSorgenteManager.Serialize(Data("202402010100", 1f)), NewGuid()));
			assertEquals(-1, oServer.SelectGUID(FILTERS, new CGuidVectorHolder()));
		}
		finally
		{
			// Restores the value Setup set, for tests that run later.
			System.setProperty("exp.data.db", sOld);
		}
	}
}
