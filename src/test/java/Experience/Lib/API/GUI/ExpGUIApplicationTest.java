/*
 * Runs ShortApp in its own process through GuiProcess and drives it from the test. The app first
 * reports a failed read of a missing GUI file, then reads the real one. It waits for permission to
 * initialize and reports how long the wait took. It then registers mouse-click listeners on two
 * controls and prints its own, the view manager's and the application manager's process ids,
 * followed by the GUI text. The test raises events through the view manager's ref and finally
 * sends Exit, expecting exit code 0.
 */
package Experience.Lib.API.GUI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.CommandLineParameters;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.GUI.Commander.ControlEventListener;
import Experience.Lib.API.GUI.Commander.Map.Events.EItemSelected;
import Experience.Lib.API.GUI.Commander.Map.Events.EventId;
import Experience.Lib.API.GUI.Commander.Map.Events.ExpEvent;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithBytes;
import Stubs.Gui.GuiProcess;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class ExpGUIApplicationTest
{
	static final String GUI = "src/test/resources/Experience/Lib/API/GUI/short.gui.xml";
	/**
	 * The prefix of full control names; listeners are registered and events raised with this
	 * prefix plus the control name.
	 */
	static final String VIEW = "Monitor0.Application.";

	/** A short GUI application, as a caller writes one: reads its GUI, listens on two controls, runs until Exit. */
	public static class ShortApp extends ExpGUIApplication
	{
		public static void main(String[] args)
		{
			new ShortApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				String sFile = new CommandLineParameters(args).GetParameterAsString("-gui");
				try
				{
					// Reading a path that does not exist must throw ExpException; its message is
					// the first line the test checks.
					ReadGUI(sFile + ".missing");
				}
				catch (ExpException e)
				{
					Out("mistake " + e.getMessage());
				}
				String sGui = ReadGUI(sFile);
				long lStart = System.currentTimeMillis();
				// The wait is timed so that the test can require the go-ahead to arrive within
				// 10000 ms.
				WaitForOkToInitialize();
				Out("initialized " + (System.currentTimeMillis() - lStart));
				// Both listeners accept only MouseClicked, so an ItemSelected event on Button1
				// prints nothing.
				for (String sControl : new String[] { "Button1", "List1" })
					AddEventListener(new ExpEventListener(VIEW + sControl, new ControlEventListener(EventId.MouseClicked.GetId())
					{
						@Override
						public void DoEvent(ExpEvent ev)
						{
							Out("event " + ev.GetControlName());
						}
					}));
				// The GUI text goes last because the test splits this line into at most five
				// fields, so spaces inside the text stay in the fifth one.
				Out("ready " + CProcesses.MyRef.m_procId + " " + getViewRef().m_procId + " " + getApplicationManagerRef().m_procId + " " + sGui);
				// A latch that is never counted down keeps ExpGUIMain blocked, so the app stays up
				// until it is ended from outside, here by the Exit message.
				new CountDownLatch(1).await();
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
	void startsGetsItsRefsAndShellEventsAndEndsOnExit() throws Exception
	{
		try (GuiProcess p = new GuiProcess(ShortApp.class, "-gui", GUI))
		{
			assertTrue(p.Next(60).startsWith("mistake Impossibile leggere l'XML dal file"));
			String[] asInit = p.Next(60).split(" ");
			assertEquals("initialized", asInit[0]);
			assertTrue(Long.parseLong(asInit[1]) < 10000, "126 not received");
			String[] asReady = p.Next(30).split(" ", 5);
			assertEquals("ready", asReady[0]);
			assertNotEquals(asReady[2], asReady[3]);
			// ReadGUI is expected to return the file's lines joined with no separator.
			assertEquals(String.join("", Files.readAllLines(Paths.get(GUI))), asReady[4]);

			ExpApplicationRef oApp = p.Ref(asReady[1]);
			ExpApplicationRef oViewManager = p.Ref(asReady[2]);
			// the shell raises events as a user's actions would; the first two reach no listener
			Raise(oViewManager, new ExpEvent(EventId.MouseClicked.GetId(), VIEW + "Other", oApp));
			Raise(oViewManager, new EItemSelected(EventId.ItemSelected.GetId(), VIEW + "Button1", oApp, 0));
			Raise(oViewManager, new ExpEvent(EventId.MouseClicked.GetId(), VIEW + "Button1", oApp));
			// The lowercase "list1" still reaches the List1 listener, and the name printed is the
			// one raised, so control names are expected to match without regard to case.
			Raise(oViewManager, new ExpEvent(EventId.MouseClicked.GetId(), VIEW + "list1", oApp));
			assertEquals("event " + VIEW + "Button1", p.Next(20));
			assertEquals("event " + VIEW + "list1", p.Next(20));

			ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, oApp));
			assertEquals(0, p.WaitEnd(20));
		}
	}

	/**
	 * Serializes the event and sends only its first getSize() bytes as the EventRaised payload,
	 * because the buffer's array may be longer than the event. The message goes to the view
	 * manager, with this process as sender.
	 */
	static void Raise(ExpApplicationRef oViewManager, ExpEvent oEvent) throws Exception
	{
		ByteBuffer b = oEvent.toByteBuffer();
		ExpApplication.SendMessage(new ExpMessageWithBytes(ExpMessageId.EventRaised.GetId(), CProcesses.MyRef, oViewManager,
				java.util.Arrays.copyOf(b.array(), oEvent.getSize())));
	}
}
