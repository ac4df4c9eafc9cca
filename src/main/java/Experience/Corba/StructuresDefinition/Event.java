/*
 * A CORBA IDL struct joining an int creation date with an EventProperties record. The default
 * constructor leaves the date at 0 and the properties null.
 */
package Experience.Corba.StructuresDefinition;

/** Event */
public final class Event implements org.omg.CORBA.portable.IDLEntity
{
	public Event () {}
	
	public int m_CreationDate =(int)0;
	public Experience.Corba.StructuresDefinition.EventProperties m_eventProperties = null;
	
	
	public Event(int _m_CreationDate, Experience.Corba.StructuresDefinition.EventProperties _m_eventProperties)
	{
		m_CreationDate = _m_CreationDate;
		m_eventProperties = _m_eventProperties;
	}
	
	
	
} // class Event
