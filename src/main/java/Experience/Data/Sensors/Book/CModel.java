/*
 * Model record usable as an IRelationable and IExpNominable; its key is always 0 and its name
 * always null.
 */
package Experience.Data.Sensors.Book;

import Experience.Data.CDataAttributes;
import Experience.Data.IExpNominable;
import Experience.Data.IRelationable;

public class CModel extends CDataAttributes implements IRelationable, IExpNominable
{
	public int GetKey()
	{
		return 0;
	}
	
	public String GetName()
	{
		return null;
	}
}
