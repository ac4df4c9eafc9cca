/*
 * Carries one Metadata struct for CORBA out and inout parameters; all marshalling and the TypeCode
 * come from MetadataHelper, and value is null until set or read.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MetadataHolder implements Streamable 
{
	public Metadata value = null;

	public MetadataHolder() 
	{
	}

	public MetadataHolder(Metadata initialValue) 
	{
		value = initialValue;
	}

	public void _read(InputStream i) 
	{
		value = MetadataHelper.read(i);
	}

	public void _write(OutputStream o) 
	{
		MetadataHelper.write(o, value);
	}

	public TypeCode _type() 
	{
		return MetadataHelper.type();
	}
}
