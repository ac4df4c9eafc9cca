/*
 * Starts the stand-ins for the central Experience host and its base services (not in this
 * repository), all in this one process: the UDP host (ExperienceHost), the DROPS registry (TCP,
 * DropsRegistry) and the Session, Proc, Auth, Log and Event services as CORBA servants
 * (Stubs.BaseServices). Settings, all optional:
 *   -machine <name>        the -machine of the processes (localhost)
 *   -port <n>              UDP port of the host, the -expPipeId of the processes (0 = a free one)
 *   -dropsPort <n>         TCP port of the DROPS registry (1922; 0 = a free one)
 *   -registry <cnx>        answer to 108 "Registry" (ldap://localhost:3389|cn=admin,dc=experience|secret)
 *   -users <file>          users of Auth and Session (stubs/host/users.properties)
 *   -sharedDir <dir>       the -expSharedDir of the processes (a new temporary directory)
 *   -serviceFile <file>    where the id=IOR lines go (<sharedDir>/services.txt)
 *   -screen <w>x<h>        screen of the ViewManager stand-in (Stubs.Gui, 1024x768)
 * Prints "key=value" lines (machine, udpPort, dropsPort, sharedDir, serviceFile) and then "ready".
 */
package Stubs.Host;

import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.Exceptions.ExpException;
import Stubs.BaseServices.AuthServant;
import Stubs.BaseServices.EventServant;
import Stubs.BaseServices.LogServant;
import Stubs.BaseServices.ProcServant;
import Stubs.BaseServices.SessionServant;
import Stubs.BaseServices.UserTable;
import Stubs.Gui.GuiShell;

import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class HostMain
{
	public static final String DEFAULT_REGISTRY = "ldap://localhost:3389|cn=admin,dc=experience|secret";

	public static void main(String[] args) throws Exception
	{
		CommandLineParameters p = new CommandLineParameters(args);
		String sMachine = Get(p, "-machine", "localhost");
		int iPort = Integer.parseInt(Get(p, "-port", "0"));
		int iDropsPort = Integer.parseInt(Get(p, "-dropsPort", "1922"));
		String sRegistry = Get(p, "-registry", DEFAULT_REGISTRY);
		Path oUsers = Paths.get(Get(p, "-users", "stubs/host/users.properties"));
		Path oShared = p.Contains("-sharedDir") ? Files.createDirectories(Paths.get(p.GetParameterAsString("-sharedDir")))
				: Files.createTempDirectory("exp-shared");
		oShared = oShared.toAbsolutePath();
		Path oServiceFile = Paths.get(Get(p, "-serviceFile", oShared.resolve("services.txt").toString())).toAbsolutePath();
		Files.createDirectories(oShared.resolve("buffers"));
		Files.createDirectories(oShared.resolve("temp"));

		// a busy port fails here, 0 becomes a free one
		try (DatagramSocket s = new DatagramSocket(iPort))
		{
			iPort = s.getLocalPort();
		}

		UserTable oUserTable = new UserTable(oUsers);
		ServiceTable oTable = new ServiceTable(oServiceFile);
		ExperienceHost oHost = ExperienceHost.Create(sMachine, iPort, oTable);
		CProcesses.SharedDir = oShared.toString();

		CMediatore.init();
		String sSession = Publish(new SessionServant(oUserTable, oHost), "Session", oTable);
		oHost.SetSessionIOR(sSession);
		oHost.SetBaseService("Registry", sRegistry);
		oHost.SetBaseService("Proc", Publish(new ProcServant(oHost, oShared), "Proc", oTable));
		oHost.SetBaseService("Auth", Publish(new AuthServant(oUserTable), "Auth", oTable));
		oHost.SetBaseService("Log", Publish(new LogServant(oShared, oHost.GetRef()), "Log", oTable));
		oHost.SetBaseService("Event", Publish(new EventServant(oHost), "Event", oTable));
		String[] asScreen = Get(p, "-screen", "1024x768").split("x");
		GuiShell oGui = new GuiShell(oHost, Integer.parseInt(asScreen[0]), Integer.parseInt(asScreen[1]));

		DropsRegistry oDrops = new DropsRegistry(iDropsPort, oTable);
		oDrops.start();
		oHost.start();

		System.out.println("machine=" + sMachine);
		System.out.println("udpPort=" + iPort);
		System.out.println("dropsPort=" + oDrops.GetPort());
		System.out.println("sharedDir=" + oShared);
		System.out.println("serviceFile=" + oServiceFile);
		System.out.println("viewManager=" + oGui.GetViewManager().GetRef().m_procId);
		System.out.println("applicationManager=" + oGui.GetApplicationManager().GetRef().m_procId);
		System.out.println("ready");
		System.out.flush();
	}

	private static String Publish(org.omg.PortableServer.Servant oServant, String sId, ServiceTable oTable) throws Exception
	{
		String sIOR = CMediatore.PublishService(oServant, sId);
		oTable.Put(sId, sIOR);
		return sIOR;
	}

	private static String Get(CommandLineParameters p, String sName, String sDefault) throws ExpException
	{
		return p.Contains(sName) ? p.GetParameterAsString(sName) : sDefault;
	}
}
