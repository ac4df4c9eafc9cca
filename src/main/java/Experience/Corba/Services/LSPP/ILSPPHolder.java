/*
 * Streamable holder for passing an `ILSPP` reference as an out or in-out argument; reading,
 * writing and the type code are all delegated to `ILSPPHelper`.
 */
package Experience.Corba.Services.LSPP;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ILSPPHolder implements Streamable
{
	public ILSPP value = null;

	public ILSPPHolder()
	{
	}

	public ILSPPHolder(ILSPP initialValue)
	{
		value = initialValue;
	}

	public void _read(InputStream i)
	{
		value = ILSPPHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		ILSPPHelper.write(o,value);
	}

	public TypeCode _type()
	{
		return ILSPPHelper.type();
	}

}
