package Experience.Lib.Suppliers.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.Test;

class DataSourcesHandlerTest
{
	@Test
	void readsTheDataSourcesAndTheOptionalStereotypes() throws ExpException
	{
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		try
		{
			CRegistryKey oKey = RegistryFixture.put(oAll, "Data\\DataSources\\StationsData", "RealTimeDataSource", "DROPS4",
					"TimeVoyageDataSource", "CF", "StationsStereotypes", "  Idro,Pluvio ");
			DataSourcesHandler oHandler = new DataSourcesHandler();
			assertEquals("DROPS4", oHandler.getRealTimeDataSource());
			assertEquals("CF", oHandler.getTimeVoyageDataSource());
			assertEquals("Idro,Pluvio", oHandler.getStationsStereotypes());

			assertTrue(oKey.DeleteAttribute("StationsStereotypes"));
			assertEquals("", new DataSourcesHandler().getStationsStereotypes());
		}
		finally
		{
			RegistryFixture.remove(oAll.GetSubKey("Data"), "DataSources");
		}
	}
}
