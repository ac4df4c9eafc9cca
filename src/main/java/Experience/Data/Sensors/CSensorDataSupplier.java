/*
 * Gives sensor values by sensor id and dates: the scalar lookups return a float, while the range
 * and multi-sensor variants write into a CFloatMatrix the caller supplies.
 */
package Experience.Data.Sensors;

import Experience.Data.CFloatMatrix;
import Experience.Data.CIntMatrix;
import Experience.Data.ExpDate;

public class CSensorDataSupplier
{
	/**
	 * Public field that no constructor assigns, so it stays null until set from outside.
	 */
	public CSensorDataIndexer m_indexer;
	
	public CSensorDataSupplier()
	{
		
	}

	public float GetSensorValue(int sensorId, ExpDate targetDate, ExpDate execDate)
	{
		return 0.0f;
	}
	
	/**
	 * The body is empty, so FloatMatrix is left as passed; the caller allocates the matrix and
	 * keeps it.
	 */
	public void GetSensorValue(
			int sensorId, 
			ExpDate startTargetDate, 
			ExpDate endTargetDate, 
			int dWindowSteps, 
			int dWindowSpan, 
			ExpDate execDate,
			CFloatMatrix FloatMatrix)
	{
		
	}
	
	public float GetSensorValue(
			int sensorId, 
			ExpDate startTargetDate, 
			ExpDate endTargetDate, 
			int operator, 
			ExpDate execDate)
	{
		return 0.0f;
	}
	
	public void GetSensorsValue(
			CIntMatrix listSensorId, 
			ExpDate targetDate, 
			ExpDate execDate, 
			CFloatMatrix resultSensorValueList)
	{
		
	}
	
	public void GetSensorsValue(
			CIntMatrix listSensorId, 
			ExpDate startTargetDate, 
			ExpDate endTargetDate, 
			int dWindowSpan, 
			ExpDate execDate, 
			CFloatMatrix resultSensorValueList)
	{
	
	}
}
