/*
 * Stand-in for the remote service "LSPP" (ILSPP, a CORBA server not in this repository) that gives
 * the rainfall probability curves (linee segnalatrici di probabilita' pluviometrica): for a point
 * and a return period, the rain height h(d) = a * d^n (mm, d in hours) for each cumulation
 * duration. Read from a file, one record a line, fields separated by ';' ('#' = comment):
 *   tr;<years>;<years>...          the return periods
 *   durations;<hours>;<hours>...   the cumulation durations
 *   maxdist;<degrees>              farthest a point may be from its curve (default 0.5)
 *   point;<lon>;<lat>;<tr>;<a>;<n> the curve of a return period at a point
 * A place takes the curves of the nearest point; none within maxdist (or no curve for that
 * return period) gives 0 for every duration, i.e. no threshold.
 */
package Stubs.Services;

import Experience.Corba.Services.LSPP.ILSPPPOA;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class LSPPServant extends ILSPPPOA
{
	private int[] m_aiTR = new int[0];
	private int[] m_aiDurations = new int[0];
	private float m_fMaxDist = 0.5f;
	/** lon, lat, tr, a, n */
	private final List<float[]> m_aoPoints = new ArrayList<float[]>();

	public LSPPServant(Path oFile) throws IOException
	{
		for (String sLine : Files.readAllLines(oFile, StandardCharsets.UTF_8))
		{
			if (sLine.trim().isEmpty() || sLine.startsWith("#"))
				continue;
			String[] f = sLine.split(";");
			switch (f[0])
			{
			case "tr": m_aiTR = Ints(f); break;
			case "durations": m_aiDurations = Ints(f); break;
			case "maxdist": m_fMaxDist = Float.parseFloat(f[1]); break;
			case "point":
				m_aoPoints.add(new float[] { Float.parseFloat(f[1]), Float.parseFloat(f[2]), Float.parseFloat(f[3]),
						Float.parseFloat(f[4]), Float.parseFloat(f[5]) });
				break;
			default:
				throw new IOException(oFile + ": record sconosciuto " + f[0]);
			}
		}
	}

	private static int[] Ints(String[] f)
	{
		int[] ai = new int[f.length - 1];
		for (int i = 0; i < ai.length; i++)
			ai[i] = Integer.parseInt(f[i + 1].trim());
		return ai;
	}

	@Override
	public int[] GetTR()
	{
		return m_aiTR.clone();
	}

	@Override
	public int[] GetCumH()
	{
		return m_aiDurations.clone();
	}

	@Override
	public float[] GetLS(float fLon, float fLat, int iTR)
	{
		float[] afRet = new float[m_aiDurations.length];
		float[] p = Nearest(fLon, fLat, iTR);
		if (p != null)
			for (int i = 0; i < afRet.length; i++)
				afRet[i] = (float) (p[3] * Math.pow(m_aiDurations[i], p[4]));
		return afRet;
	}

	@Override
	public float[][] GetLSBulk(float[] afLon, float[] afLat, int iTR)
	{
		float[][] ret = new float[afLon.length][];
		for (int i = 0; i < ret.length; i++)
			ret[i] = GetLS(afLon[i], afLat[i], iTR);
		return ret;
	}

	private float[] Nearest(float fLon, float fLat, int iTR)
	{
		float[] best = null;
		double dBest = (double) m_fMaxDist * m_fMaxDist;
		for (float[] p : m_aoPoints)
		{
			double d = (p[0] - fLon) * (p[0] - fLon) + (p[1] - fLat) * (p[1] - fLat);
			if ((int) p[2] == iTR && d <= dBest)
			{
				best = p;
				dBest = d;
			}
		}
		return best;
	}
}
