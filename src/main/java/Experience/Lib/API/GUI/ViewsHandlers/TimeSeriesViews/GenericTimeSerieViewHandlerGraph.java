package Experience.Lib.API.GUI.ViewsHandlers.TimeSeriesViews;

import Experience.Corba.Services.TimeSeries.Threshold;
import Experience.Data.ExpDate;
import Experience.Data.TimeSeries.TimeSerieData;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.API.GUI.ViewsHandlers.ViewHandlerGraph;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;

import java.util.Arrays;
import java.util.Vector;

/**
 * Visualizzatore GRAFICO GENERICO di una serie temporale
 * Visualizza i dati di una TimeSerie
 * 
 */
public class GenericTimeSerieViewHandlerGraph extends ViewHandlerGraph implements ITimeSerieView {

	//TODO: controllare questo valore e parametrizzarlo
    protected int MAX_RAIN_VALUE = 20; //massimo valore di pioggia
	/**
	 * Time axis in hours relative to the current system time: 24 hours back through 76 hours
	 * ahead.
	 */
	protected int                   GRAPH_NOW_VALUE_TIME_AXIS = 0;
	protected int                   GRAPH_MIN_VALUE_SOUTH_AXIS = - 24;
	protected int                   GRAPH_MAX_VALUE_SOUTH_AXIS = 76;
	protected ColorData             GRAPH_BACKGROUND_COLOR = new ColorData(255,255,255);
	
	protected TimeSerieData			m_oTimeSerieData = null;
	protected CartesianAxis			m_oSouthAxis = null;
	protected CartesianAxis			m_oWestSouthAxis = null;
	protected CartesianAxis			m_oEastNorthAxis = null;
	
	//ITimeSerieView ---------------------------------------------------
    /** Setta la serie temporale da visualizzare
     * 
     * @param oData TimeSerieData: la serie temporale
     */
	public void SetTimeSerieData(TimeSerieData oData) {
		if (oData == null) throw new IllegalArgumentException("SetTimeSerieData: parametro non valido oData == null");
		m_oTimeSerieData = oData;
	}
	//---------------------------------------------------------------
	
	/** Overriden from ViewHandlerGrgraph
     * 
     */
    public void ShowView () throws ExpException {

    	//colore di background
    	m_oGraph.SetBackGroundColor(GRAPH_BACKGROUND_COLOR.getRed(),
    							 	GRAPH_BACKGROUND_COLOR.getGreen(),
    							 	GRAPH_BACKGROUND_COLOR.getBlue());

		if (m_oTimeSerieData == null) return; //nuffin elese to do
		
		//aggiunge gli assi
		AddAxis();

		//time serie
		AddTimeSeriesDataSeries();
		//allerte
		AddThresholdsDataSerie();
		//time-now
		AddNowDataSerie();

        //rinfresca il grafico
        m_oGraph.Redraw();

    }
    
