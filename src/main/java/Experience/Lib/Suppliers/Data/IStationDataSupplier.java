package Experience.Lib.Suppliers.Data;

import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

import org.omg.CORBA.IntHolder;

/**
 * Contract for reading station sensor measures and building rain maps; every call may fail with
 * ExpException.
 */
public interface IStationDataSupplier  {

	/**
	 * @param oSensor the sensor entity descriptor that informs about the measures to request
	 * @param oDtStart starting messure time of the measure to request
	 * @param oDtEnd ending messure time
	 * @param hTimeInterval if > 0 all the requested time is divided in interval of hTimeInterval hours and the max value for each interval is sent 
	 */
	float[] GetSensorData(SensorAnag oSensor,ExpDate oDtStart,ExpDate oDtEnd,int hTimeInterval)throws ExpException;

	/**
	 * Array form of the single sensor call: one float array per sensor, in the order of aoSensors,
	 * with the same hTimeInterval rule.
	 */
	float[][] GetSensorData(SensorAnag aoSensors[],ExpDate oDtStart,ExpDate oDtEnd,int hTimeInterval)throws ExpException;

	/**
	 * @param aoSensors the Array of Sensors
	 * @param oDtStart starting messure time of the measure to request
	 * @param oDtEnd ending messure time
	 * @param hTimeInterval if > 0 all the requested time is divided in interval of hTimeInterval hours and the max value for each interval is sent 
	 * @return In aoRetValues returns n vectors, one for each sensor requested, 
	 * where each table contains these values in pairs: a float value that represents the read value and a long value that represents the time of the measure.
	 * so under this program it is possible to obtain how many and which measures are not present
	 */
	void GetSensorData(SensorAnag aoSensors[],String oDtStart,String oDtEnd,int hTimeInterval,Vector<Float>[] aoRetValues,Vector<Integer> oRetSensNotOrdered)throws ExpException;

	/**
	 * @param oSensor the sensor entity descriptor that informs about the measures to request
	 * @param oDtStart starting messuretime of the measure to request
	 * @param oDtEnd ending messurmen time
	 * @param hTimeInterval if > 0 all the requested time is divided in interval of hTimeInterval hours and the max value for each interval is sent 
	 * @param afData in return, the vector of all values read in matrix
	 * @param alTimes in return, the vector of the time of the measures read in the matrix respecting the position of the
	 * respective time, that in this case is the long number that represents the number of seconds to the time
	 * Unix Time, that is 1 January 1970
	 * @return returns the number of elements in afData and alTimes vectors.
	 */
	int GetSensorData(SensorAnag oSensor,ExpDate oDtStart,ExpDate oDtEnd,int hTimeInterval, FloatArrayHolder afData,LongArrayHolder alTimes)throws ExpException;

	/**
	 * @param aoSensors the vector of the sensors entity descriptor that informs about the measures to request
	 * @param oDtStart starting messure time of the measure to request
	 * @param oDtEnd ending messure time
	 * @param aoRetValues in return, the vector of all vector containing the values requested for each sensor
	 * @param alTimesMatrix in return, the vector of all vector containing the time of the measures requested for each sensor
	 */
	int GetSensorData_Raw(SensorAnag aoSensors[],ExpDate oDtStart,ExpDate oDtEnd,FloatArrayArrayHolder aoRetValues,LongArrayArrayHolder alTimesMatrix)throws ExpException;

	/**
	 * Threshold applied to hourly rainfall values; how it is used depends on the implementation.
	 */
	float GetHourlyRainfallFilter()throws ExpException;

	/**
	 * Marker value for an undefined measure; compare returned data against it rather than against
	 * a fixed number.
	 */
	float GetUndefValue()throws ExpException;

	/**
	 * Marker value for a missing measure, distinct from the undefined marker.
	 */
	float GetNoDataValue()throws ExpException;

	/**
	 * Grid sizes come back in oDimX and oDimY; the returned array holds oDimX times oDimY cells.
	 */
	float[] GetRainmap(GeoWindow oGeoWin,float dimStepX,float dimStepY,String oDtTimeStart,String oDtTimeEnd,float fRaingaugeDistTolerance,IntHolder oDimX,IntHolder oDimY,int iHours,String haBURT)throws ExpException;

	/**
	 * Corner coordinate form of the rain map; the grid sizes come back in dimXDest and dimYDest.
	 */
	float[] GetRainmap(float coordX1, float coordY1,float coordX2, float coordY2, float resX,float resY,String oDtFrom, String oDtTo, float rainGauge,IntHolder dimXDest, IntHolder dimYDest,int dimY,String haBURT) throws ExpException;

	/**
	 * Extended form that also returns a time dimension and a bounds count, and takes a linear
	 * regression coefficient.
	 */
	float[] GetRainmapEx(float coordX1, float coordY1,float coordX2, float coordY2, float resX,float resY,String oDtFrom, String oDtTo, float rainGauge,IntHolder dimXDest, IntHolder dimYDest,IntHolder dimTDest,IntHolder aoBoundsNumDest,float linRegrCoeff,int dimY,String haBURT) throws ExpException ;

	/**
	 * GeoWindow form of the extended rain map with the same output holders.
	 */
	float[] GetRainmapEx(GeoWindow oGeoWin,float dimStepX, float dimStepY,String oDtFrom, String oDtTo,float rainGauge,IntHolder dimXDest,IntHolder dimYDest,IntHolder dimTDest, IntHolder aoBoundsNumDest,float linRegrCoeff,int iHours,String haBURT) throws ExpException;

	/**
	 * Corner coordinate form of the filtered rain map.
	 */
	float[] GetRainmap_filtered(float coordX1, float coordY1,float coordX2, float coordY2, float resX,float resY,String oDtFrom, String oDtTo, float rainGauge,IntHolder dimXDest, IntHolder dimYDest,int dimY,String haBURT) throws ExpException ;

	/**
	 * GeoWindow form of the filtered rain map.
	 */
	float[] GetRainmap_Filtered(GeoWindow oGeoWin,float dimStepX, float dimStepY,String oDtFrom, String oDtTo,float rainGauge,IntHolder dimXDest,IntHolder dimYDest,int iHours,String haBURT) throws ExpException;

}
