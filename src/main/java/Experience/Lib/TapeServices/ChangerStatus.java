/*
 * Records a changer's drive and slot counts with one tag entry per slot; a new instance has no
 * tape loaded and loaded number -1.
 */
package Experience.Lib.TapeServices;

public class ChangerStatus {
	int m_inumDrivers;
	int m_inumSlot;
	boolean m_bloaded;
	public String m_stapeLoadedTag;
	int m_itapeLoadedNum;
	String[] slotTag;
	public ChangerStatus(int nDrivers, int nSlots) {
		m_inumDrivers=nDrivers;
		m_inumSlot=nSlots;
		slotTag=new String[nSlots];
		m_bloaded=false;
		m_stapeLoadedTag="";
		m_itapeLoadedNum=-1;
	} //constructor
}
