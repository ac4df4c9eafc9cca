package Experience.Lib.TapeServices;

import java.util.Vector;

/**
 * CDevices contains the basic information about a changer device and the associated tape devices.
 *
 */
public class CDevices {
	/**
	 * Holds one changer together with the tape devices attached to it.
	 */
	CBaseDevice         m_changer;
	Vector<CBaseDevice> m_vTapes;
	String              m_sdeviceId;
	
	public CDevices() {m_changer=new CBaseDevice();m_vTapes=new Vector<CBaseDevice>();}
}//End Class
