/*
 * Stand-in for the remote service "MeteoModels" (IMeteoModels, a CORBA server not in this
 * repository): model runs kept in the MeteoModelFS layout under a directory given at start,
 *   <dir>/<model>/model.txt                        the model's description, one record a line, ';'-separated:
 *       grid;Regular;<lonW>;<lonE>;<latS>;<latN>   or grid;Irregular;<nx>;<ny>;<lon1>...;<lat1>... (ModelGrid)
 *       var;<name>;<description>;<palette id>;<Filled|Contour|FilledAndContour>;<representative 0|1>
 *       level;<level>;<description>
 *       probabilities;<p1>;<p2>...                 (none: deterministic)
 *   <dir>/<model>/<yyyy>/<MM>/<dd>/<HHmm>/<var>    one file per variable of a run:
 *       dims;<nx>;<ny>
 *       field;<level>;<yyyyMMddHHmm>;<nx*ny values, row-major from the southern row>
 * Times are Unix seconds, GMT. Only the operations the code calls are answered, with the arguments
 * as the callers use them (GetRuns takes a time range, GetLevelDescription the level in the run's
 * place and the variable in the level's).
 */
package Stubs.Services;

import Experience.Corba.Services.MeteoModels.FeatureAggregation;
import Experience.Corba.Services.MeteoModels.IMeteoModelsPOA;
import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.MeteoModelFS;
import Experience.Lib.Services.MeteoModels.ModelGrid;
import Experience.Lib.Services.MeteoModels.ModelGridType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;

public class MeteoModelsServant extends IMeteoModelsPOA
{
	private static class Model
	{
		MeteoModelFS m_fs;
		ModelGrid m_grid;
		Map<String, String[]> m_vars = new LinkedHashMap<String, String[]>();
		Map<Integer, String> m_levels = new TreeMap<Integer, String>();
		int[] m_aiProb = new int[0];
	}

	/** One variable of one run: its size and fields by level, then time */
	private static class Field
	{
		int m_iDimX, m_iDimY;
		TreeMap<Integer, TreeMap<Integer, float[]>> m_data = new TreeMap<Integer, TreeMap<Integer, float[]>>();
	}

	private final Path m_dir;
	private final Map<String, Model> m_models = new LinkedHashMap<String, Model>();

	public MeteoModelsServant(Path oDir) throws IOException, ExpException
	{
		m_dir = oDir;
		File[] aoDirs = oDir.toFile().listFiles(File::isDirectory);
		for (File d : aoDirs == null ? new File[0] : aoDirs)
			if (new File(d, "model.txt").exists())
				m_models.put(d.getName(), Load(d));
	}

	private static Model Load(File d) throws IOException, ExpException
	{
		Model m = new Model();
		final String sDir = d.getAbsolutePath();
		m.m_fs = new MeteoModelFS()
		{
			@Override
			protected String GetAbsoluteBaseDir()
			{
				return sDir;
			}
		};
		for (String sLine : Files.readAllLines(new File(d, "model.txt").toPath(), StandardCharsets.UTF_8))
		{
			if (sLine.trim().isEmpty() || sLine.startsWith("#"))
				continue;
			String[] f = sLine.split(";");
			switch (f[0])
			{
			case "grid":
				if (f[1].equals("Regular"))
					m.m_grid = new ModelGrid(ModelGridType.Regular, new float[] { Float.parseFloat(f[2]), Float.parseFloat(f[3]) },
							new float[] { Float.parseFloat(f[4]), Float.parseFloat(f[5]) }, 2, 2);
				else
				{
					int nx = Integer.parseInt(f[2]), ny = Integer.parseInt(f[3]);
					float[] afLon = new float[nx * ny], afLat = new float[nx * ny];
					for (int i = 0; i < nx * ny; i++)
					{
						afLon[i] = Float.parseFloat(f[4 + i]);
						afLat[i] = Float.parseFloat(f[4 + nx * ny + i]);
					}
					m.m_grid = new ModelGrid(ModelGridType.Irregular, afLon, afLat, nx, ny);
				}
				break;
			case "var": m.m_vars.put(f[1], f); break;
			case "level": m.m_levels.put(Integer.parseInt(f[1]), f[2]); break;
			case "probabilities":
				m.m_aiProb = new int[f.length - 1];
				for (int i = 1; i < f.length; i++)
					m.m_aiProb[i - 1] = Integer.parseInt(f[i].trim());
				break;
			default:
				throw new IOException(d + "/model.txt: record sconosciuto " + f[0]);
			}
		}
		return m;
	}

