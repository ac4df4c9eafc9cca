/*
 * Adds to the file lookup a loaded run whose per-section results and meteo model run date are read
 * after SetRun.
 */
package Experience.Lib.Suppliers.Data.Hydro;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.util.Set;

public interface INashSupplier extends IFileSystemSupplier
{
	void SetRun(ExpDate oDtRun, NashInputMeteoModel eMeteoModel)
		throws ExpException;
	ExpDate GetMeteoModelDtRun();
	SectionResult GetSectionRun(int iSectionId);
	Set<Integer> GetSectionsId();
}
