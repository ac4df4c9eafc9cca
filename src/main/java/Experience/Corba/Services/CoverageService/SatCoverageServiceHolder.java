/*
 * Carries a SatCoverageService object reference for CORBA out and inout parameters; reading
 * narrows the incoming reference through SatCoverageServiceHelper, which also writes it and
 * supplies the interface TypeCode.
 */
package Experience.Corba.Services.CoverageService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SatCoverageServiceHolder implements Streamable
{
	public SatCoverageService value = null;

	public SatCoverageServiceHolder ()
	{
	}

	public SatCoverageServiceHolder (SatCoverageService initialValue)
	{
		value = initialValue;
	}

	public void _read (InputStream i)
	{
		value = SatCoverageServiceHelper.read (i);
	}

	public void _write (OutputStream o)
	{
		SatCoverageServiceHelper.write (o, value);
	}

	public TypeCode _type ()
	{
		return SatCoverageServiceHelper.type ();
	}
}
