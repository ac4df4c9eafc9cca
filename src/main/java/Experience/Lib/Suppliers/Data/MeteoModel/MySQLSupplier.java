/*
 * Database supplier that opens its inherited connection with the MySql driver right after base
 * construction.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

import Experience.Data.DBServerDrivers;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.DBSupplier;

public class MySQLSupplier extends DBSupplier {

	public MySQLSupplier(String sKeyName) throws ExpException {
            super(sKeyName);
            m_oDBConnection.OpenConnection(DBServerDrivers.MySql);
        }
    }
