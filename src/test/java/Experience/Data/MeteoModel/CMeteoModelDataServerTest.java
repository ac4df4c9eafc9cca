/*
 * Drives CMeteoModelDataServer directly against the Data database. Models are serialized with
 * CSorgenteManager and stored with Insert. They are read back either through CMeteoModelSupplier,
 * which reaches the same server object after it is published on this process's ORB, or through
 * SelectGUID and GetRecord. Setup runs first: it starts the host fixture, makes exp.data.db name
 * the local Data database unless a value was already given, and deletes the rows of the types the
 * tests insert. Calls return 0 on success and -1 when the database cannot be reached.
 */
package Experience.Data.MeteoModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.DataServer.IDataServerHelper;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.CSorgenteManager;
import Stubs.Host.HostFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The meteo-model data server on the Data database of the local MariaDB (scripts/start-databases.sh),
 * read back by CMeteoModelSupplier through the servant published on this process's ORB.
 */
class CMeteoModelDataServerTest
{
	/**
	 * The tests insert types 7 and 9. Type 8 is never inserted and serves as the type with no
	 * record.
	 */
	private static final int TYPE = 7;
	private static final ExpDate REF = Date("202401010000");
	/**
	 * The query time for the supplier calls. It falls before the 03:00 availability date of the
	 * model inserted in the first test, and that model is still found.
	 */
	private static final ExpDate REAL = Date("202401010100");

	@BeforeAll
	static void Setup() throws Exception
	{
		HostFixture.Instance();
		// Keeps a database given on the command line and otherwise uses the local one. The servers
		// take their database from this property.
		System.setProperty("exp.data.db", System.getProperty("exp.data.db", "localhost:3306/Data"));
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/Data", "experience", "experience"))
		{
			// Clears types 7 and 9 left by an earlier run, so the selections below see only this
			// run's records.
			c.createStatement().executeUpdate("DELETE FROM MeteoModelDatas WHERE typeId IN (" + TYPE + ", " + (TYPE + 2) + ")");
		}
	}

