/*
 * Sensor-data indexer built on a CDataIndex. GetMaps returns null for any acquisition date.
 */
package Experience.Data.Sensors;

import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexer;
import Experience.Data.ExpDate;

import java.util.Vector;

public class CSensorDataIndexer extends CDataIndexer 
{

	public CSensorDataIndexer(CDataIndex dataIndex) {
		super(dataIndex);
	}
	public Vector GetMaps(ExpDate acqDate){
		return null;
		
	}
}
