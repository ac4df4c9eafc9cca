package Experience.Lib.API.GUI.ViewsHandlers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.Services.TimeSeries.ITimeSeriesOperations;
import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.HydroModel.SectionData;
import Experience.Data.Sensors.SensorData;
import Experience.Data.TimeSeries.TimeSerieData;
import Experience.Lib.API.CMediatore;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewsHandlers.SectionsViews.NashViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.IdrometroViewHandlerGraph;
import Experience.Lib.API.GUI.ViewsHandlers.TimeSeriesViews.GenericTimeSerieViewHandlerGraph;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.CRegistryKey;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.AppManCommander;
import Experience.Lib.Suppliers.Data.StationAnagSupplier;
import Experience.Lib.Suppliers.Data.StationDataSupplier;
import Experience.Lib.Suppliers.Data.Hydro.NashInputMeteoModel;
import Experience.Lib.Suppliers.Data.Hydro.NashSupplier;
import Experience.Lib.Suppliers.Data.Hydro.SectionResult;
import Experience.Lib.Suppliers.Data.Hydro.SectionResultHistory;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CIdrogrammiSupplier;
import Experience.Lib.Suppliers.Nash.NashExecutor;
import Experience.Lib.Suppliers.Nash.NashExecutorTest;
import Experience.Lib.Suppliers.Nash.SectionAnagData;
import Stubs.Gui.GuiProcess;
import Stubs.Host.HostFixture;
import Stubs.Services.ServicesFixture;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

/** The graph view handlers draw data of the data-service stand-ins on the ViewManager stand-in. */
public class ViewsHandlersTest
{
	/**
	 * Shows, as a caller would, the last day of the hydrometer of Imperia (DROPS4, station 103) and
	 * the hydrographs of Panesi with its threshold, at the time of a movie ending on their reference date.
	 */
	public static class GraphsApp extends ExpGUIApplication
	{
		public static void main(String[] args)
		{
			new GraphsApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				SensorAnag oSensor = null;
				// One array of sensors per station asked for, so [0] is station 103. Of several
				// sensors starting with "Idrometro", the last one is kept; with none, oSensor
				// stays null.
				for (SensorAnag s : new StationAnagSupplier("drops4").GetSensorList(new int[] { 103 })[0])
					if (s.m_sDescription.startsWith("Idrometro"))
						oSensor = s;
				StationDataSupplier oSupplier = new StationDataSupplier("drops4");
				// 24 hours at a 3600 s step: 25 hourly points, drawn at -24 to 0.
				ExpDate oStart = new ExpDate("202401301200"), oEnd = new ExpDate("202401311200");
				SensorData oData = new SensorData(oSensor);
				oData.setData(oSupplier.GetSensorData(oSensor, oStart, oEnd, 3600));
				oData.setObservationStartDate(oStart);
				oData.setObservationEndDate(oEnd);
				oData.setUndefValue(oSupplier.GetUndefValue());
				oData.setNoDataValue(oSupplier.GetNoDataValue());
				IdrometroViewHandlerGraph oHandler = new IdrometroViewHandlerGraph();
				oHandler.SetApplication(this);
				oHandler.SetView(new View(ViewName.Application, "Monitor0"));
				String sGui = oHandler.GetGUI();
				oHandler.SetSensorData(oData);
				oHandler.ShowView();
				AppManCommander am = getAppManCommander();
				// The handler draws at the movie's time. The sleep leaves room for the manager's
				// tick on this range before the second graph is built.
				am.AddMovieExtremes(new MovieExtremes(oStart.GetTime(), oEnd.GetTime(), 3600));
				Thread.sleep(500);
				ITimeSeriesOperations oSeries = (ITimeSeriesOperations) CMediatore.GetComponent(CMediatore.GetServiceConnectionString("TimeSeries"));
				GenericTimeSerieViewHandlerGraph oSerieHandler = new GenericTimeSerieViewHandlerGraph();
				oSerieHandler.SetApplication(this);
				oSerieHandler.SetView(new View(ViewName.Application, "Monitor0"));
				String sSerieGui = oSerieHandler.GetGUI();
				oSerieHandler.SetTimeSerieData(new TimeSerieData(oSeries, "Entella", "Panesi", oEnd));
				oSerieHandler.ShowView();
				am.StopMovie();
				// The test reads the two graph names from the second and third fields of this
				// line.
				Out("shown " + Name(sGui) + " " + Name(sSerieGui));
			}
			catch (Exception e)
			{
				Out("error " + e);
			}
			return 1;
		}

