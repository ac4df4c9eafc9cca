package Experience.Data;

/**
 * CDataIndexEntry rappresenta l'interrogazione utilizzata su CDataIndex 
 * per ricavarne l'offset all'interno del sorgente di un elemento
 */
public class CDataIndexEntry {
	
	/**
	 * XPath expression evaluated by CDataIndex.GetOffset.
	 */
	public String m_sString = "";
	
	public CDataIndexEntry (String sString){
		m_sString = sString;
	}

}
