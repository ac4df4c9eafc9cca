/*
 * Pairs each tape error with a numeric id and a message, so a result can travel as a plain int and
 * be turned back into a constant or text.
 */
package Experience.Lib.TapeServices;

public enum ETapeError {
	UnHandledError(-1,"Unhandled error."),
	NoError(0,"No error."),
	InvalidLockCode(1,"Invalid Lock Code."),
	UnknowError (2,"Unknow Error"),
	FileNumberNotFound(3,"File number not found on tape."),
	RecordNotAvailableOnLoadedTape(4,"Record not available on loaded tape."),
	NoTapeHasBeenLoaded(5,"No tape has been loaded."),
	EodNotFound(6,"End Of Data (EOD) not found."),
	/**
	 * CTapeRegistryDB.addEntry(CTapeEntry) returns this id when the backup copy or the append
	 * throws.
	 */
	RegistryError(7,"Error during DB update operation. No entry has been written"),
	ArchiveServiceBusy(8,"Archive Service Busy"),
	DatasNotCompleted(9,"Datas not completed."),
	NoDeviceAvailable(10,"No device available."),
	EndOfTape(11,"End of tape."),
    InvalidSlotPosition(12,"Invalid slot position."),
	DeviceBusy(100,"Device busy/off-line."),
	NoChangerDeviceAvailable(101,"No Changer devices are availables."),
	IncompleteData(102,"Incomplete data."),
	tarFileNotFoundInArchive(1002,"File not found in archive."),
	tarNoSuchFileOrDirectory(1102,"Invalid file or directory."),
	mtInvalidOperation(2001,"Invalid Operation or device name."),
	mtOperationFailed(2002,"Operation failed."),
	mtxOperationFailed(3001,"Operation failed."),
	UnknowID(9999,"Unknow ID");
	private int m_id;
    private String m_sDescription;
    private ETapeError (int id, String name) {
  	  m_id=id;
  	  m_sDescription=name;
    }
    /**
     * Scans the constants in declaration order; an id with no match, such as 13, gives UnknowID
     * rather than null.
     */
    public static ETapeError FromId(int iId) {
    	for (ETapeError lId:values()) {
    		if (lId.getId()==iId)
    			return lId;
    	} //end Loop
    	return UnknowID;
    }
    /**
     * Same scan as FromId, but an unmatched id gives text built from it, so 13 gives "Unknow id:
     * 13" instead of UnknowID's message.
     */
    public static String DescripitionById(int iId) {
    	for (ETapeError lId:values()) {
    		if (lId.getId()==iId)
    			return lId.m_sDescription;
    	} //end Loop
    	return "Unknow id: "+Integer.toString(iId);
    }
    public int getId() {
  	  return m_id;
    }
    public String Description () {
  	  return m_sDescription;
    }

}
