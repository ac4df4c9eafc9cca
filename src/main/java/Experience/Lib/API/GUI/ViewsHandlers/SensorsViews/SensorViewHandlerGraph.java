package Experience.Lib.API.GUI.ViewsHandlers.SensorsViews;

import Experience.Data.Sensors.SensorData;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.ViewsHandlers.ViewHandlerGraph;

/**
 * Visualizzatore della rappresentazione grafica di una serie di dati sensore
 * 
 */
public abstract class SensorViewHandlerGraph extends ViewHandlerGraph implements ISensorView {

	/**
	 * The time axis is in whole hours relative to now: 0 is now, -24 is one day back. Subclasses
	 * loop over this range, one step per hour.
	 */
	protected int                   GRAPH_NOW_VALUE_TIME_AXIS = 0;
	protected int                   GRAPH_MIN_VALUE_TIME_AXIS = -24; 
	protected int 					GRAPH_VALUES_AXIS_PRECISION = 0; //cifre dopo la virgola dei valori
	protected double                GRAPH_STEP_DATA_AXIS = 1;
	protected double                GRAPH_MAX_VALUE_DATA_AXIS = 10;
	protected double                GRAPH_MIN_VALUE_DATA_AXIS = 0;
	/**
	 * These fields are not constants. Subclass constructors assign them, so they must be set
	 * before any ShowView reads them.
	 */
	protected String                VALUES_SERIE_INFO = ""; //identificativo dei valori in finestra di notifica info aggiornamento
	protected String                TIME_AXIS_LABEL = "[h]";
	protected String                DATA_AXIS_LABEL = "";
	protected DrawerType			VALUES_SERIE_DRAWER = DrawerType.LinearDrawer; //come disegnare la rappresentazione dei dati nel grafico
	protected ColorData             VALUES_SERIE_LINE_COLOR = new ColorData(0,0,0);//colore della linea di rappresentazione della serie
	protected int                   VALUES_SERIE_LINE_WIDTH = 1; //largheza della linea di rappresentazione della serie
	/**
	 * Number of decimals shown for series values, kept as a byte to match setPrecision.
	 */
	protected byte 					VALUES_SERIE_PRECISION = 1; //precisione delle cifre a virgola del valore
	

	protected SensorData m_oSensorData;


	/** Setta i dati che si andranno aplottare nel grafico
     * 
     * @param oData SensorData: il dato relativo ad un sensore
     */
    public void  SetSensorData(SensorData oData)
    {
    	// A null argument is rejected, but a view never given data still just returns early in
    	// ShowView.
    	if (oData == null) throw new IllegalArgumentException("SetSensorData: parametro non valido oData == null");
        m_oSensorData = oData;
    }
}
