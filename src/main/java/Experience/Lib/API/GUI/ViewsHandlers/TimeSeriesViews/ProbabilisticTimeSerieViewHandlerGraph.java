package Experience.Lib.API.GUI.ViewsHandlers.TimeSeriesViews;

import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.Commander.Graph.Axis;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * The Class ProbabilisticTimeSerieViewHandler is the specific handler for the
 * limite range timeserie view.
 */
public class ProbabilisticTimeSerieViewHandlerGraph extends GenericTimeSerieViewHandlerGraph
{
	/**
	 * Instantiates a new probabilistic time serie view handler.
	 */
	public ProbabilisticTimeSerieViewHandlerGraph() 
	{
		super();
		// A light green background replaces the inherited colour, and it must be set after
		// super().
		GRAPH_BACKGROUND_COLOR = new ColorData(204,255,204);
	}
	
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
		if(m_oTimeSerieData == null) return false;
		int iNum = 0;
		TimeSeriesIrr oTimeSeries = m_oTimeSerieData .GetTimeSeries();
		for(int i = 0; i< oTimeSeries.GetNumHydrograms(); i++)
		{
			if(oTimeSeries.GetType(i) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC)
			{
				iNum++;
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
		return "Prob. sup.";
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
		// The flow axis runs here horizontally; the 20 m^3/s of headroom keeps the highest
		// threshold line off the right edge.
		float  fMax = Math.max(2* m_oTimeSerieData.GetMaxThr(), 100)+20;
		m_oSouthAxis = new CartesianAxis(Axis.AxisOrientations.SouthWest, 0.0, fMax, 100, "[m^3/s]");
		m_oSouthAxis.setDecimalCount(0);
		m_oGraph.addAxis(m_oSouthAxis);		
		
		m_oWestSouthAxis = new CartesianAxis(Axis.AxisOrientations.WestSouth, 0, 100., 10, "[%]");
		m_oWestSouthAxis.setDecimalCount(1);
		m_oGraph.addAxis(m_oWestSouthAxis);
	}
	
	@Override
	protected void AddNowDataSerie() throws ExpException
	{
		//do nothing, this view doesn't draw the current time line
	}
	
	@Override
	protected void AddThresholdsDataSerie() throws ExpException 
	{
		int iMaxGreenComponent = 200;
		
		// Thresholds are sorted ascending, so the first one is labelled as alert and all later
		// ones as alarm.
		float[] afThresholds = SortThresholdsByValue(); 
		SerDataserie oSerie = null;
		for(int i = 0; i<afThresholds.length;i++)
		{
			//a new serie for every threshold level
			oSerie = new SerDataserie(new ColorData(255,iMaxGreenComponent,0),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
			oSerie.setInfo((i==0 ? "Q(allerta) =" : "Q(ALLARME) ="));
			oSerie.AddValue(afThresholds[i],m_oWestSouthAxis.m_dMinValue);
			oSerie.AddValue(afThresholds[i], m_oWestSouthAxis.m_dMaxValue);
			m_oGraph.addSerie(oSerie,DrawerType.LinearDrawer);
			// The green component drops by 100 for each level: 200 for yellow-orange, then 100,
			// then 0 for red. From the fourth threshold on it goes negative.
			iMaxGreenComponent -= 100; 
		}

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
		TimeSeriesIrr oTimeSeries = m_oTimeSerieData.GetTimeSeries();
		if (oTimeSeries != null)
		{
			Vector<Float> voMax = GetMaximumValues(oTimeSeries);
			SerDataserie oSerie = new SerDataserie(new ColorData(0,0,255),m_oSouthAxis.getId(),m_oWestSouthAxis.getId());
			oSerie.setInfo("Pr. superamento =");
			oSerie.setPrecision((byte) 1);
			oSerie.setCursorTrackingEnabled(true);
			float fNum = voMax.size();
			double dValue = 0;
			for(int j = 0; j<fNum; j++)
			{
				dValue = voMax.elementAt(j);
				// Weibull plotting position: with n sorted maxima, the j-th smallest is exceeded
				// with probability (n-j)/(n+1). For n=4 this gives 80, 60, 40 and 20 %.
				oSerie.AddValue(dValue,(fNum-j)/(fNum+1)*100,"Pr(Qmax > "+ ((int)dValue) + ") =");
			}
			m_oGraph.addSerie(oSerie,DrawerType.PointDrawer);
		}
	}
	
	private Vector<Float> GetMaximumValues(TimeSeriesIrr timeSerie)
	{
		float[] afValues = null;
		int iNumDati = timeSerie.GetNumDati();
		Vector<Float> voMax = new Vector<Float>();
		
		for(int i = 0; i<timeSerie.GetNumHydrograms(); i++)
		{
			if(timeSerie.GetType(i) == TimeSeriesIrr.HYDROG_TYPE.MCxSEC)
			{
				//order value
				afValues = timeSerie.GetRawDataCopy(i);
				Arrays.sort(afValues);
				// The last element after sorting is the hydrogram's overall maximum over all
				// iNumDati samples, not only the visible window. Each raw copy is assumed to hold
				// exactly iNumDati values.
				voMax.add(afValues[iNumDati-1]);
			}
		}
		//order maximums
		Collections.sort(voMax);
		return voMax;
	}
}