	private Model M(String sModel)
	{
		Model m = m_models.get(sModel);
		if (m == null)
			throw new BAD_PARAM("Modello sconosciuto: " + sModel);
		return m;
	}

	/** The variable file of a run, null if there is none */
	private Field F(String sModel, int iRun, String sVar)
	{
		Path p = m_dir.resolve(sModel);
		String sDate = new ExpDate(iRun).GetString();
		p = p.resolve(sDate.substring(0, 4)).resolve(sDate.substring(4, 6)).resolve(sDate.substring(6, 8)).resolve(sDate.substring(8, 12)).resolve(sVar);
		if (!Files.isRegularFile(p))
			return null;
		Field o = new Field();
		try
		{
			for (String sLine : Files.readAllLines(p, StandardCharsets.UTF_8))
			{
				String[] f = sLine.split(";");
				if (f[0].equals("dims"))
				{
					o.m_iDimX = Integer.parseInt(f[1]);
					o.m_iDimY = Integer.parseInt(f[2]);
				}
				else if (f[0].equals("field"))
				{
					String[] as = f[3].trim().split("\\s+");
					float[] af = new float[as.length];
					for (int i = 0; i < af.length; i++)
						af[i] = Float.parseFloat(as[i]);
					o.m_data.computeIfAbsent(Integer.parseInt(f[1]), k -> new TreeMap<Integer, float[]>()).put(new ExpDate(f[2]).GetTime(), af);
				}
			}
		}
		catch (IOException | ExpException e)
		{
			throw new BAD_PARAM("File non leggibile " + p + ": " + e.getMessage());
		}
		return o;
	}

	private static int[] Ints(java.util.Collection<Integer> c)
	{
		int[] ai = new int[c.size()];
		int i = 0;
		for (int x : c)
			ai[i++] = x;
		return ai;
	}

	@Override
	public int[] GetRuns(String sModel, int iFrom, int iTo)
	{
		try
		{
			ExpDate[] ao = M(sModel).m_fs.GetRuns(new ExpDate(iFrom), new ExpDate(iTo));
			int[] ai = new int[ao.length];
			for (int i = 0; i < ai.length; i++)
				ai[i] = ao[i].GetTime();
			return ai;
		}
		catch (ExpException e)
		{
			throw new BAD_PARAM(e.getMessage());
		}
	}

	@Override
	public int[] GetReferenceDates(String sModel, int iFrom, int iTo)
	{
		return GetRuns(sModel, iFrom, iTo);
	}

	@Override
	public String[] GetVariables(String sModel, int iRun)
	{
		try
		{
			String[] as = M(sModel).m_fs.GetVariables(new ExpDate(iRun));
			java.util.Arrays.sort(as);
			return as;
		}
		catch (ExpException e)
		{
			throw new BAD_PARAM(e.getMessage());
		}
	}

	@Override
	public String[] GetVariablesWithRepresentative(String sModel, int iRun)
	{
		List<String> as = new ArrayList<String>();
		for (String v : GetVariables(sModel, iRun))
			if (M(sModel).m_vars.containsKey(v) && M(sModel).m_vars.get(v)[5].trim().equals("1"))
				as.add(v);
		return as.toArray(new String[0]);
	}

	@Override
	public String GetVariableDescription(String sModel, String sVar)
	{
		String[] f = M(sModel).m_vars.get(sVar);
		return f == null ? "" : f[2];
	}

	@Override
	public String GetPaletteId(String sModel, String sVar)
	{
		String[] f = M(sModel).m_vars.get(sVar);
		return f == null ? "" : f[3];
	}