    /** Aggiunge i grafici relativi alla serie di tempo correnti
     * 
     * @throws ExpException
     */
    protected void AddTimeSeriesDataSeries() throws ExpException
    {   	
    	
    	//Serie Dati correnti-------------------------------------------------
    	int iNow = AppManCommander.GetCurrentSystemTime().GetTime();
    	
    	//------------------------- i dati sono qui per limiti tra il timeline del grafico
    	float[] afQ = m_oTimeSerieData.getObservation();
    	if(afQ != null){
	    	// Both observation series are built on the left axis, so AddAxis must have run first
	    	// or m_oSouthAxis and m_oWestSouthAxis are null.
	    	SerDataserie oUndefSerie = new SerDataserie(new ColorData(180,180,180),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
	    	SerDataserie oSerie = new SerDataserie(new ColorData(0,255,0),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
	    	oSerie.m_iLinesWidth = 2; //spessore linea
	    	oSerie.setInfo("Q(oss) ="); //nome della serie
	    	oSerie.setPrecision((byte)1);
	    	oSerie.setCursorTrackingEnabled(true);
	    	
	    	ExpDate oDt = new ExpDate(iNow);
	    	int iT = GRAPH_NOW_VALUE_TIME_AXIS;
	    	// The last observation is pinned to now (tick 0), and each earlier element is one hour
	    	// further back. An array of 30 values reaches tick -29, past the axis minimum of -24.
	    	for(int i=afQ.length-1;i >= 0; i--, iT--)
	    		if(afQ[i] != m_oTimeSerieData.getUndefValue()){ //dato presente e valido
	    			
	    			//tick attuale
		    		oDt.SetTime(iNow + iT*3600);
			    	// The cursor label is rounded down to the full hour of the tick.
			    	oDt.SetMinutesZero();
			    	//dato
		    		oSerie.AddValue(iT,afQ[i], //primo valore <tick,dato>
		    						"Q(t=" + oDt.toString() + " UTC) ="); // informazione del valore al cursore
		    		//grafica velori mancanti
		    		oUndefSerie.AddValue(iT, m_oWestSouthAxis.m_dMinValue); //no undefined ->invisible 
	    		}
	    		else{ //dato presente ma non valido
	    			//grafica velori mancanti
		    		oUndefSerie.AddValue(iT,m_oWestSouthAxis.m_dMaxValue); //undefined
	    		}
	    	
	    	//aggiunge le serie al grafico
	    	m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
	    	m_oGraph.addSerie(oUndefSerie,DrawerType.HistogramDrawer);
    	}
    	//----------------------------------------------------------------------------------------------------------------------------------------------------
    	TimeSeriesIrr oTimeSeries = m_oTimeSerieData.GetTimeSeries();
    	if(oTimeSeries != null){
    		//Serie Dati di correzione: per ogni idrogramma di correzione-----------------------
	    	int iBlue = 255, iGreen = 255;
	    	double dDelta = 0.0;	
	    	ColorData oColor = null;
	    	int iValAxis;
	    	String sSerieInfo = null, sValueInfo = null;
	    	DrawerType eDrawer = null;
	    	boolean bIsDschgTimeSerie = false;
	    	for(int j=0;j<oTimeSeries.GetNumHydrograms();j++){
	    		
	    		//colori
	    		iGreen -= (10 * j);
	    		// Discharge series go as lines on the left axis. Every other type is treated as
	    		// rain and goes as histograms on the reversed right axis.
	    		bIsDschgTimeSerie = (oTimeSeries.GetType(j) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC);
	    		if(iGreen < 0){
	    			iGreen = 255;
	    			if(bIsDschgTimeSerie){
		    			iBlue -= 10;
		    			if(iBlue < 0) iBlue = 255;
	    			}
	    		}
	    		//tipi di dato che si andranno a visualizzare nel grafico
	    		if(bIsDschgTimeSerie){ //se e' una serie di portate
		    		oColor = new ColorData(0,iGreen,iBlue);
		    		sSerieInfo = "Q =";
		    		sValueInfo = "Q(t=";
		    		eDrawer = DrawerType.LinearDrawer;
		    		iValAxis = m_oWestSouthAxis.getId();
	    		}
	    		else{ //se e' una serie di pioggia
		    		oColor = new ColorData(0,iGreen,0);
		    		sSerieInfo = "i =";
		    		sValueInfo = "i(t=";
		    		eDrawer = DrawerType.HistogramDrawer;
		    		iValAxis = m_oEastNorthAxis.getId();
	    		}
	    		
	    		//intervallo temporale di riferimento dei dati
		    	int [] iTimeline = oTimeSeries.GetTimeline(); //ok, 'iTimeline' si riferisce alla faccia sud del grafico
		    	int iTime = oTimeSeries.GetBeginTime();
		    	ExpDate oDt = new ExpDate(iTime);
		    	
		    	SerDataserie oSerie = new SerDataserie(oColor, m_oSouthAxis.getId(), iValAxis);
		    	oSerie.m_iLinesWidth = 2; //spessore linea
		    	oSerie.setInfo(sSerieInfo); //nome della serie  
		    	oSerie.setPrecision((byte)1); //cifre dopo la virgola
		    	
		    	//dati della serie di correzione
		    	for(int k=0;k < oTimeSeries.GetNumDati();++k, iTime = k < iTimeline.length ? iTimeline[k] : iTime){
		    		
		    		//tick attuale
		    		dDelta = (iTime - iNow) / 3600.0;
		    		
		    		if(dDelta >= GRAPH_MIN_VALUE_SOUTH_AXIS && dDelta <= GRAPH_MAX_VALUE_SOUTH_AXIS){
		    			//ok -> inserisce il dato (non sara' null!) nel grafico
			    		oDt.SetTime(iTime);
			    		oSerie.AddValue(dDelta,
			    						oTimeSeries.GetDataAt(j, k), //memorizza i dati per idrogramma
			    						sValueInfo + oDt.toString() + " UTC) =");
		    		}
		    	}
		    	//aggiunge la serie al grafico
		    	m_oGraph.addSerie(oSerie,eDrawer);
			}

	    	//una linea verticale per ogni bookmark della serie
	    	Vector<TimeSeriesIrr.Bookmark> voBookmarks = oTimeSeries.GetBookmarks();
	        if (!voBookmarks.isEmpty()) {
	    		for (TimeSeriesIrr.Bookmark oBookmark: voBookmarks) {
	
	    			// Each bookmark is a vertical blue line at its time, spanning the left axis's
	    			// full range.
	    			double dTick = (oBookmark.getTimet() - iNow) / 3600.0; //ok, 'dTick' si riferisce alla faccia sud del grafico
	
	                SerDataserie oSerie = new SerDataserie(new ColorData(0,0,255),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
	                oSerie.m_iLinesWidth = 2;
	                //il tick
	                oSerie.AddValue(dTick, m_oWestSouthAxis.m_dMinValue);
	                oSerie.AddValue(dTick, m_oWestSouthAxis.m_dMaxValue);
	                oSerie.setInfo("T0(" + (new ExpDate(oBookmark.getTimet())).toString() + " UTC - " + oBookmark.getDescription() + ") ="); //nome della serie
	                m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
	    		}
	        }
    	}
    }
    
    /**
     * Aggiunge le soglie di allerta/allarme
     */
    protected void AddThresholdsDataSerie() throws ExpException
    {
    	int iGreen = 200; //colore iniziale gradiente soglie
    	SerDataserie oSerie = null;
    	//Serie Soglie
    	float[] afThresholds = SortThresholdsByValue();
    	
	    // The counter advances at the end of the body. Only the lowest threshold is labelled
	    // "allerta"; every higher one is labelled "ALLARME".
	    for(int i=0;i<afThresholds.length;){ //le soglie gia' orinate
	    	
	    	oSerie = new SerDataserie(new ColorData(255,iGreen,0),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
	    	oSerie.setInfo(i==0 ? "Q(allerta) =" : "Q(ALLARME) ="); //nome della serie
	    	oSerie.AddValue(GRAPH_MIN_VALUE_SOUTH_AXIS, afThresholds[i]);
	    	oSerie.AddValue(GRAPH_MAX_VALUE_SOUTH_AXIS, afThresholds[i]);
	    	
	    	//aggiunge la serie al grafico
	    	m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
	    	++i; 
                // Green goes 200, 100, 0, then stays at zero from the fourth threshold on.
                iGreen = Math.max(0, iGreen - 100); //ogni soglia successiva ha 100 di verde in meno della precedente
		}
    }
    
    /**
     * Aggiunge la curva della linea attuale
     */
    protected void AddNowDataSerie() throws ExpException
    {
    	SerDataserie oSerie = new SerDataserie(new ColorData(255,0,0),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
    	oSerie.m_iLinesWidth = 2;
    	// The now line spans the left axis's range as it stands when this runs, so AddAxis must
    	// come first.
    	oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, m_oWestSouthAxis.m_dMinValue);
    	oSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS, m_oWestSouthAxis.m_dMaxValue);
    	//aggiunge la serie al grafico
    	m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
    }
    
    /**
     * Aggiunge gli assi cartesiani di questo grafico
     */
    protected void AddAxis() throws ExpException
    {
    	//X - Time axis
    	m_oSouthAxis = new CartesianAxis(	Axis.AxisOrientations.SouthWest,
    										GRAPH_MIN_VALUE_SOUTH_AXIS, GRAPH_MAX_VALUE_SOUTH_AXIS,
    										3, "[h]");
    	m_oSouthAxis.setDecimalCount(0);
    	m_oGraph.addAxis(m_oSouthAxis);
    	
    	//Y Left Axis --> Serie Dati
    	float fMax = Math.max(2 * m_oTimeSerieData.GetMaxThr(), 100);
    	m_oWestSouthAxis = new CartesianAxis(	Axis.AxisOrientations.WestSouth,
    											0, fMax,
    											fMax >= 2000 ? 1000 : 100, "[m^3/s]");
    	m_oWestSouthAxis.setDecimalCount(0);
    	m_oGraph.addAxis(m_oWestSouthAxis);
    	
    	//Y Right Axis --> Serie Dati
		m_oEastNorthAxis = new CartesianAxis(	Axis.AxisOrientations.EastNorth,
												0, MAX_RAIN_VALUE,
												10, "[mm/h]");
		m_oEastNorthAxis.setDecimalCount(0);
		//si usa SOLO reverse scale
		m_oEastNorthAxis.SetReverseScale(true);
		m_oGraph.addAxis(m_oEastNorthAxis);
    	//------------------------------------------------------------------------------------------------------------------------------------------
    }
    
    /**
     * Sorta le soglie
     */
    protected float[] SortThresholdsByValue()
    {
    	//copia i valori delle soglie per ordinarli
    	Threshold[] thrs = m_oTimeSerieData.GetThrs(); 
    	float []afThresholds = new float[thrs.length];

    	for(int i=0;i < afThresholds.length;++i)
    		afThresholds[i] = thrs[i].fValue; 
	    	
    	// Sorted ascending, so index 0 is the lowest threshold. Each entry is read from its own
    	// source element, one for one.
    	Arrays.sort(afThresholds);

    	return afThresholds;
    }
}
