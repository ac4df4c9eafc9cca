/*
 * Histogram series with a paint type chosen from three constants. The field starts at the
 * horizontal-gradient value, but the colour-and-axes constructor resets it to standard, while the
 * other two constructors keep the gradient.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.API.GUI.ColorData;

public class HistogramDataserie extends SerExtDataserie 
{

	public static final int m_iHistogrammStandard  = 0;
	public static final int m_iHistogrammHGradient = 1;
	public static final int m_iHistogrammVGradient = 2;

	public int m_iHistogramPaintType = m_iHistogrammHGradient;

	public HistogramDataserie(ColorData dataSerieColor, int idCategoriesAxis, int idValuesAxis) {
		super(dataSerieColor, idCategoriesAxis, idValuesAxis);
		m_iHistogramPaintType = m_iHistogrammStandard;
	}

	public HistogramDataserie() {
	}
	
	public HistogramDataserie(SerDataserieValueVector oValues)
	{
		super(oValues);
	}

}
