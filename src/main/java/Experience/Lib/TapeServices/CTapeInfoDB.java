package Experience.Lib.TapeServices;

import Experience.Corba.Services.Archive.TapeInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

/**CTapeInfoDB :
 * This class maintains all the bibliographic information of each tape used by the system.
 * The following informations are collected:
 * <b>TapeID</b>
 * <b>Location</b>
 * <b>Notes</b>
 * <b>Datas Aquisition Date Min</b>
 * <b>Datas Aquisition Date Max</b>
 * <b>Datas Category</b>
 * 
 * All informations are stored in <b>tapeDB.txt</b> file.
 * Every time a new record is written the previous version of tapeDB.txt is copied in the 
 * backup directory.
 *
 */
public class CTapeInfoDB {
	private String regPath="";
	private String fileName="tapeDB.txt";
	private String regPathBack="";
	

	public CTapeInfoDB(String l_sPath,String l_sPathBack)throws Exception{
		//path check
		if (!l_sPath.endsWith("/") &&
				!l_sPath.endsWith("\\") &&
				   !l_sPath.equals("")){
				l_sPath=l_sPath+System.getProperty("file.separator");
		} //if
		if (!l_sPathBack.endsWith("/") &&
				!l_sPathBack.endsWith("\\") &&
				   !l_sPathBack.equals("")){
			l_sPathBack=l_sPathBack+System.getProperty("file.separator");
		} //if
		
		regPath=l_sPath;
		regPathBack=l_sPathBack;
		String fullPath=regPath+fileName;
		File myFile = new File(fullPath);
	    if (!myFile.exists()) {
	    	// Nothing is created here; the file is only made by the first RandomAccessFile opened
	    	// in "rw" mode.
	    	System.out.println(fullPath+" doesn't exist.");
	    	System.out.println(fullPath+" has been created.");
	    } //if
		
	} //Constructor CTapeInfoDB
	/**
	 * Add a new entry, or update the existing entry with the same tape tag.
	 * @param tagTape The unique identificative of tape like : ALB-001
	 * @param dataMin The date as yyyyMMdd of the older aquisitions
	 * @param dataMax The date as yyyyMMdd of the newer aquisitions
	 * @param note Comments about the media or the aquisitions.
	 * @param pos Position of tape inside archive or library
	 * @param dataCat Data category
	 */
	public void addEntry(String  tagTape,String dataMin,String dataMax,String note,String pos, String dataCat) throws Exception{
		TapeInfo tmp;
		String line="";
		String fullPath=regPath+fileName;
		String tmpPath=regPath+"tmp.txt";
		// The previous database is copied to tapeDB.bck before any change, replacing the last
		// backup.
		copy(fullPath,regPathBack+"tapeDB.bck");
		RandomAccessFile fout=new RandomAccessFile(tmpPath,"rw");
		fout.setLength(0);
		
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		line=fin.readLine();
		boolean sw=false; 
		while(line!=null) {
			tmp=line2Entry(line);
			// Every line whose label matches is overwritten; malformed lines come back with empty
			// fields and are rewritten that way.
			if (tmp.m_sLabel.equals(tagTape)) {
				tmp.m_sBeginDay=dataMin; tmp.m_sEndDay=dataMax; tmp.m_sDataCategory=dataCat; 
				tmp.m_sLocation=pos; tmp.m_sNotes=note;
				sw=true;
			}//if
			// Each line is rewritten through entry2Line, so a line that did not have six fields is
			// saved as five empty separators.
			fout.writeBytes(entry2Line(tmp));
			line=fin.readLine();
		} //end while
		if (!sw) {	
		    tmp=new TapeInfo(tagTape,pos,note,dataMin,dataMax,dataCat);
		    fout.writeBytes(entry2Line(tmp));
		}//if
		fout.close();
		fin.close();
		File fSrc=new File(fullPath);
		// Replace by deleting and then renaming; the return values are ignored, so between the two
		// steps only tmp.txt and the backup hold the data.
		fSrc.delete();
		File fDst=new File(tmpPath);
		fDst.renameTo(fSrc);
	
	} //addEntry
	/**
	 * Copy fSrc file to fDst file.
	 * @param fSrc Source file
	 * @param fDst Destainon file.
	 */
    public void copy(String fSrc, String fDst) throws Exception{
	        byte[] buff=new byte[1024];
	        int sz=0;
	        File tmpF=new File(fDst);
	        // The destination is deleted first so a shorter source leaves no stale bytes from the
	        // old file.
	        tmpF.delete();
			// Opening in "rw" creates the source if it is missing, so copying a database that does
			// not exist yet gives two empty files.
			RandomAccessFile fin=new RandomAccessFile(fSrc,"rw");
			RandomAccessFile fout=new RandomAccessFile(fDst,"rw");
			
	        sz=fin.read(buff,0,1024);
	        while (sz>-1) {
	        	fout.write(buff,0,sz);
	        	sz=fin.read(buff,0,1024);
	        } //end loop
	        fout.close();
	        fin.close();
    } //copy
    /**
     * Add a new entry based on <b>l_oTapeInfo</b>.
     * @param l_oTapeInfo Object that contains information about tape.
     * @throws Exception
     */
    public void addEntry(TapeInfo l_oTapeInfo)throws Exception {
		addEntry(l_oTapeInfo.m_sLabel,l_oTapeInfo.m_sBeginDay,l_oTapeInfo.m_sEndDay,
				l_oTapeInfo.m_sNotes, l_oTapeInfo.m_sLocation,l_oTapeInfo.m_sDataCategory);
    } //addEntry
    /**
     * Return all tapes that belongs to a specified category,
     * @param l_sCat Category
     * @return List of tapes
     * @throws Exception 
     */
    public TapeInfo[] GetEntryByCategory(String l_sCat) throws Exception{
		TapeInfo ret[] = new TapeInfo[0];
		TapeInfo tmp=null;
        String line="";
		String fullPath=regPath+fileName;
		Vector<TapeInfo> ris=new Vector<TapeInfo>();
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		line=fin.readLine();
		while (line!=null) {
			tmp=line2Entry(line);
	        if (tmp.m_sDataCategory.equals(l_sCat)) {			
				ris.add(tmp);
			} //if
			line=fin.readLine();
		}//while
		if(ris.size()>0) {
			ret=new TapeInfo[ris.size()];
			ris.copyInto(ret);
		}//if
		fin.close();
		return ret;
    } //GetEntryByCategory
    
    
    /**
     * Return the informations bonded to idTag.
     * @param idTag Tape ID 
     * @return Information sticked to passed tape ID.
     */
	public TapeInfo GetEntryByID(String idTag) throws Exception{
		// If the tag is not found, a TapeInfo holding only the label and empty strings is
		// returned, never null.
		TapeInfo ret = new TapeInfo(idTag,"","","","","");
		TapeInfo tmp=null;
        String line="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		line=fin.readLine();
		while (line!=null) {
			tmp=line2Entry(line);
			// The next line is read before the match test, so break still leaves the right entry
			// in tmp.
			line=fin.readLine();

			if (tmp.m_sLabel.equals(idTag)) {			
				ret=tmp;
				break;
			} //if
		}//while
		fin.close();
		return ret;
	}//getEntryByID
	/**
	 * Read last entry of DB. If the last line is not a valid entry, return an entry
	 * with empty fields.
	 * @return Last entry of DB or an empty entry.
	 * @exception Exception I/O Errors.
	 */
	public TapeInfo readLastEntry() throws Exception{
		TapeInfo ret = new TapeInfo("","","","","","");
        String line="";
		String fullPath=regPath+fileName;
		RandomAccessFile fin=new RandomAccessFile(fullPath,"rw");
		String tmp="";
		tmp=fin.readLine();
		while (tmp!=null) {
			line=tmp;
			tmp=fin.readLine();
		} //while
		fin.close();
		// An empty file leaves line as "", which has no six fields and gives an all-empty entry.
		ret=line2Entry(line);
		return ret;
	}//end readLastEntry
	
