/*
 * Contract for suppliers that locate data files by run date and model name and list the dates
 * available.
 */
package Experience.Lib.Suppliers.Data.Hydro;

import Experience.Data.ExpDate;

import java.util.Vector;

public interface IFileSystemSupplier
{
	ExpDate GetLastDate();
	String GetFilePath(ExpDate oDtRun, String sModel);
	Vector<ExpDate> GetDates(ExpDate oStart, ExpDate oEnd);
}
