/*
 * Plain IDL struct value with four boolean flags, an ExpApplicationRef and an int handle;
 * TimerRegistrationHelper streams these fields and describes them in its TypeCode.
 */
package Experience.Corba.StructuresDefinition;

final public class TimerRegistration
	implements org.omg.CORBA.portable.IDLEntity
{
	public boolean m_endReachedEvent = false;
	public ExpApplicationRef m_ref = null;
	public boolean m_tickEvent = false;
	public boolean m_timerStartEvent = false;
	public boolean m_timerStopEvent = false;
	public int m_timerHandle = (int)0;

	public TimerRegistration ()
	{
	} // ctor

	/**
	 * Arguments map by position onto the fields in declaration order, the same order
	 * TimerRegistrationHelper reads and writes them.
	 */
	public TimerRegistration (boolean _m_endReachedEvent, ExpApplicationRef _m_ref, boolean _m_tickEvent, boolean _m_timerStartEvent, boolean _m_timerStopEvent, int _m_timerHandle)
	{
		m_endReachedEvent = _m_endReachedEvent;
		m_ref = _m_ref;
		m_tickEvent = _m_tickEvent;
		m_timerStartEvent = _m_timerStartEvent;
		m_timerStopEvent = _m_timerStopEvent;
		m_timerHandle = _m_timerHandle;
	} // ctor

} // class TimerRegistration
