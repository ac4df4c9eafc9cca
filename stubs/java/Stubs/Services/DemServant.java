/*
 * Stand-in for the remote service "DemServant" (IDemService, a CORBA server not in this
 * repository): terrain heights from a grid file in the ESRI ASCII grid layout (ncols, nrows,
 * xllcorner, yllcorner, cellsize, NODATA_value header lines, then the rows from north to south).
 * GetDEM samples it at the centres of the requested cells, (right - left) / lonStep by
 * (top - bottom) / latStep rounded, the array from the southern row up; a cell outside the grid
 * gets the no-data value -9999. A window with no cell gives an empty array and a message.
 */
package Stubs.Services;

import Experience.Corba.Services.Dem.IDemServicePOA;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.DoubleHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

public class DemServant extends IDemServicePOA
{
	private int m_iCols, m_iRows;
	private double m_dLonLL, m_dLatLL, m_dCell;
	private float m_fNoData = -9999f;
	/** rows from north to south */
	private float[] m_afHeights;

	public DemServant(Path oFile) throws IOException
	{
		List<Float> afValues = new ArrayList<Float>();
		for (String sLine : Files.readAllLines(oFile, StandardCharsets.UTF_8))
		{
			String[] f = sLine.trim().split("\\s+");
			if (f[0].isEmpty())
				continue;
			switch (f[0].toLowerCase())
			{
			case "ncols": m_iCols = Integer.parseInt(f[1]); break;
			case "nrows": m_iRows = Integer.parseInt(f[1]); break;
			case "xllcorner": m_dLonLL = Double.parseDouble(f[1]); break;
			case "yllcorner": m_dLatLL = Double.parseDouble(f[1]); break;
			case "cellsize": m_dCell = Double.parseDouble(f[1]); break;
			case "nodata_value": m_fNoData = Float.parseFloat(f[1]); break;
			default:
				for (String v : f)
					afValues.add(Float.parseFloat(v));
			}
		}
		if (afValues.size() != m_iCols * m_iRows)
			throw new IOException(oFile + ": " + afValues.size() + " valori invece di " + m_iCols * m_iRows);
		m_afHeights = new float[afValues.size()];
		for (int i = 0; i < m_afHeights.length; i++)
			m_afHeights[i] = afValues.get(i);
	}

	@Override
	public float[] GetDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double dLatStep, double dLonStep,
			IntHolder oDimX, IntHolder oDimY, StringHolder oMessage)
	{
		int nx = dLonStep > 0 && fLonRight > fLonLeft ? (int) Math.floor((fLonRight - fLonLeft) / dLonStep + 0.5) : 0;
		int ny = dLatStep > 0 && fLatTop > fLatBottom ? (int) Math.floor((fLatTop - fLatBottom) / dLatStep + 0.5) : 0;
		oDimX.value = nx;
		oDimY.value = ny;
		oMessage.value = "";
		if (nx == 0 || ny == 0)
		{
			oMessage.value = "Finestra o passo non validi";
			return new float[0];
		}
		float[] afRet = new float[nx * ny];
		for (int y = 0; y < ny; y++)
			for (int x = 0; x < nx; x++)
			{
				double dLon = fLonLeft + (x + 0.5) * dLonStep, dLat = fLatBottom + (y + 0.5) * dLatStep;
				int iCol = (int) Math.floor((dLon - m_dLonLL) / m_dCell);
				int iRowFromSouth = (int) Math.floor((dLat - m_dLatLL) / m_dCell);
				float v = iCol < 0 || iCol >= m_iCols || iRowFromSouth < 0 || iRowFromSouth >= m_iRows ? m_fNoData
						: m_afHeights[(m_iRows - 1 - iRowFromSouth) * m_iCols + iCol];
				afRet[y * nx + x] = v == m_fNoData ? -9999f : v;
			}
		return afRet;
	}

	@Override
	public float[] GetNativeDEM(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, double dMaxResolution, IntHolder oDimX,
			IntHolder oDimY, DoubleHolder oLat, DoubleHolder oLon, DoubleHolder oLatStep, DoubleHolder oLonStep, StringHolder oMessage)
	{
		throw new NO_IMPLEMENT();
	}
}
