/*
 * Starts SwingApp or SWTApp in a child process; each app places an application window and a
 * toolbar window. The test sends window messages to the view manager's ref: move, enable, iconify,
 * visibility and time mode. The app prints its id first. Through Watch, it then prints a line for
 * each stable change in the bounds, visibility and enabled state of both windows. FollowTheShell
 * compares those lines with expected strings and ends the app with Exit.
 */
package Experience.Lib.API.GUI.ShellApplication;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CProcesses;
import Experience.Lib.API.ExpApplication;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Messages.Message.ExpMessageWithString;
import Stubs.Gui.GuiProcess;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Self-drawn windows (Swing and SWT) on the views of the ViewManager stand-in; needs an X display (DISPLAY). */
class WindowApplicationTest
{
	/** A Swing application as a caller writes one */
	public static class SwingApp extends SwingApplication
	{
		public static void main(String[] args)
		{
			new SwingApp().Init(args);
		}

		@Override
		public Component GetApplicationPanel()
		{
			return new JLabel("Stazioni (Swing)", JLabel.CENTER);
		}

		@Override
		protected void OnApplicationStarted()
		{
			// From here on, each state line lists the application window first and the toolbar
			// second, separated by " / ".
			Watch(() -> State(m_oApplicationWin) + " / " + State(m_oToolbarWin));
		}

		@Override
		protected void OnTimeModeChange(int iTimeMode)
		{
			Out("time mode " + iTimeMode);
		}

		static String State(JDialog w)
		{
			Rectangle r = w.getBounds();
			// A shown window reads as "x,y,width,height enabled" and a hidden one as "hidden".
			return w.isVisible() ? r.x + "," + r.y + "," + r.width + "," + r.height + " " + w.isEnabled() : "hidden";
		}
	}

	/** An SWT application as a caller writes one */
	public static class SWTApp extends SWTApplication
	{
		/**
		 * The shells passed in when the base class asks for the panels, kept so that Watch can
		 * read their state.
		 */
		Shell m_oApp, m_oTool;

		public static void main(String[] args)
		{
			new SWTApp().Init(args);
		}

		@Override
		protected Composite GetToolbarPanel(Shell oParent)
		{
			m_oTool = oParent;
			// Keeps the default toolbar content; only the shell is recorded.
			return super.GetToolbarPanel(oParent);
		}

		@Override
		protected Composite GetApplicationPanel(Shell oParent)
		{
			m_oApp = oParent;
			Composite c = new Composite(oParent, SWT.NONE);
			c.setLayout(new org.eclipse.swt.layout.FillLayout());
			new Label(c, SWT.CENTER).setText("Stazioni (SWT)");
			return c;
		}

		@Override
		protected void OnApplicationStarted()
		{
			Watch(() -> {
				String[] as = new String[1];
				// SWT widgets may only be read on their display thread, so the state is built
				// inside syncExec and carried out through a one-element array.
				m_oApp.getDisplay().syncExec(() -> as[0] = State(m_oApp) + " / " + State(m_oTool));
				return as[0];
			});
		}

		@Override
		protected void OnTimeModeChange(int iTimeMode)
		{
			Out("time mode " + iTimeMode);
		}

		static String State(Shell s)
		{
			org.eclipse.swt.graphics.Rectangle r = s.getBounds();
			// Uses the same text form as the Swing State, so both apps can meet the same expected
			// lines.
			return s.isVisible() ? r.x + "," + r.y + "," + r.width + "," + r.height + " " + s.isEnabled() : "hidden";
		}
	}

