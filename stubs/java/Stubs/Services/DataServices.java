/*
 * Starts the stand-ins for the remote data services (servers not in this repository) as CORBA
 * servants of this process and puts them in the service table of the host stand-in
 * (Stubs.Host.ExperienceHost.Announce), which answers both UDP 112 and the DROPS registry from it.
 * Each is started if its data is in the data directory:
 *   datasources.txt                       StationSupplierNew: its data sources, one "<name>;<file>" a line
 *   stations-cf.txt, stations-drops4.txt  StationSupplierDrops: the databases CF and DROPS4, which are
 *                                         also those of StationSupplierNew's merged ids; StationNetwork format
 *   lspp.txt                              LSPP (LSPPServant format)
 *   alerts/                               Alert (AlertServant: report files, kept there)
 *   meteo/                                MeteoModels (MeteoModelsServant format)
 *   timeseries/                           TimeSeries (TimeSeriesServant: series files, kept there)
 *   dem.asc                               DemServant (DemServant format)
 * and Interpolators always (it hands on to the project's Interpolator_Thiessen_IQD).
 *
 * As a program: java Stubs.Services.DataServices -data <dir> -machine <m> -parentId <port>
 * -expPipeId <port> -expSharedDir <dir>, with the machine, port and shared directory that
 * Stubs.Host.HostMain printed; it prints "<id>=<IOR>" for each service and then "ready".
 */
package Stubs.Services;

import Experience.Lib.API.CMediatore;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.Exceptions.ExpException;
import Stubs.Host.ExperienceHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.PortableServer.Servant;

public class DataServices extends ExpApplication
{
	/**
	 * Publishes the servants whose data is in oDir and announces them to the host; the process
	 * must already be an application started against the host stand-in. Returns id -> IOR.
	 */
	public static Map<String, String> Start(Path oDir) throws Exception
	{
		Map<String, String> ret = new LinkedHashMap<String, String>();
		StationNetwork oCF = Files.exists(oDir.resolve("stations-cf.txt")) ? new StationNetwork(oDir.resolve("stations-cf.txt")) : null;
		StationNetwork oDrops = Files.exists(oDir.resolve("stations-drops4.txt")) ? new StationNetwork(oDir.resolve("stations-drops4.txt")) : null;
		if (Files.exists(oDir.resolve("datasources.txt")))
		{
			StationServiceNewServant oNew = new StationServiceNewServant();
			oNew.SetDatabases(oCF, oDrops);
			Map<String, StationNetwork> oLoaded = new LinkedHashMap<String, StationNetwork>();
			for (String sLine : Files.readAllLines(oDir.resolve("datasources.txt")))
			{
				if (sLine.trim().isEmpty() || sLine.startsWith("#"))
					continue;
				String[] f = sLine.split(";");
				Path oFile = oDir.resolve(f[1].trim());
				StationNetwork n = oLoaded.get(f[1].trim());
				if (n == null)
					oLoaded.put(f[1].trim(), n = oFile.equals(oDir.resolve("stations-cf.txt")) && oCF != null ? oCF
							: oFile.equals(oDir.resolve("stations-drops4.txt")) && oDrops != null ? oDrops : new StationNetwork(oFile));
				oNew.AddDataSource(f[0].trim(), oFile.toString(), n);
			}
			Publish(ret, "StationSupplierNew", oNew);
		}
		if (oCF != null || oDrops != null)
			Publish(ret, "StationSupplierDrops", new StationServiceDrops4Servant(oCF, oDrops));
		if (Files.exists(oDir.resolve("lspp.txt")))
			Publish(ret, "LSPP", new LSPPServant(oDir.resolve("lspp.txt")));
		if (Files.isDirectory(oDir.resolve("alerts")))
			Publish(ret, "Alert", new AlertServant(oDir.resolve("alerts")));
		if (Files.isDirectory(oDir.resolve("meteo")))
			Publish(ret, "MeteoModels", new MeteoModelsServant(oDir.resolve("meteo")));
		if (Files.isDirectory(oDir.resolve("timeseries")))
			Publish(ret, "TimeSeries", new TimeSeriesServant(oDir.resolve("timeseries")));
		if (Files.exists(oDir.resolve("dem.asc")))
			Publish(ret, "DemServant", new DemServant(oDir.resolve("dem.asc")));
		Publish(ret, "Interpolators", new InterpolatorsServant());
		return ret;
	}

	private static void Publish(Map<String, String> ret, String sId, Servant oServant) throws ExpException
	{
		String sIOR = CMediatore.PublishService(oServant, sId);
		ExperienceHost.Announce(sId, sIOR);
		ret.put(sId, sIOR);
	}

	public static void main(String[] args) throws Exception
	{
		new DataServices().InitAndStart(args);
		Thread.currentThread().join();
	}

	@Override
	protected int ExpMain(String[] args)
	{
		try
		{
			CommandLineParameters p = new CommandLineParameters(args);
			Path oDir = Paths.get(p.Contains("-data") ? p.GetParameterAsString("-data") : "stubs/services");
			for (Map.Entry<String, String> e : Start(oDir).entrySet())
				System.out.println(e.getKey() + "=" + e.getValue());
			System.out.println("ready");
			System.out.flush();
			return 0;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
			return -1;
		}
	}
}
