package Experience.Lib.TapeServices;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public class CDeviceInfo {
	private boolean classStatus;
	private final String pathSCSISG="/proc/scsi/sg";
	private final String[] deviceFiles={"/proc/scsi/sg/devices","/proc/scsi/sg/device_hdr","/proc/scsi/sg/device_strs"};
	/**
	 * Fails at construction with an Exception if /proc/scsi/sg or any of its three files is
	 * missing.
	 */
	public CDeviceInfo() throws Exception {
		classStatus=checkFiles();
	}
	/**
	 * Update device Statatus 
	 * @param lDev Device to evaluate
	 * @return true Method has been executed without errors.
	 */
	public boolean updateDeviceStatus(CBaseDevice  lDev) throws Exception{
		boolean ret=false;
		//read information from /proc/scsi/sg/devices
		BufferedReader infile=new BufferedReader(new FileReader(deviceFiles[0]));
		String line=infile.readLine();
		int cnt=0;
		// Line n of the devices file (counting from 0) belongs to the device whose m_code is n, so
		// this skips m_code lines.
		while(cnt<lDev.m_code && line!=null) {
			line=infile.readLine();
			cnt++;
		}//end loop
		// If the file ends before reaching m_code, line is null and the count falls short, so this
		// throws instead of parsing.
		if (cnt==lDev.m_code) {
			ret=setDeviceParameter(line,lDev);
			infile.close();
			return ret;
		}//if
		throw new Exception("Invalid position");
	}
	/**
	 * Return the available medium changer and sequential access devices.
	 */
	public Vector<CBaseDevice> readAvailableDevices() throws Exception{
		Vector<CBaseDevice> ret=new Vector<CBaseDevice>();
		if (classStatus) {
			String[] resultS;
			// Reads device_strs so that line n here pairs with line n of the devices file; each
			// line needs at least vendor and name split by tabs.
			BufferedReader infile=new BufferedReader(new FileReader(deviceFiles[2]));
			String line=infile.readLine();
			int cnt=0;
			while(line!=null) {
				CBaseDevice tmpDev=new CBaseDevice();
				resultS=line.split("\t");
				tmpDev.m_code=cnt;
				tmpDev.m_vendor=resultS[0].trim();
				tmpDev.m_name=resultS[1].trim();
				// Fills host, channel, id, lun and type from the devices line at the same index.
				updateDeviceStatus(tmpDev);
				tmpDev.m_code=cnt;
				// Only changers (type 8) and sequential access devices (type 1) are kept. The
				// m_code of a kept device is still its line index, so codes can have gaps.
				if (tmpDev.m_type==EDeviceType.Medium_Changer||tmpDev.m_type==EDeviceType.Sequential_Access)
				    ret.add(tmpDev);
				line=infile.readLine();
				cnt++;
			} //end loop
			infile.close();
		} //if
		return ret;
	}//readAvailabaleDevices
	/**
	 * Write the current devices configuration status to video.
	 * @param tmp list of available devices
	 */
	public void show(Vector<CBaseDevice> tmp ) {
		for (int j=0;j<tmp.size();j++) {
			    System.out.println(tmp.elementAt(j).m_name+"\t\t"+tmp.elementAt(j).m_type.Description());
		} //end loop
	} //show
	/**
	 * Fill the device descriptor using a single line read from /proc file system.
	 * @param line String to parse
	 * @param tmp Variable to fill with device datas.
	 * @return true Sucess
	 */
	private boolean setDeviceParameter(String line,CBaseDevice tmp) {
		boolean ret=false;
		// A devices line must have exactly 9 tab-separated numeric fields; any other count leaves
		// tmp untouched and returns false.
		String[] resultS=line.split("\t");
		if(resultS.length==9) {
			// Long.decode also accepts 0x or # hex and leading 0 octal, and throws
			// NumberFormatException on text.
			tmp.m_host=Long.decode(resultS[0]);
			tmp.m_chan=Long.decode(resultS[1]);
			tmp.m_id=Long.decode(resultS[2]);
			tmp.m_lun=Long.decode(resultS[3]);
			tmp.m_opens=Long.decode(resultS[5]);
			tmp.m_qdepth=Long.decode(resultS[6]);
			tmp.m_busy=Long.decode(resultS[7]);
			tmp.m_online=Long.decode(resultS[8]);
			tmp.m_type=EDeviceType.Unknow_Device;
			// Field 4 is the SCSI peripheral type; any value other than 8 or 1 stays
			// Unknow_Device.
			if (Long.decode(resultS[4])==(long)8) tmp.m_type=EDeviceType.Medium_Changer;
			if (Long.decode(resultS[4])==(long)1) tmp.m_type=EDeviceType.Sequential_Access;

			ret=true;
		} //if
		return ret;
	} //setDeviceParameter
	/**
	 * Check if the /proc/scsi/sg file system is properly installed. 
	 * @return If not return False and write an Exception
	 */
	private boolean checkFiles() throws Exception {
		boolean ret=true;
		String ExMsg="NoError";
	    File myFile = new File(pathSCSISG);
	    if (myFile.exists()) {
	    	int i=0;
	    	// Checks every file before throwing, so all missing ones are printed; the exception
	    	// carries only the last message.
	    	while (i<deviceFiles.length) {
	    		myFile=new File(deviceFiles[i]);
	    		if (!myFile.exists()) {
	    			ExMsg=deviceFiles[i]+" doesn't exist!";
	    			System.out.println(ExMsg);
	    			ret=false;
	    		} //if
	    		i++;
	    	} //while
	    } else {
	    	ExMsg=pathSCSISG+" doesn't exist.";
	    	System.out.println(ExMsg);
	    	ret=false;
	    } //if
	    if (!ret) {
	    	throw new Exception(ExMsg);
	    }
	    return ret;
	} //checkFiles
}//end class CDeviceInfo
