/*
 * Stand-in for the Proc base service (Experience.Bin.Experience.BaseServices.Proc, a remote CORBA
 * server not in this repository): CreateProcess really starts the command line (program and
 * arguments, blank-separated, "..." keeps blanks) as a child, adding
 * -machine <host machine> -parentId <parentRef> -expPipeId <host port> -expSharedDir <shared dir>,
 * and waits (30 s) for the child to announce itself with 7 to learn its ref; one start at a time,
 * so the first new 7 is the child's. GetProcInfoByRef and Kill work on the children started so.
 * The children's output goes to <shared dir>/proc/<name>-<pid>.log.
 */
package Stubs.BaseServices;

import Experience.Corba.Proc.IProcPOA;
import Experience.Corba.StructuresDefinition.CProcInfo;
import Experience.Corba.StructuresDefinition.CProcInfoHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.Util.O;
import Stubs.Host.ExperienceHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.omg.CORBA.NO_IMPLEMENT;

public class ProcServant extends IProcPOA
{
	private static final long START_TIMEOUT_MS = 30000;

	private static class Child
	{
		CProcInfo m_info;
		Process m_process;
	}

	private final ExperienceHost m_host;
	private final Path m_sharedDir;
	private final List<Child> m_children = new ArrayList<Child>();

	public ProcServant(ExperienceHost oHost, Path oSharedDir)
	{
		m_host = oHost;
		m_sharedDir = oSharedDir;
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			synchronized (m_children)
			{
				for (Child c : m_children)
					c.m_process.destroy();
			}
		}));
	}

	@Override
	public synchronized int CreateProcess(String name, String szCmdLine, ExpApplicationRef parentRef, CProcInfoHolder pInfo)
	{
		pInfo.value = new CProcInfo(name, 0, new ExpApplicationRef("", ""), parentRef);
		List<String> asCmd = Split(szCmdLine);
		if (asCmd.isEmpty())
			return -1;
		asCmd.add("-machine");
		asCmd.add(m_host.GetRef().m_machine);
		asCmd.add("-parentId");
		asCmd.add(parentRef.m_procId);
		asCmd.add("-expPipeId");
		asCmd.add(m_host.GetRef().m_procId);
		asCmd.add("-expSharedDir");
		asCmd.add(m_sharedDir.toString());

		CompletableFuture<ExpApplicationRef> oStarted = m_host.ExpectStart();
		Process p = null;
		try
		{
			Path oOutDir = Files.createDirectories(m_sharedDir.resolve("proc"));
			File oOut = oOutDir.resolve(new File(name).getName() + "-" + System.nanoTime() + ".log").toFile();
			p = new ProcessBuilder(asCmd).redirectErrorStream(true).redirectOutput(oOut).start();
			O.log("PROC: avviato " + name + " pid " + p.pid() + ", output in " + oOut);
			long lEnd = System.currentTimeMillis() + START_TIMEOUT_MS;
			ExpApplicationRef oRef = null;
			while (oRef == null)
			{
				try
				{
					oRef = oStarted.get(200, TimeUnit.MILLISECONDS);
				}
				catch (TimeoutException e)
				{
					if (!p.isAlive() || System.currentTimeMillis() > lEnd)
						throw new IOException("il processo non si e' annunciato (7)");
				}
			}
			Child c = new Child();
			c.m_process = p;
			c.m_info = new CProcInfo(name, (int) p.pid(), oRef, parentRef);
			synchronized (m_children)
			{
				m_children.add(c);
			}
			pInfo.value = c.m_info;
			return 0;
		}
		catch (Exception e)
		{
			O.log("PROC: impossibile avviare " + name + ": " + e.getMessage());
			m_host.CancelStart(oStarted);
			if (p != null)
				p.destroy();
			return -1;
		}
	}

	@Override
	public int GetProcInfoByRef(ExpApplicationRef ref, CProcInfoHolder pInfo)
	{
		Child c = Find(ref);
		if (c == null)
		{
			pInfo.value = new CProcInfo("", 0, ref, new ExpApplicationRef("", ""));
			return -1;
		}
		pInfo.value = c.m_info;
		return 0;
	}

	@Override
	public int Kill(ExpApplicationRef ref)
	{
		Child c = Find(ref);
		if (c == null)
			return -1;
		c.m_process.destroy();
		synchronized (m_children)
		{
			m_children.remove(c);
		}
		return 0;
	}

	@Override
	public int GetProcInfoTable(CSorgenteHandleHolder sorgente) { throw new NO_IMPLEMENT(); }

	private Child Find(ExpApplicationRef ref)
	{
		synchronized (m_children)
		{
			for (Child c : m_children)
				if (c.m_info.m_appRef.equals(ref))
					return c;
		}
		return null;
	}

	/** Blank-separated words; "..." keeps blanks inside a word. */
	static List<String> Split(String s)
	{
		List<String> ret = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean bQuoted = false, bWord = false;
		for (char c : s.toCharArray())
		{
			if (c == '"')
			{
				bQuoted = !bQuoted;
				bWord = true;
			}
			else if (Character.isWhitespace(c) && !bQuoted)
			{
				if (bWord)
					ret.add(sb.toString());
				sb.setLength(0);
				bWord = false;
			}
			else
			{
				sb.append(c);
				bWord = true;
			}
		}
		if (bWord)
			ret.add(sb.toString());
		return ret;
	}
}
