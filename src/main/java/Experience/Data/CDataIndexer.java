/*
 * Only keeps the CDataIndex given at construction in a public field.
 */
package Experience.Data;

public class CDataIndexer {

	public CDataIndex m_dataIndex;
	
	public CDataIndexer (CDataIndex dataIndex){
		m_dataIndex = dataIndex;
	}
	
}
