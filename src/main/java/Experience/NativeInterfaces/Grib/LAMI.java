/*
 * Builds an irregular ModelGrid for a level and date from the coordinates and dimensions that
 * native FillGrid writes into the inherited fields. No swap or scaling is applied.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

public class LAMI extends LibPicogrib
{
	public LAMI(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	public ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException
	{
		int iHours = GetHours(iLevel, oDate);

		FillGrid(m_iHandle, iLevel, iHours);

		return new ModelGrid(ModelGridType.Irregular, m_afLon, m_afLat, m_iDimX, m_iDimY);
	}
}
