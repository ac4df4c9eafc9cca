/*
 * Gives compact sequential IDs to (database, ID) pairs and maps them back, keeping a forward map
 * and an inverse map in step under the instance lock.
 */
package Experience.NativeInterfaces.StationLibMerged;

import Experience.Lib.Exceptions.ExpException;

import java.util.TreeMap;

import org.omg.CORBA.IntHolder;

public class mapIDs2Merged
{
	private TreeMap<Integer, Long> m_map = new TreeMap<Integer, Long>();
	private TreeMap<Long, Integer> m_mapInverse = new TreeMap<Long, Integer>();

	synchronized public int size()
	{
		return m_map.size();
	}

	synchronized public int GetMergedID (int iDatabase,int ID) throws ExpException
	{
		int mergedID;
		// ID nei 32 bit alti, database nei 32 bit bassi
		Long lID = new Long((((long)ID)<<32) + iDatabase);
		
		Integer iPreviousMergedID = m_mapInverse.get(lID);
		if (iPreviousMergedID != null)
			return iPreviousMergedID.intValue();
		
		// The new ID is the current map size, so IDs run 0, 1, 2 in first-seen order. A pair seen
		// again, such as database 2 with ID 3 (key 3·2^32+2), gets back its first ID.
		mergedID = m_map.size();
		m_map.put(mergedID, lID);
		m_mapInverse.put(lID,mergedID);
		return mergedID;
	}

	synchronized public void GetOriginalID(int iMergedID,IntHolder oiDatabase, IntHolder oiID) throws ExpException
	{
		Long lRet = m_map.get(iMergedID);
		if (lRet != null)
		{
			// This reverses the packing: shifting right by 32 gives the ID, and the int cast keeps
			// the low 32 bits as the database.
			oiID.value = (int) (lRet.longValue()>>32);
			oiDatabase.value = (int) (lRet.longValue()&0xFFFFFFFF);
		}
		else
			throw new ExpException("[mapIDs2Merged] ID " + iMergedID + " non \u00e8 presente nella mappa");

	}
}