	/**
	 * Wraps the checked exception of the ExpDate constructor so the helper can be used in static
	 * field initializers.
	 */
	private static ExpDate Date(String s)
	{
		try
		{
			return new ExpDate(s);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** 3x2 image whose cell (c, r) holds base + c + 10 r */
	private static CFloatMatrix Image(String sTime, float fBase)
	{
		CFloatMatrix m = new CFloatMatrix("immagine", sTime);
		m.SetDimension(3, 2);
		for (int c = 0; c < 3; c++)
			for (int r = 0; r < 2; r++)
				m.SetAt(c, r, fBase + c + 10 * r);
		return m;
	}

	private static CGUID NewGuid()
	{
		// Splits a random UUID into the two longs a CGUID holds, giving each inserted record a key
		// not already in the table.
		UUID u = UUID.randomUUID();
		return new CGUID(u.getMostSignificantBits(), u.getLeastSignificantBits());
	}

	/** Probability sProb, quotas 1000 and 500, times 06:00 and 12:00 */
	private static CMeteoModel Model(int iType, String sDisp, String sProb) throws Exception
	{
		// The tree is: root, then one series named by sProb, then one series per quota, then one
		// image per time. Quota 1000 uses base 100, quota 500 uses base 500, and the 12:00 image
		// adds 100, so every cell value shows its quota and time.
		CMeteoModel oModel = new CMeteoModel("LAMI", "", "meteomodel");
		oModel.AddAttribute(new CAttribute("modelType", String.valueOf(iType)));
		oModel.m_referenceDate = REF;
		oModel.m_disponibilityDate = Date(sDisp);
		oModel.m_acquisitionDate = Date("202401010200");
		oModel.m_gateway = "gw";
		CSerie oRoot = new CSerie("probabilita", "root");
		CSerie oProb = new CSerie("quota", sProb);
		oRoot.GetVector().add(oProb);
		for (String sQuota : new String[] { "1000.0", "500.0" })
		{
			CSerie oTimes = new CSerie("tempo", sQuota);
			float fBase = sQuota.equals("1000.0") ? 100 : 500;
			oTimes.GetVector().add(Image("202401010600", fBase));
			oTimes.GetVector().add(Image("202401011200", fBase + 100));
			oProb.GetVector().add(oTimes);
		}
		oModel.m_images = oRoot;
		return oModel;
	}

	@SuppressWarnings("unchecked")
	@Test
	void storesAModelAndTheSupplierReadsItsIndexImagesAndSeries() throws Exception
	{
		CMeteoModelDataServer oServer = new CMeteoModelDataServer();
		// Insert returns 0 once the record is stored.
		assertEquals(0, oServer.Insert(CSorgenteManager.Serialize(Model(TYPE, "202401010300", "50.0")), NewGuid()));
		// Publishing the server and narrowing the returned reference makes the supplier use CORBA
		// calls, as a remote client would.
		IDataServer oDS = IDataServerHelper.narrow(CMediatore.GetComponent(CMediatore.PublishService(oServer, "MeteoModelData")));
		CMeteoModelSupplier oSupplier = new CMeteoModelSupplier(oDS);

		// The expected lists follow the order in which quotas, probabilities and times were added
		// to the tree.
		assertEquals(List.of("1000.0", "500.0"), oSupplier.GetQuotas(TYPE, REF, REAL));
		assertEquals(List.of("50.0"), oSupplier.GetProbabilities(TYPE, REF, REAL));
		assertEquals(List.of("202401010600", "202401011200"), oSupplier.GetTimes(TYPE, REF, REAL));

		// Quota 500 at 12:00 has base 500 + 100 = 600, so cell (1, 1) holds 600 + 1 + 10 = 611.
		CFloatMatrix oImage = oSupplier.GetImageAt(TYPE, REF, 500f, Date("202401011200"), 50f, REAL);
		assertEquals("202401011200", oImage.GetReferenceValue());
		assertEquals(600 + 1 + 10, oImage.GetAt(1, 1));

		// The series of quota 1000 holds both times. Its second image, at 12:00, has base 200, so
		// cell (2, 1) holds 200 + 2 + 10 = 212.
		CSerie oSerie = oSupplier.GetSerieAt(TYPE, REF, 1000f, 50f, REAL);
		assertEquals("1000.0", oSerie.GetReferenceValue());
		List<CFloatMatrix> aoImages = oSerie.GetVector();
		assertEquals(2, aoImages.size());
		assertEquals(200 + 2 + 10, aoImages.get(1).GetAt(2, 1));

		// a model type with no record, asked after one with records: nothing, not the previous model
		assertNull(oSupplier.GetQuotas(TYPE + 1, REF, REAL));
		assertNull(oSupplier.GetImageAt(TYPE + 1, REF, 500f, Date("202401011200"), 50f, REAL));
	}

	@Test
	void eachRecordOfARunIsReadByItsGuidAndEachRealDateSelectsAgain() throws Exception
	{
		CMeteoModelDataServer oServer = new CMeteoModelDataServer();
		CGUID oEarly = NewGuid(), oLate = NewGuid();
		// Two runs of type 9 with the same reference date, made available at 03:00 and 05:00 and
		// told apart by their probability.
		assertEquals(0, oServer.Insert(CSorgenteManager.Serialize(Model(TYPE + 2, "202401010300", "50.0")), oEarly));
		assertEquals(0, oServer.Insert(CSorgenteManager.Serialize(Model(TYPE + 2, "202401010500", "77.0")), oLate));
		// 04:00 after a query at 01:00: only the record made available at 05:00
		CGuidVectorHolder oGuids = new CGuidVectorHolder();
		// The same holder is reused. Both records were made available after 01:00, so getting a
		// single GUID back shows that the 04:00 call replaced the holder's value rather than
		// adding to it.
		for (String sReal : new String[] { "202401010100", "202401010400" })
			assertEquals(0, oServer.SelectGUID(new CAttribute[] { new CAttribute("modelType", String.valueOf(TYPE + 2)),
					new CAttribute("refDate", "202401010000"), new CAttribute("realDate", sReal) }, oGuids));
		assertEquals(1, oGuids.value.length);
		assertEquals(oLate.m_lLeastSig, oGuids.value[0].m_lLeastSig);

		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		for (CGUID oGuid : new CGUID[] { oEarly, oLate })
		{
			// Each GUID returns its own record. The first child of the deserialized root is the
			// probability series, whose reference value came from sProb.
			assertEquals(0, oServer.GetRecord(oGuid, oRecord));
			CSerie oRoot = new CSerie();
			CSorgenteManager.Deserialize(oRecord.value, oRoot);
			assertEquals(oGuid == oEarly ? "50.0" : "77.0", ((CSerie) oRoot.GetVector().get(0)).GetReferenceValue());
		}
	}

	@Test
	void withoutTheDatabaseInsertAndSelectFail() throws Exception
	{
		String sOld = System.getProperty("exp.data.db");
		// Points the servers at port 9 on the loopback address, where no database answers, so both
		// calls must report -1.
		System.setProperty("exp.data.db", "127.0.0.1:9/Data");
		try
		{
			CMeteoModelDataServer oServer = new CMeteoModelDataServer();
			assertEquals(-1, oServer.Insert(CSorgenteManager.Serialize(Model(TYPE, "202401010300", "50.0")), NewGuid()));
			assertEquals(-1, oServer.SelectGUID(new CAttribute[] { new CAttribute("modelType", "7"),
					new CAttribute("refDate", "202401010000"), new CAttribute("realDate", "202401010100") }, new CGuidVectorHolder()));
		}
		finally
		{
			// Restores the value Setup set, so tests that run later use the real database again.
			System.setProperty("exp.data.db", sOld);
		}
	}
}
