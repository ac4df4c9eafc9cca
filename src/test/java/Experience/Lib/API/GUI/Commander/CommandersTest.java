/*
 * Each GUI test starts CommandersApp in a separate process through GuiProcess, with a -family
 * argument. The app builds commanders on the Application view of Monitor0, sets values, reads them
 * back, and prints each result as a key=value line. Run collects those lines into a map until
 * "done=", and the tests compare the map's strings with expected values. One more test calls
 * CartesianAxis.FitScale directly, under a five-second timeout.
 */
package Experience.Lib.API.GUI.Commander;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.GUI.ColorData;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.FileDialogData;
import Experience.Lib.API.GUI.PopUpData;
import Experience.Lib.API.GUI.View;
import Experience.Lib.API.GUI.ViewName;
import Experience.Lib.API.GUI.ViewNameArray;
import Experience.Lib.API.GUI.Commander.ButtonList.ButtonListCommander;
import Experience.Lib.API.GUI.Commander.Graph.Axis.AxisOrientations;
import Experience.Lib.API.GUI.Commander.Graph.CartesianAxis;
import Experience.Lib.API.GUI.Commander.Graph.DrawerType;
import Experience.Lib.API.GUI.Commander.Graph.GraphCommander;
import Experience.Lib.API.GUI.Commander.Graph.SerDataserie;
import Experience.Lib.API.GUI.Commander.Map.MapCommander;
import Experience.Lib.API.GUI.Commander.Map.MapLayerId;
import Experience.Lib.API.GUI.Commander.Table.ExpTableCellData;
import Experience.Lib.API.GUI.Commander.Table.ExpTableColumn;
import Experience.Lib.API.GUI.Commander.Table.ExpTableCommander;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander.FileDialogStyle;
import Experience.Lib.Util.SerializableTypes.SerIntArray;
import Experience.Lib.Util.SerializableTypes.SerPoint;
import Stubs.Gui.GuiProcess;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The commanders set, then get, through the ViewManager stand-in, grouped by family. */
class CommandersTest
{
	/** Runs the commands of one family (-family) and prints what it gets back. */
	public static class CommandersApp extends ExpGUIApplication
	{
		public static void main(String[] args)
		{
			new CommandersApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				View v = new View(ViewName.Application, "Monitor0");
				// A family that matches no case prints only "done".
				switch (new CommandersApp.Args(args).m_sFamily)
				{
				case "controls":
					ControlWithTextCommander oText = new ControlWithTextCommander("Text1", v, this);
					oText.SetText("Portata");
					oText.Disable();
					Out("text", oText.GetText());
					ButtonCommander oButton = new ButtonCommander("Button1", v, this);
					Out("button.before", oButton.IsSelected());
					oButton.Select();
					Out("button.after", oButton.IsSelected());
					ComboBoxCommander oCombo = new ComboBoxCommander("Combo1", v, this);
					oCombo.SetItems(new String[] { "Genova", "Savona", "Imperia" });
					// SelectItem on a name that is not among the items is expected to return
					// false.
					Out("combo.absent", oCombo.SelectItem("Chiavari"));
					oCombo.SelectItem("Savona");
					Out("combo", oCombo.GetSelectedIndex() + " " + oCombo.GetSelectionText());
					ListBoxCommander oList = new ListBoxCommander("List1", v, this);
					oList.AddItem("Arenzano");
					oList.AddItem("Varazze");
					oList.SetSelectedIndices(new int[] { 0, 1 });
					Out("listbox", Arrays.toString(oList.GetSelectedIndices()));
					ButtonListCommander oButtons = new ButtonListCommander("Buttons1", v, this);
					oButtons.SetSelectedIndices(new int[] { 2 });
					Out("buttonlist", Arrays.toString(oButtons.GetSelectedIndices()));
					CalendarCommander oCalendar = new CalendarCommander("Calendar1", v, this);
					oCalendar.SetDate(new ExpDate("201410091200"));
					// The two dates are compared through their GetTime values.
					Out("calendar", oCalendar.GetDate().GetTime() == new ExpDate("201410091200").GetTime());
					ProgressBarCommander oBar = new ProgressBarCommander("Bar1", v, this);
					oBar.SetLimits(new SerPoint(0, 200));
					oBar.SetPosition(150);
					// GetV2 of the limits is the upper bound, 200; with position 150 the expected
					// line is "200 150".
					Out("progress", oBar.GetLimits().GetV2() + " " + oBar.GetPosition());
					ExpImageCommander oImage = new ExpImageCommander("Image1", v, this);
					// The expected "true 1 2" means SetImage succeeds and the two AddImageOver
					// calls return 1 and then 2.
					Out("image", oImage.SetImage("radar.png") + " " + oImage.AddImageOver("a.png") + " " + oImage.AddImageOver("b.png"));
					BrowserCommander oBrowser = new BrowserCommander("Browser1", v, this);
					Out("browser", oBrowser.SetUrl("http://localhost/") + " " + oBrowser.SetText("<p>x</p>"));
					Out("frame", new FrameCommander("Frame1", v, this).SetGUI("<panel/>") + " " + new PanelCommander("Panel1", v, this).SetGUI("<panel/>"));
					break;
				case "containers":
					TabFolderCommander oTabs = new TabFolderCommander("Tabs1", v, this);
					int iTab = oTabs.AddTab("Mappa");
					int iTab2 = oTabs.AddTab("Grafico");
					// The two AddTab results must differ. Selecting a tab 10 past the second one
					// is expected to return false, and the tab count stays 2.
					Out("tabs", (iTab != iTab2) + " " + oTabs.SetTabPanel(iTab2, "<panel/>") + " " + oTabs.SetSelection(iTab2 + 10) + " " + oTabs.GetTabCount());
					ExpTableCommander oTable = new ExpTableCommander("Table1", v, this);
					oTable.AddColumns(new Vector<ExpTableColumn>(Arrays.asList(new ExpTableColumn("Stazione"), new ExpTableColumn("mm"))));
					oTable.AddRow(new Vector<ExpTableCellData>(Arrays.asList(new ExpTableCellData("Genova"), new ExpTableCellData("1.0"))));
					oTable.AddRow(new Vector<ExpTableCellData>(Arrays.asList(new ExpTableCellData("Savona"), new ExpTableCellData("2.0"))));
					// Rows and columns count from zero: cell (1,1) is Savona's "mm" value, which
					// becomes 3.5.
					oTable.SetCellText(1, 1, "3.5");
					oTable.SetRowBackGroundColor(0, new ColorData(255, 0, 0));
					oTable.SetSelectedRows(new int[] { 1 });
					// Cell (0,1) lies in row 0, which was painted red just above, so the expected
					// colour text is "255,0". The selected row 1 makes GetSelectedCellText return
					// Savona.
					ColorData oColor = oTable.GetCellBackGroundColor(0, 1);
					Out("table", oTable.GetRowCount() + " " + oTable.GetColumnCount() + " " + oTable.GetCellText(1, 1) + " " + oColor.getRed() + ","
							+ oColor.getGreen() + " " + oTable.GetSelectedCellText());
					// Deleting row 0 moves the former row 1 up, so the row count becomes 1 and
					// cell (0,0) reads Savona.
					oTable.DeleteRowAt(new int[] { 0 });
					Out("table.deleted", oTable.GetRowCount() + " " + oTable.GetCellText(0, 0));
					GraphCommander oGraph = new GraphCommander("Graph1", v, this);
					// addAxis returns an id; a series is tied to its X and Y axes by these ids,
					// which must differ.
					int iX = oGraph.addAxis(new CartesianAxis(AxisOrientations.SouthWest, 0, 24, 1, "ore"));
					int iY = oGraph.addAxis(new CartesianAxis(AxisOrientations.WestSouth, 0, 50, 5, "mm"));
					SerDataserie oSerie = new SerDataserie(new ColorData(0, 0, 255), iX, iY);
					oSerie.AddValue(1, 2.5);
					oGraph.addSerie(oSerie, DrawerType.HistogramDrawer);
					// A value is added after addSerie, then updateSerie sends the changed series;
					// the expected result is 1.
					oSerie.AddValue(2, 4);
					Out("graph", (iX != iY) + " " + oGraph.updateSerie(oSerie));
					SerDataserie oUnknown = new SerDataserie(new ColorData(0, 0, 255), iX, iY);
					// Id 999 was never added to the graph, so updateSerie is expected to throw
					// with the message that the test checks.
					oUnknown.setId(999);
					try
					{
						oGraph.updateSerie(oUnknown);
					}
					catch (Exception e)
					{
						Out("graph.mistake", e.getMessage());
					}
					MapCommander oMap = new MapCommander("Map1", v, this);
					MapLayerId oA = oMap.AddDrawingLayer("allerte");
					MapLayerId oB = oMap.AddDrawingLayer("bacini");
					// Layer A keeps its default visibility and B is hidden. Deleting A returns
					// true the first time and false the second, which gives "true false true true
					// false".
					oMap.SetLayerVisibility(oB, false);
					// Geo windows are compared through their toString text.
					GeoWindow oWin = new GeoWindow(7.5f, 43.7f, 10.1f, 44.7f);
					oMap.SetGeoWindow(oWin);
					Out("map", oMap.GetLayerVisualizationProp(oA).isVisible() + " " + oMap.GetLayerVisualizationProp(oB).isVisible() + " "
							+ oMap.GetGeoWindow().toString().equals(oWin.toString()) + " " + oMap.DeleteLayer(oA) + " " + oMap.DeleteLayer(oA));
					break;
				case "viewmanager":
					ViewManagerCommander oVM = new ViewManagerCommander(this);
					ViewNameArray aoViews = oVM.GetViews();
					View oApp = aoViews.Find(ViewName.Application.GetId());
					// The expected rect [0, 96, 1024, 672] places the application view below a
					// 96-pixel band on a 1024x768 screen.
					SerIntArray oRect = oVM.GetViewRect(oApp);
					Out("views", aoViews.size() + " " + oVM.GetViewManagerCapabilities().m_resolution + " " + Arrays.toString(oRect.m_array));
					// Assigning a GUI to the existing application view is expected to succeed, and
					// assigning to the unknown view name "Nessuna" to fail.
					Out("assign", oVM.AssignView(oApp.getMonitorName(), oApp.getName(), "app.gui") + " " + oVM.AssignView(oApp.getMonitorName(), "Nessuna", ""));
					// The save dialog's expected answer joins the folder and the file name as
					// "dati/piogge.csv".
					Out("dialogs", oVM.ShowFileDialog(new FileDialogData("dati", "piogge.csv", FileDialogStyle.SAVE)) + " " + oVM.MsgBox("Fatto")
							+ " " + oVM.PopUp(new PopUpData("<panel/>", true, 200, 100)));
					oVM.DisposePopUp();
					break;
				}
			}
			catch (Exception e)
			{
				Out("error", e);
			}
			Out("done", "");
			return 1;
		}

