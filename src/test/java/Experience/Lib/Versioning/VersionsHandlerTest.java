/*
 * Checks that VersionsHandler compares the versions listed under the local machine's Versions
 * registry key with the version attribute in the manifests of the jars in .\lib. It reports the
 * products whose jar is older or missing. setUp sets a test machine reference and writes two jars.
 * tearDown removes the jars, removes lib only if setUp created it, and removes the machine's
 * registry entry.
 */
package Experience.Lib.Versioning;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VersionsHandlerTest
{
	private static final String MACHINE = "versions-test";
	/** .\lib, as VersionsHandler reads it, relative to the working folder (the project's). */
	private final Path m_oLib = Path.of("lib");
	private boolean m_bLibCreated;
	private ExpApplicationRef m_oOldRef;

	@BeforeEach
	void setUp() throws Exception
	{
		RegistryFixture.init();
		m_oOldRef = CProcesses.MyRef;
		CProcesses.MyRef = new ExpApplicationRef(MACHINE, "1");
		m_bLibCreated = !Files.isDirectory(m_oLib);
		Files.createDirectories(m_oLib);
		jar("core-test.jar", "1.2");
		jar("gui-test.jar", "1.9");
	}

	@AfterEach
	void tearDown() throws Exception
	{
		Files.deleteIfExists(m_oLib.resolve("core-test.jar"));
		Files.deleteIfExists(m_oLib.resolve("gui-test.jar"));
		if (m_bLibCreated)
			Files.deleteIfExists(m_oLib);
		CRegistryKey oMachines = new CRegistryKey();
		oMachines.OpenKey("Installations\\" + CRegistry.LocalInstallationName + "\\Machines");
		RegistryFixture.remove(oMachines, MACHINE);
		CProcesses.MyRef = m_oOldRef;
	}

	/**
	 * Writes an empty jar whose manifest carries the version under
	 * Constants.ACR4_VERSION_ATTRIBUTE. Closing the streams at the end of the empty block is what
	 * writes the jar.
	 */
	private void jar(String sName, String sVersion) throws Exception
	{
		Manifest oMF = new Manifest();
		oMF.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		oMF.getMainAttributes().putValue(Constants.ACR4_VERSION_ATTRIBUTE, sVersion);
		try (OutputStream oOut = Files.newOutputStream(m_oLib.resolve(sName)); JarOutputStream oJar = new JarOutputStream(oOut, oMF))
		{
		}
	}

	@Test
	void listsTheProductsWhoseJarIsOlderOrMissing() throws ExpException
	{
		// Values have the form file;version, and the '#' entry is left out of the three expected
		// versions. Core matches its 1.2 jar, Gui's jar is 1.9 against 2.0, and Maps has no jar,
		// so there are two updates.
		RegistryFixture.put(CRegistry.GetLocalMachineRootKey(), "Versions",
				"Core", "core-test.jar;1.2", "Gui", "gui-test.jar;2.0", "Maps", "maps-test.jar;1.0", "Old", "#;0.1");
		VersionsHandler oHandler = new VersionsHandler(null);
		assertEquals(3, oHandler.getExpectedVersions().size());
		assertTrue(oHandler.ExistUpdates());
		Set<String> asUpdates = new TreeSet<String>();
		for (ACR4Product oProd : oHandler.GetUpdates())
			asUpdates.add(oProd.getName() + " " + oProd.getVersion());
		assertEquals(Set.of("Gui 2.0", "Maps 1.0"), asUpdates);
	}

	@Test
	void anEntryWithoutVersionFailsTheLoad() throws ExpException
	{
		// Without the ;version part, the constructor throws.
		RegistryFixture.put(CRegistry.GetLocalMachineRootKey(), "Versions", "Core", "core-test.jar");
		assertThrows(ExpException.class, () -> new VersionsHandler(null));
	}
}
