/*
 * Meteo model archivist in which isInFinal_State_1, synchronized on the instance, always returns
 * true, while Save returns false for every record.
 */
package Experience.Data.MeteoModel;

import Experience.Data.CDataAttributes;
import Experience.Data.IArchivist;

public class CMeteoModelArchivist implements IArchivist
{

	public synchronized boolean isInFinal_State_1( ) 
	{
		return true;
	}
	
    public boolean Save( CDataAttributes record )
    {
        return false;
    }
}
