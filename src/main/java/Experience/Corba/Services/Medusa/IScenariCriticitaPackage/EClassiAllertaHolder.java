/*
 * Mutable container that carries one EClassiAllerta through out and inout parameters. Reading,
 * writing and the TypeCode are all delegated to EClassiAllertaHelper. value starts null unless it
 * is passed to the constructor.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

public final class EClassiAllertaHolder	implements org.omg.CORBA.portable.Streamable
{
	public Experience.Corba.Services.Medusa.IScenariCriticitaPackage.EClassiAllerta value = null;

	public EClassiAllertaHolder ()
	{
	}

	public EClassiAllertaHolder (Experience.Corba.Services.Medusa.IScenariCriticitaPackage.EClassiAllerta initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.Services.Medusa.IScenariCriticitaPackage.EClassiAllertaHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.Services.Medusa.IScenariCriticitaPackage.EClassiAllertaHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return Experience.Corba.Services.Medusa.IScenariCriticitaPackage.EClassiAllertaHelper.type ();
	}

}
