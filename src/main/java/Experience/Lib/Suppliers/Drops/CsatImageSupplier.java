package Experience.Lib.Suppliers.Drops;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Satellite image supplier built on CDropsSupplier.
 */
public class CsatImageSupplier extends CDropsSupplier
{


    
    public CsatImageSupplier() throws ExpException {
        super ();

    }

    /**
     * Legge le immagini da satellite 
     *
     * @param dtFrom
     * @param dtTo
     * @param aeChannels Array contenente i canali da leggere
     * @param SatType
     * @return
     */
    public CSatImagesDatas GetSatImages(ExpDate dtFrom, ExpDate dtTo, Vector<SatChannels> aeChannels, eSatType SatType) 
    {

        // Always returns null; no images are read, whatever the arguments.
        CSatImagesDatas retValue = null;
        return retValue;
    }

}
