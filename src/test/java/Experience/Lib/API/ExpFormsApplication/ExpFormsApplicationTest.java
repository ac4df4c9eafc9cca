/*
 * Starts a forms application in its own GUI process and follows it through the lines it prints and
 * the host's log. The process prints its id first; the test then expects, in order, the main form
 * built from its GUI, the start hook with the toolbar and a dialog, the log lines for its two
 * views, and the exit hook after an Exit message is sent, with exit code 0. A second run with
 * settings lacking a GUI must end on its own and log a failure result. The list tag binding is
 * added to the registry before all tests and removed after.
 */
package Experience.Lib.API.ExpFormsApplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ErrorSeverity;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.Commander.ButtonCommander;
import Experience.Lib.API.GUI.Commander.ControlWithTextCommander;
import Experience.Lib.API.GUI.Commander.ListBoxCommander;
import Experience.Lib.API.GUI.Commander.ViewManagerCommander;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Experience.Lib.API.GUI.IFormPopUpContainer;
import Experience.Lib.API.Registry.CRegistry;
import Experience.Lib.API.Registry.RegistryFixture;
import Experience.Lib.AppManCommander;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Stubs.Gui.GuiProcess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExpFormsApplicationTest
{
	static final String DIR = "src/test/resources/Experience/Lib/API/ExpFormsApplication/";

	/** A forms application as a caller writes one: its own main form, the library's toolbar. */
	public static class FormsApp extends ExpFormsApplication
	{
		public static void main(String[] args)
		{
			// GuiProcess launches this class, and Init receives the -f option with the settings
			// file.
			new FormsApp().Init(args);
		}

		@Override
		public int ExpGUIMain(String[] args)
		{
			// This line comes first; the test strips "id " with substring(3) and uses the rest to
			// address the process and match log lines.
			Out("id " + CProcesses.MyRef.m_procId);
			return super.ExpGUIMain(args);
		}

		@Override
		protected ExpMainForm CreateMainForm()
		{
			// Overriding the factory puts MainForm on the application's main view in place of a
			// default form.
			return new MainForm();
		}
	}

	public static class MainForm extends ExpMainForm
	{
		@Override
		public void InitializeComponents() throws ExpException
		{
			ControlWithTextCommander oTitle = (ControlWithTextCommander) SafeGetControl("Title", ControlWithTextCommander.class);
			oTitle.SetText("Portate");
			ListBoxCommander oStations = (ListBoxCommander) SafeGetControl("Stations", ListBoxCommander.class);
			oStations.AddItem("Genova");
			oStations.AddItem("Savona");
			oStations.SetSelectedIndices(new int[] { 1 });
			// The test expects "main Portate [1] true": the title set above, Savona's index
			// selected, and no Note control.
			Out("main " + oTitle.GetText() + " " + Arrays.toString(oStations.GetSelectedIndices()) + " " + (GetControl("Note") == null));
		}

		@Override
		public void OnApplicationStarted() throws ExpException
		{
			// Refresh and Close are looked up on the application's toolbar, whose GUI is
			// toolbar.gui.xml.
			ExpToolbar oToolbar = ((ExpFormsApplication) GetApplication()).getToolbar();
			oToolbar.SafeGetControl("Refresh", ButtonCommander.class);
			oToolbar.SafeGetControl("Close", ButtonCommander.class);
			// The Dettaglio GUI length printed here is compared with the joined length of
			// main.gui.xml.
			Out("started " + GetFormGUI("Dettaglio").length());

			// a dialog whose container is no form reaches the commanders through the container
			IFormPopUpContainer oContainer = new IFormPopUpContainer()
			{
				public ExpGUIApplication GetApplication() { return MainForm.this.GetApplication(); }
				public ViewManagerCommander GetViewCommander() { return MainForm.this.GetViewCommander(); }
				public void ManageError(String sMessage, ErrorSeverity eType) {}
				public void ManageError(ExpException oException, ErrorSeverity eSeverity) {}
				public AppManCommander GetAMCommander() { return MainForm.this.GetAMCommander(); }
			};
			// The dialog's GUI is given inline, and its three hooks are left empty because only
			// its controls are checked.
			ExpDialogForm oDialog = new ExpDialogForm(oContainer, "<panel><explabel name=\"Msg\" text=\"\"/><list name=\"Scelte\"/></panel>")
			{
				protected void InitializeForm() {}
				protected void OnSetTag(Object oTag) {}
				protected void OnExit() {}
			};
			oDialog.InstantiateComponents();
			// Both must print true; the list control relies on the list tag bound in bindings().
			Out("dialog " + (oDialog.GetControl("Msg") instanceof ControlWithTextCommander) + " " + (oDialog.GetControl("Scelte") instanceof ListBoxCommander));
		}

		@Override
		public void OnExitExperience()
		{
			// Printed only after the Exit message sent by the test reaches the application.
			Out("exit");
		}
	}

	static void Out(String s)
	{
		System.out.println("APP " + s);
		// Flushing lets the parent read each line as soon as it is printed, since the test waits
		// on them one at a time.
		System.out.flush();
	}

	@BeforeAll
	static void bindings() throws Exception
	{
		RegistryFixture.init();
		// the shipped bindings (base.ldif) hold the exp* tags; a list is the test's own
		RegistryFixture.put(CRegistry.GetAllMachineRootKey(), "Software\\ExpFormsApplication\\Commanders",
				"list", ListBoxCommander.class.getName());
	}

	@AfterAll
	static void removeBindings() throws Exception
	{
		// Deleting the attribute undoes the binding added above, so other tests see only the
		// shipped tags.
		CRegistry.GetAllMachineRootKey().GetSubKeyFar("Software\\ExpFormsApplication\\Commanders").DeleteAttribute("list");
	}

	@Test
	void buildsItsFormsOnTheAssignedViewsAndEndsOnExit() throws Exception
	{
		// Closing the GuiProcess at the end of the block applies even when an assertion fails.
		try (GuiProcess p = new GuiProcess(FormsApp.class, "-f", DIR + "settings.xml"))
		{
			String sId = p.Next(60).substring(3);
			// The length is of the file's lines joined with no separator, the same figure the
			// application reports.
			int iMain = Gui("main.gui.xml").length();
			assertEquals("main Portate [1] true", p.Next(60));
			assertEquals("started " + iMain, p.Next(20));
			assertEquals("dialog true true", p.Next(20));
			HostLog(p, "vista Monitor0.Application assegnata a " + sId + ", GUI di " + iMain + " caratteri");
			HostLog(p, "vista Monitor0.ApplicationCommand assegnata a " + sId + ", GUI di " + Gui("toolbar.gui.xml").length() + " caratteri");
			// The final field is 1 here and -1 in the run without a GUI, which is how the two
			// outcomes are told apart.
			HostLog(p, "<- 127 da " + sId + " .* 1");

			// The Exit message goes from this process's reference to the child's reference, built
			// from its printed id.
			ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, p.Ref(sId)));
			assertEquals("exit", p.Next(20));
			assertEquals(0, p.WaitEnd(20));
		}
	}

	@Test
	void settingsWithoutGuiEndTheApplicationReportingFailure() throws Exception
	{
		try (GuiProcess p = new GuiProcess(FormsApp.class, "-f", DIR + "nogui.settings.xml"))
		{
			String sId = p.Next(60).substring(3);
			// Even the failing run exits with code 0; its failure shows only in the host log.
			assertEquals(0, p.WaitEnd(30));
			HostLog(p, "<- 127 da " + sId + " .* -1");
		}
	}

	static String Gui(String sFile) throws Exception
	{
		return String.join("", Files.readAllLines(Paths.get(DIR + sFile)));
	}

	/** Waits for a line of the host stand-in's log matching the pattern (after the logger's name). */
	static void HostLog(GuiProcess p, String sPattern) throws Exception
	{
		Path oLog = Paths.get(p.m_host.Get("sharedDir"), "host.log");
		// Polls up to 50 times at 200 ms, about ten seconds, because the host writes its log on
		// its own schedule.
		for (int i = 0; i < 50; i++)
		{
			// The pattern must match the whole line after one leading non-space token.
			if (Files.readAllLines(oLog).stream().anyMatch(s -> s.matches("\\S+ " + sPattern)))
				return;
			Thread.sleep(200);
		}
		// On timeout the failure message carries the process output to show what happened instead.
		assertTrue(false, "not in the host log: " + sPattern + "\n" + p.Output());
	}
}
