package Experience.Lib.API.GUI;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.GraphCommander;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.Exceptions.ExpException;

//---------------------------------------------------------------------------------------
//
// Classe: GraphTools
//
//! Statics facilities to draw usual graphs (rain,river levels) based on the generic GraphCommander.
//
//---------------------------------------------------------------------------------------

public class GraphTools
{
	
	/**
	 * The time axis is measured in hours relative to the end time, so 0 marks the current hour and
	 * negative values lie in the past.
	 */
	private static final int GRAPH_NOW_VALUE_TIME_AXIS = 0;
	
	private static final int GRAPH_STEP_CUMRAIN_AXIS = 50;
	
	private static final int GRAPH_MAX_VALUE_CUMRAIN_AXIS = 500;
	
	private static final int GRAPH_MIN_VALUE_CUMRAIN_AXIS = 0;
	
	private static final int GRAPH_STEP_RAIN_AXIS = 20;
	
	private static final int GRAPH_MAX_VALUE_RAIN_AXIS = 200;
	
	private static final int GRAPH_MIN_VALUE_RAIN_AXIS = 0;
	
	private static final int GRAPH_MIN_VALUE_TIME_AXIS = -24;
	
	private static final int GRAPH_STEP_HYDRO_AXIS = 1;
	
	private static final int GRAPH_MAX_VALUE_HYDRO_AXIS = 8;
	
	private static final int GRAPH_MIN_VALUE_HYDRO_AXIS = -2;
	
	//---------------------------------------------------------------------------------------
	//
	// DrawPluviometro
	//
	//! Draw the rain histogram and cumulative rain function on graph.
	//
	//! \param oGraph the graph container where draw the graphs
	//! \param afData array with precipitations data
	//! \param fUndef float value indicating undefined data
	//! \param oStartTime starting date for data input
	//! \param oEndTime last date for data input
	//
	//---------------------------------------------------------------------------------------
	
