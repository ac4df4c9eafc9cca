/*
 * Sets a fixed 0 to 100 percent data axis with 10-unit steps for readings on the shared graph.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

public class IgrometroViewHandlerGraph  extends GenericSensorViewHandlerGraph
{
    public IgrometroViewHandlerGraph()
    {
        GRAPH_MAX_VALUE_DATA_AXIS = 100.0;
        GRAPH_MIN_VALUE_DATA_AXIS = 0.0;
        GRAPH_STEP_DATA_AXIS = 10.0;
        DATA_AXIS_LABEL = "[%]";
    }    
    
    
 
 }
