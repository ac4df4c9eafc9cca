package Experience.Lib.Suppliers.Drops;

import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Data.ExpDate;
import Experience.Lib.Util.O;

import java.util.Vector;

/**
 * Contains the list of data stations and every data station data that must be used for the interpolation.
 *
 */
public class CObservationDatas {
    /**
     * m_adObservations is indexed [station][time], matching the positions in these two vectors.
     */
    public Vector<ExpDate> m_aoReferenceTimes = new Vector<ExpDate>(); // Vector of reference time (datetime)
    public Vector<StationAnag> m_aoDataStation = new Vector<StationAnag>(); // Data station list
    public double[][] m_adObservations; // Observations of the data station.


    /**
     * Provide a way to retrieve the observation
     *
     * @param iStationIndex Index in the data station list.
     * @param iTimeIndex    Index in the reference time list.
     * @return The data station value at the iTimeIndex time instant, or -9999 if an index is out of range.
     */
    public double GetObservation(int iStationIndex, int iTimeIndex) {

        // Only upper bounds are checked against the vector sizes. The array itself must hold at
        // least that many rows and columns.
        if (iStationIndex < m_aoDataStation.size() && iTimeIndex < m_aoReferenceTimes.size()) {
            return m_adObservations[iStationIndex][iTimeIndex];
        }

        O.log("Indici [" + iStationIndex + " , " + iTimeIndex + "] Fuori dai limiti. Torno -9999");
        // -9999 is the sentinel for an index out of range; callers must test for it before using
        // the value.
        return -9999;
    }
}
