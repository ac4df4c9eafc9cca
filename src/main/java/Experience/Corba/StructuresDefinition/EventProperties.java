/*
 * A CORBA IDL struct describing one event: five strings (description, source, destination, type
 * and data), an int severity, and float latitude and longitude. Every field starts null or zero,
 * and the full constructor assigns all eight fields in the order they are declared.
 */
package Experience.Corba.StructuresDefinition;

/** Properties of the Event */
public final class EventProperties implements org.omg.CORBA.portable.IDLEntity
{
	public EventProperties() {}
	
	public String m_description = null;
	public String m_source = null;
	public String m_destination = null;
	public String m_eventType = null;
	public String m_eventData = null;
	public int m_severity =(int)0;
	public float m_lat =(float)0;
	public float m_lon =(float)0;
	
	
	public EventProperties(String _m_description, String _m_source, String _m_destination, String _m_eventType, String _m_eventData, int _m_severity, float _m_lat, float _m_lon)
	{
		m_description = _m_description;
		m_source = _m_source;
		m_destination = _m_destination;
		m_eventType = _m_eventType;
		m_eventData = _m_eventData;
		m_severity = _m_severity;
		m_lat = _m_lat;
		m_lon = _m_lon;
	}
	
	
} // class EventProperties
