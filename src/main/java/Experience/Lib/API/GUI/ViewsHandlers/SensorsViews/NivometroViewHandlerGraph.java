/*
 * Sets a fixed 0 to 120 mm data axis in 10 mm steps, labels values h, and draws the value series
 * in light grey.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Lib.API.GUI.ColorData;

public class NivometroViewHandlerGraph extends GenericSensorViewHandlerGraph
{

    public NivometroViewHandlerGraph()
    {
        GRAPH_MAX_VALUE_DATA_AXIS = 120.0;
        GRAPH_MIN_VALUE_DATA_AXIS = 0.0;
        GRAPH_STEP_DATA_AXIS = 10.0;
        DATA_AXIS_LABEL = "[mm]";
        VALUES_SERIE_INFO = "h";
        VALUES_SERIE_LINE_COLOR = new ColorData(205,201,201);
    }
}