		/**
		 * Wraps the -family lookup so that a failure throws inside the try of ExpGUIMain and gets
		 * printed as an error.
		 */
		static class Args
		{
			String m_sFamily;

			Args(String[] args) throws Exception
			{
				m_sFamily = new CommandLineParameters(args).GetParameterAsString("-family");
			}
		}

		/**
		 * Flushes after every line because the parent reads the child's output line by line while
		 * the child is still running.
		 */
		static void Out(String sKey, Object oValue)
		{
			System.out.println("APP " + sKey + "=" + oValue);
			System.out.flush();
		}
	}

	/**
	 * Starts the app for one family, splits each line at its first '=' into key and value, and
	 * stops at "done=". A later line with the same key overwrites the earlier one, and a line
	 * without '=' would throw in substring. Next gets 90 and WaitEnd gets 20 as timeouts, and the
	 * process must end with code 0.
	 */
	static Map<String, String> Run(String sFamily) throws Exception
	{
		Map<String, String> m = new HashMap<String, String>();
		try (GuiProcess p = new GuiProcess(CommandersApp.class, "-family", sFamily))
		{
			String s;
			while (!(s = p.Next(90)).equals("done="))
				m.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
			assertEquals(0, p.WaitEnd(20));
		}
		return m;
	}

	@Test
	void controls() throws Exception
	{
		Map<String, String> m = Run("controls");
		// "error" must be absent; a value here means ExpGUIMain caught an exception part way
		// through the family.
		assertEquals(null, m.get("error"));
		assertEquals("Portata", m.get("text"));
		assertEquals("false", m.get("button.before"));
		assertEquals("true", m.get("button.after"));
		assertEquals("false", m.get("combo.absent"));
		assertEquals("1 Savona", m.get("combo"));
		assertEquals("[0, 1]", m.get("listbox"));
		assertEquals("[2]", m.get("buttonlist"));
		assertEquals("true", m.get("calendar"));
		assertEquals("200 150", m.get("progress"));
		assertEquals("true 1 2", m.get("image"));
		assertEquals("true true", m.get("browser"));
		assertEquals("true true", m.get("frame"));
	}

	@Test
	void tablesTabsGraphsAndMaps() throws Exception
	{
		Map<String, String> m = Run("containers");
		assertEquals(null, m.get("error"));
		assertEquals("true true false 2", m.get("tabs"));
		assertEquals("2 2 3.5 255,0 Savona", m.get("table"));
		assertEquals("1 Savona", m.get("table.deleted"));
		assertEquals("true 1", m.get("graph"));
		assertEquals("Errore durante l'aggiornamento della serie", m.get("graph.mistake"));
		assertEquals("true false true true false", m.get("map"));
	}

	@Test
	void autoscaleEndsOnAnAxisShorterThanOneLabelOrWithOneValue()
	{
		CartesianAxis oAxis = new CartesianAxis();
		assertEquals(100.0, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> oAxis.FitScale(0, 0, 100)));
		assertEquals(0.1, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> oAxis.FitScale(10, 5, 5)));
	}

	@Test
	void viewManager() throws Exception
	{
		Map<String, String> m = Run("viewmanager");
		assertEquals(null, m.get("error"));
		assertEquals("2 1024x768 [0, 96, 1024, 672]", m.get("views"));
		assertEquals("true false", m.get("assign"));
		assertEquals("dati/piogge.csv true true", m.get("dialogs"));
	}
}
