/*
 * Sets a timer on the host and checks, through a TimerTick listener, that ticks keep arriving with
 * the handle the timer call returned.
 */
package Experience.Lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import Experience.Lib.API.ExpMessageId;
import Experience.Lib.API.ExpMessageListener;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageForTimerTick;
import Stubs.Host.HostFixture;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SingleServiceTest
{
	@Test
	void registeredOnTheSessionTimerReceivesTicks() throws Exception
	{
		HostFixture f = HostFixture.Instance();
		LinkedBlockingQueue<Integer> aiTicks = new LinkedBlockingQueue<Integer>();
		f.AddListener(new ExpMessageListener(ExpMessageId.TimerTick.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				// Each TimerTick carries the handle of the timer that fired it.
				aiTicks.add(((ExpMessageForTimerTick) msg).getHandle());
			}
		});
		int iHandle = f.Timer(10f);
		// Three ticks, each within 5 seconds, show that the timer repeats rather than firing once.
		for (int i = 0; i < 3; i++)
		{
			Integer oTick = aiTicks.poll(5, TimeUnit.SECONDS);
			assertNotNull(oTick);
			assertEquals(iHandle, oTick);
		}
	}
}
