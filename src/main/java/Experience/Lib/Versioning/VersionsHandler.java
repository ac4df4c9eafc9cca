/*
 * Loads the expected product versions from the registry and compares each with the version
 * declared in its jar's manifest. The constructor fills the expected list. ExistUpdates then adds
 * every mismatching product to the updates list, which GetUpdates returns. That list is never
 * cleared, so calling ExistUpdates twice adds the same products again.
 */
package Experience.Lib.Versioning;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryHandler;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class VersionsHandler extends RegistryHandler
{
	private static final String REGISTRY_CURRENT_VERSIONS_REGKEY_NAME = "Versions";
	private Vector<ACR4Product>	m_voCurrentVersions;
	private Vector<ACR4Product>	m_voUpdates;

	
	public VersionsHandler(String mode) throws ExpException
	{
		LoadCurrentVersions(mode);
		
		m_voUpdates = new Vector<ACR4Product>();
	}

	
	/**
	 * The machine-specific key is tried only when CProcesses.MyRef is set, and the ALL_MACHINES
	 * key is the fallback. Every failure, including the missing "Versions" subkey, is caught and
	 * replaced by one generic ExpException.
	 */
	private void LoadCurrentVersions(String mode) throws ExpException
	{
		try
		{
			CRegistryKey oRootKey = null;

			String sRootkeyName = "Installations\\" + CRegistry.LocalInstallationName + "\\";
			if(CProcesses.MyRef != null)
				oRootKey = CRegistry.GetRootKeyNovell(sRootkeyName + "Machines" + "\\" + CProcesses.MyRef.m_machine);

			if(oRootKey == null)
				oRootKey = CRegistry.GetRootKeyNovell(sRootkeyName + "ALL_MACHINES");

			oRootKey = oRootKey.GetSubKey(REGISTRY_CURRENT_VERSIONS_REGKEY_NAME);
			if(oRootKey == null)
				throw new ExpException("VersionsHandler.LoadCurrentVersions: impossibile trovare la " + "chiave di registro "
						+ REGISTRY_CURRENT_VERSIONS_REGKEY_NAME);

			m_voCurrentVersions = new Vector<ACR4Product>();
			for(int i = 0; i < oRootKey.GetAttributesCount(); i++)
			{
				CRegistryAttribute oAttr = oRootKey.GetAttribute(i);

				// A value like "app.jar;1.4" yields id "app.jar" and version "1.4". An empty id or
				// "#" skips the entry. A value with no ";" and a non-empty id makes asInfo[1]
				// throw, which aborts the whole load.
				String[] asInfo = oAttr.GetStringValue().split(";");
				if(asInfo[0].length() != 0 && !asInfo[0].equals("#"))
					m_voCurrentVersions.add(new ACR4Product(oAttr.GetName(), asInfo[0], asInfo[1]));
			}
		}
		catch(Exception e)
		{
			O.log(e);
			throw new ExpException("VersionsHandler.LoadCurrentVersions: impossibile recuperare le "
					+ "versioni correnti della macchina!");
		}
	}

	public boolean ExistUpdates()
	{
		for(ACR4Product oProd : m_voCurrentVersions)
		{
			try
			{
				// A product whose check throws is logged and not counted as needing an update.
				if(NeedsUpdate(oProd))
					m_voUpdates.add(oProd);
			}
			catch(Exception e)
			{
				O.log(e);
			}
		}

		if(m_voUpdates.size() > 0)
			return true;

		return false;
	}

	public Vector<ACR4Product> GetUpdates()
	{
		return m_voUpdates;
	}
	
	public Vector<ACR4Product> getExpectedVersions()
	{
		return m_voCurrentVersions;
	}
	
	
	private static boolean NeedsUpdate(ACR4Product oProd) throws ExpException
	{
		// Backslashes become the platform separator, so id "app.jar" on Unix resolves to
		// "./lib/app.jar".
		File oFile = new File((Constants.ACR4_JAR_LOCAL_PATH + "\\" + oProd.getId()).replace('\\', File.separatorChar));
		if(!oFile.exists())
			return true;

		try
		{
			JarFile oJar = new JarFile(oFile);
			Manifest oMF;
			// The manifest is read before the jar is closed in finally, so the handle is released
			// even when reading fails.
			try
			{
				oMF = oJar.getManifest();
			}
			finally
			{
				oJar.close();
			}

			// A missing jar, manifest or version attribute all count as needing an update.
			// Otherwise the versions are compared ignoring case.
			if(oMF == null)
				return true;

			String sAttr = oMF.getMainAttributes().getValue(Constants.ACR4_VERSION_ATTRIBUTE);

			if(sAttr == null)
				return true;

			return (!sAttr.equalsIgnoreCase(oProd.getVersion()));
		}
		catch(IOException e)
		{
			O.log(e);
			throw new ExpException("VersionsHandler.NeedsUpdate: impossibile verificare la versione per " + oProd.getId());
		}
	}
}
