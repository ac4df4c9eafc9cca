package Experience.Lib.Util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads the IORs a service logged, through ssh to this machine: the host name comes from the
 * property exp.sshHost, default the one scripts/start-sshd.sh sets up.
 */
class IORsGetterTest
{
	private static final String HOST = System.getProperty("exp.sshHost", "experience-ssh");

	@Test
	void theLastPublishedIorOfEachServantIsReadOverSsh(@TempDir Path dir) throws Exception
	{
		Path log = dir.resolve("experience.log");
		// O.log writes to O.oStream, so it is pointed at the temporary log and restored in
		// finally.
		PrintStream oOld = O.oStream;
		O.oStream = new PrintStream(log.toFile(), "UTF-8");
		try
		{
			// the lines SingleACR4Service.SetServant writes
			O.log("Pubblicato servente Clock: IOR:000000000000001649444c3a");
			O.log("Pubblicato servente Log: IOR:00000000000000aa");
			O.log("Registry inizializzato: localhost:3389");
			O.log("Pubblicato servente Clock: IOR:00000000000000bb");
		}
		finally
		{
			// Closing flushes the log before ssh reads it.
			O.oStream.close();
			O.oStream = oOld;
		}
		IORsGetter g = new IORsGetter("ssh", HOST, log.toString());
		// Clock was published twice, and the later IOR wins.
		assertEquals("IOR:00000000000000bb", g.GetIOR("Clock"));
		assertEquals("IOR:00000000000000aa", g.GetIOR("Log"));
		// Only "Pubblicato servente" lines count, so Registry has no IOR.
		assertNull(g.GetIOR("Registry"));
	}
}
