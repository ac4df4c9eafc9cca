/*
 * Puts a supplier key with a data source, user and password into the registry and checks that
 * DBSupplier reads them into its static fields and opens a connection object, while a missing key
 * throws.
 */
package Experience.Lib.Suppliers.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.Test;

class DBSupplierTest
{
	@Test
	void readsTheDataSourceOfItsSupplierKeyAndRefusesAMissingKey() throws ExpException
	{
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			RegistryFixture.put(oAll, "Suppliers\\DBSupplierTest", "DataSource", "localhost:3306/experience",
					"UserName", "lettore", "Password", "segreta");
			DBSupplier oSupplier = new DBSupplier("DBSupplierTest");
			// The constructor fills these static fields from the named key.
			assertEquals("localhost:3306/experience", DBSupplier.DATA_SOURCE);
			assertEquals("lettore", DBSupplier.DATA_USER);
			assertEquals("segreta", DBSupplier.DATA_PASSWORD);
			assertNotNull(oSupplier.m_oDBConnection);
			// With no key under Suppliers the constructor throws ExpException.
			assertThrows(ExpException.class, () -> new DBSupplier("DBSupplierTestMissing"));
		}
		finally
		{
			// The finally block removes the test key, even when an assertion fails.
			RegistryFixture.remove(oAll.GetSubKey("Suppliers"), "DBSupplierTest");
		}
	}
}
