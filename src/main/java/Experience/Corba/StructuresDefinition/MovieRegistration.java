/*
 * Plain IDL struct linking an ExpApplicationRef to a MovieExtremes. Both start null, and the
 * constructor stores the given references unchanged.
 */
package Experience.Corba.StructuresDefinition;

final public class MovieRegistration 
	implements org.omg.CORBA.portable.IDLEntity 
{
	public ExpApplicationRef m_applicationRef = null;
	public MovieExtremes m_extremes = null;
	
	public MovieRegistration (){}

	public MovieRegistration (
	      ExpApplicationRef _m_applicationRef,
     	  MovieExtremes _m_extremes)
	{
		m_applicationRef = _m_applicationRef;
		m_extremes = _m_extremes;
	}
}
