package Stubs.Host;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.SingleService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * For the tests: starts the host stand-in (Stubs.Host.HostMain, with its base services and DROPS
 * registry, on free ports) as a child process once per test JVM, and initializes this JVM as one
 * Experience application against it (7 -> 1, session user id), so the library's own statics
 * (CProcesses.MyRef, ExperienceRef, CAuths.SessionId) are set. The host is stopped when the JVM
 * ends. Another stand-in can then publish a servant with CMediatore.PublishService and put it in
 * the host's table with ExperienceHost.Announce(id, ior).
 */
public final class HostFixture extends SingleService
{
	private static HostFixture s_instance = null;

	public final Map<String, String> m_settings = new HashMap<String, String>();
	public Process m_host;
	private ExpApplicationRef m_myRef, m_experienceRef;
	private String m_session;

	/** What the host printed as key=value: machine, udpPort, dropsPort, sharedDir, serviceFile, ... */
	public String Get(String sKey)
	{
		return m_settings.get(sKey);
	}

	/**
	 * Synchronized, so concurrent callers start only one host.
	 */
	public static synchronized HostFixture Instance() throws Exception
	{
		if (s_instance != null)
		{
			// other tests of this JVM may have set these process-wide values for themselves
			CProcesses.MyRef = s_instance.m_myRef;
			CProcesses.ExperienceRef = s_instance.m_experienceRef;
			CProcesses.SharedDir = s_instance.Get("sharedDir");
			CAuths.SessionId = s_instance.m_session;
			return s_instance;
		}
		HostFixture f = new HostFixture();
		Path oShared = Files.createTempDirectory("exp-host");
		// Port 0 lets the host pick free ports; it prints the ones it took, and they are read
		// below.
		f.m_host = new ProcessBuilder(JavaCommand(), "-cp", ClassPath(), "Stubs.Host.HostMain",
				"-port", "0", "-dropsPort", "0", "-sharedDir", oShared.toString(),
				"-registry", System.getProperty("exp.registry", HostMain.DEFAULT_REGISTRY),
				"-users", "stubs/host/users.properties").redirectErrorStream(true).start();
		// Stops the host when this JVM ends, even if no test closes it.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> f.m_host.destroy()));
		BufferedReader r = new BufferedReader(new InputStreamReader(f.m_host.getInputStream(), StandardCharsets.UTF_8));
		String sLine;
		// Keeps the key=value lines up to "ready" and ignores the rest; a null line means the host
		// ended first.
		while ((sLine = r.readLine()) != null && !sLine.equals("ready"))
			if (sLine.matches("[A-Za-z]+=.*"))
				f.m_settings.put(sLine.substring(0, sLine.indexOf('=')), sLine.substring(sLine.indexOf('=') + 1));
		if (sLine == null)
			throw new IOException("host stand-in ended before it was ready");
		System.out.println("host stand-in: " + f.m_settings);
		// After "ready" the host's output is drained into host.log, so a full pipe cannot block
		// it.
		PrintStream oLog = new PrintStream(oShared.resolve("host.log").toFile(), "UTF-8");
		Thread t = new Thread(() -> r.lines().forEach(oLog::println));
		t.setDaemon(true);
		t.start();

		String sPort = f.Get("udpPort");
		f.InitAndStart(new String[] { "-machine", f.Get("machine"), "-parentId", sPort, "-expPipeId", sPort,
				"-expSharedDir", f.Get("sharedDir") });
		// InitAndStart must have made this object the process's application; otherwise the statics
		// belong to someone else.
		if (CProcesses.MyApp != f)
			throw new IOException("application not initialized against the host stand-in");
		// Saved so later Instance calls can put them back.
		f.m_myRef = CProcesses.MyRef;
		f.m_experienceRef = CProcesses.ExperienceRef;
		f.m_session = CAuths.SessionId;
		s_instance = f;
		return f;
	}

	public static String JavaCommand()
	{
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	}

	public static String ClassPath()
	{
		// Under surefire, java.class.path can be just the booter jar; surefire's property holds
		// the real test class path.
		return System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
	}

	/** Runs SingleService.RegisterOnTimer for this application. */
	public int Timer(float fFreq) throws ExpException
	{
		return RegisterOnTimer(fFreq);
	}

	/** Waits for a child to end, false after iSeconds. */
	public static boolean WaitEnd(long lPid, int iSeconds) throws Exception
	{
		// No process with that pid counts as ended (true). A timeout or interruption gives false.
		return ProcessHandle.of(lPid).map(h -> {
			try
			{
				h.onExit().get(iSeconds, TimeUnit.SECONDS);
				return true;
			}
			catch (Exception e)
			{
				return false;
			}
		}).orElse(true);
	}

	// the application itself does nothing: no registry, no servant
	@Override
	protected int ExpMain(String[] args)
	{
		return 0;
	}

	@Override
	protected boolean IsServiceRunning()
	{
		return false;
	}

	@Override
	protected int GetFitness()
	{
		return 0;
	}

	@Override
	protected String GetServiceID()
	{
		return "Tests";
	}
}
