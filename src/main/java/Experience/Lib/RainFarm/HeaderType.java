package Experience.Lib.RainFarm;

/**
 * Each constant carries an id and a separate index; the index runs 0 to 4 in declaration order, so
 * it matches ordinal().
 */
enum HeaderType
{	//ID e indice
	filetype(1,0),
	attributi_mappa(2,1),
	resolution(3,2),
	/**
	 * The last two entries have negative ids, unlike the first three.
	 */
	padding(-2, 3),
	binary_data(-1,4);
	
	int m_id;
	int m_idx;
	HeaderType(int id, int idx)
	{	m_id = id;
		m_idx = idx;
	} //definizione dell'elemento enum
	
	final int id()
	{   return m_id;
	} //restituzione del valore
	
	final int idx()
	{   return m_idx;
	}
	
}
