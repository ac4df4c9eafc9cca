/*
 * Indexer built over a CDataIndex. It offers lookups of a section run, a numbered history and a
 * time table by reference and acquisition date, and each lookup returns null.
 */
package Experience.Data.HydroModel;

import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexEntry;
import Experience.Data.CDataIndexer;
import Experience.Data.ExpDate;

public class CHydroModelDataIndexer extends CDataIndexer 
{

    public CHydroModelDataIndexer( CDataIndex dataIndex )
    {
        super( dataIndex );
    }

    public CDataIndexEntry GetRun( int section, ExpDate refDate, ExpDate acqDate )
    {
        return null;
    }

    public CDataIndexEntry GetHystory( int section, ExpDate refDate, ExpDate acqDate, int historyIdx ) 
    {
        return null;
    }
    
    public CDataIndexEntry GetTimeTable( ExpDate refDate, ExpDate acqDate ) 
    {
        return null;
    }
}
