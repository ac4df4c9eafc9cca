package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Stubs.Services.ServicesFixture;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Job 1: the DROPS4 station registry through StationSupplierDrops (stand-in data in stubs/services). */
class CDataStationSupplierTest
{
	@Test
	void findsStationsByNameCodeAreaAndGroup() throws Exception
	{
		ServicesFixture.Start();
		CDataStationSupplier s = new CDataStationSupplier();
		// a station that doesn't exist, and one without a sensor of the type, are left out
		Vector<StationAnagEx> ao = s.GetByDataStationNames(new String[] { "Genova Centro", "Atlantide", "Imperia" }, EObservationType.Thermometer);
		assertEquals(1, ao.size());
		assertEquals(101, ao.get(0).m_iStationId);
		assertEquals(2, ao.get(0).m_arrSensorsAnag.length);
		assertEquals("Imperia", s.GetByDataStationCode(103, EObservationType.Hydrometer).get(0).m_sName);
		// An unknown code gives an empty vector, not null or an exception.
		assertTrue(s.GetByDataStationCode(999, EObservationType.Pluviometer).isEmpty());

		// Cuneo's supplier (99) is not among the default ones
		ao = s.GetByArea(new GeoWindow(7.0f, 43.5f, 9.0f, 44.5f), EObservationType.Pluviometer);
		// Three pluviometers in the window once Cuneo's supplier is left out.
		assertEquals(3, ao.size());
		assertEquals(1, s.GetAllStation(EObservationType.Pluviometer, "Bacino", "Impero").size());
		assertEquals(2, s.GetAllStation(EObservationType.All, "Pluvio", "Liguria").size());
	}
}