		static String Name(String sGui)
		{
			// Keeps the name attribute of the expgraph element. A string with no such element
			// comes back unchanged.
			return sGui.replaceAll(".*<expgraph name=\"([^\"]+)\".*", "$1");
		}

		static void Out(String s)
		{
			System.out.println("APP " + s);
			System.out.flush();
		}
	}

	/**
	 * Shows, as a caller would, section 101 with the discharge Nash computes from the LAMI run of
	 * RUN (observation ending at END), one hour after the end of observation.
	 */
	public static class SectionApp extends ExpGUIApplication
	{
		static final String RUN = "202403010000", END = "202403011200";

		public static void main(String[] args)
		{
			new SectionApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				InitRegistry();
				SectionData oData = new SectionData(new SectionAnagData(101));
				NashSupplier oSupplier = new NashSupplier();
				oSupplier.SetRun(new ExpDate(RUN), NashInputMeteoModel.LAMI);
				SectionResult oResult = oSupplier.GetSectionRun(101);
				for (SectionResultHistory oHistory : oResult.m_histories)
					oHistory.setHydrogram(NashExecutor.DoNash(oData.getSectionAnagData(), oHistory.getIetogram(), oResult.getCumBeforeEvent()));
				oData.setResult(oResult);
				AppManCommander am = getAppManCommander();
				int iEnd = new ExpDate(END).GetTime();
				// From a day before END to an hour after, hourly. The thresholds start at -24, and
				// "now" falls one hour after the end of observation.
				am.AddMovieExtremes(new MovieExtremes(iEnd - 86400, iEnd + 3600, 3600));
				Thread.sleep(500);
				NashViewHandlerGraph oHandler = new NashViewHandlerGraph();
				oHandler.SetApplication(this);
				oHandler.SetView(new View(ViewName.Application, "Monitor0"));
				String sGui = oHandler.GetGUI();
				oHandler.SetSectionData(oData);
				oHandler.ShowView();
				am.StopMovie();
				GraphsApp.Out("shown " + GraphsApp.Name(sGui));
			}
			catch (Exception e)
			{
				GraphsApp.Out("error " + e);
			}
			return 1;
		}
	}

	@Test
	void sensorAndTimeSeriesGraphsFromTheDataServices() throws Exception
	{
		ServicesFixture.Start();
		// Three times (0, 1 and 2.5) with two values each. The test expects one series per column:
		// 10, 50, 130 and 12, 60, 150.
		new CIdrogrammiSupplier().InsertIdrogramma(new double[][] { { 0 }, { 1 }, { 2.5 } }, new double[][] { { 10, 12 }, { 50, 60 }, { 130, 150 } },
				"Panesi", "Piene", "S1", "202401311200", new int[] { 1, 1 });
		try (GuiProcess p = new GuiProcess(GraphsApp.class))
		{
			String[] asGraphs = p.Next(60).split(" ");
			String sGraph = "Monitor0.Application." + asGraphs[1];
			// the lowest reading (1.2f, widened to double) less 1 m
			String MIN = "0.20000005";
			// twelve hours without readings, then the thirteen of the station file; axis 1 m around them;
			// the hours without readings drawn as full bars, the others at the axis minimum
			StringBuilder sUndef = new StringBuilder();
			// (float) h prints as "-24.0", the form the graph log uses.
			for (int h = -24; h <= 0; h++)
				sUndef.append(' ').append((float) h).append(':').append(h < -12 ? "3.5" : MIN);
			// The first series is the "now" line at 0, from the axis minimum to 3.5, which is the
			// highest reading 2.5 plus 1.
			String[] asSeries = { " 0.0:" + MIN + " 0.0:3.5",
					" -12.0:1.2 -11.0:1.2 -10.0:1.3 -9.0:1.3 -8.0:1.4 -7.0:1.5 -6.0:1.6 -5.0:1.8 -4.0:2.0 -3.0:2.2 -2.0:2.4 -1.0:2.5 0.0:2.5",
					sUndef.toString() };
			Drawn(p, sGraph, asSeries);
			// the hydrographs from the reference date, the threshold over the time axis, now up the discharge axis (0 to twice it)
			Drawn(p, "Monitor0.Application." + asGraphs[2], " 0.0:10.0 1.0:50.0 2.5:130.0", " 0.0:12.0 1.0:60.0 2.5:150.0",
					" -24.0:300.0 76.0:300.0", " 0.0:0.0 0.0:600.0");
		}
	}

	@Test
	void sectionGraphFromANashRun() throws Exception
	{
		// The run file below is written into this directory, so it must exist first.
		Files.createDirectories(Paths.get(HostFixture.Instance().Get("sharedDir"), "nash"));
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/acrofourdata", "experience", "experience"))
		{
			// INSERT IGNORE keeps a basin already there. REPLACE resets section 101 to these
			// values on every run; thresholds 300 and 800 are the ones expected drawn.
			c.createStatement().executeUpdate("INSERT IGNORE INTO hydrobacini VALUES (1, 'Arno')");
			c.createStatement().executeUpdate("REPLACE INTO hydrosections (Id, name, bacino, A, numSerbatoi, CN, thr1, thr2, thr3)"
					+ " VALUES (101, 'Nave di Rosano', 1, 100, 2, 80, 300, 500, 800)");
		}
		RegistryFixture.init();
		CRegistryKey oAll = CRegistry.GetAllMachineRootKey();
		// Cleared before and, in finally, after, so a run never sees the keys of an earlier one.
		NashExecutorTest.Clear(oAll);
		try
		{
			RegistryFixture.put(oAll, "Suppliers\\BasinDataSupplier", "DataSource", "localhost:3306/acrofourdata", "UserName", "experience",
					"Password", "experience");
			RegistryFixture.put(oAll, "Data\\Suppliers\\Nash", "BaseDirectory", "nash");
			// Written where NashSupplier looks for the RUN run of LAMI.
			Files.write(Paths.get(new NashSupplier().GetFilePath(new ExpDate(SectionApp.RUN), NashInputMeteoModel.LAMI)),
					NashExecutorTest.Run(new ExpDate(SectionApp.END)));
			try (GuiProcess p = new GuiProcess(SectionApp.class))
			{
				String sGraph = "Monitor0.Application." + p.Next(60).split(" ")[1];
				// now, the end of observation an hour before, the thresholds, 30 mm in the first hour of the
				// hyetograph, the discharge Nash computes from it (by hand in NashExecutorTest), the observed one
				Drawn(p, sGraph, " 0.0:0.0 0.0:150.0", " -1.0:0.0 -1.0:150.0", " -24.0:300.0 76.0:300.0", " -24.0:800.0 76.0:800.0",
						" -1.0:30.0 0.0:0.0 1.0:0.0", " -1.0:14.10\\d* 0.0:27.17\\d* 1.0:22.15\\d*( \\S+)*", " -1.0:5.0");
			}
		}
		finally
		{
			NashExecutorTest.Clear(oAll);
		}
	}

	/** Waits for the series of a graph in the log of the ViewManager stand-in */
	public static void Drawn(GuiProcess p, String sGraph, String... asSeries) throws Exception
	{
		Path oLog = Paths.get(p.m_host.Get("sharedDir"), "host.log");
		for (String sSerie : asSeries)
		{
			// A log line is one non-blank token followed by this text. The series index can be any
			// number.
			String sLine = " grafico " + sGraph + " serie \\d+:" + sSerie.replace(".", "\\.");
			boolean bFound = false;
			// Up to 50 reads of the whole log, 200 ms apart: about 10 s for each series, in the
			// order given.
			for (int i = 0; i < 50 && !bFound; i++, Thread.sleep(200))
				bFound = Files.readAllLines(oLog).stream().anyMatch(s -> s.matches("\\S+" + sLine));
			assertTrue(bFound, "not drawn: " + sSerie + "\n" + p.Output());
		}
	}
}
