package Experience.Lib.TapeServices;

public class CTapeEntry {
	public String m_sTapeLabel;
	public String m_sDay;
	public String m_sItem;
	public String m_sFileName;
	public String m_sFilePos;
	
	/**Create a new class based on passed parameter.
	 * @param lTapeLabel Label of the original tape.
	 * @param lDay Day on which files was created.
	 * @param lItem
	 * @param lFilePos
	 * @param lFileName
	 */
	public CTapeEntry (String  lTapeLabel,String lDay, String lItem, String lFilePos ,String  lFileName) {
		m_sDay=lDay;  m_sFilePos=lFilePos; m_sTapeLabel=lTapeLabel; m_sFileName=lFileName;
		m_sItem=lItem;
	}
}//Class CTapeEntry
