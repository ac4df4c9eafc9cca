/*
 * Draws a rain-gauge sensor as a graph over the last 24 hours: a time axis, a left axis for hourly
 * rain drawn as histogram bars, a right axis for the running rain total drawn as a line, grey bars
 * where samples are missing and a red vertical line at "now". SetSensorData must be called before
 * ShowView, or only the background is painted. ShowView creates the two value axes that
 * ShowAxisPopup later offers for editing; the popup container set through setPopUpContainer is
 * passed on to GetAxisPopup.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.AxisPopupData;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.IGraphAxisModifierPopup;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.Vector;

/**
 * Visualizzatore grafico della rappresentazione di una sensore di tipo pluviometro
 *
 */
public class PluviometroViewHandlerGraph extends SensorViewHandlerGraph {

    /**
     * Cumulative axis runs 0 to 300 mm with a label every 50 mm, so 7 labels; values above 300
     * fall outside the initial range until the user widens it through the axis popup.
     */
    protected static final int GRAPH_STEP_CUMRAIN_AXIS = 50;
    protected static final int GRAPH_MAX_VALUE_CUMRAIN_AXIS = 300;
    protected static final int GRAPH_MIN_VALUE_CUMRAIN_AXIS = 0;


    /**
     * Hourly rain axis runs 0 to 120 mm in steps of 10; its maximum is also the height of the grey
     * bars that mark missing samples.
     */
    protected static final int GRAPH_STEP_RAIN_AXIS = 10;
    protected static final int GRAPH_MAX_VALUE_RAIN_AXIS = 120;
    protected static final int GRAPH_MIN_VALUE_RAIN_AXIS = 0;
    /**
     * Short tags set as the info of the rain and cumulative series.
     */
    protected static final String RAIN_SERIE_INFO = "h";
    protected static final String CUM_SERIE_INFO = "p";

    /**
     * Kept as fields, not locals, so ShowAxisPopup can read and change the ranges of the axes
     * built by ShowView; they stay null until ShowView has passed its null-data check.
     */
    protected CartesianAxis m_oRainAxis = null;
    protected CartesianAxis m_oCumAxis = null;
    private IFormPopUpContainer m_oPopUpContainer = null;


    /***************************************************************************
     * COSTRUTTORE
     ***************************************************************************/

    /** Costruttore
     *
     */
    public PluviometroViewHandlerGraph()
    {
        // Both value axes share this label, since both rain and its total are in millimetres.
        DATA_AXIS_LABEL = "[mm]";
    }

    /** Setta il contenitore del popup
     *
     * @param container: IFormPopUpContainer
     * @throws ExpException
     */
    public void setPopUpContainer(IFormPopUpContainer container) throws ExpException
    {
        // Rejecting null here keeps m_oPopUpContainer null only when this setter was never called.
        if (container == null) throw new ExpException("Container non valido: null");
        m_oPopUpContainer = container;
    }


