package Stubs.Gui;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Stubs.Host.HostFixture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * For the tests: runs a GUI application (a class with a main) in a child JVM against the host
 * stand-in of HostFixture, whose GUI stand-ins (Stubs.Gui) send it the ViewManager and
 * ApplicationManager references. A GUI application ends with Runtime.halt, so it cannot run in
 * the test JVM. The lines the child prints starting with "APP " are kept for Next.
 */
public final class GuiProcess implements AutoCloseable
{
	public final HostFixture m_host;
	public final Process m_process;
	private final LinkedBlockingQueue<String> m_lines = new LinkedBlockingQueue<String>();
	/**
	 * Appended by the reader thread and read from the test thread.
	 */
	private final StringBuffer m_all = new StringBuffer();

	public GuiProcess(Class<?> oMain, String... asArgs) throws Exception
	{
		this(new String[0], oMain, asArgs);
	}

	/** asJvm: extra JVM options (-D...) */
	public GuiProcess(String[] asJvm, Class<?> oMain, String... asArgs) throws Exception
	{
		m_host = HostFixture.Instance();
		String sPort = m_host.Get("udpPort");
		List<String> asCmd = new ArrayList<String>();
		asCmd.add(HostFixture.JavaCommand());
		asCmd.addAll(Arrays.asList(asJvm));
		// The same -machine, -parentId, -expPipeId and -expSharedDir that HostFixture uses for the
		// test JVM, all from the host's settings.
		asCmd.addAll(Arrays.asList("-cp", HostFixture.ClassPath(), oMain.getName(), "-machine", m_host.Get("machine"),
				"-parentId", sPort, "-expPipeId", sPort, "-expSharedDir", m_host.Get("sharedDir")));
		asCmd.addAll(Arrays.asList(asArgs));
		// stderr is merged, so one reader drains everything. An undrained pipe can block the
		// child.
		m_process = new ProcessBuilder(asCmd).redirectErrorStream(true).start();
		BufferedReader r = new BufferedReader(new InputStreamReader(m_process.getInputStream(), StandardCharsets.UTF_8));
		// Reads until the child closes its output; a daemon, so it never holds the JVM.
		Thread t = new Thread(() -> r.lines().forEach(s -> {
			m_all.append(s).append('\n');
			if (s.startsWith("APP "))
				m_lines.add(s.substring(4));
		}));
		t.setDaemon(true);
		t.start();
	}

	/** The next "APP " line of the child, without the prefix; fails after iSeconds. */
	public String Next(int iSeconds) throws Exception
	{
		String s = m_lines.poll(iSeconds, TimeUnit.SECONDS);
		if (s == null)
			throw new IOException("no line from the application; its output:\n" + m_all);
		return s;
	}

	/** The ref of a process of the host's machine */
	public ExpApplicationRef Ref(String sProcId)
	{
		return new ExpApplicationRef(m_host.Get("machine"), sProcId);
	}

	/** Waits for the child to end and returns its exit code, or -1000 after iSeconds. */
	public int WaitEnd(int iSeconds) throws Exception
	{
		// On timeout the child keeps running; close ends it.
		return m_process.waitFor(iSeconds, TimeUnit.SECONDS) ? m_process.exitValue() : -1000;
	}

	public String Output()
	{
		return m_all.toString();
	}

	@Override
	public void close()
	{
		// Ends the child whether or not WaitEnd saw it end.
		m_process.destroyForcibly();
	}
}
