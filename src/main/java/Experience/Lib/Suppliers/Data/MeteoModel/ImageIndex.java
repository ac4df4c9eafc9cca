/*
 * Composite key of probability, level and time indexes used to store and look up model images in a
 * sorted map; ordering compares probability first, then level, then time.
 */
package Experience.Lib.Suppliers.Data.MeteoModel;

public class ImageIndex implements Comparable
{
		private int m_probIdx;
		private int m_quotaIdx;
		private int m_timeIdx;
		public ImageIndex(int prob, int quota, int time)
		{
			m_probIdx = prob;
			m_quotaIdx = quota;
			m_timeIdx = time;
		}
		
	    public int compareTo(Object obj)
	    {
	    	if(obj instanceof ImageIndex)
	    	{
	    		ImageIndex idx = (ImageIndex)obj;
	    		if(this.m_probIdx < idx.m_probIdx)
	    			return -1;
	    		if(this.m_probIdx > idx.m_probIdx)
	    			return 1;
	    		if(this.m_quotaIdx < idx.m_quotaIdx)
	    			return -1;
	    		if(this.m_quotaIdx > idx.m_quotaIdx)
	    			return 1;
	    		if(this.m_timeIdx < idx.m_timeIdx)
	    			return -1;
	    		if(this.m_timeIdx > idx.m_timeIdx)
	    			return 1;
	    		// tutti gli indici uguali
	    		return 0;
	    	}
	    	// Any other kind of object sorts after this index, so equals with such an object is
	    	// always false.
	    	return 1;
	    }
	    public boolean equals(Object obj)
	    {
	    	if(this.compareTo(obj) == 0)
	    		return true;
	    	else
	    		return false;
	    }
	    
	    public String toString()
	    {
	    	return "IDX = " + m_probIdx + "," + m_quotaIdx + "," + m_timeIdx;
	    }
}
