package Experience.Lib.API.GUI.ViewsHandlers;

import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Data.ExpDate;
import Experience.Data.Sensors.SensorData;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewsHandlers.SensorsViews.IdrometroViewHandlerGraph;
import Experience.Lib.Suppliers.Data.StationAnagSupplier;
import Experience.Lib.Suppliers.Data.StationDataSupplier;
import Stubs.Gui.GuiProcess;
import Stubs.Services.ServicesFixture;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** The graph view handlers draw data of the data-service stand-ins on the ViewManager stand-in. */
class ViewsHandlersTest
{
	/** Shows the last day of the hydrometer of Imperia (DROPS4, station 103) as a caller would. */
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
				for (SensorAnag s : new StationAnagSupplier("drops4").GetSensorList(new int[] { 103 })[0])
					if (s.m_sDescription.startsWith("Idrometro"))
						oSensor = s;
				StationDataSupplier oSupplier = new StationDataSupplier("drops4");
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
				Out("shown " + sGui.replaceAll(".*<expgraph name=\"([^\"]+)\".*", "$1"));
			}
			catch (Exception e)
			{
				Out("error " + e);
			}
			return 1;
		}

		static void Out(String s)
		{
			System.out.println("APP " + s);
			System.out.flush();
		}
	}

	@Test
	void sensorGraphOfADayOfReadings() throws Exception
	{
		ServicesFixture.Start();
		try (GuiProcess p = new GuiProcess(GraphsApp.class))
		{
			String sGraph = "Monitor0.Application." + p.Next(60).substring(6);
			// twelve hours without readings, then the thirteen of the station file; axis 1 m around them
			String[] asSeries = { " 0.0:0.2 0.0:3.5",
					" -12.0:1.2 -11.0:1.2 -10.0:1.3 -9.0:1.3 -8.0:1.4 -7.0:1.5 -6.0:1.6 -5.0:1.8 -4.0:2.0 -3.0:2.2 -2.0:2.4 -1.0:2.5 0.0:2.5",
					" -24.0:3.5 -23.0:3.5 -22.0:3.5 -21.0:3.5 -20.0:3.5 -19.0:3.5 -18.0:3.5 -17.0:3.5 -16.0:3.5 -15.0:3.5 -14.0:3.5 -13.0:3.5"
							+ " -12.0:0.2 -11.0:0.2 -10.0:0.2 -9.0:0.2 -8.0:0.2 -7.0:0.2 -6.0:0.2 -5.0:0.2 -4.0:0.2 -3.0:0.2 -2.0:0.2 -1.0:0.2 0.0:0.2" };
			Path oLog = Paths.get(p.m_host.Get("sharedDir"), "host.log");
			for (String sSerie : asSeries)
			{
				String sLine = " grafico " + sGraph + " serie \\d+:" + sSerie.replace(".", "\\.");
				boolean bFound = false;
				for (int i = 0; i < 50 && !bFound; i++, Thread.sleep(200))
					bFound = Files.readAllLines(oLog).stream().anyMatch(s -> s.matches("\\S+" + sLine));
				assertTrue(bFound, "not drawn: " + sSerie + "\n" + p.Output());
			}
		}
	}
}
