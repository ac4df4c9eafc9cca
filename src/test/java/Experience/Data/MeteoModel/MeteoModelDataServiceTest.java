/*
 * Runs MeteoModelDataService as a child process and reaches it only through its published CORBA
 * reference. The test waits until the service writes a new entry in the host's service file, then
 * stores a meteo model with Insert and reads it back with CMeteoModelSupplier. It checks that
 * unknown GUIDs and a non-numeric model type give -1. Finally it stops the child with an Exit
 * message and waits for the process to end. Type 17 is used only here, and its rows are deleted
 * first so the supplier sees only this run's model.
 */
package Experience.Data.MeteoModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.DataServer.IDataServerHelper;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CProcInfo;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Messages.Message.ExpMessage;
import Stubs.Host.HostFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The meteo-model service started by the host stand-in as another process, on the Data database of
 * the local MariaDB (scripts/start-databases.sh), filled and read from this process over CORBA.
 */
class MeteoModelDataServiceTest
{
	@Test
	void theServiceStoresAModelSentFromAnotherProcessAndTheSupplierReadsItBack() throws Exception
	{
		HostFixture f = HostFixture.Instance();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/Data", "experience", "experience"))
		{
			c.createStatement().executeUpdate("DELETE FROM MeteoModelDatas WHERE typeId = 17");
		}
		// Read before the start, so a reference left by an earlier service is not mistaken for the
		// new one.
		String sBefore = CMediatore.GetServiceConnectionStringFromFile(f.Get("serviceFile"), "MeteoModelData");
		CProcInfo oInfo = new CProcInfo();
		// The child gets this process's exp.data.db (by default the local Data database), so both
		// sides use the same tables. It is started with the same Java command and class path.
		CProcesses.CreateProcess("MeteoModelDataService", "\"" + HostFixture.JavaCommand() + "\" -Dexp.data.db="
				+ System.getProperty("exp.data.db", "localhost:3306/Data") + " -cp \"" + HostFixture.ClassPath()
				+ "\" Experience.Data.MeteoModel.MeteoModelDataService", oInfo);
		String sIOR = null;
		// Polls every 100 ms for at most 300 rounds, about 30 seconds, until the entry exists and
		// differs from the one read before.
		for (int i = 0; i < 300 && (sIOR == null || sIOR.equals(sBefore)); i++, Thread.sleep(100))
			sIOR = CMediatore.GetServiceConnectionStringFromFile(f.Get("serviceFile"), "MeteoModelData");

		// probability 50, quota 1000, images at 06:00 and 12:00 whose cell (c, r) holds base + c + 10 r
		CMeteoModel oModel = new CMeteoModel("LAMI", "", "meteomodel");
		oModel.AddAttribute(new CAttribute("modelType", "17"));
		oModel.m_referenceDate = new ExpDate("202403010000");
		oModel.m_disponibilityDate = new ExpDate("202403010300");
		oModel.m_acquisitionDate = new ExpDate("202403010200");
		oModel.m_gateway = "gw";
		oModel.m_images = new CSerie("probabilita", "root");
		CSerie oProb = new CSerie("quota", "50.0"), oTimes = new CSerie("tempo", "1000.0");
		oModel.m_images.GetVector().add(oProb);
		oProb.GetVector().add(oTimes);
		for (String sTime : new String[] { "202403010600", "202403011200" })
		{
			CFloatMatrix m = new CFloatMatrix("immagine", sTime);
			m.SetDimension(3, 2);
			for (int c = 0; c < 3; c++)
				for (int r = 0; r < 2; r++)
					m.SetAt(c, r, (sTime.endsWith("0600") ? 100 : 200) + c + 10 * r);
			oTimes.GetVector().add(m);
		}

		// A fresh random GUID, so the insert cannot clash with a record kept from an earlier run.
		UUID u = UUID.randomUUID();
		IDataServer oDS = IDataServerHelper.narrow(CMediatore.GetComponent(sIOR));
		// the service reads the model from the shared buffer this process wrote
		assertEquals(0, oDS.Insert(CSorgenteManager.Serialize(oModel), new CGUID(u.getMostSignificantBits(), u.getLeastSignificantBits())));
		CMeteoModelSupplier oSupplier = new CMeteoModelSupplier(oDS);
		ExpDate oRef = new ExpDate("202403010000"), oReal = new ExpDate("202403010100");
		// Query at 01:00 on the 03-01 reference date, before the model's 03:00 availability, as in
		// the in-process test.
		assertEquals(List.of("202403010600", "202403011200"), oSupplier.GetTimes(17, oRef, oReal));
		// Quota 1000 at 12:00 has base 200, so cell (2, 1) holds 200 + 2 + 10 = 212.
		assertEquals(200 + 2 + 10, oSupplier.GetImageAt(17, oRef, 1000f, new ExpDate("202403011200"), 50f, oReal).GetAt(2, 1));
		// an unknown record or model type answers with the return code, not with a CORBA exception
		assertEquals(-1, oDS.GetRecord(new CGUID(1, 2), new CSorgenteHandleHolder()));
		assertEquals(-1, oDS.GetIndex(new CGUID(1, 2), new CSorgenteHandleHolder()));
		assertEquals(-1, oDS.SelectGUID(new CAttribute[] { new CAttribute("modelType", "x"), new CAttribute("refDate", "202403010000"),
				new CAttribute("realDate", "202403010100") }, new CGuidVectorHolder()));

		// Exit goes from this process to the child's application reference. WaitEnd then checks
		// that the system process ended within the given limit.
		ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, oInfo.m_appRef));
		assertTrue(HostFixture.WaitEnd(oInfo.m_systemPID, 10));
	}
}
