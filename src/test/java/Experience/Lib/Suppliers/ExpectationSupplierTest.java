/*
 * Each test empties and refills the Aspettative and AspettativeLastControl tables of the local
 * XQuality database and reloads the registry fixture. Supplier then writes a
 * Suppliers\ExpectationSupplierTest key with data source and credentials before building
 * ExpectationSupplier from that key name. The first test checks filtering, the reference-time
 * list, the last-control value, the distinct lists and reconnection after the server kills the
 * session. The second checks the empty answers when no database answers, and the refusal once the
 * key is gone.
 */
package Experience.Lib.Suppliers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Lib.API.CExpectation;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.Exceptions.ExpException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The XQuality procedures of the local MariaDB (scripts/start-databases.sh), through the registry key of the supplier. */
class ExpectationSupplierTest
{
	private static final String KEY = "ExpectationSupplierTest";
	private CRegistryKey m_oAll;

	@BeforeEach
	void Setup() throws Exception
	{
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/XQuality", "experience", "experience"))
		{
			Statement s = c.createStatement();
			s.executeUpdate("DELETE FROM Aspettative");
			s.executeUpdate("DELETE FROM AspettativeLastControl");
			// Three rows have OraLegale 0 and one has 1; the PLUVIO row has a reference-day offset
			// of -1.
			s.executeUpdate("INSERT INTO Aspettative (OraLegale, TipoDato, CentroFunzionaleOrigine, DescrizioneAspettativa, TipoOperativita,"
					+ " OraAttesaLocale, OraRiferimentoUTC, OffsetGiornoRiferimentoUTC) VALUES"
					+ " (0, 'RADAR', 'CFC', 'radar-nazionale', 'H24', '07:30:00', '06:00:00', 0),"
					+ " (0, 'LAMI', 'ARPA', 'lami-00', 'Ordinaria', '09:15:00', '00:00:00', 0),"
					+ " (0, 'PLUVIO', 'CFC', 'pluvio-rete', 'H24', '23:50:00', '23:30:00', -1),"
					+ " (1, 'RADAR', 'CFC', 'radar-estivo', 'H24', '08:30:00', '06:00:00', 0)");
		}
		RegistryFixture.init();
		m_oAll = CRegistry.GetAllMachineRootKey();
	}

	@AfterEach
	void Cleanup() throws ExpException
	{
		if (m_oAll.GetSubKey("Suppliers") != null)
			RegistryFixture.remove(m_oAll.GetSubKey("Suppliers"), KEY);
	}

	private ExpectationSupplier Supplier(String sDataSource) throws ExpException
	{
		Cleanup();
		RegistryFixture.put(m_oAll, "Suppliers\\" + KEY, "DataSource", sDataSource, "UserName", "experience", "Password", "experience");
		return new ExpectationSupplier(KEY);
	}

	@Test
	void readsTheExpectationsAndKeepsTheLastControl() throws Exception
	{
		ExpectationSupplier oSupplier = Supplier("localhost:3306/XQuality");

		// Window 07:00-23:55, OraLegale 0, type H24: "radar-nazionale" (07:30) and "pluvio-rete"
		// (23:50) pass, while "lami-00" is Ordinaria and "radar-estivo" has OraLegale 1.
		Vector<CExpectation> ao = oSupplier.GetExpectationsByFilters(Time.valueOf("07:00:00"), Time.valueOf("23:55:00"), 0, null, "H24", "");
		assertEquals(2, ao.size());
		assertEquals("RADAR", ao.get(0).m_sTipoDato);
		assertEquals(Time.valueOf("07:30:00"), ao.get(0).m_oOraAttesaLocale);
		assertEquals("pluvio-rete", ao.get(1).m_sEventDescription);
		assertEquals(-1, ao.get(1).m_iReferenceDayUTCOffset);
		// With OraLegale 1 and type RADAR over the whole day, only "radar-estivo" at 08:30
		// remains.
		assertEquals(Time.valueOf("08:30:00"), oSupplier.GetExpectationsByFilters(Time.valueOf("00:00:00"), Time.valueOf("23:59:59"), 1, "RADAR", null, null).get(0).m_oOraAttesaLocale);

		// the list gives the reference time in local (winter) time, wrapping past midnight
		Vector<CExpectation> aoList = oSupplier.GetExpectationsList(0);
		assertEquals(3, aoList.size());
		// Worked case: 06:00 UTC plus one hour gives 07:00; for "pluvio-rete", 23:30 UTC gives
		// 00:30.
		assertEquals(Time.valueOf("07:00:00"), aoList.get(0).m_oReferenceDateUTC);
		assertEquals(Time.valueOf("00:30:00"), aoList.get(2).m_oReferenceDateUTC);

		// With no stored row the default comes back, in the same day;month;year;hours:minutes form
		// that SetLastControl takes.
		assertEquals("00;00;0000;00:00", oSupplier.GetLastControl());
		oSupplier.SetLastControl(1, "12;12;2026;13:45");
		oSupplier.SetLastControl(1, "12;12;2026;14:00");
		assertEquals("12;12;2026;14:00", oSupplier.GetLastControl());

		// Distinct values in alphabetical rather than insertion order; H24 occurs in two rows but
		// only once in GetElencoTipi.
		assertEquals(List.of("LAMI", "PLUVIO", "RADAR"), oSupplier.GetElencoDati(0));
		assertEquals(List.of("H24", "Ordinaria"), oSupplier.GetElencoTipi(0));
		assertEquals(List.of("radar-estivo"), oSupplier.GetElencoInstanze(1));

		// the server drops the connection: at the latest the call after the one that meets it connects again
		ResultSet oId = oSupplier.m_oConnection.createStatement().executeQuery("SELECT CONNECTION_ID()");
		// Reads the server's id for the supplier's own session, so that a second connection can
		// end it with KILL.
		oId.next();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/XQuality", "experience", "experience"))
		{
			PreparedStatement oKill = c.prepareStatement("KILL ?");
			oKill.setLong(1, oId.getLong(1));
			oKill.execute();
		}
		// This call may meet the dropped session, so its result is ignored; only the next call
		// must return all three types.
		oSupplier.GetElencoDati(0);
		assertEquals(List.of("LAMI", "PLUVIO", "RADAR"), oSupplier.GetElencoDati(0));
	}

	@Test
	void withoutTheDatabaseItGivesNothingAndWithoutItsKeyItRefusesToStart() throws Exception
	{
		ExpectationSupplier oSupplier = Supplier("127.0.0.1:9/XQuality");
		// With no database answering, the supplier returns an empty list and the default last
		// control instead of throwing.
		assertTrue(oSupplier.GetExpectationsList(0).isEmpty());
		assertEquals("00;00;0000;00:00", oSupplier.GetLastControl());

		Cleanup();
		assertThrows(ExpException.class, () -> new ExpectationSupplier(KEY));
	}
}
