/*
 * Save ignores the record and returns false for every input.
 */
package Experience.Data.Sensors;

import Experience.Data.CDataAttributes;
import Experience.Data.IArchivist;

public class CSensorDataArchivist implements IArchivist
{
	@ Override
	public boolean 	Save(CDataAttributes record)
	{
		return false;
	}
}
