/*
 * Plain IDL struct holding three ints, m_beginTime, m_endTime and m_step. All are zero until set,
 * and nothing here checks how they relate.
 */
package Experience.Corba.StructuresDefinition;

final public class MovieExtremes 
	implements org.omg.CORBA.portable.IDLEntity 
{
	public int m_beginTime = 0;
	public int m_endTime = 0;
	public int m_step = 0;

	public MovieExtremes (){}
	
	public MovieExtremes (
		   int _m_beginTime,
		   int _m_endTime,
		   int _m_step)
	{
		m_beginTime = _m_beginTime;
		m_endTime = _m_endTime;
		m_step = _m_step;
	}
}
