/*
 * Maps SCSI peripheral type codes to device kinds; CDeviceInfo sets 1 and 8 from the device list
 * and otherwise leaves Unknow_Device.
 */
package Experience.Lib.TapeServices;

public enum EDeviceType {
  Unknow_Device(0,"Unknow Device"),
  Sequential_Access(1,"Sequential Access"),
  Medium_Changer(8,"Medium Changer");
  private int m_id;
  private String m_name;
  private EDeviceType (int id, String name) {
	  m_id=id;
	  m_name=name;
  }
  public int getId() {
	  return m_id;
  }
  public String Description () {
	  return m_name;
  }
}