	/** Prints the state of the two windows each time it changes and holds for two reads, from a thread of its own. */
	static void Watch(Supplier<String> oState)
	{
		Out("id " + CProcesses.MyRef.m_procId);
		Thread t = new Thread(() -> {
			String sLast = "", sPrev = "";
			while (true)
			{
				String s = oState.get();
				// A state is printed only once two reads 50 ms apart agree and it differs from the
				// last state printed, so states in passing are dropped and nothing repeats.
				// Example: the reads A, A, B, B print A, then B.
				if (s.equals(sPrev) && !s.equals(sLast))
					Out(sLast = s);
				sPrev = s;
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		// A daemon thread, so that this endless loop does not keep the JVM alive after Exit.
		t.setDaemon(true);
		t.start();
	}

	static void Out(String s)
	{
		System.out.println("APP " + s);
		System.out.flush();
	}

	@Test
	void swingWindowsFollowTheShell() throws Exception
	{
		FollowTheShell(SwingApp.class);
	}

	@Test
	void swtWindowsFollowTheShell() throws Exception
	{
		FollowTheShell(SWTApp.class);
	}

	/** The stand-in's screen is 1024x768: the command view is its top eighth, the application view the rest. */
	static void FollowTheShell(Class<?> oApp) throws Exception
	{
		try (GuiProcess p = new GuiProcess(oApp))
		{
			ExpApplicationRef vm = p.Ref(p.m_host.Get("viewManager"));
			// The first line is "id " followed by the process id; substring(3) keeps the id, which
			// the final Exit is sent to.
			String sId = p.Next(60).substring(3);
			// The toolbar band is 0,0,1024,96, since 768/8 = 96, which leaves 768 - 96 = 672 of
			// height for the application view below it.
			String sTool = "0,0,1024,96 true";
			assertEquals("0,96,1024,672 true / " + sTool, p.Next(20));
			// "Application#40#130" moves the application window to x 40, y 130 with its size
			// unchanged, while the toolbar stays where it was.
			Shell(p, new ExpMessageWithString(ExpMessageId.ApplicationMoved.GetId(), CProcesses.MyRef, vm, "Application#40#130"));
			assertEquals("40,130,1024,672 true / " + sTool, p.Next(20));
			// not "view#x#y": no move
			Shell(p, new ExpMessageWithString(ExpMessageId.ApplicationMoved.GetId(), CProcesses.MyRef, vm, "Application#1"));
			// Disabling with 0 affects both windows, as the next expected line shows.
			Shell(p, new ExpMessageWithInt(ExpMessageId.ApplicationSetEnabled.GetId(), CProcesses.MyRef, vm, 0));
			assertEquals("40,130,1024,672 false / 0,0,1024,96 false", p.Next(20));
			Shell(p, new ExpMessage(ExpMessageId.ApplicationIconify.GetId(), CProcesses.MyRef, vm));
			// Iconify hides both windows.
			assertEquals("hidden / hidden", p.Next(20));
			// Several messages follow without a check in between, so their intermediate states may
			// or may not be printed; Skip passes over them.
			Shell(p, new ExpMessage(ExpMessageId.ApplicationDeiconify.GetId(), CProcesses.MyRef, vm));
			Shell(p, new ExpMessageWithInt(ExpMessageId.ApplicationSetEnabled.GetId(), CProcesses.MyRef, vm, 1));
			Shell(p, new ExpMessageWithInt(ExpMessageId.ApplicationSetVisibility.GetId(), CProcesses.MyRef, vm, 0));
			Shell(p, new ExpMessageWithInt(ExpMessageId.ChangeTimeMode.GetId(), CProcesses.MyRef, vm, 1));
			// ChangeTimeMode with 1 reaches OnTimeModeChange, which prints "time mode 1".
			assertEquals("time mode 1", Skip(p, "time mode"));
			Shell(p, new ExpMessageWithInt(ExpMessageId.ApplicationSetVisibility.GetId(), CProcesses.MyRef, vm, 1));
			// Once visibility is back, the windows must be at the moved position and enabled, with
			// the toolbar at its original place.
			assertEquals("40,130,1024,672 true / " + sTool, Skip(p, "40,130,1024,672 true"));

			ExpApplication.SendMessage(new ExpMessage(ExpMessageId.Exit.GetId(), CProcesses.MyRef, p.Ref(sId)));
			assertEquals(0, p.WaitEnd(20));
		}
	}

	/** Sends a window order to the ViewManager stand-in, which passes it on to the application's windows. */
	static void Shell(GuiProcess p, ExpMessage msg) throws Exception
	{
		ExpApplication.SendMessage(msg);
		// The pause gives Watch, which prints a state only after two reads 50 ms apart agree, time
		// to report before the next message changes the state.
		Thread.sleep(300);
	}

	/** The next line of the application starting with sStart, passing over the states in between */
	static String Skip(GuiProcess p, String sStart) throws Exception
	{
		String s;
		// Each wait is bounded by the 20 passed to Next.
		while (!(s = p.Next(20)).startsWith(sStart))
			;
		return s;
	}
}
