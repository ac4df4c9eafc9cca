/*
 * Builds a regular ModelGrid for a level and date. It converts the date to an hour offset and has
 * native FillGrid populate the inherited bounds and dimensions. Each coordinate is then divided by
 * 1000, so 45000 becomes 45.0.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

public class ECMWF extends LibPicogrib
{
	public ECMWF(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	public ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException
	{
		int iHours = GetHours(iLevel, oDate);

		FillGrid(m_iHandle, iLevel, iHours);

		// The loop is bounded by the longitude count and also indexes latitudes, so the latitude
		// array must be at least as long. The arrays are scaled in place and handed to ModelGrid
		// directly.
		for(int i = 0; i < m_afLon.length; i ++)
		{
			m_afLon[i] /= 1000f;
			m_afLat[i] /= 1000f;
		}

		return new ModelGrid(ModelGridType.Regular, m_afLon, m_afLat, m_iDimX, m_iDimY);
	}
}
