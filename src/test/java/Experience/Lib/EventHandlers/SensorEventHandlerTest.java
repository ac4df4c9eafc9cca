package Experience.Lib.EventHandlers;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.Commander.ControlWithTextCommander;
import Experience.Lib.API.GUI.ViewsHandlers.ViewsHandlersTest;
import Experience.Lib.Services.StationService.SensorClass;
import Stubs.Gui.GuiProcess;
import Stubs.Services.ServicesFixture;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/** Job 4: a threshold event of a rain gauge shown with the station's data (station and LSPP stand-ins, GUI stand-in). */
class SensorEventHandlerTest
{
	static final String MARKED = "Piena \"alta\" <2> & oltre";

	/** Hands two events to the handler, as the event browser does, and prints what the view then shows. */
	public static class HandlerApp extends ExpGUIApplication
	{
		public static void main(String[] args)
		{
			new HandlerApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				InitRegistry();
				View v = new View(ViewName.Application, "Monitor0");
				SensorEventHandler h = new SensorEventHandler();
				h.SetGUIApplication(this);
				h.SetView(v);
				String sData = new SensorEventHandlerData(new ExpDate("202401311200"), 3 * 3600, 101, SensorClass.PLUVIOMETRO, 70f, 57f).GetString();
				// an event for another destination is not this handler's; a monitor's event is
				Out(h.GetGUI(new Event(0, new EventProperties("soglia", "LSPPEventMonitor", "Radar", "Threshold", sData, 0, 44.41f, 8.93f))));
				Out(h.GetGUI(new Event(0, new EventProperties("soglia", "LSPPEventMonitor", "Sensor", "Threshold", sData, 0, 44.41f, 8.93f))));
				h.InitializeGUI();
				for (String sLabel : new String[] { "lblSensor", "lblStation", "lblValue" })
					Out(new ControlWithTextCommander(sLabel, v, this).GetText());
				// the label and button handlers show any description as text
				for (IEventHandler oHandler : new IEventHandler[] { new EventHandlerLabel(), new EventHandlerButton() })
				{
					oHandler.SetGUIApplication(this);
					oHandler.SetView(v);
					Out(oHandler.GetGUI(new Event(7, new EventProperties(MARKED, "LSPPEventMonitor", "Sensor", "Threshold", sData, 0, 44.41f, 8.93f))));
				}
			}
			catch (Exception e)
			{
				Out("error " + e);
			}
			Runtime.getRuntime().halt(0);
			return 0;
		}

		static void Out(String s)
		{
			System.out.println("APP " + s);
		}
	}

	@Test
	void showsTheDataOfTheStationOfTheEvent() throws Exception
	{
		ServicesFixture.Start();
		// the handler's GUI is the shipped one (base.ldif)
		try (GuiProcess p = new GuiProcess(HandlerApp.class))
		{
			assertTrue(p.Next(60).contains("Evento incompatibile"));
			assertTrue(p.Next(30).contains("<exppanel name=\"pnlSensorGUI\"/>"));
			assertEquals("PLUVIOMETRO", p.Next(30));
			assertEquals("Genova Centro", p.Next(30));
			assertTrue(p.Next(30).startsWith("70 (Valore aggregato su 3 h)"));
			for (int i = 0; i < 2; i++)
				assertEquals(MARKED, DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new InputSource(new StringReader(p.Next(30)))).getDocumentElement().getAttribute("text"));
			// the rain of the last 24 h to 12:00, each reading at its hour (from 00:00 at -12 h)
			ViewsHandlersTest.Drawn(p, "\\S+", " -12.0:0.0 -11.0:0.0 -10.0:0.0 -9.0:0.0 -8.0:1.0 -7.0:2.0 -6.0:4.0 -5.0:6.0 -4.0:10.0 -3.0:20.0 -2.0:30.0 -1.0:25.0 0.0:15.0");
		}
	}
}
