/*
 * Runs MovieApp in its own GUI process and checks, in order, the lines it prints as it registers
 * movie ranges with the application manager. A tick line arrives after each registration call. The
 * movie time follows the latest range end, stopping the movie returns to real time, and Close ends
 * the process. The test reads the printed lines strictly in the order the app writes them.
 */
package Experience.Lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Corba.StructuresDefinition.MovieExtremes;
import Experience.Data.ExpDate;
import Experience.Lib.API.GUI.ExpGUIApplication;
import Stubs.Gui.GuiProcess;

import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class AppManCommanderTest
{
	static final int DAY = 1412812800; // 2014-10-09 00:00 GMT

	/** Registers on the movie with two ranges, reads the times, stops, and asks to be closed. */
	public static class MovieApp extends ExpGUIApplication
	{
		public static void main(String[] args)
		{
			new MovieApp().Init(args);
		}

		@Override
		protected int ExpGUIMain(String[] args)
		{
			try
			{
				AppManCommander am = getAppManCommander();
				// Every tick prints a line, which is why the test expects a tick line before each
				// of the first, both and unchanged lines.
				am.AddMovieListener(d -> Out("tick " + d.GetTime()));
				Out("realtime " + AppManCommander.IsRealTime());
				// With the single range DAY to DAY+6h, the movie time and the manager's system
				// time both land on its end, DAY+21600, and real time turns off.
				am.AddMovieExtremes(new MovieExtremes(DAY, DAY + 6 * 3600, 3600));
				Out("first " + Tick(am) + " " + AppManCommander.GetCurrentSystemTime().GetTime() + " " + AppManCommander.IsRealTime());
				// This range ends later, at DAY+43200, so the movie time moves to that end even
				// though the range's step is half an hour.
				am.AddMovieExtremes(new MovieExtremes(DAY + 3600, DAY + 12 * 3600, 1800));
				Out("both " + Tick(am) + " " + AppManCommander.GetCurrentSystemTime().GetTime());
				// a range never added is not removed: the registration stays as it was
				am.SubtractMovieExtremes(new MovieExtremes(DAY, DAY + 12 * 3600, 1800));
				Out("unchanged " + Tick(am) + " " + AppManCommander.GetCurrentSystemTime().GetTime());
				am.DoActionOnMovie("Play");
				AppManCommander.DisplayMessage(AppManCommander.MSG_INFO, "Aggiornato");
				am.StopMovie();
				Thread.sleep(500);
				Out("stopped " + am.GetCurrentMovieTime() + " " + AppManCommander.IsRealTime());
				am.Close();
				// Waits forever, so only the Close above can end the process; the test expects
				// exit status 0, and the 1 below is returned only after an exception.
				new CountDownLatch(1).await();
			}
			catch (Exception e)
			{
				Out("error " + e);
			}
			return 1;
		}

		/** The movie time after the tick that follows a registration */
		static int Tick(AppManCommander am) throws Exception
		{
			// Half a second lets the tick caused by the registration arrive before the time is
			// read; a missing movie time gives -1.
			Thread.sleep(500);
			ExpDate d = am.GetCurrentMovieTime();
			return d == null ? -1 : d.GetTime();
		}

		static void Out(String s)
		{
			System.out.println("APP " + s);
			System.out.flush();
		}
	}

	@Test
	void movieRegistrationMovesTheManagersClockAndCloseEndsTheApplication() throws Exception
	{
		try (GuiProcess p = new GuiProcess(MovieApp.class))
		{
			assertEquals("realtime true", p.Next(60));
			assertEquals("tick " + (DAY + 6 * 3600), p.Next(20));
			assertEquals("first " + (DAY + 6 * 3600) + " " + (DAY + 6 * 3600) + " false", p.Next(20));
			assertEquals("tick " + (DAY + 12 * 3600), p.Next(20));
			assertEquals("both " + (DAY + 12 * 3600) + " " + (DAY + 12 * 3600), p.Next(20));
			assertEquals("tick " + (DAY + 12 * 3600), p.Next(20));
			assertEquals("unchanged " + (DAY + 12 * 3600) + " " + (DAY + 12 * 3600), p.Next(20));
			// After StopMovie the movie time is null and real time is back on.
			assertEquals("stopped null true", p.Next(20));
			assertEquals(0, p.WaitEnd(20));
		}
	}
}
