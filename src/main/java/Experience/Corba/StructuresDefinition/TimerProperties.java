/*
 * Plain IDL struct value with two long times, a cyclical flag and a float frequency; the
 * no-argument constructor leaves every field at zero or false.
 */
package Experience.Corba.StructuresDefinition;

final public class TimerProperties
	implements org.omg.CORBA.portable.IDLEntity
{
	public long m_beginTime = (long)0;
	public boolean m_cyclical = false;
	public long m_endTime = (long)0;
	public float m_frequency = (float)0;

	public TimerProperties ()
	{
	} // ctor

	public TimerProperties (long _m_beginTime, boolean _m_cyclical, long _m_endTime, float _m_frequency)
	{
		m_beginTime = _m_beginTime;
		m_cyclical = _m_cyclical;
		m_endTime = _m_endTime;
		m_frequency = _m_frequency;
	} // ctor

} // class TimerProperties
