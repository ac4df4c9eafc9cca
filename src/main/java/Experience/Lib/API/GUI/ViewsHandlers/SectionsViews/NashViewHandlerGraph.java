/*
 * Draws one section's rainfall and discharge chart in hour offsets from the current system time.
 * The chart has a time axis from -24 to 76, a reversed rain axis from 0 to 150, and a discharge
 * axis sized from THR3. A red marker is drawn at time 0, with horizontal lines at the three
 * thresholds. When a result is present, it adds an end-of-observation marker, the first history's
 * ietogram as a histogram, every history's hydrogram and the observed hydrogram. Each data array
 * is walked for 101 hourly steps from the ietogram start, and only in-range points are kept.
 */
package Experience.Lib.API.GUI.ViewsHandlers.SectionsViews;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.Hydro.SectionResult;
import Experience.Lib.Suppliers.Data.Hydro.SectionResultHistory;
import Experience.Lib.Suppliers.Nash.SectionAnagData;

public class NashViewHandlerGraph extends SectionViewHandlerGraph
{
	private static final int GRAPH_NOW_VALUE_TIME_AXIS = 0;
	/**
	 * These bounds set both the time axis range and the filter that drops out-of-range points from
	 * every series.
	 */
	private static final int GRAPH_MIN_VALUE_TIME_AXIS = -24;
	private static final int GRAPH_MAX_VALUE_TIME_AXIS = 76;
	/**
	 * Top of the rain axis and the height of every vertical marker line.
	 */
	private static final int MAX_RAINS_VALUE = 150;
	/**
	 * Prefixes for per-point labels; a label is built as prefix + "; t=<date> UTC) =", e.g.
	 * "i(oss; t=... UTC) =".
	 */
	private static final String OSS_RAIN_SERIE_INFO = "i(oss";
	private static final String LAMI_RAIN_SERIE_INFO = "i(LAMI";
	private static final String OSS_NASH_SERIE_INFO = "Q(OSS/NASH";
	private static final String LAMI_NASH_SERIE_INFO = "Q(LAMI/NASH";
    
