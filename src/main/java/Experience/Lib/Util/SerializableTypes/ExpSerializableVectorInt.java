/*
 * An ExpSerailizableVector fixed to SerInt elements, with a constructor that pre-fills it with
 * zeros and a factory that builds an empty vector and fills it by deserializing from a handle
 * through CSorgenteManager.
 */
package Experience.Lib.Util.SerializableTypes;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;

public class ExpSerializableVectorInt extends ExpSerailizableVector<SerInt>
{

	public ExpSerializableVectorInt(int iElements)
	{
		super(SerInt.class);
		for (int i=0; i<iElements; i++)
			add(new SerInt(0));
	}
	public ExpSerializableVectorInt()
	{
		super(SerInt.class);
	}
	public static ExpSerializableVectorInt Create(CSorgenteHandle oCSorgenteHandle) throws IllegalArgumentException, ExpException
	{
		ExpSerializableVectorInt oVector = new ExpSerializableVectorInt();

		CSorgenteManager.Deserialize(oCSorgenteHandle, oVector);

		return oVector;
	}
}