	public static void DrawPluviometro(GraphCommander oGraph,float[] afData,float fUndef,ExpDate oStartTime,ExpDate oEndTime)
	throws ExpException
	{
		SerDataserie oRainSerie,oCumSerie,oUndefSerie,oNowSerie;
		int iStartTime,iEndTime;
		int iX,iYrain,iYcum;
		float fCum = 0.f;
		int iDelta = 0,iTime;

		// Seleziona il colore di fondo del grafico

		oGraph.SetBackGroundColor(255,255,255);
		
		iStartTime = oStartTime.GetTime();
		
		// L'asse dei tempi copre tante ore quanti sono i dati
		
		int GRAPH_MIN_VALUE_TIME_AXIS = -afData.length;
		
		iEndTime = oEndTime.GetTime();
		
		// Costruisce l'asse delle ascisse
		
		CartesianAxis oXAxis = new CartesianAxis
		(Axis.AxisOrientations.SouthWest,GRAPH_MIN_VALUE_TIME_AXIS,GRAPH_NOW_VALUE_TIME_AXIS,1.0,"t[h]");
		
		oXAxis.setDecimalCount(0);
		
		iX = oGraph.addAxis(oXAxis);		

		// Costruisce l'asse delle ordinate per la pioggia

		CartesianAxis oYAxis = new CartesianAxis
		(Axis.AxisOrientations.WestSouth,GRAPH_MIN_VALUE_RAIN_AXIS,GRAPH_MAX_VALUE_RAIN_AXIS,GRAPH_STEP_RAIN_AXIS,"[mm]");
		
		oYAxis.setDecimalCount(0);
		
		iYrain = oGraph.addAxis(oYAxis);		

		// Costruisce l'asse delle ordinate per la pioggia cumulata

		CartesianAxis oYCumAxis = new CartesianAxis
		(Axis.AxisOrientations.EastNorth,GRAPH_MIN_VALUE_CUMRAIN_AXIS,GRAPH_MAX_VALUE_CUMRAIN_AXIS,GRAPH_STEP_CUMRAIN_AXIS,"[mm]");
		
		oYCumAxis.setDecimalCount(0);
		
		iYcum = oGraph.addAxis(oYCumAxis);		

		// Crea la serie di dati di pioggia
		
		oRainSerie = new SerDataserie(new ColorData(0,255,0),iX,iYrain);

		// Crea la serie di dati di pioggia cumulata
		
		oCumSerie = new SerDataserie(new ColorData(0,0,255),iX,iYcum);

		// Crea la serie di segnalazione di pioggia non definita
		
		oUndefSerie = new SerDataserie(new ColorData(180,180,180),iX,iYrain);
		
		iTime = iStartTime;

		// Runs one step more than the sample count (0..N inclusive), so the final pass always
		// falls past the data and is drawn as undefined.
		for (int i = 0;i <= GRAPH_NOW_VALUE_TIME_AXIS - GRAPH_MIN_VALUE_TIME_AXIS;i++)
		{
			// Hours between the current sample and the end time, truncated toward zero; if start
			// is 3 hours before end, the first sample lands at -3.
			iDelta = (iTime - iEndTime) / 3600;
			
			// A sample is plotted only when it exists, falls inside the visible window and differs
			// from the undefined marker; anything else becomes a full-height grey bar.
			if (i < afData.length && iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_NOW_VALUE_TIME_AXIS && afData[i] != fUndef)
			{
				oRainSerie.AddValue(iDelta,afData[i]);
				oUndefSerie.AddValue(iDelta,0);
				// Undefined or out-of-window samples add nothing to the cumulative total, so the
				// blue line stays flat across gaps.
				fCum += afData[i];
			}
			else
			{
				oUndefSerie.AddValue(iDelta,GRAPH_MAX_VALUE_RAIN_AXIS);
				oRainSerie.AddValue(iDelta,0);
			}
			
			// Added on every pass so the cumulative line has a point at each hour, including the
			// undefined ones.
			oCumSerie.AddValue(iDelta,fCum);
			
			// Samples are assumed to be one hour apart, starting at the start time.
			iTime += 3600;
		}
		
		oNowSerie = new SerDataserie(new ColorData(255,0,0),iX,iYrain);
		
		oNowSerie.m_iLinesWidth = 2;
		
		// A vertical red line from the bottom to the top of the rain axis marks the current hour.
		oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,GRAPH_MIN_VALUE_RAIN_AXIS);
		oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,GRAPH_MAX_VALUE_RAIN_AXIS);

		// Series are drawn in this order, so the undefined bars are added last.
		oGraph.addSerie(oNowSerie,DrawerType.LinearDrawer);
		oGraph.addSerie(oRainSerie,DrawerType.HistogramDrawer);
		oGraph.addSerie(oCumSerie,DrawerType.LinearDrawer);
		oGraph.addSerie(oUndefSerie,DrawerType.HistogramDrawer);
		
		oGraph.Redraw();
	}
	
	//---------------------------------------------------------------------------------------
	//
	// DrawIdrometro
	//
	//! Draw the hydrometro levels on graph.
	//
	//! \param oGraph the graph container where draw the graph
	//! \param afData array with hydrometro data
	//! \param fUndef float value indicating undefined data
	//! \param oStartTime starting date for data input
	//! \param oEndTime last date for data input
	//
	//---------------------------------------------------------------------------------------
	
	public static void DrawIdrometro(GraphCommander oGraph,float[] afData,float fUndef,ExpDate oStartTime,ExpDate oEndTime)
	throws ExpException
	{
		SerDataserie oSerie,oNowSerie;
		SerDataserie oUndefSerie;
		float fLastValue;
		int iStartTime,iEndTime;
		int iX,iY;
		int iDelta = 0,iTime;

		// Seleziona il colore di fondo del grafico

		oGraph.SetBackGroundColor(255,255,255);
		
		iStartTime = oStartTime.GetTime();
		iEndTime = oEndTime.GetTime();
		
		// Costruisce l'asse delle ascisse
		
		CartesianAxis oXAxis = new CartesianAxis
		(Axis.AxisOrientations.SouthWest,GRAPH_MIN_VALUE_TIME_AXIS,GRAPH_NOW_VALUE_TIME_AXIS,1,"t[h]");
		
		oXAxis.setDecimalCount(0);
		
		iX = oGraph.addAxis(oXAxis);
		
		// Costruisce l'asse delle ordinate SW
		
		CartesianAxis oYAxis = new CartesianAxis
		(Axis.AxisOrientations.WestSouth,GRAPH_MIN_VALUE_HYDRO_AXIS,GRAPH_MAX_VALUE_HYDRO_AXIS,GRAPH_STEP_HYDRO_AXIS,"[m]");
		
		oYAxis.setDecimalCount(0);
		
		iY = oGraph.addAxis(oYAxis);
		
		// Costruisce l'asse delle ordinate NE
		
		oYAxis = new CartesianAxis
		(Axis.AxisOrientations.EastNorth,GRAPH_MIN_VALUE_HYDRO_AXIS,GRAPH_MAX_VALUE_HYDRO_AXIS,GRAPH_STEP_HYDRO_AXIS,"[m]");
		
		oYAxis.setDecimalCount(0);
		
		// The right-hand axis mirrors the left one and its index is not needed, since no series
		// uses it.
		oGraph.addAxis(oYAxis);
		
		// Crea la serie di dati di livello
		
		oSerie = new SerDataserie(new ColorData(0,255,255),iX,iY);

		// Crea la serie di segnalazione di livelli non definiti
		
		oUndefSerie = new SerDataserie(new ColorData(180,180,180),iX,iY);

		iTime = iStartTime;
		
		fLastValue = 0;
		
		// Always 25 passes for the fixed -24..0 window, regardless of how many samples there are.
		for (int i = 0;i <= -GRAPH_MIN_VALUE_TIME_AXIS;i++)
		{
			iDelta = (iTime - iEndTime) / 3600;
			
			if (i < afData.length && iDelta >= GRAPH_MIN_VALUE_TIME_AXIS && iDelta <= GRAPH_NOW_VALUE_TIME_AXIS && afData[i] != fUndef)
			{
				oSerie.AddValue(iDelta,afData[i]);
				// Defined hours place the grey bar at the axis minimum so it does not show.
				oUndefSerie.AddValue(iDelta,GRAPH_MIN_VALUE_HYDRO_AXIS);
				fLastValue = afData[i];
			}
			else
			{
				oUndefSerie.AddValue(iDelta,GRAPH_MAX_VALUE_HYDRO_AXIS);
				// Gaps repeat the last defined level (0 before any defined value) so the level
				// line stays continuous.
				oSerie.AddValue(iDelta,fLastValue);
			}
				
			iTime += 3600;
		}
		
		oNowSerie = new SerDataserie(new ColorData(255,0,0),iX,iY);
		
		oNowSerie.m_iLinesWidth = 2;
		
		oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,GRAPH_MIN_VALUE_HYDRO_AXIS);
		oNowSerie.AddValue(GRAPH_NOW_VALUE_TIME_AXIS,GRAPH_MAX_VALUE_HYDRO_AXIS);

		oGraph.addSerie(oNowSerie,DrawerType.LinearDrawer);
		oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
		oGraph.addSerie(oUndefSerie,DrawerType.HistogramDrawer);

		oGraph.Redraw();
	}
}
