/*
 * Carries a Metadata array for CORBA out and inout parameters; reading, writing and the TypeCode
 * all go through MetadataArrayHelper, and value stays null until set or read.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MetadataArrayHolder implements Streamable 
{
	public Metadata[] value = null;

	public MetadataArrayHolder() 
	{
	}

	public MetadataArrayHolder(Metadata[] initialValue) 
	{
		value = initialValue;
	}

	public void _read(InputStream i) 
	{
		// Replaces the held array with one freshly unmarshalled from the stream.
		value = MetadataArrayHelper.read(i);
	}

	public void _write(OutputStream o) 
	{
		MetadataArrayHelper.write(o, value);
	}

	public TypeCode _type() 
	{
		return MetadataArrayHelper.type();
	}
}
