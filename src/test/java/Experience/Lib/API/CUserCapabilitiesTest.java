/*
 * Builds CUserCapabilities for the fixture's session on "Stazioni" and uses its query filter
 * against an in-memory SQLite table. Only the rows whose region is among the session's
 * capabilities are expected, sorted by name.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Stubs.Host.HostFixture;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CUserCapabilitiesTest
{
	@Test
	void filtersBySessionCapabilities() throws Exception
	{
		HostFixture.Instance();
		CUserCapabilities oCaps = new CUserCapabilities(CAuths.SessionId, "Stazioni");
		// The query below matches the uppercase PIEMONTE with SQLite's case-sensitive equality, so
		// this lowercase check expects Contain to ignore case.
		assertTrue(oCaps.Contain("piemonte"));
		assertFalse(oCaps.Contain("LOMBARDIA"));
		// For the "Radar" resource type the filter string is expected to be null.
		assertNull(new CUserCapabilities(CAuths.SessionId, "Radar").GetQueryFilterString("regione"));

		try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement s = c.createStatement())
		{
			s.execute("CREATE TABLE stazioni (nome TEXT, regione TEXT)");
			s.execute("INSERT INTO stazioni VALUES ('Torino','PIEMONTE'), ('Genova','LIGURIA'), ('Milano','LOMBARDIA')");
			// The filter is appended straight after WHERE with no space in between. Its
			// placeholders are bound one per capability, in array order, starting from parameter
			// 1.
			PreparedStatement ps = c.prepareStatement("SELECT nome FROM stazioni WHERE" + oCaps.GetQueryFilterString("regione") + " ORDER BY nome");
			for (int i = 0; i < oCaps.getCapabilities().length; i++)
				ps.setString(i + 1, oCaps.getCapabilities()[i].sResourceId);
			List<String> as = new ArrayList<String>();
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				as.add(rs.getString(1));
			assertEquals(List.of("Genova", "Torino"), as);
		}
	}
}
