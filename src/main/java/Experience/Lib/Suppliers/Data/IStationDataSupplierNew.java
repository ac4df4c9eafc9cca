package Experience.Lib.Suppliers.Data;

import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;

import org.omg.CORBA.IntHolder;

/**
 * Reduced station contract with no time interval aggregation and an extra iRes argument for the
 * rain map.
 */
public interface IStationDataSupplierNew  {

	/**
	 * @param oSensor il descrittore d'entita sensore che informa sulle misure da richiedere
	 * @param oDtStart tempo d'inizio di misurazione della misura richiesta
	 * @param oDtEnd tempo di fine misurazione
	 */
	float[] GetSensorData(SensorAnag oSensor,ExpDate oDtStart,ExpDate oDtEnd)throws ExpException;

	/**
	 * Marker value for an undefined measure.
	 */
	float GetUndefValue()throws ExpException;

	/**
	 * Marker value for a missing measure.
	 */
	float GetNoDataValue()throws ExpException;

	float[] GetRainmap(GeoWindow oGeoWin,float dimStepLon,float dimStepLat,String oDtTimeStart,String oDtTimeEnd, int iRes, float fRaingaugeDistTolerance,IntHolder oDimX,IntHolder oDimY,int iHours,String haBURT)throws ExpException;

}