	@Override
	public String GetShowMode(String sModel, String sVar)
	{
		String[] f = M(sModel).m_vars.get(sVar);
		return f == null ? "Unknown" : f[4];
	}

	@Override
	public int[] GetLevels(String sModel, int iRun, String sVar)
	{
		Field o = F(sModel, iRun, sVar);
		return o == null ? new int[0] : Ints(o.m_data.keySet());
	}

	/** The levels of the variable in the run that the model describes */
	@Override
	public int[] GetLevelsWithRepresentative(String sModel, int iRun, String sVar)
	{
		TreeSet<Integer> ai = new TreeSet<Integer>();
		for (int i : GetLevels(sModel, iRun, sVar))
			if (M(sModel).m_levels.containsKey(i))
				ai.add(i);
		return Ints(ai);
	}

	@Override
	public String GetLevelDescription(String sModel, int iLevel, String sVar)
	{
		String s = M(sModel).m_levels.get(iLevel);
		return s == null ? "" : s;
	}

	@Override
	public int[] GetProbabilities(String sModel, int iRun, String sVar)
	{
		return M(sModel).m_aiProb.clone();
	}

	@Override
	public int[] GetTimeLine(String sModel, int iRun, String sVar, int iLevel)
	{
		Field o = F(sModel, iRun, sVar);
		return o == null || !o.m_data.containsKey(iLevel) ? new int[0] : Ints(o.m_data.get(iLevel).keySet());
	}

	/** The field at that time; an empty one (0 x 0) if the run, variable, level or time isn't there */
	@Override
	public MapData GetNativeData(String sModel, int iRun, String sVar, int iLevel, int iTime)
	{
		Field o = F(sModel, iRun, sVar);
		float[] af = o == null || !o.m_data.containsKey(iLevel) ? null : o.m_data.get(iLevel).get(iTime);
		return af == null ? new MapData(new float[0], 0, 0) : new MapData(af, o.m_iDimX, o.m_iDimY);
	}

	@Override
	public int GetGridType(String sModel, int iRun, String sVar, int iLevel, int iTime)
	{
		return M(sModel).m_grid.GetType().ordinal();
	}

	@Override
	public float[] GetGridLon(String sModel, int iRun, String sVar, int iLevel, int iTime)
	{
		return M(sModel).m_grid.GetLon();
	}

	@Override
	public float[] GetGridLat(String sModel, int iRun, String sVar, int iLevel, int iTime)
	{
		return M(sModel).m_grid.GetLat();
	}

	/** The size of the variable's fields in the run (0 x 0 if it isn't there) */
	@Override
	public void GetGridDim(String sModel, int iRun, String sVar, int iLevel, int iTime, IntHolder oDimX, IntHolder oDimY)
	{
		Field o = F(sModel, iRun, sVar);
		oDimX.value = o == null ? 0 : o.m_iDimX;
		oDimY.value = o == null ? 0 : o.m_iDimY;
	}

	// ---- not called by the code --------------------------------------------------------------

	@Override
	public String[] GetModels()
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public boolean IsDeterministic(String sModel)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetProbabilitiesWithRepresentative(String sModel, int iRun, String sVar)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public MapData GetNativeDataCutted(String sModel, int iRun, String sVar, int iLevel, int iTime, float w, float e, float s, float n)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public MapData[] GetAllNativeData(String sModel, int iRun, String sVar, int iLevel)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public MapData[] GetAllNativeDataCutted(String sModel, int iRun, String sVar, int iLevel, float w, float e, float s, float n)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String GetModelDescription(String sModel)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public float[] GetTimeSerie(String sModel, int iRun, String sVar, int iLevel, float fLon, float fLat)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String GetMetadata(String sModel, int iRun)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public FeatureAggregation[] AggregateModel(String sModel, int iRun, String sVar, int iLevel, String sBegin, String sEnd, int iType)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetAggregationTimeLine(String sModel, int iRun, String sVar, int iLevel)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetSerializationSize(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public CSorgenteHandle GetSerialization(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Archive(CSorgenteHandle oSource)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int Delete(String sType, int iDtRef)
	{
		throw new NO_IMPLEMENT();
	}
}
