package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Stubs.Services.ServicesFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** Job 2: DROPS4 observations through StationSupplierDrops (stand-in data in stubs/services). */
class CObservationSupplierTest
{
	@Test
	void givesSeriesRawDataAndMaps() throws Exception
	{
		ServicesFixture.Start();
		CObservationSupplier s = new CObservationSupplier();
		Vector<StationAnagEx> aoStations = new CDataStationSupplier().GetByDataStationNames(new String[] { "Genova Centro", "Savona", "Imperia" },
				EObservationType.Pluviometer);
		ExpDate oFrom = new ExpDate("202401311000"), oTo = new ExpDate("202401311200");

		// 10:00 to 12:00 hourly, both ends included: three reference times.
		CObservationDatas d = s.GetByDataStations(oFrom, oTo, 3600, aoStations, EObservationType.Pluviometer);
		assertEquals(3, d.m_aoReferenceTimes.size());
		assertEquals("202401311200", d.m_aoReferenceTimes.get(2).GetString());
		assertArrayEquals(new double[] { 30, 25, 15 }, d.m_adObservations[0]);
		// Rows follow the station order: Genova Centro, Savona, Imperia.
		assertArrayEquals(new double[] { 1, 1, 1 }, d.m_adObservations[1]);

		// Genova hourly, Savona every half hour: raw as they are, simulated at the common step
		DataOut o = new DataOut();
		// The return value is the common step, and a1iTimeStep holds each station's own step.
		// Savona's 1800 s gives 5 readings from 10:00 to 12:00.
		assertEquals(3600, s.GetByDataStations_Raw(oFrom, oTo, aoStations, EObservationType.Pluviometer, o));
		assertEquals(1800, o.a1iTimeStep[1]);
		assertEquals(5, o.a2fData[1].length);
		// Imperia has no rain data, so its raw row starts with the undefined value.
		assertEquals(s.GetUndefValue(), o.a2fData[2][0]);
		assertEquals(3600, s.GetByDataStations_CompatibleTimeStep(oFrom, oTo, aoStations, EObservationType.Pluviometer, o));
		// Savona's half-hour 0.5s are summed back to 1 per hour.
		assertArrayEquals(new float[] { 1, 1, 1 }, o.a2fData[1]);

		// the last hour's rain at two points: next to Genova, and between Savona and Imperia
		SensorMapDrops m = s.GetMapIrrEx(new float[] { 8.93f, 8.25f }, new float[] { 44.41f, 44.1f }, 2, 1, "202401311100", "202401311200",
				0f, 2, "", -1f);
		assertEquals(15f, m.m_afMap[0]);
		assertTrue(m.m_afMap[1] > 1 && m.m_afMap[1] < 3, "" + m.m_afMap[1]);
		assertEquals(5, m.m_iNumTotalStations);
		// the filter leaves out rain over 60 mm/h: none here, the same map
		SensorMapDrops f = s.GetMapEx_Filtered(8f, 43.8f, 9f, 44.6f, 0.4f, 0.5f, "202401311100", "202401311200", 0f, -1f, 2, "");
		assertArrayEquals(s.GetMap(8f, 43.8f, 9f, 44.6f, 0.4f, 0.5f, "202401311100", "202401311200", 0f, 2, "").m_afMap, f.m_afMap);
		assertEquals(4, f.m_iNumValidStations);
	}

	@Test
	void interpolatesTheTemperatureByLinearRegression() throws Exception
	{
		ServicesFixture.Start();
		// the interpolator's settings are shipped beside its library; one alert zone over Liguria
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/experience", "experience", "experience"))
		{
			ResultSet rs = c.createStatement().executeQuery("INSERT INTO zone_vigilanza_meteo (the_geom) VALUES "
					+ "(ST_GeomFromText('MULTIPOLYGON(((7.5 43.5,10 43.5,10 45,7.5 45,7.5 43.5)))', 4326)) RETURNING gid");
			rs.next();
			int iGid = rs.getInt(1);
			try
			{
				CObservationSupplier s = new CObservationSupplier();
				SensorMapDrops m = s.InterpolateWithLinearRegression(0, 8f, 44f, 9f, 44.5f, 0.25f, 0.25f, "202401311100", "202401311200", 1f);
				// 1 degree / 0.25 gives 4 columns, and 0.5 / 0.25 gives 2 rows.
				assertEquals(4, m.m_iDimX);
				assertEquals(2, m.m_iDimY);
				// from the south row up; sea cells of the DEM stay out, higher cells are colder
				assertEquals(-99999f, m.m_afMap[1]);
				// Indices 4 to 6 are the northern row.
				assertTrue(m.m_afMap[4] < m.m_afMap[5] && m.m_afMap[5] < m.m_afMap[6], java.util.Arrays.toString(m.m_afMap));
				assertEquals(12.4f, m.m_afMap[6], 0.5f);
			}
			finally
			{
				// The inserted zone is deleted by its gid so the table is left as it was.
				c.createStatement().executeUpdate("DELETE FROM zone_vigilanza_meteo WHERE gid = " + iGid);
			}
		}
	}
}
