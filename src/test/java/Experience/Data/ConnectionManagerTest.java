/*
 * Checks ConnectionManager against a live MariaDB. A correct login opens the information_schema
 * database. A connection closed behind the manager's back is reopened by the next GetConnection.
 * With a wrong password, GetConnection throws SQLException, while OpenConnection reports the
 * failure as ExpException for both drivers.
 */
package Experience.Data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Lib.Exceptions.ExpException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * Against the MariaDB of the project's conventions (localhost:3306, experience/experience).
 */
class ConnectionManagerTest
{
	/**
	 * Host and port, then the schema to open; the tests read the schema name back to prove which
	 * database the connection uses.
	 */
	private static final String DATA_SOURCE = "localhost:3306/information_schema";

	/**
	 * Asks the server which schema the connection is using. SELECT DATABASE() returns exactly one
	 * row, so the result of next() is not checked.
	 */
	private static String Database(Connection oConnection) throws SQLException
	{
		try (ResultSet oRs = oConnection.createStatement().executeQuery("SELECT DATABASE()"))
		{
			oRs.next();
			return oRs.getString(1);
		}
	}

	@Test
	void opensTheDataSourceAndReopensAConnectionItsUserClosed() throws Exception
	{
		ConnectionManager oManager = new ConnectionManager(DATA_SOURCE, "experience", "experience");
		oManager.OpenConnection(DBServerDrivers.MySql);
		assertTrue(oManager.IsConnected());
		assertEquals("information_schema", Database(oManager.GetConnection()));

		// as CDropsSupplier.closeConnection does, between two openConnection calls
		oManager.GetConnection().close();
		// Closing the JDBC connection directly is seen by IsConnected. The next GetConnection
		// opens a new connection on the same schema.
		assertFalse(oManager.IsConnected());
		assertEquals("information_schema", Database(oManager.GetConnection()));

		oManager.CloseConnection();
		assertFalse(oManager.IsConnected());
	}

	@Test
	void failuresSurfaceAsTheCallersExpect()
	{
		// Same data source and user as above with a bad password, so every attempt to connect
		// fails.
		ConnectionManager oManager = new ConnectionManager(DATA_SOURCE, "experience", "wrong");
		assertThrows(SQLException.class, oManager::GetConnection);
		assertThrows(ExpException.class, () -> oManager.OpenConnection(DBServerDrivers.MySql));
		assertThrows(ExpException.class, () -> oManager.OpenConnection(DBServerDrivers.ODBC));
		assertFalse(oManager.IsConnected());
		// Closing a manager that never connected must not throw.
		oManager.CloseConnection();
	}
}
