/*
 * Plots values in metres as a blue line, with one decimal on the axis and two on series values.
 * The data axis is fitted to the defined samples, because the inherited ShowView calls
 * SetAxisScales before it builds the axes.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;

public class IdrometroViewHandlerGraph extends GenericSensorViewHandlerGraph
{

   public IdrometroViewHandlerGraph()
    {
        DATA_AXIS_LABEL = "[m]";
        VALUES_SERIE_PRECISION = 2;
        GRAPH_VALUES_AXIS_PRECISION = 1;
        VALUES_SERIE_INFO = "l";
        
        VALUES_SERIE_DRAWER = DrawerType.LinearDrawer;
        VALUES_SERIE_LINE_COLOR = new ColorData(0,0,255);
    }
  
    @Override
    protected void SetAxisScales()
    {
        
        // Start from inverted extremes so that the first defined sample sets both bounds;
        // undefined and no-data markers are skipped.
        GRAPH_MAX_VALUE_DATA_AXIS = Integer.MIN_VALUE;
        GRAPH_MIN_VALUE_DATA_AXIS = Integer.MAX_VALUE;
         boolean bDefined = false;
               
        for (float fVal : m_oSensorData.getData())
        {
            if (fVal==m_oSensorData.getUndefValue() || fVal==m_oSensorData.getNoDataValue())
                continue;
            
            GRAPH_MAX_VALUE_DATA_AXIS = Math.max(GRAPH_MAX_VALUE_DATA_AXIS, fVal);
            GRAPH_MIN_VALUE_DATA_AXIS = Math.min(GRAPH_MIN_VALUE_DATA_AXIS, fVal);
            bDefined = true;
        }
        
        if (bDefined)
        {
             // Pad one unit on each side: samples from 2.3 to 4.1 give an axis from 1.3 to 5.1.
             GRAPH_MAX_VALUE_DATA_AXIS += 1.0;
            GRAPH_MIN_VALUE_DATA_AXIS -= 1.0;
        }
        else
        {
            // nessun dato valido: escursione fissa del grafico
            GRAPH_MAX_VALUE_DATA_AXIS = 1.0;
            GRAPH_MIN_VALUE_DATA_AXIS = -1.0;
        }
        // Split the range into five steps: 1.3 to 5.1 gives 0.76, and the fallback range gives
        // 0.4.
        GRAPH_STEP_DATA_AXIS =  Math.abs(GRAPH_MAX_VALUE_DATA_AXIS  - GRAPH_MIN_VALUE_DATA_AXIS)/5.0;
        
    }    
    
}
