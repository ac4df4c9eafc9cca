/*
 * Loads three stations and their sensor rows into the DROPS tables, then queries
 * CDataStationSupplier by name, code, region, district, basin, area and sensor type. Load
 * registers the supplier's connection, clears the sensors before the stations, and inserts the
 * stations before the sensors. The expected lists show which sensor letter each EObservationType
 * matches and the order each query returns.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.GeoRef.GeoWindow;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Station registry from the DROPS database, through its stored procedures. */
class CDataStationSupplierTest {

	@BeforeAll
	static void Load() throws Exception {
		DropsFixture.Register("GFSSupplier");
		DropsFixture.Exec("DELETE FROM ACRO4_Sensori");
		DropsFixture.Exec("DELETE FROM ACRO4_Stazioni");
		// Coordinates are stored as integers scaled by 10000: 431000 and 124000 come back as lat
		// 43.1 and lon 12.4.
		DropsFixture.Exec("INSERT INTO ACRO4_Stazioni VALUES"
				+ " ('U01','Mure',431000,124000,310,'Perugia','PG','Umbria','Italia','Tevere'),"
				+ " ('U02','Murello',426000,126000,95,'Terni','TR','Umbria','Italia','Nera'),"
				+ " ('L01','Bormio',464700,103700,1225,'Bormio','SO','Lombardia','Italia','Adda')");
		DropsFixture.Exec("INSERT INTO ACRO4_Sensori VALUES ('U01','P'),('U01','T'),('U02','P'),('L01','P'),('L01','I')");
	}

	/**
	 * Reduces the results to their names so that contents and order compare in one assertion.
	 */
	private static List<String> Names(Vector<StationAnag> v) {
		return v.stream().map(s -> s.m_sName).toList();
	}

	@Test
	void FindsStationsBySensorType() throws Exception {
		CDataStationSupplier oSupplier = new CDataStationSupplier();

		// Mure finds one station, not Murello, and Murre below finds none, so the name match is
		// exact.
		Vector<StationAnag> v = oSupplier.GetByDataStationName("Mure", EObservationType.Pluviometer);
		assertEquals(1, v.size());
		StationAnag s = v.get(0);
		assertEquals(43.1f, s.m_fLat, 1e-4);
		assertEquals(12.4f, s.m_fLon, 1e-4);
		assertEquals(List.of(310, "U01", "Perugia", "PG", "Umbria", "Italia"),
				List.of(s.m_iAltitude, s.m_sCode, s.m_sCity, s.m_sDistrict, s.m_sRegion, s.m_sNation));

		// Lookups by names or codes return stations in the order they were asked for.
		assertEquals(List.of("Mure", "Bormio"), Names(oSupplier.GetByDataStationNames(new String[] { "Mure", "Bormio" }, EObservationType.Pluviometer)));
		assertEquals(List.of(), Names(oSupplier.GetByDataStationName("Mure", EObservationType.Hydrometer)));
		assertEquals(List.of(), Names(oSupplier.GetByDataStationName("Murre", EObservationType.Pluviometer)));
		assertEquals(List.of("Murello", "Bormio"), Names(oSupplier.GetByDataStationCodes(new String[] { "U02", "L01" }, EObservationType.All)));
		assertEquals(List.of("Mure", "Murello"), Names(oSupplier.GetByRegion("Umbria", EObservationType.Pluviometer)));
		assertEquals(List.of("Bormio"), Names(oSupplier.GetByDistrict("SO", EObservationType.Hydrometer)));
		assertEquals(List.of("Mure"), Names(oSupplier.GetByBasin("Tevere", EObservationType.Thermometer)));
		// The window covers lon 12 to 13 and lat 42 to 44. Bormio, at 46.47 and 10.37, falls
		// outside it.
		assertEquals(List.of("Mure", "Murello"), Names(oSupplier.GetByArea(new GeoWindow(12f, 42f, 13f, 44f), EObservationType.Pluviometer)));
		// GetAllStation and GetBasinsList return their results sorted alphabetically.
		assertEquals(List.of("Bormio", "Mure", "Murello"), Names(oSupplier.GetAllStation(EObservationType.Pluviometer)));
		assertEquals(List.of("Adda", "Nera", "Tevere"), oSupplier.GetBasinsList());
	}
}
