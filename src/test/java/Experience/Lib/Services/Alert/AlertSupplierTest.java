/*
 * Starts the host, services and registry, adds a second installation CFTestPIE, and answers
 * RequestSystemTime messages with the current time from this process. An AlertSupplier then saves
 * regional reports while a listener collects every report delivered back. The test checks the
 * return codes, the order of arrival, and which reports count as current and previous. The added
 * installation key is removed in the finally block.
 */
package Experience.Lib.Services.Alert;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Data.ExpDate;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Stubs.Host.HostFixture;
import Stubs.Services.ServicesFixture;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Job 5: criticality reports through the Alert stand-in, pushed back by the Event stand-in. */
class AlertSupplierTest
{
	/**
	 * Builds a report holding one zone Z1 in the given region at the given level; iDate is a time
	 * in seconds, as ExpDate.GetTime returns.
	 */
	private static CriticalityReport Report(CriticalityReportType eType, String sRegion, int iDate, int iLevel)
	{
		CriticalityReport r = new CriticalityReport();
		r.m_eType = eType;
		r.m_sRegion = sRegion;
		r.m_oDate = new ExpDate(new ExpDate(iDate).GetTime());
		r.m_aoZones.add(new AlertZone("Z1", "Zona uno", sRegion, iLevel));
		return r;
	}

	@Test
	void savesDiffusesAndGivesBackTheReports() throws Exception
	{
		HostFixture f = HostFixture.Instance();
		ServicesFixture.Start();
		RegistryFixture.init();
		CRegistryKey oInst = CRegistry.GetInstallationsRootKey();
		String sLocal = AppManCommander.GetLocalInstallationName();
		try
		{
			// the local centre's Info is the shipped one (base.ldif)
			RegistryFixture.put(oInst, "CFTestPIE\\Info", "Description", "Piemonte", "Address", "-", "IP", "127.0.0.2",
					"Lat", "45.0", "Lon", "7.6", "Logo", "p.png", "Operative", "CFD");
			// this process answers the system-time requests as the application manager would
			new AppManCommander(CProcesses.MyRef, f);
			// Each RequestSystemTime received is answered with a SystemTime message sent back to
			// its sender.
			f.AddListener(new ExpMessageListener(ExpMessageId.RequestSystemTime.GetId())
			{
				@Override
				public void ProcMsg(ExpMessage msg)
				{
					try
					{
						ExpApplication.SendMessage(new ExpMessageWithInt(ExpMessageId.SystemTime.GetId(), CProcesses.MyRef, msg.GetSender(), ExpDate.Now().GetTime()));
					}
					catch (ExpException e)
					{
						// A failed send surfaces as a RuntimeException on the listener's thread.
						throw new RuntimeException(e);
					}
				}
			});

			AlertSupplier s = new AlertSupplier();
			LinkedBlockingQueue<CriticalityReport> aoArrived = new LinkedBlockingQueue<CriticalityReport>();
			// Reports arrive asynchronously; the blocking queue lets the test wait for each one
			// with a timeout.
			s.SetReportListener(aoArrived::add);
			// Piemonte has sent no report yet: it is left out
			assertEquals(1, s.GetWaitingRegions().size());
			assertTrue(s.GetCurrentRegionalReports().isEmpty());

			int iNow = ExpDate.Now().GetTime();
			// Four saves: local levels 1 and 2 about a day apart, a repeat of the second date at
			// level 3, then one for CFTestPIE.
			assertEquals(SaveReturnCodes.SaveAndDiffused, s.SaveAndDiffuseReport(Report(CriticalityReportType.Regional, sLocal, iNow - 26 * 3600, 1)));
			assertEquals(SaveReturnCodes.SaveAndDiffused, s.SaveAndDiffuseReport(Report(CriticalityReportType.Regional, sLocal, iNow - 3600, 2)));
			// Same type, region and date as the save before, so it is refused whatever its level.
			assertEquals(SaveReturnCodes.AlreadyExists, s.SaveAndDiffuseReport(Report(CriticalityReportType.Regional, sLocal, iNow - 3600, 3)));
			assertEquals(SaveReturnCodes.SaveAndDiffused, s.SaveAndDiffuseReport(Report(CriticalityReportType.Regional, "CFTestPIE", iNow - 7200, 0)));

			// Reports come back in save order; poll returns null after 10 seconds, which
			// assertNotNull catches.
			CriticalityReport r = aoArrived.poll(10, TimeUnit.SECONDS);
			assertNotNull(r);
			assertEquals(sLocal, r.m_sRegion);
			assertEquals(1, r.m_aoZones.get(0).m_iCiriticalityLevel);
			assertEquals(2, aoArrived.poll(10, TimeUnit.SECONDS).m_aoZones.get(0).m_iCiriticalityLevel);
			// The refused level-3 report is not delivered: the third arrival is the CFTestPIE
			// report.
			assertEquals("CFTestPIE", aoArrived.poll(10, TimeUnit.SECONDS).m_sRegion);

			// Current is the newest local report and previous the one before it.
			assertEquals(2, s.GetCurrentReport(CriticalityReportType.Regional).m_aoZones.get(0).m_iCiriticalityLevel);
			assertEquals(1, s.GetPreviousReport(CriticalityReportType.Regional).m_aoZones.get(0).m_iCiriticalityLevel);
			assertEquals("CFTestPIE", s.GetCurrentRegionalReports().get(0).m_sRegion);
		}
		finally
		{
			// Removing the key keeps the extra installation out of later tests.
			RegistryFixture.remove(oInst, "CFTestPIE");
		}
	}
}
