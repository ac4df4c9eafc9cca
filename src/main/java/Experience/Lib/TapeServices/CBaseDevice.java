/*
 * Holds a device's address numbers, type, counters and names in protected fields for subclasses
 * and the package.
 */
package Experience.Lib.TapeServices;

public class CBaseDevice 
{
	protected int m_code = 0;
	protected long m_host = 0;
	protected long m_chan = 0;
	protected long m_id = 0;
	protected long m_lun = 0;
	protected EDeviceType m_type;
	protected long m_opens = 0;
	protected long m_qdepth = 0;
	protected long m_busy = 0;
	protected long m_online = 0;
	protected String m_name = "";
	protected String m_vendor = "";
	protected String linkedName = "";
	
	/**
	 * Overwrites every field of obj with this instance's values, so obj then describes the same
	 * device; obj must not be null.
	 */
	public void CopyTo(CBaseDevice obj)
	{
		obj.m_code = m_code;
		obj.m_host = m_host;
		obj.m_chan = m_chan;
		obj.m_id = m_id;
		obj.m_lun = m_lun;
		obj.m_type = m_type;
		obj.m_opens = m_opens;
		obj.m_qdepth = m_qdepth;
		obj.m_busy = m_busy;
		obj.m_online = m_online;
		obj.m_name = m_name;
		obj.m_vendor = m_vendor;
		obj.linkedName = linkedName;
	}
}
