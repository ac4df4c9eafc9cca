package Experience.Lib.API.Registry;

import Experience.Lib.Exceptions.ExpException;

/**
 * For the tests: connects the registry to the slapd named by the system property exp.registry
 * (default the one scripts/start-ldap.sh starts) and puts or removes small trees of keys through
 * the registry classes themselves.
 */
public final class RegistryFixture
{
	public static final String CNX = System.getProperty("exp.registry", "ldap://localhost:3389|cn=admin,dc=experience|secret");

	private RegistryFixture()
	{
	}

	/** Init with the Novell backend, the default one. */
	public static void init() throws ExpException
	{
		CRegistryKey.m_bUseNovellLib = true;
		CRegistry.Init(CNX);
	}

	/**
	 * Creates the keys of the backslash path under oParent where missing, adds the string values
	 * given as name, value pairs, and returns the key opened afresh.
	 */
	public static CRegistryKey put(CRegistryKey oParent, String sPath, String... asNameValue) throws ExpException
	{
		CRegistryKey oKey = oParent;
		// The regex matches one backslash.
		for (String sName : sPath.split("\\\\"))
		{
			// Existing keys are kept; a key is added only where it is missing.
			if (oKey.GetSubKey(sName) == null && !oKey.AddSubKey(sName))
				throw new ExpException("cannot add key " + sName);
			oKey = oKey.GetSubKey(sName);
		}
		// asNameValue must hold whole pairs; an odd length fails on the last name.
		for (int i = 0; i < asNameValue.length; i += 2)
		{
			CRegistryAttribute oAttr = new CRegistryAttribute();
			oAttr.SetName(asNameValue[i]);
			oAttr.SetString(asNameValue[i + 1]);
			if (!oKey.AddAttribute(oAttr))
				throw new ExpException("cannot add value " + asNameValue[i]);
		}
		// Opened again so the returned key holds the values just added.
		return oParent.GetSubKeyFar(sPath);
	}

	/** Gives the string value sName of oKey the value sValue and returns the one it had. */
	public static String set(CRegistryKey oKey, String sName, String sValue) throws ExpException
	{
		CRegistryAttribute oAttr = oKey.GetAttribute(sName);
		String sOld = oAttr.GetStringValue();
		oAttr.SetString(sValue);
		if (!oKey.ModifyAttribute(oAttr))
			throw new ExpException("cannot modify value " + sName);
		return sOld;
	}

	/** Removes the subkey sName of oParent with all it holds, if it is there. */
	public static void remove(CRegistryKey oParent, String sName) throws ExpException
	{
		CRegistryKey oKey = oParent.GetSubKey(sName);
		if (oKey == null)
			return;
		// Subkeys and values go first; the key itself is deleted last.
		for (int i = 0; i < oKey.GetSubKeysCount(); i++)
			remove(oKey, oKey.GetSubKey(i).GetKeyName());
		for (int i = 0; i < oKey.GetAttributesCount(); i++)
			oKey.DeleteAttribute(oKey.GetAttribute(i).GetName());
		oParent.DeleteSubKey(sName);
	}
}