    /** Overriden from ViewHandlerGraph
     *
     */
    public void ShowView() throws ExpException {

        //colore di background
        m_oGraph.SetBackGroundColor(255, 255, 255);

        // The background is set before this check, so a view with no data still shows an empty
        // white graph.
        if (m_oSensorData == null) return;


        //dati ricevuti
        int iStartTime = m_oSensorData.getObservationStartDate().GetTime();
        int iEndTime = m_oSensorData.getObservationEndDate().GetTime();

        //X - Time axis (DOWN)
        CartesianAxis oXAxis = new CartesianAxis(  Axis.AxisOrientations.SouthWest,
                                        GRAPH_MIN_VALUE_TIME_AXIS,GRAPH_NOW_VALUE_TIME_AXIS,
                                        1,
                                        TIME_AXIS_LABEL);
        oXAxis.setDecimalCount(0);
        // addAxis returns the axis id that the series constructors below use to bind each series
        // to its axes.
        int iX = m_oGraph.addAxis(oXAxis);

        //Y1 - Rain axis Left  (histogramDrawer)
        m_oRainAxis = new CartesianAxis(   Axis.AxisOrientations.WestSouth,
                                                    GRAPH_MIN_VALUE_RAIN_AXIS,GRAPH_MAX_VALUE_RAIN_AXIS,
                                                    GRAPH_STEP_RAIN_AXIS,
                                                    DATA_AXIS_LABEL);
        m_oRainAxis.setDecimalCount(0);
        int iYrain = m_oGraph.addAxis(m_oRainAxis);

        //Y2 - Cumulative rain axis Right  (linearDrawer)
        m_oCumAxis = new CartesianAxis ( Axis.AxisOrientations.EastNorth,
                                                  GRAPH_MIN_VALUE_CUMRAIN_AXIS,GRAPH_MAX_VALUE_CUMRAIN_AXIS,
                                                  GRAPH_STEP_CUMRAIN_AXIS,
                                                  DATA_AXIS_LABEL);
        m_oCumAxis.setDecimalCount(0);
        int iYcum = m_oGraph.addAxis(m_oCumAxis);

        //rain series drawer
        SerDataserie   oRainSerie = new SerDataserie(new ColorData(0,255,0),iX,iYrain);
        oRainSerie.setPrecision(VALUES_SERIE_PRECISION);
        oRainSerie.setInfo(RAIN_SERIE_INFO);
        oRainSerie.setCursorTrackingEnabled(true);

        //cumulata pioggia serie drawer
        SerDataserie   oCumSerie = new SerDataserie(new ColorData(0,0,255),iX,iYcum);
        oCumSerie.setPrecision(VALUES_SERIE_PRECISION);
        oCumSerie.setInfo(CUM_SERIE_INFO);
        oCumSerie.setCursorTrackingEnabled(true);

        //no data serie (for rain values)
        SerDataserie   oUndefSerie = new SerDataserie(new ColorData(180,180,180),iX,iYrain);


        // fCum keeps growing across the loop, so each point of the cumulative series is the sum of
        // all valid samples up to that hour.
        float fCum = 0; //calcolo cumulata
        int iDelta = 0;
        int iTime = iStartTime;
        ExpDate oDt = new ExpDate(iStartTime);
        float[] afData = m_oSensorData.getData();
        // With the default time axis from -24 to 0 this runs 25 times, one per hour starting at
        // the observation start; i is both the step count and the index into afData.
        for (int i = 0; i <= (GRAPH_NOW_VALUE_TIME_AXIS - GRAPH_MIN_VALUE_TIME_AXIS); i ++) {

            // Integer division truncates toward zero: with iTime 5400 seconds before the end,
            // -5400/3600 gives -1, not -2, so a part hour is counted with the later tick.
            iDelta = (iTime -iEndTime) / 3600 ; //normalizza il tempo tra -24 e 0
            if ((iDelta >= GRAPH_MIN_VALUE_TIME_AXIS) && (iDelta <= GRAPH_NOW_VALUE_TIME_AXIS)) {

                // Samples past the end of afData, or equal to the undefined or no-data marker, go
                // to the grey series instead and add nothing to the total.
                if (i < afData.length && afData[i] != m_oSensorData.getUndefValue() && afData[i] != m_oSensorData.getNoDataValue()) { //il dato esiste
                    oRainSerie.AddValue(iDelta, afData[i],      "h(t=" + oDt.toString() + " UTC) ="); //pioggia
                    // A zero-height grey bar at each valid hour keeps the grey histogram from
                    // showing anything there.
                    oUndefSerie.AddValue(iDelta, 0); //elimina i dati di undefine dal grafico
                    fCum += afData[i]; //cumulata
                }
                else oUndefSerie.AddValue(iDelta, GRAPH_MAX_VALUE_RAIN_AXIS); //inserisce nel grafico con no data

                //cumulata
                oCumSerie.AddValue(iDelta, fCum,            "p(t=" + oDt.toString() + " UTC) ="); //cumulata

            }

            // Time advances by one hour whether or not the hour was plotted, keeping iTime, oDt
            // and the index i in step.
            iTime += 3600;
            oDt.SetTime(iTime);
        }

        //time-now line serie
        SerDataserie oSerie = new SerDataserie(new ColorData(255,0,0),iX,iYrain);
        oSerie.m_iLinesWidth = 2;
        // Two points at the "now" tick, from 0 to the rain axis maximum, give a vertical line
        // across the rain axis.
        oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,0);
        oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,GRAPH_MAX_VALUE_RAIN_AXIS);

        //aggiunge la serie time-now al grafico
        m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);

        //aggiunge le serie al grafico
        m_oGraph.addSerie(oRainSerie,DrawerType.HistogramDrawer);
        m_oGraph.addSerie(oCumSerie,DrawerType.LinearDrawer);
        m_oGraph.addSerie(oUndefSerie,DrawerType.HistogramDrawer);

        //rinfresca il grafico
        m_oGraph.Redraw();

    }

    /***************************************************************************
     * FUNZIONI OVERRIDEN
     ***************************************************************************/

    protected void ShowAxisPopup()
    {
        try {

            O.log("AXIS POPUP");
            Vector<AxisPopupData> aoAxis = new Vector<AxisPopupData>();

            AxisPopupData oSXAxis = null;
             if (m_oRainAxis != null) {
                 oSXAxis =   new AxisPopupData("SX",
                                               "Asse di sinistra",
                                               (float)m_oRainAxis.m_dMinValue,
                                               (float)m_oRainAxis.m_dMaxValue);
                 aoAxis.add(oSXAxis);
             }

            AxisPopupData oDXAxis = null;
            if (m_oCumAxis != null) {
                oDXAxis =       new AxisPopupData("DX",
                                                  "Asse destra",
                                                  (float)m_oCumAxis.m_dMinValue,
                                                  (float)m_oCumAxis.m_dMaxValue);
                aoAxis.add(oDXAxis);
            }



            // aoAxis holds only the axes already built, so before ShowView it is empty.
            IGraphAxisModifierPopup oPopup = GetAxisPopup(m_oPopUpContainer, aoAxis);
            if (oPopup != null) {

                oPopup.Show();
                // The new ranges are read back from the same AxisPopupData objects handed to the
                // popup, and applied only when the dialog result is true.
                if (oPopup.getDialogResult()) {

                    if (oSXAxis != null){
                        m_oRainAxis.SetMinValue(oSXAxis.m_fMin);
                        m_oRainAxis.SetMaxValue(oSXAxis.m_fMax);
                        // updateAxis is called after changing min and max so the graph takes the
                        // new range before the Redraw below.
                        m_oGraph.updateAxis(m_oRainAxis);
                    }

                    if (oDXAxis != null) {
                        m_oCumAxis.SetMinValue(oDXAxis.m_fMin);
                        m_oCumAxis.SetMaxValue(oDXAxis.m_fMax);
                        m_oGraph.updateAxis(m_oCumAxis);
                    }

                    // One redraw after both axes are updated.
                    m_oGraph.Redraw();
                }
            }



        } catch (ExpException e) {

        }
    }

}
