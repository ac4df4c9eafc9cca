/*
 * Container that passes a whole array of zona records as an out or inout parameter. The array is
 * marshalled in one piece by zonaArrayHelper, the same helper the POA uses for getAlertZone
 * replies.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

public final class zonaArrayHolder	implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona value[] = null;

	public zonaArrayHolder ()
	{
	}

	public zonaArrayHolder (Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaArrayHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaArrayHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaArrayHelper.type ();
	}

}
