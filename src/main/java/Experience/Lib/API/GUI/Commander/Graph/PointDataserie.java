/*
 * Point series that adds a point dimension, 8 by default, to the extended series.
 */
package Experience.Lib.API.GUI.Commander.Graph;

public class PointDataserie extends SerExtDataserie{
	
	public int m_iPointDimension = 8;
	
	public PointDataserie() 
	{		
	};
	
	public PointDataserie(SerDataserieValueVector oValues)
	{
		super(oValues);
	}
	
	
};
