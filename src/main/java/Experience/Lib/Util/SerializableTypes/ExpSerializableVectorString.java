/*
 * An ExpSerailizableVector of SerStringWithHandle elements, optionally built by wrapping each
 * entry of a string array in order.
 */
package Experience.Lib.Util.SerializableTypes;

public class ExpSerializableVectorString extends ExpSerailizableVector<SerStringWithHandle>
{
	public ExpSerializableVectorString()
	{
		super(SerStringWithHandle.class);
	}

	public ExpSerializableVectorString(String[] aoItems)
	{
		super(SerStringWithHandle.class);

      for (int i = 0; i < aoItems.length; i++)
    	  addElement(new SerStringWithHandle(aoItems[i]));
	}
}
