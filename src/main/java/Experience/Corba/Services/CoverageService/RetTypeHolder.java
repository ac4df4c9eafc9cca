/*
 * Carries one RetType for CORBA out and inout parameters, delegating marshalling and the TypeCode
 * to RetTypeHelper; value is null until set or read.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RetTypeHolder implements Streamable 
{
	public RetType value = null;

	public RetTypeHolder() 
	{
	}

	public RetTypeHolder(RetType initialValue) 
	{
		value = initialValue;
	}

	public void _read(InputStream i) 
	{
		value = RetTypeHelper.read(i);
	}

	public void _write(OutputStream o) 
	{
		RetTypeHelper.write(o, value);
	}

	public TypeCode _type() 
	{
		return RetTypeHelper.type();
	}
}
