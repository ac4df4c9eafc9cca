package Experience.Lib.API.GUI.ViewsHandlers.TimeSeriesViews;

import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserieValue;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;

import java.util.Vector;

/**
 * The Class MaximumTimeSerieViewHandlerGraph is the specific handler for the limite range timeserie view.
 */
public class MaximumTimeSerieViewHandlerGraph extends GenericTimeSerieViewHandlerGraph
{
	/**
	 * Method CanHandle.
	 * 
	 * @return boolean true if the underlying data is suitable to be shown with
	 *         this view. The implementation also checks for the data type, at
	 *         least 2 MCxSEC have to be present for a proper display.
	 */
	@Override
	public boolean CanHandle()
	{
		// Without time-series data there is nothing to draw; at least two MCxSEC hydrograms are
		// needed before a min/max band means anything.
		if(m_oTimeSerieData == null) return false;
		int iNum = 0;
		TimeSeriesIrr oTimeSeries = m_oTimeSerieData .GetTimeSeries();
		for(int i = 0; i< oTimeSeries.GetNumHydrograms(); i++)
		{
			if(oTimeSeries.GetType(i) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC)
			{
				iNum++;
				// Returns as soon as the second MCxSEC hydrogram is found, so the remaining
				// hydrograms are not scanned.
				if(iNum==2){
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Method GetDescription.
	 * 
	 * @return String description of the view.
	 */
	@Override
	public String GetDescription()
	{
		return "Fasce conf.";
	}
	/**
	 * Method AddAxis.
	 * 
	 * @throws ExpException
	 *             the exception
	 */
	@Override
	protected void AddAxis() throws ExpException
	{
		double dXMin = GRAPH_MIN_VALUE_SOUTH_AXIS;
		double dXMax = GRAPH_MAX_VALUE_SOUTH_AXIS;
		double dXStep = 3;
		m_oSouthAxis = new CartesianAxis(Axis.AxisOrientations.SouthWest, dXMin, dXMax, dXStep, "[h]");
		m_oSouthAxis.setDecimalCount(0);
		m_oGraph.addAxis(m_oSouthAxis);		
		
		double dZMin = 0;
		// The vertical axis reaches twice the largest threshold, never less than 100; for example
		// a threshold of 600 gives a top of 1200 with steps of 100.
		float  fMax = Math.max(2* m_oTimeSerieData.GetMaxThr(), 100);
		double dZMax = fMax;	
		// Steps of 1000 from a top of 2000 upward keep the tick count low on large scales.
		double dZStep = (fMax >= 2000 ? 1000 : 100);
		m_oWestSouthAxis = new CartesianAxis(Axis.AxisOrientations.WestSouth, dZMin, dZMax, dZStep, "[m^3/s]");
		m_oWestSouthAxis.setDecimalCount(0);
		m_oGraph.addAxis(m_oWestSouthAxis);
	}
	
	
	/**
	 * Method AddTimeSeriesDataSeries.
	 * 
	 * @throws ExpException
	 *             the exception
	 */
	@Override
	protected void AddTimeSeriesDataSeries() throws ExpException
	{
		int iNow = AppManCommander.GetCurrentSystemTime().GetTime();
		SerDataserie oMaxSerie, oMinSerie;
		TimeSeriesIrr oTimeSeries = m_oTimeSerieData.GetTimeSeries();
		if (oTimeSeries != null)
		{
			double dDelta = 0.0;
			float[] afMinMax = null;
			int iTime = oTimeSeries.GetBeginTime();
			int[] iTimeline = oTimeSeries.GetTimeline();
			int i;
			ExpDate oDt = new ExpDate(iTime);
			// The maximum band is drawn first in colour, then the minimum band is drawn over it in
			// the background colour, so only the strip between them stays visible. Swapping the
			// two addSerie calls would hide the band.
			oMaxSerie = new SerDataserie(new ColorData(0,200,220),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
			oMinSerie = new SerDataserie(GRAPH_BACKGROUND_COLOR,m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
			for (i = 0; i < oTimeSeries.GetNumDati(); ++i)
			{
				/* Il dato è nell'intervallo dell'asse? */
				dDelta = (iTime - iNow) / 3600.0; //delta (in ore) dal presente
				if (dDelta >= GRAPH_MIN_VALUE_SOUTH_AXIS
						&& dDelta <= GRAPH_MAX_VALUE_SOUTH_AXIS)
				{
					oDt.SetTime(iTime); //data per l'annotazione
					afMinMax = GetMinAndMax(oTimeSeries, i);
					oMaxSerie.AddValue(dDelta, afMinMax[1], "Q(t=" + oDt.toString()+" UTC) =");
					oMinSerie.AddValue(dDelta, afMinMax[0], "Q(t=" + oDt.toString()+" UTC) =");
				}
				// The timeline is read one slot past the current sample, so it must hold at least
				// GetNumDati()+1 entries.
				iTime = iTimeline[i + 1];
			}
			m_oGraph.addSerie(oMaxSerie,DrawerType.IntegralDrawer);
			m_oGraph.addSerie(oMinSerie,DrawerType.IntegralDrawer);
		
			//aggiungo i punti con i maximum
			SerDataserie oPointsSerie = new SerDataserie(new ColorData(0,0,255),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
			oPointsSerie.setInfo("Q =");
			oPointsSerie.setPrecision((byte) 1);
			oPointsSerie.setCursorTrackingEnabled(true);
			
			for(int j = 0; j<oTimeSeries.GetNumHydrograms(); j++)
			{
				if(oTimeSeries.GetType(j) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC)
					oPointsSerie.AddValue(GetMaximumValue(oTimeSeries, j, iNow));
			}
			m_oGraph.addSerie(oPointsSerie,DrawerType.PointDrawer);
			
			//aggiungo la linea che indica la linea del punto di riferimento
			Vector<TimeSeriesIrr.Bookmark> voBookmarks = oTimeSeries.GetBookmarks();
			//aggiungo la linea solo se esiste almeno un segnalibro
			if (!voBookmarks.isEmpty())
			{
				//disegno solo un segnalibro (il primo)
				TimeSeriesIrr.Bookmark oBookmark = voBookmarks.firstElement();
				// The bookmark line is a vertical segment at the bookmark's hour offset, running
				// across the whole flow axis.
				double dTick = (oBookmark.getTimet() - iNow) / 3600.0;
				SerDataserie oBookmarkSerie = new SerDataserie(new ColorData(0,0,255),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
				oBookmarkSerie.m_iLinesWidth = 2;
				oBookmarkSerie.AddValue(dTick,m_oWestSouthAxis.m_dMinValue);
				oBookmarkSerie.AddValue(dTick,m_oWestSouthAxis.m_dMaxValue);
				oBookmarkSerie.setInfo("T0(" + new ExpDate(oBookmark.getTimet()).toString()+" UTC) =");
				m_oGraph.addSerie(oBookmarkSerie,DrawerType.LinearDrawer);
			}
		}
	}

	
	/**
	 * Method GetMaximumValue.
	 * 
	 * @return SerDataserieValue
	 */
	private SerDataserieValue GetMaximumValue(TimeSeriesIrr timeSerie, int index, int iNow)
	{
		// Double.MIN_VALUE is the smallest positive double, not the most negative one. A hydrogram
		// that has no samples in the window keeps the point (0, MIN_VALUE).
		double dVal = Double.MIN_VALUE; //valore di portata dell'arco esaminato.
		int i;
		double dDelta = 0.0;
		int iTime = timeSerie.GetBeginTime();
		int[] iTimeline = timeSerie.GetTimeline();
		ExpDate oDt = new ExpDate(iTime);
		SerDataserieValue oValue = new SerDataserieValue(0,dVal);
		for (i = 0; i < timeSerie.GetNumDati(); ++i)
		{
			/* La serie temporale è nell'intervallo?  */
			dDelta = (iTime - iNow) / 3600.0; //delta (in ore) dal presente
			if (dDelta >= GRAPH_MIN_VALUE_SOUTH_AXIS
					&& dDelta <= GRAPH_MAX_VALUE_SOUTH_AXIS)
			{
				dVal = timeSerie.GetDataAt(index, i);
				// The strict comparison keeps the earliest sample when several are tied for the
				// peak.
				if (dVal > oValue.GetY())
				{
					oDt.SetTime(iTime); //data per l'annotazione
					oValue.setX(dDelta);
					oValue.setY(dVal);
					oValue.setInfo("Q(t=" + oDt.toString()+" UTC) =");
				}
			}
			iTime = iTimeline[i + 1];
		}
		return oValue;
	}
	
	/**
	 * Method GetMinAndMax.
	 * @param timeSerie TimeSeriesIrr
	 * @param k int
	 * @return float[]
	 */
	private float[] GetMinAndMax(TimeSeriesIrr timeSerie, int k)
	{
		// Float.MIN_VALUE is positive, so if every value is zero or negative, the returned maximum
		// is that tiny positive value and not the real maximum.
		float fMin= Float.MAX_VALUE, fMax = Float.MIN_VALUE;
		for(int j = 0; j<timeSerie.GetNumHydrograms(); j++)
		{
			if(timeSerie.GetType(j) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC)
			{
				float fVal = timeSerie.GetDataAt(j, k);
				if(fVal < fMin) fMin = fVal;
				if(fVal > fMax) fMax = fVal;
			}
		}
		return new float[]{fMin,fMax};
	}
}
