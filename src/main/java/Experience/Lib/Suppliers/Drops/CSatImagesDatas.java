/*
 * Groups the results of a satellite image read: reference times, channels and images. The
 * constructor creates all three vectors empty so callers can add to them directly.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.ExpDate;

import java.util.Vector;

public class CSatImagesDatas 
{
    public Vector<ExpDate> m_aoReferenceTimes;
    public Vector <SatChannels> m_aeChannels;
    
    public Vector <CSingleSatImage> m_aoImages;

    
    public  CSatImagesDatas()
    {
        m_aoReferenceTimes = new Vector<ExpDate>();
        m_aeChannels = new Vector <SatChannels> ();
        m_aoImages = new  Vector <CSingleSatImage> ();
    }

}
