/*
 * Streamable holder for a `float[][]` value; reading, writing and the type code come from
 * `LSPPDataHelper`, the same encoding the skeleton uses for bulk results.
 */
package Experience.Corba.Services.LSPP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class LSPPDataHolder implements Streamable
{
	public float[][] value = null;

	public LSPPDataHolder()
	{
	}

	public LSPPDataHolder(float[][] initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream i)
	{
		value = LSPPDataHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		LSPPDataHelper.write(o,value);
	}

	public TypeCode _type()
	{
		return LSPPDataHelper.type();
	}

}
