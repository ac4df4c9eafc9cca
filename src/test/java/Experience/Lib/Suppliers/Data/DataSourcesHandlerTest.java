/*
 * Reads the station data sources from the shipped registry key, then adds a stereotypes attribute
 * with surrounding spaces and checks it is returned trimmed. Only that added attribute is deleted
 * afterwards.
 */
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
		// the shipped key (base.ldif): the data source of the station stand-ins, no stereotypes
		DataSourcesHandler oHandler = new DataSourcesHandler();
		// Real-time and time-voyage sources both come from the shipped key.
		assertEquals("DROPS4", oHandler.getRealTimeDataSource());
		assertEquals("DROPS4", oHandler.getTimeVoyageDataSource());
		// A missing stereotypes attribute gives an empty string, not null.
		assertEquals("", oHandler.getStationsStereotypes());
		try
		{
			// The leading and trailing spaces are trimmed off; the inner comma is kept.
			RegistryFixture.put(oAll, "Data\\DataSources\\StationsData", "StationsStereotypes", "  Idro,Pluvio ");
			assertEquals("Idro,Pluvio", new DataSourcesHandler().getStationsStereotypes());
		}
		finally
		{
			// Deletes only the added attribute and leaves the shipped key intact.
			oAll.GetSubKeyFar("Data\\DataSources\\StationsData").DeleteAttribute("StationsStereotypes");
		}
	}
}
