package Experience.Data;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Gestisce la connessione JDBC ad un'origine dati nella forma "host/database" (o
 * "host:porta/database"): l'URL e' il protocollo del driver seguito dall'origine dati.
 * Una volta aperta con OpenConnection, GetConnection la riapre se e' stata chiusa, da
 * CloseConnection o da chi ha usato la Connection.
 */
public class ConnectionManager
{
	/** Origine dati, "host/database" */
	private String m_sDataSource;

	/** Utente di accesso */
	private String m_sUser;

	/** Password di accesso */
	private String m_sPassword;

	/** Driver dell'ultima OpenConnection, null finche' non ne e' riuscita una */
	private DBServerDrivers m_eDriver = null;

	/** Connessione corrente */
	private Connection m_oConnection = null;

	public ConnectionManager(String dataSource, String user, String password)
	{
		m_sDataSource = dataSource;
		m_sUser = user;
		m_sPassword = password;
	}

	/**
	 * Carica il driver e apre la connessione, chiudendo quella eventualmente aperta.
	 * @throws ExpException se il driver manca o la connessione non si apre
	 */
	public void OpenConnection(DBServerDrivers eDriver) throws ExpException
	{
		try
		{
			// Loading the driver class lets it register with DriverManager, which drivers without
			// service registration need.
			Class.forName(eDriver.getDriverName());
		}
		catch (ClassNotFoundException e)
		{
			throw new ExpException("Driver " + eDriver.getDriverName() + " non disponibile");
		}

		// The current connection is closed only once the driver is found, so a missing driver
		// leaves it open.
		CloseConnection();

		try
		{
			m_oConnection = DriverManager.getConnection(eDriver.getProtocol() + m_sDataSource, m_sUser, m_sPassword);
			// m_eDriver is set only on success. After a failed open, the old connection is already
			// closed and the previous driver is kept, so GetConnection reconnects with that
			// driver.
			m_eDriver = eDriver;
		}
		catch (SQLException e)
		{
			throw new ExpException("Impossibile collegarsi a " + m_sDataSource + ": " + e.getMessage());
		}
	}

	public boolean IsConnected()
	{
		try
		{
			// An error while checking counts as disconnected, so GetConnection reconnects.
			return m_oConnection != null && !m_oConnection.isClosed();
		}
		catch (SQLException e)
		{
			return false;
		}
	}

	/**
	 * Fornisce la connessione, riaprendola con il driver dell'ultima OpenConnection se e' chiusa.
	 * @throws SQLException se la connessione non e' mai stata aperta o non si riapre
	 */
	public Connection GetConnection() throws SQLException
	{
		if (!IsConnected())
		{
			if (m_eDriver == null)
				throw new SQLException("Connessione a " + m_sDataSource + " non aperta");

			// If reconnecting throws, m_oConnection keeps its previous value and IsConnected stays
			// false.
			m_oConnection = DriverManager.getConnection(m_eDriver.getProtocol() + m_sDataSource, m_sUser, m_sPassword);
		}

		return m_oConnection;
	}

	/**
	 * Chiude la connessione; un errore in chiusura viene solo registrato.
	 */
	public void CloseConnection()
	{
		if (m_oConnection == null)
			return;

		try
		{
			m_oConnection.close();
		}
		catch (SQLException e)
		{
			O.log(e);
		}

		// The reference is cleared even when close fails, so IsConnected then reports false.
		m_oConnection = null;
	}
}
