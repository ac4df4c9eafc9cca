/*
 * IArchivist whose Save returns false for any record without using it.
 */
package Experience.Data.Validation;

import Experience.Data.CDataAttributes;
import Experience.Data.IArchivist;

public class CValidationArchivist implements IArchivist 
{
	@Override
	public boolean Save(CDataAttributes record) 
	{
		//TODO implementare soluzione
		return false;
	}

}
