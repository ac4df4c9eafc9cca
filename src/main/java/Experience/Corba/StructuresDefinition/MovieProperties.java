/*
 * Plain IDL struct pairing two ExpApplicationRef references with a float m_frequency. The
 * constructor stores the references it is given. The no-argument form leaves both references null
 * and the float zero.
 */
package Experience.Corba.StructuresDefinition;

final public class MovieProperties implements org.omg.CORBA.portable.IDLEntity 
{
	public ExpApplicationRef m_creatorRef = null;
	public float m_frequency = 0;
	public ExpApplicationRef m_movieManagerRef = null;
	
	public MovieProperties (){}

	public MovieProperties (
		   ExpApplicationRef _m_creatorRef,
		   float _m_frequency,
		   ExpApplicationRef _m_movieManagerRef)
	{
		m_creatorRef = _m_creatorRef;
		m_frequency = _m_frequency;
		m_movieManagerRef = _m_movieManagerRef;
	}
}
