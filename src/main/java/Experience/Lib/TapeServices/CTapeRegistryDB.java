package Experience.Lib.TapeServices;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * A simple flat database that contains the location of every item written on magnetic tape.
 * Every time a new record is written the previous version of regDB.txt is copied in the 
 * backup directory.
 *
 */
public class CTapeRegistryDB {
	private String regPath="";
	private String regPathBack="";
	private String fileName="regDB.txt";
// -------------------------------------------------------------	
	public CTapeRegistryDB(String l_sPath,String l_sPathBck) throws Exception {
			//path check
			if (!l_sPath.endsWith("/") &&
					!l_sPath.endsWith("\\") &&
					   !l_sPath.equals("")){
					l_sPath=l_sPath+System.getProperty("file.separator");
			} //if
			regPath=l_sPath;
			if (!l_sPathBck.endsWith("/") &&
					!l_sPathBck.endsWith("\\") &&
					   !l_sPathBck.equals("")){
				l_sPathBck=l_sPathBck+System.getProperty("file.separator");
			} //if
			regPathBack=l_sPathBck;
			
		    File myFile = new File(regPath+fileName);
		    if (!myFile.exists()) {
		    	System.out.println(regPath+fileName+" doesn't exist.");
		    	System.out.println(regPath+fileName+" has been created.");
		    } //if
	} //Constructor
// -------------------------------------------------------------	
	public void addEntry(String  l_sLabel,String l_sDay, String l_sItem, long l_lFilePos ,String  l_sFileName) throws Exception {
	        String line;
			String fullPath=regPath+fileName;
			// Backs up to regDB.bck, then appends; existing lines are never rewritten.
			copy(fullPath,regPathBack+"regDB.bck");
			RandomAccessFile fout=new RandomAccessFile(fullPath,"rw");
			// Seeking to the end makes this an append.
			fout.seek(fout.length());
	        line=l_sLabel+"#"+l_sDay+"#"+l_sItem+"#"+l_lFilePos+"#"+ l_sFileName+"\n";
	        fout.writeBytes(line);
			fout.close();
	} //addEntry
// -------------------------------------------------------------	
    public int addEntry(CTapeEntry lEntry) {
	        int ret=-1;
	        try {
		        String line;
				String fullPath=regPath+fileName;
				copy(fullPath,regPathBack+"regDB.bck");
				RandomAccessFile fout=new RandomAccessFile(fullPath,"rw");
				fout.seek(fout.length());
		        line=entry2Line(lEntry);
		        fout.writeBytes(line);
				fout.close();
				ret=0;
	        } catch (Exception ex) {
	        	// On any failure returns the RegistryError id (7); 0 means written.
	        	ret=ETapeError.RegistryError.getId();
	        } //end Catch
	        return ret;
    	}//end addEntry
// ------------------------------------------------------------------
	/**
	 * Return the distinct days recorded for the specified tape.
	 * @param idTag Tape label
	 * @return List of days 
	 * @throws Exception I/O errors or malformed lines
	 */
	public String[] GetEntryByID(String idTag) throws Exception{
		String ret[] = new String[0];
		Vector<String> tmpRet=new Vector<String>();
		CTapeEntry tmp;
        String line="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		line=fin.readLine();
		long cnt=1;
		while (line!=null) {
			tmp=line2Entry(line);
			// Line numbers in this message start at 1.
			if (tmp==null) throw new Exception("Error in "+ fullPath + " on line: "+Long.toString(cnt));
			if (tmp.m_sTapeLabel.equals(idTag)) {			
				// Days come back in order of first appearance and each appears only once.
				if (!tmpRet.contains(tmp.m_sDay))
				    tmpRet.add(tmp.m_sDay);
			} //if
			line=fin.readLine();
			cnt++;
		}//while
		fin.close();
		if (tmpRet.size()>0) {
			ret=new String[tmpRet.size()];
			tmpRet.copyInto(ret);
		} //if
		return ret;
	}//End getEntryByID
//------------------------------------------------------------------------------
	/**
	 * Return all entries archived by a specified day on a single tape ordered as they are archived.
	 * @param idTag Archive ID
	 * @param ldate Archive Date
	 * @return List of items
	 * @throws Exception I/O errors
	 */
	public CTapeEntry[] GetItemsByData(String  idTag,String ldate) throws Exception {
		CTapeEntry ret[] = new CTapeEntry[0];
		Vector<CTapeEntry> tmpRet=new Vector<CTapeEntry>();
		CTapeEntry tmp;
        String line="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		line=fin.readLine();
		long cnt=1;
		while (line!=null) {
			tmp=line2Entry(line);

			if (tmp==null) throw new Exception("Error in "+ fullPath + " on line: "+Long.toString(cnt));
			if (tmp.m_sTapeLabel.equals(idTag)) {			
				if (tmp.m_sDay.equals(ldate)){
				     tmpRet.add(tmp);
				} //if
			} //if
			line=fin.readLine();
			cnt++;
		}//while
		fin.close();
		if (tmpRet.size()>0) {
			ret=new CTapeEntry[tmpRet.size()];
			tmpRet.copyInto(ret);
		} //if
		return ret;
	
	}
// -----------------------------------------------------------------------------	
	/**
	 * Retrieve the file number oh a specified item.
	 * @param l_sTag Tape label
	 * @param l_sDate Date
	 * @param l_sItem Item
	 * @return -1 if file doesn't exist. Otherwise fill with the first occurence
	 * @throws Exception I/O errors
	 */
	public long GetFilePos (String  l_sTag,String l_sDate,String l_sItem) throws Exception {
		long ret=-1;
		String tmp="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		tmp=fin.readLine();
		// Stops at the first match; later entries for the same tape, day and item are ignored.
		while(tmp!=null && ret<0) {
			CTapeEntry tmpEntry =line2Entry(tmp);
			// Unlike GetEntryByID, a malformed line here gives null and throws
			// NullPointerException.
			if (tmpEntry.m_sTapeLabel.equals(l_sTag) && tmpEntry.m_sItem.equals(l_sItem) && tmpEntry.m_sDay.equals(l_sDate)) {
				ret=Long.decode(tmpEntry.m_sFilePos);
			}//end if
			tmp=fin.readLine();
		} //end While
		fin.close();
		return ret;
	}//End GetFilePos
	/**
	 * Read the last entry of DB written for the specified tape.
	 * @return Last entry for the tape, or null if there is none.
	 * @throws Exception 
	 */
	public CTapeEntry readLastEntry(String tapeid) throws Exception{
		CTapeEntry ret = null;
        String line="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		String tmp="";
		tmp=fin.readLine();
		while (tmp!=null) {
			CTapeEntry lEntry=line2Entry(tmp);
			// Matching ignores case here, unlike the other lookups.
			if (lEntry.m_sTapeLabel.equalsIgnoreCase(tapeid)) line=tmp;
			tmp=fin.readLine();
		} //while
		fin.close();
		// With no match line stays "", which splits to a single part, so null is returned.
		ret=line2Entry(line);
		return ret;
	}//readLastEntry
// --------------------------------------------------------------------	
	private String entry2Line(CTapeEntry lEntry) {
		String line="";
		line=lEntry.m_sTapeLabel+"#"+lEntry.m_sDay+"#"+lEntry.m_sItem+"#"+lEntry.m_sFilePos+"#"+lEntry.m_sFileName+"\n";
		return line;
	}
	
	private static CTapeEntry line2Entry(String line) {
		CTapeEntry ret=null;
		String[] ss=line.split("#");
		// Exactly 5 '#' fields are needed; trailing empty fields are dropped by split, so an empty
		// file name makes the line invalid.
		if (ss.length==5) 
			ret=new CTapeEntry(ss[0], ss[1], ss[2], ss[3], ss[4]);
		return ret;
	}
// -----------------------------------------------------------------------
    public void copy(String fSrc, String fDst) throws Exception{
        byte[] buff=new byte[1024];
        int sz=0;
        File tmpF=new File(fDst);
        tmpF.delete();
		RandomAccessFile fin=new RandomAccessFile(fSrc,"rw");
		RandomAccessFile fout=new RandomAccessFile(fDst,"rw");
		
        sz=fin.read(buff,0,1024);
        while (sz>-1) {
        	fout.write(buff,0,sz);
        	sz=fin.read(buff,0,1024);
        } //end loop
        fout.close();
        fin.close();
    }//copy
}//End Class
