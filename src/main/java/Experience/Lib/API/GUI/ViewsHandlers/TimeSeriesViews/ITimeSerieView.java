package Experience.Lib.API.GUI.ViewsHandlers.TimeSeriesViews;

import Experience.Data.TimeSeries.TimeSerieData;

/**
 * Interfaccia comune per i visualizzatori di una serie temporale
 * 
 */
public interface ITimeSerieView
{
	//TimeSerie
    public void SetTimeSerieData(TimeSerieData oData);
}
