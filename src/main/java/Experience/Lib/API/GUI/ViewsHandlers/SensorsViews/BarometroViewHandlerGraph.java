/*
 * Sets fixed graph scales for pressure data: an 850 to 1030 hPa axis in 10-unit steps, with series
 * values shown without decimals.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

public class BarometroViewHandlerGraph  extends GenericSensorViewHandlerGraph
{
    public BarometroViewHandlerGraph()
    {
        GRAPH_MAX_VALUE_DATA_AXIS = 1030.0;
        GRAPH_MIN_VALUE_DATA_AXIS = 850.0;
        GRAPH_STEP_DATA_AXIS = 10.0;
        DATA_AXIS_LABEL = "[hPa]";
        VALUES_SERIE_INFO = "p";
        VALUES_SERIE_PRECISION = 0;
    }    
}
