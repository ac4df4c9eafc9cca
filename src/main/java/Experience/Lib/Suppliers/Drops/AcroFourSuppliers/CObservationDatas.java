/*
 * Keeps observations in a matrix indexed [station][time], alongside the station and time lists
 * that define those indices. GetObservation logs and returns -9999 when either index falls outside
 * the size of its list.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.Util.O;

import java.util.Vector;

public class CObservationDatas {

	public Vector<ExpDate> m_aoReferenceTimes = new Vector<ExpDate>();
	public Vector<StationAnagEx> m_aoDataStation = new Vector<StationAnagEx>();
	public double[][] m_adObservations;
	
	public double GetObservation(int iStationIndex , int iTimeIndex) {
		if( iStationIndex < 0 || iTimeIndex < 0 || iStationIndex >= m_aoDataStation.size() || iTimeIndex >= m_aoReferenceTimes.size() ) {
			
			O.log("Indici ["+ iStationIndex +" , "+ iTimeIndex +"] Fuori dai limiti. Torno -9999");
			
			return -9999.0;
		}
		
		return m_adObservations[iStationIndex][iTimeIndex];
	}
}
