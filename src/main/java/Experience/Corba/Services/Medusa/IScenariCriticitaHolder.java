/*
 * Carries a service reference through out and inout parameters. Its stream methods delegate to
 * IScenariCriticitaHelper, so references marshal exactly as in direct helper calls.
 */
package Experience.Corba.Services.Medusa;

public final class IScenariCriticitaHolder	implements org.omg.CORBA.portable.Streamable
{
	 /**
	  * Stays null until a constructor sets it or _read fills it.
	  */
	 public Experience.Corba.Services.Medusa.IScenariCriticita value = null;

	public IScenariCriticitaHolder ()
	{
	}

	public IScenariCriticitaHolder (Experience.Corba.Services.Medusa.IScenariCriticita initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = Experience.Corba.Services.Medusa.IScenariCriticitaHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		Experience.Corba.Services.Medusa.IScenariCriticitaHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return Experience.Corba.Services.Medusa.IScenariCriticitaHelper.type ();
	}

}
