/*
 * Plain data record holding prob, level and description; a new instance starts with 0, 0 and null.
 */
package Experience.Corba.Services.Medusa.IScenariCriticitaPackage;

public final class EClassiAllerta implements org.omg.CORBA.portable.IDLEntity
{
	public int prob = (int)0;
	public int level = (int)0;
	public String description = null;

	public EClassiAllerta ()
	{
	} // ctor

	public EClassiAllerta (int _prob, int _level, String _description)
	{
		prob = _prob;
		level = _level;
		description = _description;
	} // ctor

} // class EClassiAllerta
