/*
 * Integral series that adds a gradient angle, 0 by default, to the extended series.
 */
package Experience.Lib.API.GUI.Commander.Graph;

public class IntegralDataserie extends SerExtDataserie 
{

	public float m_fGradientAngle = 0;
	
	public IntegralDataserie()
	{
		super();
	};
	
	public IntegralDataserie(SerDataserieValueVector oValues)
	{
		super(oValues);
	}
	
};
