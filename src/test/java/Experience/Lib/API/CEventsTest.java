/*
 * Exercises CEvents end to end. A listener on the HostFixture collects the int carried by each
 * EventHappened message, and the test registers its own process for threshold events. It then
 * raises one alignment event and one threshold event, and reads them back by id and by type over a
 * window of now plus or minus 120 seconds. After deregistering, a further threshold event must
 * produce no push.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Data.ExpDate;
import Experience.Lib.Messages.Message.ExpMessage;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Stubs.Host.HostFixture;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CEventsTest
{
	@Test
	void storesReadsAndPushesEvents() throws Exception
	{
		HostFixture f = HostFixture.Instance();
		// A blocking queue lets the test thread wait, with a timeout, for the id the listener adds
		// from whichever thread delivers the message.
		LinkedBlockingQueue<Integer> aoPushed = new LinkedBlockingQueue<Integer>();
		f.AddListener(new ExpMessageListener(ExpMessageId.EventHappened.GetId())
		{
			@Override
			public void ProcMsg(ExpMessage msg)
			{
				aoPushed.add(((ExpMessageWithInt) msg).getInt());
			}
		});
		// Only ThresholdEvent is registered, so the alignment event raised next must not be
		// pushed; the first poll therefore expects the threshold event's id.
		CEvents.RegisterBrowser(CProcesses.MyRef, CEvents.ThresholdEvent);

		int iAlign = CEvents.DoEvent(CEvents.AlignmentEvent, "allineato", "Piemonte", 0);
		int iSoglia = CEvents.DoEvent(CEvents.ThresholdEvent, "Sensori", "All", "soglia superata", "1234;202401311200", 2, 45.1f, 7.6f);
		assertEquals(iSoglia, aoPushed.poll(10, TimeUnit.SECONDS));

		Event e = CEvents.GetEvent(iSoglia);
		assertEquals("soglia superata", e.m_eventProperties.m_description);
		assertEquals("1234;202401311200", e.m_eventProperties.m_eventData);
		assertEquals(45.1f, e.m_eventProperties.m_lat);
		// An id 1000 above a freshly created one is expected to be unknown, and GetEvent returns
		// null for it rather than throwing.
		assertNull(CEvents.GetEvent(iSoglia + 1000));

		ExpDate oFrom = ExpDate.Now();
		// From and To span now minus and plus 120 seconds, wide enough to include the events
		// raised a moment ago.
		oFrom.AddSeconds(-120);
		ExpDate oTo = ExpDate.Now();
		oTo.AddSeconds(120);
		assertTrue(CEvents.GetListIdEvents(CEvents.ThresholdEvent, oFrom, oTo).contains(iSoglia));
		assertFalse(CEvents.GetListIdEvents(CEvents.ThresholdEvent, oFrom, oTo).contains(iAlign));
		assertTrue(Arrays.stream(CEvents.GetEvents(CEvents.AlignmentEvent, oFrom, oTo))
				.anyMatch(x -> x.m_eventProperties.m_eventData.equals("Piemonte")));

		// nothing after DeRegisterBrowser
		assertEquals(0, CEvents.DeRegisterBrowser(CProcesses.MyRef, CEvents.ThresholdEvent));
		CEvents.DoEvent(CEvents.ThresholdEvent, "ancora", "", 1);
		// If nothing arrives within 500 ms, the test takes that as proof that the deregistration
		// took effect.
		assertNull(aoPushed.poll(500, TimeUnit.MILLISECONDS));
	}
}
