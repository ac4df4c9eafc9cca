package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.Exceptions.ExpException;

//==================================================================================================
// VIEW HANDLER grafico generico di un sensore
//==================================================================================================
public class GenericSensorViewHandlerGraph extends SensorViewHandlerGraph
{
    public void ShowView() throws ExpException
    {
         m_oGraph.SetBackGroundColor(255,255,255);
        if (m_oSensorData == null)
            return;

        // Times are in seconds, since the hour index is the difference divided by 3600.
        int iStartTime = m_oSensorData.getObservationStartDate().GetTime();
        int iEndTime = m_oSensorData.getObservationEndDate().GetTime();

        // Overridable hook, called before the axes are built because the axes read the data-axis
        // bounds it may set.
        SetAxisScales();

        // asse del tempo
        CartesianAxis oXAxis = new CartesianAxis(Axis.AxisOrientations.SouthWest, GRAPH_MIN_VALUE_TIME_AXIS, GRAPH_NOW_VALUE_TIME_AXIS, 1, TIME_AXIS_LABEL);
        oXAxis.setDecimalCount(0);
        int iX = m_oGraph.addAxis(oXAxis);
        // asse del dati a Ouest e Sud
        CartesianAxis oYAxis = new CartesianAxis(Axis.AxisOrientations.WestSouth, GRAPH_MIN_VALUE_DATA_AXIS, GRAPH_MAX_VALUE_DATA_AXIS, GRAPH_STEP_DATA_AXIS, DATA_AXIS_LABEL);
        oYAxis.setDecimalCount(GRAPH_VALUES_AXIS_PRECISION);
        int iY = m_oGraph.addAxis(oYAxis);
         // asse del dati a Est e Nord
        oYAxis = new CartesianAxis(Axis.AxisOrientations.EastNorth, GRAPH_MIN_VALUE_DATA_AXIS, GRAPH_MAX_VALUE_DATA_AXIS, GRAPH_STEP_DATA_AXIS, DATA_AXIS_LABEL);
        oYAxis.setDecimalCount(GRAPH_VALUES_AXIS_PRECISION);
        m_oGraph.addAxis(oYAxis);


        // serie di valori
        SerDataserie oValuesSerie = new SerDataserie(VALUES_SERIE_LINE_COLOR, iX, iY);
        oValuesSerie.m_iLinesWidth = VALUES_SERIE_LINE_WIDTH;
        oValuesSerie.setInfo(VALUES_SERIE_INFO);
        oValuesSerie.setPrecision(VALUES_SERIE_PRECISION);
        oValuesSerie.setCursorTrackingEnabled(true);
        // serie di istogrammi indefiniti
        SerDataserie oUndefSerie = new SerDataserie(new ColorData(180,180,180), iX, iY);
              
        // Each loop step advances one hour from the start date, and sample i is the hour i.
        int iDelta = 0;
        int iTime = iStartTime;
        ExpDate oDt = new ExpDate(iStartTime);
        float[] afData = m_oSensorData.getData();
        
        for (int i=0 ; i<= GRAPH_NOW_VALUE_TIME_AXIS - GRAPH_MIN_VALUE_TIME_AXIS ; i++)
        {
            // iDelta is the offset in hours from the end date and is negative for past hours.
            // Example: 5 hours before the end gives -18000/3600 = -5.
            iDelta = (iTime - iEndTime)/3600; // tempo (da adesso) di osservazione in atto
            // Hours outside the time axis still advance iTime, so the sample index stays aligned
            // with the hour.
            if (iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_NOW_VALUE_TIME_AXIS)
            {
                // Samples past the end of the data array, or equal to the undefined or no-data
                // marker, are drawn as full-height grey bars.
                if (i<afData.length && afData[i]!=m_oSensorData.getUndefValue() && afData[i]!=m_oSensorData.getNoDataValue())
                {
                    oValuesSerie.AddValue(iDelta, afData[i], VALUES_SERIE_INFO + "(t=" + oDt.toString() + " UTC) =");
                    // Valid hours still get a grey bar at the axis minimum, so the undefined
                    // series keeps one point per plotted hour.
                    oUndefSerie.AddValue(iDelta, GRAPH_MIN_VALUE_DATA_AXIS); // scrivo un singolo istogramma al minimo dell'asse
                }
                else // scrivo istogramma fino al massimo dell'asse per indicare punti di osservazione indefiniti
                    oUndefSerie.AddValue(iDelta, GRAPH_MAX_VALUE_DATA_AXIS);
            }
            // passa ad ora successiva
            iTime += 3600;
            oDt.SetTime(iTime);
        }

         // serie con la riga del tempo attuale (ultimo valore aggiunto)
        SerDataserie oNowSerie = new SerDataserie(new ColorData(255,0,0), iX, iY);
        oNowSerie.m_iLinesWidth = 2;
        // A vertical red line at the "now" position, spanning the whole data axis.
        oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, GRAPH_MIN_VALUE_DATA_AXIS);
        oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, GRAPH_MAX_VALUE_DATA_AXIS);
        m_oGraph.addSerie(oNowSerie, DrawerType.LinearDrawer);
      
        
        // aggiungo serie al grafico
        m_oGraph.addSerie(oValuesSerie, VALUES_SERIE_DRAWER);
        m_oGraph.addSerie(oUndefSerie, DrawerType.HistogramDrawer);
        
        
        m_oGraph.Redraw();
    }
    
    
    /**
     * Imposta i minimi, massimi e step delle scale dipendenti dal dato
     */
    protected void SetAxisScales()
    {
       
    }
    
    
    
}
