/*
 * Abstract data series that adds a gradient colour, a border flag and a border colour to
 * SerDataserie, defaulting to a white gradient, a shown border and black; constructors delegate to
 * the parent.
 */
package Experience.Lib.API.GUI.Commander.Graph;

import Experience.Lib.API.GUI.ColorData;

public abstract class SerExtDataserie extends SerDataserie {

    public ColorData m_oDataSerieGradientColor = new ColorData(255,255,255);
    public boolean m_bShowBorder = true;
    public ColorData m_oBorderColor = new ColorData(0,0,0);
    
    public SerExtDataserie(ColorData dataSerieColor, int idCategoriesAxis, int idValuesAxis) {
        super(dataSerieColor, idCategoriesAxis, idValuesAxis);
    }

    public SerExtDataserie() {

    }
    
    public SerExtDataserie(SerDataserieValueVector oValues) {
        super(oValues);
    }
    
}
