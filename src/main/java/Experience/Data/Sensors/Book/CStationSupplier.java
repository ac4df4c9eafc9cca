/*
 * Looks up stations by id, supplier, owner or name; the id lookup gives a CStation, the others raw
 * Vectors, and each returns null.
 */
package Experience.Data.Sensors.Book;

import java.util.Vector;

public class CStationSupplier
{
	
	public CStationSupplier()
	{
		
	}
	
	public CStation GetStationById(String stationId)
	{
		return null;
	}
	
	public Vector GetStationBySupplier(String supplier)
	{
		return null;
	}
	
	public Vector GetStationByOwner(String owner)
	{
		return null;
	}
	
	public Vector GetStationByName(String stationName)
	{
		return null;
	}
}
