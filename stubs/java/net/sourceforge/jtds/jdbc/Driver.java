/*
 * Stand-in for the jTDS SQL Server JDBC driver (net.sourceforge.jtds.jdbc.Driver). No SQL Server runs
 * here: this driver takes the jdbc:jtds:sqlserver://host[:port][/database][;name=value...] URLs that
 * DBServerDrivers.SqlServer builds and opens them with mysql-connector-j on the MariaDB that holds the
 * DROPS tables and stored procedures (stubs/sql). A URL without a port goes to MariaDB's port 3306.
 */
package net.sourceforge.jtds.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

	private static final String PREFIX = "jdbc:jtds:sqlserver://";
	private static final String MARIADB_PORT = "3306";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;

		Properties oProps = new Properties();
		if (info != null)
			oProps.putAll(info);

		// server[:port][/database] then ;name=value properties (user, password, databaseName)
		String[] asParts = url.substring(PREFIX.length()).split(";");
		String sServer = asParts[0];
		String sDatabase = "";
		int iSlash = sServer.indexOf('/');
		if (iSlash >= 0) {
			sDatabase = sServer.substring(iSlash + 1);
			sServer = sServer.substring(0, iSlash);
		}
		// Other URL properties, such as instance or domain, are dropped here; jTDS honours them.
		for (int i = 1; i < asParts.length; i++) {
			int iEq = asParts[i].indexOf('=');
			if (iEq < 0)
				continue;
			String sName = asParts[i].substring(0, iEq).trim();
			String sValue = asParts[i].substring(iEq + 1).trim();
			if (sName.equalsIgnoreCase("databaseName"))
				sDatabase = sValue;
			else if (sName.equalsIgnoreCase("user") || sName.equalsIgnoreCase("password"))
				oProps.setProperty(sName.toLowerCase(), sValue);
		}
		if (sServer.indexOf(':') < 0)
			sServer += ":" + MARIADB_PORT;
		// procedure parameters are read from information_schema, open to logins with EXECUTE only
		oProps.setProperty("useInformationSchema", "true");

		return new com.mysql.cj.jdbc.Driver().connect("jdbc:mysql://" + sServer + "/" + sDatabase, oProps);
	}

	/**
	 * Gives an empty array here, unlike jTDS, which lists its connection properties.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 3;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
