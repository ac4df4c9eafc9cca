/*
 * Builds a regular grid the way ECMWF does, but first swaps the first two latitude bounds. It also
 * flips returned data rows vertically so that they match the swapped order.
 */
package Experience.NativeInterfaces.Grib;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

public class GFS extends LibPicogrib
{
	public GFS(String sFileName, ExpDate oRunDate) throws ExpException
	{
		super(sFileName, oRunDate);
	}

	public ModelGrid GetGrid(int iLevel, ExpDate oDate) throws ExpException
	{
		int iHours = GetHours(iLevel, oDate);

		FillGrid(m_iHandle, iLevel, iHours);

		// At least two latitude values are needed for the swap, and the scaling loop needs at
		// least as many latitudes as longitudes.
		if (m_afLat.length < 2)
			throw new ExpException("Dati della griglia incompatibili");

		float f = m_afLat[0];
		m_afLat[0] = m_afLat[1];
		m_afLat[1] = f;

		for (int i = 0; i < m_afLon.length; i++)
		{
			m_afLon[i] /= 1000f;
			m_afLat[i] /= 1000f;
		}

		return new ModelGrid(ModelGridType.Regular, this.m_afLon, this.m_afLat, this.m_iDimX, this.m_iDimY);
	}

	/**
	 * Calls GetGrid only for its side effect of refreshing m_iDimX and m_iDimY for this level and
	 * date; the returned grid is discarded.
	 */
	public float[] GetData(int iLevel, ExpDate oDate) throws ExpException
	{
		float[] afData = super.GetData(iLevel, oDate);
		this.GetGrid(iLevel, oDate);

		// flip the rows vertically to match the swapped latitude bounds
		if ((afData.length == m_iDimX * m_iDimY))
		{
			// Row y swaps with row dimY-1-y. With dimX 3 and dimY 4, cell (1,0) at index 1 swaps
			// with index 10. With an odd dimY the middle row stays in place. Data whose length
			// differs from dimX*dimY is returned unflipped.
			for (int x = 0; x < this.m_iDimX; x++)
				for (int y = 0; y < this.m_iDimY/2; y++)
				{
					int i1 = y * this.m_iDimX + x;
					int i2 = (this.m_iDimY-1-y) * this.m_iDimX + x;

					float f = afData[i1];
					afData[i1] = afData[i2];
					afData[i2] = f;
				}

			return afData;
		}
		else
		{
			return afData;
		}
	}
}