    public void ShowView() throws ExpException
    {
    	//Inizializzazione grafico
    	m_oGraph.SetBackGroundColor(255, 255, 255);
    	
    	// Without section data only the background is set; the method returns before Redraw.
    	if (m_oSectionData == null) {
    		return;
    	}
    	
    	SectionAnagData oData = m_oSectionData.getSectionAnagData();
    	SectionResult oResult = m_oSectionData.getResult();
    	
    	// oResult may be null; it is dereferenced here only when present.
    	int iStartTime = (oResult != null) ? oResult.getDtStartIetogram().GetTime() : 0;
    	if (oResult != null) oResult.getDtEndIetogram().GetTime();
    	// Every x value below is (time - iNow) / 3600 with integer division, so iNow is the common
    	// zero of the time axis.
    	int iNow = AppManCommander.GetCurrentSystemTime().GetTime();
    	
    	CartesianAxis oAxis = new CartesianAxis(Axis.AxisOrientations.SouthWest, GRAPH_MIN_VALUE_TIME_AXIS,
    			GRAPH_MAX_VALUE_TIME_AXIS, 3, "[h]");
    	oAxis.setDecimalCount(0);
    	int iTimeSouthAxis = m_oGraph.addAxis(oAxis);
    	
    	oAxis = new CartesianAxis(Axis.AxisOrientations.WestSouth, 0, MAX_RAINS_VALUE, 10, "[mm/h]");
    	oAxis.setDecimalCount(0);
    	oAxis.SetReverseScale(true);
    	int iRainAxis = m_oGraph.addAxis(oAxis);
        
    	// The discharge axis reaches three times THR3; e.g. THR3 = 800 gives max 2400 and a 1000
    	// tick step, while THR3 = 500 gives max 1500 and a 100 step.
    	float fMax = oData.THR3() * 3f;
        oAxis = new CartesianAxis(Axis.AxisOrientations.EastNorth, 0, fMax, (fMax >= 2000f) ? 1000 : 100, "[m^3/s]");
        oAxis.setDecimalCount(0);
        int iNashAxis = m_oGraph.addAxis(oAxis);

        //Aggiungi il segnale orario sull'asse dei tempi
        DrawerType oType = DrawerType.LinearDrawer;
        // Vertical line at x = 0, the current time, spanning the whole rain axis.
        SerDataserie oSerie = new SerDataserie(new ColorData(255, 0, 0), iTimeSouthAxis, iRainAxis);
        oSerie.m_iLinesWidth = 2;
        oSerie.AddValue(0f, 0f);
        oSerie.AddValue(0f, MAX_RAINS_VALUE);
        m_oGraph.addSerie(oSerie, oType);
        
        //Aggiungi le tre linee relative ai valori di THR1, THR2 e THR3 agendo sull'asse delle portate
        oSerie = new SerDataserie(new ColorData(238, 201, 0), iTimeSouthAxis, iNashAxis);
        // Each threshold is a horizontal line across the full time range at THR1, THR2 and THR3 in
        // turn.
        oSerie.setInfo("Q(T=5  anni) =");
        oSerie.AddValue(GRAPH_MIN_VALUE_TIME_AXIS, oData.THR1());
        oSerie.AddValue(GRAPH_MAX_VALUE_TIME_AXIS, oData.THR1());
        m_oGraph.addSerie(oSerie, oType);

        oSerie = new SerDataserie(new ColorData(255, 129, 0), iTimeSouthAxis, iNashAxis);
        oSerie.setInfo("Q(T=10 anni) =");
        oSerie.AddValue(GRAPH_MIN_VALUE_TIME_AXIS, oData.THR2());
        oSerie.AddValue(GRAPH_MAX_VALUE_TIME_AXIS, oData.THR2());
        m_oGraph.addSerie(oSerie, oType);

        oSerie = new SerDataserie(new ColorData(255, 0, 0), iTimeSouthAxis, iNashAxis);
        oSerie.setInfo("Q(T=20 anni) =");
        oSerie.AddValue(GRAPH_MIN_VALUE_TIME_AXIS, oData.THR3());
        oSerie.AddValue(GRAPH_MAX_VALUE_TIME_AXIS, oData.THR3());
        m_oGraph.addSerie(oSerie, oType);
        
        if (oResult != null)
        {
        	//Aggiungo il segnale di fine osservazione sull'asse dei tempi
        	oSerie = new SerDataserie(new ColorData(180, 180, 180), iTimeSouthAxis, iRainAxis);
        	oSerie.m_iLinesWidth = 2;
        	oSerie.setInfo("To(" + oResult.getDtEndObservation().toString() + " UTC) =");
        	// Integer division truncates toward zero, e.g. an end 5400 before now gives -1, and
        	// one 1800 after now gives 0.
        	int iTFineOss = (oResult.getDtEndObservation().GetTime() - iNow) / (3600);
        	oSerie.AddValue(iTFineOss, 0f);
        	oSerie.AddValue(iTFineOss, MAX_RAINS_VALUE);
        	m_oGraph.addSerie(oSerie, oType);
        	
        	int iDelta = 0;
        	int iTime = iStartTime;
        	// oDt mirrors iTime so each point's label carries its own date; it is reset before
        	// every series.
        	ExpDate oDt = new ExpDate(iStartTime);
        	
        	int iIndex = 0;
            // Only element 0 of the histories supplies the ietogram; every history supplies a
            // hydrogram below.
            if (oResult.m_histories != null && !oResult.m_histories.isEmpty())
            {
	            //Aggiungi le serie

	            //Stampo lo ietogramma relativo al primo modello di previsione
	            float[] afIeto = oResult.m_histories.elementAt(iIndex).getIetogram();

	            if (afIeto != null)
	            {
	                iTime = iStartTime;
	                oSerie = new SerDataserie(new ColorData(0, 255, 0), iTimeSouthAxis, iRainAxis);
	                oSerie.setPrecision((byte)1);
	                oSerie.setInfo("i =");
	                oSerie.setCursorTrackingEnabled(true);
	                
	                // The 101 steps cover i = 0..100; iTime advances even for skipped points, so
	                // afIeto[i] always sits at iStartTime + i*3600, e.g. a start 30 steps before
	                // now drops i = 0..5 and plots i = 6 at x = -24.
	                for (int i = 0; i <= 100; i++)
	                {
	                	iDelta = (iTime - iNow) / (3600);
	                	if (i < afIeto.length && iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_MAX_VALUE_TIME_AXIS)
	                	{
	                		// Points dated after the end of observation get the LAMI label, the
	                		// others the oss label.
	                		oSerie.AddValue(iDelta, afIeto[i], (oDt.compareTo(oResult.getDtEndObservation()) > 0
	                				? LAMI_RAIN_SERIE_INFO : OSS_RAIN_SERIE_INFO) + "; t=" + oDt.toString() + " UTC) =");
	                	}
	                	iTime += 3600;
	                	oDt.SetTime(iTime);
	                }
	                
	                m_oGraph.addSerie(oSerie, DrawerType.HistogramDrawer);
	            }

                //Stampo i valori di portata dei modelli idrologici 
                int iInc = 0;
                // Each history with a hydrogram gets its own line, darkened by 30 per series:
                // (0,200,220), then (0,170,190), then (0,140,160).
                for (SectionResultHistory oHistory : oResult.m_histories)
                {
                	float[] afHydro = oHistory.getHydrogram();
                	
                	if (afHydro != null)
                	{
                		iTime = iStartTime;
                		// Time and label date restart at iStartTime for every history, so all
                		// hydrograms share the same time base.
                		oDt.SetTime(iStartTime);
                		oSerie = new SerDataserie(new ColorData(0, 200 - iInc, 220 - iInc), iTimeSouthAxis, iNashAxis);
                		iInc += 30;
                		oSerie.m_iLinesWidth = 2;
                		oSerie.setInfo(LAMI_NASH_SERIE_INFO + ") =");
                		oSerie.setCursorTrackingEnabled(true);
                		
                		for (int i = 0; i <= 100; i++)
                		{
                    		iDelta = (iTime - iNow) / (3600);
                    		
                			if (i < afHydro.length && iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_MAX_VALUE_TIME_AXIS)
                			{
                				oSerie.AddValue(iDelta, afHydro[i], LAMI_NASH_SERIE_INFO + "; t=" + oDt.toString() + " UTC) =");
                			}

                        	iTime += 3600;
                        	oDt.SetTime(iTime);
                		}
                		
                		m_oGraph.addSerie(oSerie, DrawerType.LinearDrawer);
                	}
                }//for oHistory
            }

            //Scrivo la portata osservata
            float[] afHydro = oResult.m_observationHydrogram;

            // The observed hydrogram is drawn whenever the result has one, even if the histories
            // are null or empty.
            if (afHydro != null)
            {
                iTime = iStartTime;
                oDt.SetTime(iStartTime);
                oSerie = new SerDataserie(new ColorData(0, 34, 102), iTimeSouthAxis, iNashAxis);
                oSerie.m_iLinesWidth = 2;
                oSerie.setInfo(OSS_NASH_SERIE_INFO + ") =");
                oSerie.setCursorTrackingEnabled(true);
                
                for (int i = 0; i <= 100; i++)
                {
                	iDelta = (iTime - iNow) / (3600);
                	
                	if (i < afHydro.length && iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_MAX_VALUE_TIME_AXIS)
                	{
                		oSerie.AddValue(iDelta, afHydro[i], OSS_NASH_SERIE_INFO + "; t=" + oDt.toString() + " UTC) =");
                	}
                	
                	iTime += 3600;
                	oDt.SetTime(iTime);
                }
                
                m_oGraph.addSerie(oSerie, DrawerType.LinearDrawer);
            }
    	}
    	
    	//Ridisegno il grafico
    	m_oGraph.Redraw();
    }
    
    
}
