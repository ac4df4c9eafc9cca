/*
 * Carries one Point for CORBA out and inout parameters; PointHelper does all marshalling and
 * supplies the TypeCode, and value starts null.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class PointHolder implements Streamable 
{
	public Point value = null;

	public PointHolder() 
	{
	}

	public PointHolder(Point initialValue) 
	{
		value = initialValue;
	}

	public void _read(InputStream i) 
	{
		value = PointHelper.read(i);
	}

	public void _write(OutputStream o) 
	{
		PointHelper.write(o, value);
	}

	public TypeCode _type() 
	{
		return PointHelper.type();
	}
}
