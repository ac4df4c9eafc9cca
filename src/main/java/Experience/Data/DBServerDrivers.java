/*
 * Pairs each database server with its JDBC URL prefix and driver class name, both fixed by the
 * constructor.
 */
package Experience.Data;

public enum DBServerDrivers {
	MySql("jdbc:mysql://","com.mysql.jdbc.Driver"),
	/**
	 * Unlike the other three, this prefix ends without slashes.
	 */
	ODBC("jdbc:odbc:","sun.jdbc.odbc.JdbcOdbcDriver"),
	SqlServer("jdbc:jtds:sqlserver://","net.sourceforge.jtds.jdbc.Driver"),
	Postgres("jdbc:postgresql://","org.postgresql.Driver");
	
	private String m_protocol;
	private String m_driverName;
	
	public String getProtocol() {
		return m_protocol;
	}
	
	public String getDriverName() {
		return m_driverName;
	}
	
	private DBServerDrivers(String protocol,String driverName) {
		m_protocol=protocol;
		m_driverName=driverName;
	}	
}
