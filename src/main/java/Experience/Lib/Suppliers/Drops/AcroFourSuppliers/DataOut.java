/*
 * Gives the native Drops4 data record a local type for the raw station queries to fill.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4;

public class DataOut extends StationLibDrops4.Drops4_Data_NEW{
	public DataOut(){
		super();
	}
}
