package Experience.Lib.Services.EventMonitors.Sensors;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Data.ExpDate;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Stubs.Services.ServicesFixture;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Job 4: the rainfall threshold monitor over the station and LSPP stand-ins (data in stubs/services). */
class LSPPEventMonitorTest
{
	@Test
	void raisesAThresholdEventOnlyForTheStationReachingItsCurve() throws Exception
	{
		ServicesFixture.Start();
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		// A 6 h window ending at 12:00.
		ExpDate oFrom = new ExpDate("202401310600"), oTo = new ExpDate("202401311200");
		// The data source is changed in the registry and restored in finally, because the checks
		// below need DROPS4.
		CRegistryKey oKey = oAll.GetSubKeyFar("Data\\DataSources\\StationsData");
		CRegistryAttribute oSource = oKey.GetAttribute("RealTimeDataSource");
		try
		{
			// a data source the station service doesn't have: nothing is monitored
			oSource.SetString("DROPS9");
			assertTrue(oKey.ModifyAttribute(oSource));
			// With no data the result is an empty vector, not null.
			assertTrue(new LSPPEventMonitor().DoMonitor(oFrom, oTo).isEmpty());
		}
		finally
		{
			oSource.SetString("DROPS4");
			oKey.ModifyAttribute(oSource);
		}
		// the shipped data sources (base.ldif): DROPS4, every station
		// Genova: 106 mm in 6 h, over the 10-year curve (100.8); the others under every curve
		Vector<EventProperties> ao = new LSPPEventMonitor().DoMonitor(oFrom, oTo);
		assertEquals(1, ao.size());
		assertEquals(CEvents.ThresholdEvent, ao.get(0).m_eventType);
		assertEquals("Superata la soglia. Tempo di ritorno 10 anni. Cumlata 6h. Stazione: Genova Centro", ao.get(0).m_description);
		assertEquals(8.93f, ao.get(0).m_lon);
		// two hours earlier 3 hours hold 60 mm: under the 10-year curve (73.8), over the 5-year one (57.4)
		ao = new LSPPEventMonitor().DoMonitor(oFrom, new ExpDate("202401311000"));
		assertEquals(1, ao.size());
		assertTrue(ao.get(0).m_description.contains("Tempo di ritorno 5 anni. Cumlata 3h"), ao.get(0).m_description);
	}
}
