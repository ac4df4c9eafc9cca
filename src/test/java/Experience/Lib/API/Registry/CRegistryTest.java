/*
 * Runs the registry API against the directory, writing, reading, listing and deleting keys and
 * attributes with each of the two backends chosen by CRegistryKey.m_bUseNovellLib. Tests change
 * that static flag, the connection and installation attributes, so RegistryFixture.init runs after
 * each one to reset them. It also checks that bad connection strings, a wrong password and a
 * missing local installation fail Init, and that two backends used from separate threads each keep
 * their own connection.
 */
package Experience.Lib.API.Registry;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.CAuths;
import Experience.Lib.Exceptions.ExpException;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CRegistryTest
{
	@AfterEach
	void backToNovell() throws ExpException
	{
		RegistryFixture.init();
	}

	@ParameterizedTest(name = "novell={0}")
	@ValueSource(booleans = { true, false })
	void keysAndValuesAreWrittenReadEnumeratedAndDeleted(boolean bNovell) throws ExpException
	{
		// The static flag picks the backend before Init opens the connection.
		CRegistryKey.m_bUseNovellLib = bNovell;
		CRegistry.Init(RegistryFixture.CNX);
		assertEquals("Local", CRegistry.LocalInstallationName);
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		// A key name per backend keeps the two runs apart, and removing it first clears anything
		// an earlier run left behind.
		String sName = "RegistryTest" + bNovell;
		RegistryFixture.remove(oAll, sName);
		assertTrue(oAll.AddSubKey(sName));
		try
		{
			CRegistryKey oKey = oAll.GetSubKey(sName);
			CRegistryAttribute oInt = new CRegistryAttribute();
			oInt.SetName("Count");
			oInt.SetInt(42);
			CRegistryAttribute oStr = new CRegistryAttribute();
			oStr.SetName("Label");
			oStr.SetString("pioggia");
			assertTrue(oKey.AddAttribute(oInt));
			assertTrue(oKey.AddAttribute(oStr));
			assertTrue(oKey.AddSubKey("A"));
			assertTrue(oKey.AddSubKey("B"));

			// The key is fetched again so the checks see what was stored, not the object written
			// through.
			oKey = oAll.GetSubKey(sName);
			assertEquals(2, oKey.GetAttributesCount());
			// "count" finds the attribute added as "Count", so attribute names are matched without
			// regard to case.
			assertEquals(42, oKey.GetAttribute("count").GetIntValue());
			assertEquals(AttributeType.INT, oKey.GetAttribute("Count").GetType());
			assertEquals("pioggia", oKey.GetAttribute("Label").GetStringValue());
			// A sorted set is used because the test makes no assumption about the order of
			// subkeys.
			Set<String> asSubKeys = new TreeSet<String>();
			for (int i = 0; i < oKey.GetSubKeysCount(); i++)
				asSubKeys.add(oKey.GetSubKey(i).GetKeyName());
			assertEquals(Set.of("A", "B"), asSubKeys);
			assertNull(oKey.GetSubKey("C"));

			oStr.SetString("neve");
			// The same attribute object, given a new string, is written back as a modification.
			assertTrue(oKey.ModifyAttribute(oStr));
			assertEquals("neve", oKey.GetAttribute("Label").GetStringValue());
			assertTrue(oKey.DeleteAttribute("Count"));
			assertTrue(oKey.DeleteSubKey("A"));
			oKey = oAll.GetSubKey(sName);
			assertEquals(1, oKey.GetAttributesCount());
			assertEquals("neve", oKey.GetAttribute("Label").GetStringValue());
			assertEquals(1, oKey.GetSubKeysCount());
			assertEquals("B", oKey.GetSubKey(0).GetKeyName());
		}
		finally
		{
			RegistryFixture.remove(oAll, sName);
		}
		assertNull(oAll.GetSubKey(sName));

		// a root key made from its full path is listed under its own name
		int iUser = bNovell ? 9001 : 9002;
		String sUser = "User" + iUser;
		CRegistryKey oUsers = CRegistry.GetInstallationsRootKey().GetSubKeyFar(CRegistry.LocalInstallationName + "\\Users");
		RegistryFixture.remove(oUsers, sUser);
		// MyUserId is global, so the old value is kept and put back in the finally block.
		int iOldUser = CAuths.MyUserId;
		CAuths.MyUserId = iUser;
		try
		{
			// Asking for this user's root key creates the user's key under the local
			// installation's Users key.
			CRegistry.GetThisUserRootKey();
			// The Users key is fetched again so its new subkey shows up in the listing.
			oUsers = CRegistry.GetInstallationsRootKey().GetSubKeyFar(CRegistry.LocalInstallationName + "\\Users");
			Set<String> asUsers = new TreeSet<String>();
			for (int i = 0; i < oUsers.GetSubKeysCount(); i++)
				asUsers.add(oUsers.GetSubKey(i).GetKeyName());
			assertTrue(asUsers.contains(sUser), asUsers.toString());
		}
		finally
		{
			CAuths.MyUserId = iOldUser;
			RegistryFixture.remove(oUsers, sUser);
		}
	}

	@Test
	void malformedConnectionStringIsRefusedByBothBackends()
	{
		// The string has no third field for the password, and both backends must refuse it.
		String sNoPassword = "ldap://localhost:3389|cn=admin,dc=experience";
		CRegistryKey.m_bUseNovellLib = true;
		assertThrows(ExpException.class, () -> CRegistry.Init(sNoPassword));
		CRegistryKey.m_bUseNovellLib = false;
		assertThrows(ExpException.class, () -> CRegistry.Init(sNoPassword));
	}

	@Test
	void wrongPasswordOrMissingLocalInstallationFailInit() throws ExpException
	{
		ExpException e = assertThrows(ExpException.class,
				() -> CRegistry.Init("ldap://localhost:3389|cn=admin,dc=experience|wrong"));
		// With a wrong password, Init fails while reaching the installations root, and the message
		// says so.
		assertTrue(e.getMessage().contains("installazioni"), e.getMessage());

		RegistryFixture.init();
		CRegistryKey oInst = CRegistry.GetInstallationsRootKey();
		// Deleting localInstallation makes Init fail at the local installation step; the finally
		// block adds it back as "Local".
		assertTrue(oInst.DeleteAttribute("localInstallation"));
		try
		{
			e = assertThrows(ExpException.class, () -> CRegistry.Init(RegistryFixture.CNX));
			assertTrue(e.getMessage().contains("installazione locale"), e.getMessage());
		}
		finally
		{
			CRegistryAttribute oAttr = new CRegistryAttribute();
			oAttr.SetName("localInstallation");
			oAttr.SetString("Local");
			assertTrue(oInst.AddAttribute(oAttr));
		}
	}

	@Test
	void twoNovellBackendsUsedAtOnceEachKeepTheirConnection() throws Exception
	{
		RegistryFixture.init();
		// Two threads each open their own CRegistryLdapUtil2 and read 200 times; both reaching 200
		// shows neither connection disturbed the other.
		ExecutorService oPool = Executors.newFixedThreadPool(2);
		try
		{
			Callable<Integer> oReads = () -> {
				CRegistryLdapUtil2 oLdap = new CRegistryLdapUtil2();
				int iFound = 0;
				for (int i = 0; i < 200; i++)
					if (oLdap.IsThereKey(CRegistry.INSTALLATIONS_ROOT_KEY_NAME) && oLdap.GetSubKeys(CRegistry.INSTALLATIONS_ROOT_KEY_NAME).contains("Local"))
						iFound++;
				return iFound;
			};
			Future<Integer> oFirst = oPool.submit(oReads);
			Future<Integer> oSecond = oPool.submit(oReads);
			assertEquals(200, oFirst.get());
			assertEquals(200, oSecond.get());
		}
		finally
		{
			oPool.shutdown();
		}
	}
}
