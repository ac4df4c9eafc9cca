/*
 * Builds three installation entries in the registry before each test and removes them after each
 * one. It then checks what CFDataHandler loads for the centres whose names start with CFTest.
 * Lookups of centres and zones ignore case, and a missing GeoWindow is filled from the
 * coordinates. A centre without Lat makes the constructor throw.
 */
package Experience.Lib;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CFDataHandlerTest
{
	private CRegistryKey m_oInstallations;

	@BeforeEach
	void setUp() throws ExpException
	{
		RegistryFixture.init();
		m_oInstallations = CRegistry.GetInstallationsRootKey();
		RegistryFixture.put(m_oInstallations, "CFTest1\\Info", "Description", "Centro uno", "Address", "Via Roma 1",
				"IP", "127.0.0.1", "Lat", "44.5", "Lon", "11.5", "Logo", "cf1.png", "GeoWindow", "10#43#12#45");
		// Z2 is put before Z1, yet the test reads Z1 as the centre's first zone.
		RegistryFixture.put(m_oInstallations, "CFTest1\\Info\\AlertZones", "Z2", "Zona due", "Z1", "Zona uno");
		RegistryFixture.put(m_oInstallations, "CFTest2\\Info", "Description", "Centro due", "Address", "Via Po 2",
				"IP", "127.0.0.2", "Lat", "40.5", "Lon", "9.5", "Logo", "cf2.png");
	}

	@AfterEach
	void tearDown() throws ExpException
	{
		// CFTest3 is created only by the second test; remove returns quietly when a key is absent,
		// so this loop works after either test.
		for (String sName : new String[] { "CFTest1", "CFTest2", "CFTest3" })
			RegistryFixture.remove(m_oInstallations, sName);
	}

	@Test
	void readsTheCentresWithTheirZones() throws ExpException
	{
		CFDataHandler oHandler = new CFDataHandler("CFTest");
		assertEquals(2, oHandler.getData().size());
		assertEquals("10#43#12#45", oHandler.GetData("cftest1").getGeoWindow());
		// No GeoWindow was put for CFTest2, so it is built as Lon-2#Lat-2#Lon+2#Lat+2; from Lat
		// 40.5 and Lon 9.5 that gives 7.5#38.5#11.5#42.5.
		assertEquals("7.5#38.5#11.5#42.5", oHandler.GetData("CFTest2").getGeoWindow());
		assertEquals("Via Po 2", oHandler.GetData("CFTest2").getIndirizzo());
		assertEquals("Z1", oHandler.GetData("CFTest1").getAlertZones().get(0).m_sZoneId);
		assertEquals("Zona due", oHandler.GetAlertZone("z2").m_sZoneName);
		assertEquals("CFTest1", oHandler.GetAlertZone("Z2").m_sRegion);
		assertTrue(oHandler.GetData("CFTest2").getAlertZones().isEmpty());
	}

	@Test
	void aCentreWithoutLatitudeFailsTheLoad() throws ExpException
	{
		RegistryFixture.put(m_oInstallations, "CFTest3\\Info", "Description", "Centro tre", "Address", "-",
				"IP", "127.0.0.3", "Lon", "9.5", "Logo", "cf3.png");
		assertThrows(ExpException.class, () -> new CFDataHandler("CFTest"));
	}
}
