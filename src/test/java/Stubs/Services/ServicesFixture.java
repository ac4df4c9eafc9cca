package Stubs.Services;

import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Stubs.Host.HostFixture;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.stream.Stream;

/**
 * For the tests: once per test JVM, the host stand-in (HostFixture) and the data-service stand-ins
 * (DataServices) on a copy of stubs/services, with the DROPS clients (SrvDROPS) pointed at the
 * host's DROPS registry.
 */
public final class ServicesFixture
{
	private static Map<String, String> s_iors = null;
	private static Path s_dir = null;

	public static synchronized Map<String, String> Start() throws Exception
	{
		// Later calls return the first result without starting anything again. The method is
		// synchronized, so tests running at the same time share one start.
		if (s_iors != null)
			return s_iors;
		HostFixture f = HostFixture.Instance();
		Path oSrc = Paths.get("stubs/services");
		Path oDir = Files.createTempDirectory("exp-services");
		try (Stream<Path> s = Files.walk(oSrc))
		{
			// Files.walk gives each directory before anything inside it, so the directory exists
			// before a file is copied into it.
			for (Path p : (Iterable<Path>) s::iterator)
				if (Files.isDirectory(p))
					Files.createDirectories(oDir.resolve(oSrc.relativize(p).toString()));
				else
					Files.copy(p, oDir.resolve(oSrc.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		SrvDROPS.setSrvExpDropsApp("localhost");
		SrvDROPS.setPortExpDropsApp(Integer.parseInt(f.Get("dropsPort")));
		Map<String, String> iors = DataServices.Start(oDir);
		// the announcements reach the host by datagram: wait until its DROPS registry has them all
		ExpDropsClient c = new ExpDropsClient("localhost", SrvDROPS.getPortExpDropsApp());
		// Waits up to 100 x 50 ms = 5 s per service, then goes on without error even if the
		// registry still lacks that IOR.
		for (String sId : iors.keySet())
			for (int i = 0; i < 100 && !iors.get(sId).equals(c.GetServiceIOR(sId)); i++)
				Thread.sleep(50);
		// Set only at the end, so if any step above throws, s_iors stays null and the next Start
		// tries again with a new temporary directory.
		s_iors = iors;
		s_dir = oDir;
		return s_iors;
	}

	/** The copy of stubs/services the stand-ins serve */
	public static Path Dir()
	{
		// null until Start has returned.
		return s_dir;
	}
}
