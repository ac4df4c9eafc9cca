/*
 * Starts a child JVM running SensorDataService through CProcesses.CreateProcess. It checks that
 * GetProcInfo reports the given name, the same system PID, and this process as parent. It then
 * kills the child and waits, through HostFixture.WaitEnd with 10, for that PID to end. Last, it
 * expects a command that cannot be run to raise ExpException.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.CProcInfo;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Host.HostFixture;

import java.io.File;

import org.junit.jupiter.api.Test;

class CProcessesTest
{
	@Test
	void startsDescribesAndKillsAChild() throws Exception
	{
		HostFixture.Instance();
		assertTrue(new File(CProcesses.GetTempDir()).isDirectory());

		CProcInfo oInfo = new CProcInfo();
		// The Java command and the class path are each wrapped in quotes so that a path containing
		// spaces stays a single argument.
		CProcesses.CreateProcess("Sensori", "\"" + HostFixture.JavaCommand() + "\" -cp \"" + HostFixture.ClassPath()
				+ "\" Experience.Data.Sensors.SensorDataService", oInfo);
		CProcInfo oKnown = CProcesses.GetProcInfo(oInfo.m_appRef);
		assertEquals("Sensori", oKnown.m_name);
		assertEquals(oInfo.m_systemPID, oKnown.m_systemPID);
		assertEquals(CProcesses.MyRef, oKnown.m_parentRef);

		CProcesses.KillProcess(oInfo.m_appRef);
		assertTrue(HostFixture.WaitEnd(oInfo.m_systemPID, 10));

		assertThrows(ExpException.class, () -> CProcesses.CreateProcess("Nessuno", "programma-inesistente", new CProcInfo()));
	}
}
