/*
 * Carries a single zona record through out and inout parameters, unlike zonaArrayHolder, which
 * carries a whole array. All marshalling and the TypeCode come from zonaHelper.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

public final class zonaHolder	implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona value = null;

	public zonaHolder ()
	{
	}

	public zonaHolder (Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zona initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return Experience.Corba.Services.Medusa.IScenariCriticitaPackage.zonaHelper.type ();
	}

}
