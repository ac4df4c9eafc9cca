/*
 * Station record with supplier, owner, key and name, both relationable and nominable; its key is 0
 * and its strings are null.
 */
package Experience.Data.Sensors.Book;

import Experience.Data.CDataAttributes;
import Experience.Data.IExpNominable;
import Experience.Data.IRelationable;

public class CStation extends CDataAttributes implements IRelationable, IExpNominable
{
	public String GetSupplier()
	{
		return null;
	}
	
	public String GetOwner()
	{
		return null;
	}
	
	public int GetKey()
	{
		return 0;
	}
	
	public String GetName()
	{
		return null;
	}
}
