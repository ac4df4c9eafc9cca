/*
 * Archivist for hydrological model records; Save returns false for every record.
 */
package Experience.Data.HydroModel;

import Experience.Data.CDataAttributes;
import Experience.Data.IArchivist;

public class CHydroModelArchivist implements IArchivist
{

    public boolean Save( CDataAttributes record )
    {
        return false;
    }
}
