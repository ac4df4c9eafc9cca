/*
 * Checks that CDataStationSupplier.main initialises the registry from the exp.registry system
 * property or from a command-line argument, and sets the local installation name. It then checks
 * that the root keys resolve under Installations\Local. main overwrites CProcesses.MyRef, so the
 * field keeps the value seen at construction. After each test, restore puts that value back,
 * clears the property and re-initialises the registry fixture.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CAuths;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CDataStationSupplierMainTest
{
	/** main sets this process's ref: put back the one the other tests run under. */
	private final ExpApplicationRef m_oMyRef = CProcesses.MyRef;

	@AfterEach
	void restore() throws ExpException
	{
		CProcesses.MyRef = m_oMyRef;
		System.clearProperty("exp.registry");
		RegistryFixture.init();
	}

	@Test
	void mainInitialisesTheRegistryNamedBySystemPropertyAndTheRootsFollow() throws ExpException
	{
		// The name is cleared so that the assertion below can pass only if main sets it.
		CRegistry.LocalInstallationName = null;
		System.setProperty("exp.registry", RegistryFixture.CNX);
		CDataStationSupplier.main(new String[0]);
		assertEquals("Local", CRegistry.LocalInstallationName);

		CRegistryKey oLocal = new CRegistryKey();
		assertTrue(oLocal.OpenKey("Installations\\Local"));
		// The machine and user keys are removed first. When the loop at the end opens them, that
		// shows the root getters created them again.
		RegistryFixture.remove(oLocal.GetSubKey("Machines"), "host02.example");
		RegistryFixture.remove(oLocal.GetSubKey("Users"), "User7");
		assertEquals("ALL_MACHINES", CRegistry.GetAllMachineRootKey().GetKeyName());
		assertEquals("ALL_USERS", CRegistry.GetAllUsersRootKey().GetKeyName());
		assertEquals("host02.example", CRegistry.GetLocalMachineRootKey().GetKeyName());
		// GetThisUserRootKey builds its key name from CAuths.MyUserId, so an id of 7 gives User7.
		// The old id goes back in finally so that later tests keep theirs.
		int iOldUser = CAuths.MyUserId;
		CAuths.MyUserId = 7;
		try
		{
			assertEquals("User7", CRegistry.GetThisUserRootKey().GetKeyName());
		}
		finally
		{
			CAuths.MyUserId = iOldUser;
		}
		for (String sKey : new String[] { "ALL_MACHINES", "ALL_USERS", "Machines\\host02.example", "Users\\User7" })
			assertTrue(new CRegistryKey().OpenKey("Installations\\Local\\" + sKey), sKey);
	}

	@Test
	void mainTakesTheConnectionStringFromTheCommandLineAndRefusesAMalformedOne()
	{
		System.setProperty("exp.registry", RegistryFixture.CNX);
		// This argument has only two |-separated parts, and main rejects it with ExpException even
		// though exp.registry is set.
		assertThrows(ExpException.class,
				() -> CDataStationSupplier.main(new String[] { "ldap://localhost:3389|cn=admin,dc=experience" }));
	}
}
