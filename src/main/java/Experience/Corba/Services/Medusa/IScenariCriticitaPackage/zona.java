/*
 * Record holding the string nomeZona, the float array probabilita and the string alertClass; the
 * constructor stores the given array reference, not a copy.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

public final class zona implements org.omg.CORBA.portable.IDLEntity
{
	public String nomeZona = null;
	public float probabilita[] = null;
	public String alertClass = null;

	public zona ()
	{
	} // ctor

	public zona (String _nomeZona, float[] _probabilita, String _alertClass)
	{
		nomeZona = _nomeZona;
		probabilita = _probabilita;
		alertClass = _alertClass;
	} // ctor

} // class zona
