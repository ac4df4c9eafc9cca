package Experience.Corba.StructuresDefinition;

/**
 * IDL struct with the registry data of a sensor: class, station id, description and
 * measure unit.
 */
final public class SensorAnag
	implements org.omg.CORBA.portable.IDLEntity
{
	/**
	 * Fields follow the IDL member order. SensorAnagHelper reads and writes them in this order,
	 * with the strings after the two longs.
	 */
	public int m_iClass = (int)0;
	public int m_iStationId = (int)0;
	public String m_sDescription = null;
	public String m_sMeasureUnit = null;

	public SensorAnag ()
	{
	} // ctor

	public SensorAnag (int _m_iClass, int _m_iStationId, String _m_sDescription, String _m_sMeasureUnit)
	{
		m_iClass = _m_iClass;
		m_iStationId = _m_iStationId;
		m_sDescription = _m_sDescription;
		m_sMeasureUnit = _m_sMeasureUnit;
	} // ctor

} // class SensorAnag
