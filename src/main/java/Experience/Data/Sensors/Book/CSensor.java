/*
 * Sensor record giving its type, station id, measure unit and key; each getter returns 0 or null.
 */
package Experience.Data.Sensors.Book;

import Experience.Data.CDataAttributes;
import Experience.Data.CMeasureUnit;
import Experience.Data.IRelationable;

public class CSensor extends CDataAttributes implements IRelationable
{
	public int GetType()
	{
		return 0;
	}
	
	public int GetStationId()
	{
		return 0;
	}
	
	/**
	 * The null unit must be checked before it is dereferenced.
	 */
	public CMeasureUnit GetMeasureUnit()
	{
		return null;
	}
	
	public int GetKey()
	{
		return 0;
	}
}