	private String entry2Line(TapeInfo lEntry) {
		String line="";
		// Fields are joined with '#', so a '#' inside any field shifts the columns and the line no
		// longer reads back as an entry.
		line=lEntry.m_sLabel+"#"+lEntry.m_sLocation+"#"+lEntry.m_sNotes+"#"+lEntry.m_sBeginDay+"#"+lEntry.m_sEndDay+"#"+lEntry.m_sDataCategory+"\n";
		return line;
	}
	
	private TapeInfo line2Entry(String line) {
		TapeInfo ret=null;
		// A negative limit keeps trailing empty fields, so a line whose last field is empty still
		// gives 6 parts.
		String[] ss=line.split("#", -1);
		if (ss.length==6) 
			ret=new TapeInfo(ss[0], ss[1], ss[2], ss[3], ss[4], ss[5]);
		else 
			ret=new TapeInfo("","","","","","");
		return ret;
	}
	
	/**
	 * Location and notes may be empty; label, both days and category may not. A null field throws
	 * NullPointerException.
	 */
	public static boolean isValidInfo(TapeInfo info) {
		if (info == null) return false;
		if (info.m_sLabel.length() <= 0) return false;
		if (info.m_sBeginDay.length() <= 0) return false;
		if (info.m_sEndDay.length() <= 0) return false;
		if (info.m_sDataCategory.length() <= 0) return false;
		return true;
	}
} //end Class
