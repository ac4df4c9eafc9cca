/*
 * Starts SensorDataService as a child process through CProcesses and follows its life from
 * outside. The test waits for the new reference in the host's service file and checks that the
 * host lookup returns the same reference and that it is a data server. It stores and reads back a
 * record of type 13 through the service and checks the return codes of unknown requests. It then
 * waits for a keep-alive answer from the child, sends Exit, and requires the child to end within
 * five seconds. Type 13 rows are deleted just before the insert, so only this run's record can
 * match.
 */
package Experience.Data.Sensors;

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
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Messages.Message.ExpMessage;
import Stubs.Host.HostFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SensorDataServiceTest
{
	@Test
	void startsPublishesAnswersKeepAliveAndExits() throws Exception
	{
		HostFixture f = HostFixture.Instance();
		String sFile = f.Get("serviceFile");
		// Taken before the start, so the polling loop below waits for a new reference rather than
		// a stale one.
		String sBefore = CMediatore.GetServiceConnectionStringFromFile(sFile, "SensorData");
		CProcInfo oInfo = new CProcInfo();
		CProcesses.CreateProcess("SensorDataService", "\"" + HostFixture.JavaCommand() + "\" -Dexp.data.db=" + System.getProperty("exp.data.db",
				"localhost:3306/Data") + " -cp \"" + HostFixture.ClassPath() + "\" Experience.Data.Sensors.SensorDataService", oInfo);

		// started (7/1, session user, registry by 108/109, servant published, 8): the host asked it (110/111)
		String sIOR = null;
		// At most 300 rounds of 100 ms, about 30 seconds.
		for (int i = 0; i < 300 && (sIOR == null || sIOR.equals(sBefore)); i++, Thread.sleep(100))
			sIOR = CMediatore.GetServiceConnectionStringFromFile(sFile, "SensorData");
		// The reference returned by the host must be the one the service wrote to the file.
		assertEquals(sIOR, CMediatore.GetServiceConnectionString("SensorData"));
		assertTrue(CMediatore.GetComponent(sIOR) instanceof IDataServer);

		// used from this process: a record stored through the service's Insert is found and read back
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/Data", "experience", "experience"))
		{
			c.createStatement().executeUpdate("DELETE FROM SensorDatas WHERE typeId = 13");
		}
		IDataServer oDS = IDataServerHelper.narrow(CMediatore.GetComponent(sIOR));
		CSensorData oData = new CSensorData("pluvio", "", "sensor");
		oData.AddAttribute(new CAttribute("modelType", "13"));
		oData.m_referenceDate.SetString("202402010000");
		oData.m_disponibilityDate.SetString("202402010200");
		oData.m_gateway = "gw";
		oData.m_cImage = new CSerie("valori", "202402010200");
		CFloatMatrix m = new CFloatMatrix("pioggia", "202402010000");
		m.SetDimension(2, 1);
		m.SetAt(1, 0, 2.5f);
		oData.m_cImage.GetVector().add(m);
		// A fresh random GUID, so the insert cannot clash with a record kept from an earlier run.
		UUID u = UUID.randomUUID();
		CGUID oGuid = new CGUID(u.getMostSignificantBits(), u.getLeastSignificantBits());
		assertEquals(0, oDS.Insert(CSorgenteManager.Serialize(oData), oGuid));
		CGuidVectorHolder oGuids = new CGuidVectorHolder();
		// The record was made available at 02:00, after the 01:00 filter date, so exactly one GUID
		// comes back.
		assertEquals(0, oDS.SelectGUID(new CAttribute[] { new CAttribute("modelType", "13"), new CAttribute("refDate", "202402010000"),
				new CAttribute("dispDate", "202402010100") }, oGuids));
		assertEquals(1, oGuids.value.length);
		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		assertEquals(0, oDS.GetRecord(oGuids.value[0], oRecord));
		CSensorData oBack = new CSensorData("", "", "");
		CSorgenteManager.Deserialize(oRecord.value, oBack);
		// Only cell (1, 0) was set, so reading 2.5 there shows the values crossed both processes
		// intact.
		assertEquals(2.5f, ((CFloatMatrix) oBack.m_cImage.GetVector().get(0)).GetAt(1, 0));
		// an unknown record, the index and an unknown model type answer with the return code, not with a CORBA exception
		assertEquals(0, oDS.GetRecord(new CGUID(1, 2), oRecord));
		assertEquals(0, oDS.GetIndex(oGuid, oRecord));
		assertEquals(-1, oDS.SelectGUID(new CAttribute[] { new CAttribute("modelType", "x"), new CAttribute("refDate", "202402010000"),
				new CAttribute("dispDate", "202402010100") }, oGuids));

		// Completes when a keep-alive response from the child's application reference reaches the
		// fixture's listener.
		CompletableFuture<ExpMessage> oAlive = new CompletableFuture<ExpMessage>();
		f.AddListener(new ExpMessageListener(ExpMessageId.KeepAliveResponse.GetId(), oInfo.m_appRef)
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				oAlive.complete(msg);
			}
		});
		// Waits for termination on another thread. It starts before Exit is sent, so it is already
		// waiting when the child ends.
		CompletableFuture<Void> oEnded = CompletableFuture.runAsync(() -> ExpApplication.WaitForProcessTermination(oInfo.m_appRef));
		// Fails the test if no keep-alive response arrives within 10 seconds.
		oAlive.get(10, TimeUnit.SECONDS);
		Thread.sleep(500);
		ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, oInfo.m_appRef));
		// ended by its 6, well before the 20 s a silent process would take
		oEnded.get(5, TimeUnit.SECONDS);
		// After the application-level end, the operating-system process must also be gone.
		assertTrue(HostFixture.WaitEnd(oInfo.m_systemPID, 10));
	}
}
