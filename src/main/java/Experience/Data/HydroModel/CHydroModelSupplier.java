/*
 * Supplier for a section run, a numbered history and a time table by reference and acquisition
 * date. Each method returns without writing into the result object it is given.
 */
package Experience.Data.HydroModel;

import Experience.Data.CFloatMatrix;
import Experience.Data.CIntMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;

public class CHydroModelSupplier
{
    public CHydroModelDataIndexer cHydroModelDataIndexer;

    public void GetRun( int section, ExpDate refDate, ExpDate acqDate, CSerie result )
    {
        return;
    }
    
    public void GetHystory( int section, ExpDate refDate, ExpDate acqDate, int historyIdx, CFloatMatrix result) 
    {
    }
    
    public void GetTimeTable( ExpDate refDate, ExpDate acqDate, CIntMatrix result) 
    {
    }
}
