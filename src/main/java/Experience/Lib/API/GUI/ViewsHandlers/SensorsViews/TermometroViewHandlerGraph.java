package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Lib.API.GUI.ColorData;

/**
 * Visualizzatore della rappresentazione grafica di una serie di dati di un termometro
 * 
 */
public class TermometroViewHandlerGraph extends GenericSensorViewHandlerGraph {
	
	public TermometroViewHandlerGraph()
	{
		
		//imposta delle proprieta' della rappresentazione diverse dalla classe base 
		//(le altre vengono settate uguali a quelle della classe base)
		GRAPH_MAX_VALUE_DATA_AXIS = 50;
		GRAPH_MIN_VALUE_DATA_AXIS = -10;
        GRAPH_STEP_DATA_AXIS = 5;
		DATA_AXIS_LABEL = "['C]";
		VALUES_SERIE_INFO = "t";
        VALUES_SERIE_LINE_WIDTH = 2;
        VALUES_SERIE_LINE_COLOR = new ColorData(255,0,0);
    }
	
	
}
