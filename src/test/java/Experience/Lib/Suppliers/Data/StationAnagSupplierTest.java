/*
 * Queries the station registry of a named data source through StationAnagSupplier: filling a
 * station by id or name, listing sensors, selecting stations by window, class, text and filters,
 * and mapping ids between original, merged and supplier forms. An unknown data source fails at
 * construction, and after Close the supplier refuses further calls.
 */
package Experience.Lib.Suppliers.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.FilterData;
import Experience.Corba.StructuresDefinition.FilterField;
import Experience.Corba.StructuresDefinition.FilterOperation;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Stubs.Services.ServicesFixture;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Job 1: the station registry through StationSupplierNew (stand-in data in stubs/services). */
class StationAnagSupplierTest
{
	private static String[] Names(StationAnag[] ao)
	{
		// Names are sorted so the checks don't depend on the order the supplier returns stations
		// in.
		return Arrays.stream(ao).map(o -> o.m_sName).sorted().toArray(String[]::new);
	}

	private static String[] Names(StationAnagEx[] ao)
	{
		return Arrays.stream(ao).map(o -> o.m_sName).sorted().toArray(String[]::new);
	}

	@Test
	void answersTheRegistryOfTheDataSourceNamed() throws Exception
	{
		ServicesFixture.Start();
		// The message names the data source exactly as it was asked for.
		ExpException e = assertThrows(ExpException.class, () -> new StationAnagSupplier("DROPS3"));
		assertEquals("DataSource non disponibile: DROPS3", e.getMessage());

		StationAnagSupplier s = new StationAnagSupplier("drops4");
		StationAnag a = new StationAnag();
		a.m_iStationId = 102;
		s.FillStationAnag(a);
		assertEquals("Savona", a.m_sName);
		a = new StationAnag();
		// The lowercase name still finds "Genova Centro", station 101, so name lookup ignores
		// case.
		a.m_sName = "genova centro";
		s.FillStationAnagByName(a);
		assertEquals(101, a.m_iStationId);
		assertEquals(44.41f, a.m_fLat);

		// Rows follow the order of the ids asked for; the unknown 999 gets an empty row, not null.
		SensorAnag[][] aao = s.GetSensorList(new int[] { 103, 999 });
		assertEquals(Arrays.asList(1031, 1032), Arrays.asList(aao[0][0].m_iStationId, aao[0][1].m_iStationId));
		assertEquals(0, aao[1].length);

		GeoWindow oWin = new GeoWindow(8.0f, 43.5f, 9.0f, 44.5f);
		// The same window gives three stations for rain gauges but two for thermometers, so the
		// sensor class narrows the set.
		assertArrayEquals(new String[] { "Genova Centro", "Imperia", "Savona" }, Names(s.GetStations(oWin, SensorClass.PLUVIOMETRO, "")));
		assertArrayEquals(new String[] { "Genova Centro", "Savona" }, Names(s.GetStations(oWin, SensorClass.TERMOMETRO, "")));
		assertArrayEquals(new String[] { "Genova Centro", "Savona" }, Names(s.GetStations(SensorClass.UNKNOWN, "Pluvio")));
		assertArrayEquals(new String[] { "Imperia" }, Names(s.GetStationsEx(new int[] { 40 }, new int[0], "")));
		StationAnagEx[] aoEx = s.GetStationsEx(new int[0], new int[] { 2 }, "Bacino%Bisagno");
		assertEquals(2, aoEx[0].m_arrSensorsAnag.length);
		// The QUOTA greater-than-50 filter keeps Cuneo and Imperia.
		assertArrayEquals(new String[] { "Cuneo", "Imperia" }, Names(s.GetStationsEx(new int[0], new int[0], "",
				new FilterData[] { new FilterData(FilterField.QUOTA, FilterOperation.GT, "50") })));
		assertEquals(3, s.GetSupplierList().length);

		LongArrayHolder oDb = new LongArrayHolder(), oId = new LongArrayHolder();
		// Returns 0 and fills two parallel holders in request order: 1004 maps to 1 and 201, and
		// 1002 maps to 2 and 102.
		assertEquals(0, s.GetOriginalStationID(new int[] { 1004, 1002 }, oDb, oId));
		assertArrayEquals(new int[] { 1, 2 }, oDb.value);
		assertArrayEquals(new int[] { 201, 102 }, oId.value);
		// An unknown sensor id throws instead of returning an error code.
		assertThrows(ExpException.class, () -> s.GetOriginalSensorID(new int[] { 4242 }, oDb, oId));
		LongArrayHolder oMerged = new LongArrayHolder();
		assertEquals(0, s.GetMergedSensorID(new int[] { 2, 1 }, new int[] { 1011, 2021 }, oMerged));
		// Merged ids come back in the order of the pairs passed in.
		assertArrayEquals(new int[] { 5011, 5051 }, oMerged.value);

		// closed, its handle is given back and it answers no more
		s.Close();
		// After Close any call must throw, as FillStationAnag does here.
		assertThrows(ExpException.class, () -> s.FillStationAnag(new StationAnag()));
	}
}
