/*
 * Stand-in for the remote service "TimeSeries" (ITimeSeries, a CORBA server not in this
 * repository) that keeps hydrographs. A directory given at start holds
 *   thresholds.txt            the thresholds of the sections, "<basin>;<section>;<value>;<name>" a line
 *   series-<n>.txt            the series (TimeSeriesIrr text), those there loaded, each inserted one written
 * Insert reads the series with the project's TimeSeriesIrr, records the sender host as its gateway
 * and the time of insertion, and answers its key (name, procedure, scenario, reference date,
 * timestamp); a text that isn't a series gives a key named "#". Query takes (name, procedure,
 * scenario, from, to) as the caller passes them: the keys of the series of that name ("-1" = any
 * procedure / scenario) with reference date in [from, to), latest timestamp first. GetByKey gives
 * the series of a key, "" if there is none.
 */
package Stubs.Services;

import Experience.Corba.Services.TimeSeries.ITimeSeriesPOA;
import Experience.Corba.Services.TimeSeries.Threshold;
import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.SectionAnag;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.O;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.omg.CORBA.NO_IMPLEMENT;

public class TimeSeriesServant extends ITimeSeriesPOA
{
	private final Path m_dir;
	private final List<String[]> m_aoThresholds = new ArrayList<String[]>();
	private final List<TimeSeriesIrr> m_aoSeries = new ArrayList<TimeSeriesIrr>();

	public TimeSeriesServant(Path oDir) throws IOException, ExpException
	{
		m_dir = oDir;
		Files.createDirectories(oDir);
		Path oThr = oDir.resolve("thresholds.txt");
		if (Files.exists(oThr))
			for (String sLine : Files.readAllLines(oThr, StandardCharsets.UTF_8))
				if (!sLine.trim().isEmpty() && !sLine.startsWith("#"))
					m_aoThresholds.add(sLine.split(";"));
		try (DirectoryStream<Path> ds = Files.newDirectoryStream(oDir, "series-*.txt"))
		{
			for (Path p : ds)
				m_aoSeries.add(new TimeSeriesIrr(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
		}
	}

	private static TimeSeriesPrimaryKey Key(TimeSeriesIrr o)
	{
		return new TimeSeriesPrimaryKey(o.GetName(), o.GetNomeProcedura(), o.GetScenario(), o.GetDateRef(), o.GetTimestamp());
	}

	@Override
	public synchronized TimeSeriesPrimaryKey Insert(String sSeries, String sHost)
	{
		try
		{
			TimeSeriesIrr o = new TimeSeriesIrr(sSeries);
			if (!o.IsValid())
				throw new ExpException("serie non valida");
			o.SetGateway(sHost);
			o.SetTimestampInsertion(ExpDate.Now().GetTime());
			Files.write(m_dir.resolve("series-" + (m_aoSeries.size() + 1) + ".txt"), o.toString().getBytes(StandardCharsets.UTF_8));
			m_aoSeries.add(o);
			return Key(o);
		}
		catch (ExpException | IOException | RuntimeException e)
		{
			O.log("TIMESERIES: serie non inserita: " + e.getMessage());
			return new TimeSeriesPrimaryKey("#", "", "", 0, 0);
		}
	}

	@Override
	public synchronized TimeSeriesPrimaryKey[] Query(String sName, String sProcedure, String sScenario, int iFrom, int iTo)
	{
		List<TimeSeriesIrr> l = new ArrayList<TimeSeriesIrr>();
		for (TimeSeriesIrr o : m_aoSeries)
			if (o.GetName().equals(sName) && ("-1".equals(sProcedure) || o.GetNomeProcedura().equals(sProcedure))
					&& ("-1".equals(sScenario) || o.GetScenario().equals(sScenario)) && o.GetDateRef() >= iFrom && o.GetDateRef() < iTo)
				l.add(o);
		l.sort(Comparator.comparingInt(TimeSeriesIrr::GetTimestamp).reversed());
		TimeSeriesPrimaryKey[] ret = new TimeSeriesPrimaryKey[l.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = Key(l.get(i));
		return ret;
	}

	@Override
	public synchronized String GetByKey(TimeSeriesPrimaryKey k)
	{
		for (TimeSeriesIrr o : m_aoSeries)
			if (o.GetName().equals(k.Nome) && o.GetNomeProcedura().equals(k.NomeProcedura) && o.GetScenario().equals(k.Scenario)
					&& o.GetDateRef() == k.dateRef && o.GetTimestamp() == k.timestamp)
				return o.toString();
		return "";
	}

	/** The thresholds of a section of a basin, as the caller passes them */
	@Override
	public Threshold[] GetThresholds(String sBasin, String sSection)
	{
		List<Threshold> l = new ArrayList<Threshold>();
		for (String[] f : m_aoThresholds)
			if (f[0].equalsIgnoreCase(sBasin) && f[1].equalsIgnoreCase(sSection))
				l.add(new Threshold(Float.parseFloat(f[2]), f[3]));
		return l.toArray(new Threshold[0]);
	}

	// ---- not called by the code --------------------------------------------------------------

	@Override
	public String[] GetBasinNames()
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String GetBasinSectionShapeFile(String sBasin)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String Get(int iStart, String sStart, String sEnd, String sProcedure)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String GetLastAt(int iEnd, String sEnd, String sStart, String sProcedure, int iMax)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String GetBasinDBFFile(String sBasin)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int GetLatestDateRefAvailable(String sBasin, String sProcedure, String sProperty)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String[] GetProcedures()
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public String[] GetBasins(String sProcedure)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public SectionAnag[] GetSections(String sBasin, String sProcedure)
	{
		throw new NO_IMPLEMENT();
	}

	@Override
	public int[] GetReferenceDates(String sType, int iFrom, int iTo)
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
