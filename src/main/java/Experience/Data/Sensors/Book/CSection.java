/*
 * Section record, both relationable and nominable, giving a model reference, relation and
 * threshold collections, a name and a key.
 */
package Experience.Data.Sensors.Book;

import Experience.Data.CDataAttributes;
import Experience.Data.IExpNominable;
import Experience.Data.IRelationable;

import java.util.Vector;

public class CSection extends CDataAttributes implements IExpNominable, IRelationable
{
	public int GetModel()
	{
		return 0;
	}
	
	/**
	 * Returns null rather than an empty Vector, so callers must check before iterating.
	 */
	public Vector GetQHRelations()
	{
		return null;
	}
	
	public Vector GetThrs()
	{
		return null;
	}
	
	public String GetName()
	{
		return null;
	}
	
	public int GetKey()
	{
		return 0;
	}
}
