package Experience.Data.Sensors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.StructuresDefinition.CProcInfo;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.Messages.Message.ExpMessage;
import Stubs.Host.HostFixture;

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
		String sBefore = CMediatore.GetServiceConnectionStringFromFile(sFile, "SensorData");
		CProcInfo oInfo = new CProcInfo();
		CProcesses.CreateProcess("SensorDataService", "\"" + HostFixture.JavaCommand() + "\" -cp \"" + HostFixture.ClassPath()
				+ "\" Experience.Data.Sensors.SensorDataService", oInfo);

		// started (7/1, session user, registry by 108/109, servant published, 8): the host asked it (110/111)
		String sIOR = null;
		for (int i = 0; i < 300 && (sIOR == null || sIOR.equals(sBefore)); i++, Thread.sleep(100))
			sIOR = CMediatore.GetServiceConnectionStringFromFile(sFile, "SensorData");
		assertEquals(sIOR, CMediatore.GetServiceConnectionString("SensorData"));
		assertTrue(CMediatore.GetComponent(sIOR) instanceof IDataServer);

		CompletableFuture<ExpMessage> oAlive = new CompletableFuture<ExpMessage>();
		f.AddListener(new ExpMessageListener(ExpMessageId.KeepAliveResponse.GetId(), oInfo.m_appRef)
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				oAlive.complete(msg);
			}
		});
		CompletableFuture<Void> oEnded = CompletableFuture.runAsync(() -> ExpApplication.WaitForProcessTermination(oInfo.m_appRef));
		oAlive.get(10, TimeUnit.SECONDS);
		Thread.sleep(500);
		ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, oInfo.m_appRef));
		// ended by its 6, well before the 20 s a silent process would take
		oEnded.get(5, TimeUnit.SECONDS);
		assertTrue(HostFixture.WaitEnd(oInfo.m_systemPID, 10));
	}
}
