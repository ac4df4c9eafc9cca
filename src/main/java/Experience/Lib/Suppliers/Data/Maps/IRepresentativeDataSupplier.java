/*
 * Supplies a representative value as a string for a model, run date, variable, interval and
 * reference date, on top of the map data description.
 */
package Experience.Lib.Suppliers.Data.Maps;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.IMapDataDescriptor;

public interface IRepresentativeDataSupplier
	extends IMapDataDescriptor
{
	public String GetRepresentativeData(String sMedel, ExpDate oDtRun,
	                                       String sVariable, int iInterval,
	                                       ExpDate oDtRef)
		throws ExpException;
}
