/*
 * Sets up the DROPS database tests. Register writes a key under the all-machines root that holds
 * the database and its login, and Exec and Zlib write rows into that database. The data source and
 * the registry connection come from system properties with defaults, so every test class shares
 * one configuration. Register must run before a supplier reads its key.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryAttribute;
import Experience.Lib.API.Registry.CRegistryKey;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.zip.DeflaterOutputStream;

/**
 * Test fixture: the registry key Suppliers\<key> pointing at the DROPS stand-in that .ci/run loads
 * (stubs/sql), and rows written into its tables.
 */
public final class DropsFixture {
	public static final String DATA_SOURCE = System.getProperty("exp.drops", "localhost/VITORCHIANO");
	public static final String REGISTRY = System.getProperty("exp.registry", "ldap://localhost:3389|cn=admin,dc=experience|secret");

	/** Writes Suppliers\sKey with the stand-in's DataSource, UserName and Password. */
	public static void Register(String sKey) throws Exception {
		CRegistry.Init(REGISTRY);
		CRegistryKey oKey = SubKey(SubKey(CRegistry.GetAllMachineRootKey(), "Suppliers"), sKey);
		Set(oKey, "DataSource", DATA_SOURCE);
		Set(oKey, "UserName", "experience");
		Set(oKey, "Password", "experience");
	}

	/**
	 * Adds the subkey only when it is missing, so a repeated Register reuses the existing key.
	 */
	private static CRegistryKey SubKey(CRegistryKey oParent, String sName) throws Exception {
		if (oParent.GetSubKey(sName) == null)
			oParent.AddSubKey(sName);
		return oParent.GetSubKey(sName);
	}

	/**
	 * Adds the attribute the first time and modifies it afterwards, so Register can run again for
	 * the same key.
	 */
	private static void Set(CRegistryKey oKey, String sName, String sValue) {
		CRegistryAttribute oAttr = new CRegistryAttribute();
		oAttr.SetName(sName);
		oAttr.SetString(sValue);
		if (oKey.GetAttribute(sName) == null)
			oKey.AddAttribute(oAttr);
		else
			oKey.ModifyAttribute(oAttr);
	}

	/** Runs one statement, its ? taking aoValues in order. */
	public static void Exec(String sSql, Object... aoValues) throws Exception {
		// Loads the jTDS driver class so that DriverManager can find it.
		Class.forName("net.sourceforge.jtds.jdbc.Driver");
		// Each call opens its own connection, and under JDBC's default auto-commit each statement
		// commits on its own.
		try (Connection oCnx = DriverManager.getConnection("jdbc:jtds:sqlserver://" + DATA_SOURCE, "experience", "experience");
				PreparedStatement oStmt = oCnx.prepareStatement(sSql)) {
			// JDBC parameters are 1-based, hence i + 1.
			for (int i = 0; i < aoValues.length; i++)
				oStmt.setObject(i + 1, aoValues[i]);
			oStmt.executeUpdate();
		}
	}

	/**
	 * Produces zlib-format data. Closing the stream in try-with-resources writes the final block
	 * before the bytes are read.
	 */
	public static byte[] Zlib(byte[] ab) throws Exception {
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		try (DeflaterOutputStream oZ = new DeflaterOutputStream(oOut)) {
			oZ.write(ab);
		}
		return oOut.toByteArray();
	}
}
