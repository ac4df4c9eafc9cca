/*
 * Looks up sensors by id, by station, or by station and type; each lookup returns null for any
 * argument.
 */
package Experience.Data.Sensors.Book;

import java.util.Vector;

public class CSensorSupplier
{
	
	public CSensorSupplier()
	{
		
	}
	
	public CSensor GetSensorById(String sensorId)
	{
		return null;
	}
	
	public Vector GetSensorByStation(String idStation)
	{
		return null;
	}
	
	public Vector GetSensorByStationAndType(String idStation, int type)
	{
		return null;
	}
}
