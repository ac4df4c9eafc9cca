/*
 * Publishes a hand-written IEventPOA servant through CMediatore and then calls it only through the
 * object that GetComponent returns for the IOR, which must be an IEventOperations. The servant
 * keeps the events in a list. This lets the test check that strings, floats, int arrays and holder
 * out-parameters all survive the round trip.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.Event.IEventOperations;
import Experience.Corba.Event.IEventPOA;
import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CMediatoreOrbTest
{
	/** A servant as a service would write it: keeps the events it is sent. */
	static class Events extends IEventPOA
	{
		/**
		 * An event's index in this list is the id that GetEvent looks up.
		 */
		final List<Event> m_events = new ArrayList<>();
		/**
		 * The creation date is set to the index plus 100, so the first event gets 100. The
		 * returned id is the new index: 0 for the first event, 1 for the second.
		 */
		public int DoEvent(EventProperties xEvent) { m_events.add(new Event(m_events.size() + 100, xEvent)); return m_events.size() - 1; }
		public int RegisterBrowser(ExpApplicationRef xApplication, String sEventType) { return 0; }
		public int DeRegisterBrowser(ExpApplicationRef xApplication, String sEventType) { return 0; }
		/**
		 * The found event is written into the holder's value, which is how GetEvent hands it back
		 * to the caller; an index past the end of the list throws from List.get.
		 */
		public int GetEvent(int iEventID, int uID, EventHolder xEvent) { xEvent.value = m_events.get(iEventID); return 0; }
		/**
		 * Returns fixed ids whatever the arguments, which is enough to check that an int array
		 * comes back intact.
		 */
		public int[] GetEventIds(String sType, int iDTFROM, int iDTTO) { return new int[] { 0, 1 }; }
		public Event[] GetEvents(String sType, int iDTFROM, int iDTTO)
		{
			// The date bounds are ignored here; only the event type filters the list.
			return m_events.stream().filter(e -> e.m_eventProperties.m_eventType.equals(sType)).toArray(Event[]::new);
		}
	}

	@Test
	void publishedServantIsReachedThroughItsTypedStub() throws Exception
	{
		CMediatore.init();
		String ior = CMediatore.PublishService(new Events(), "Event");
		Object component = CMediatore.GetComponent(ior);
		assertTrue(component instanceof IEventOperations);
		IEventOperations events = (IEventOperations) component;

		assertEquals(0, events.DoEvent(new EventProperties("pioggia", "CF", "", "QualityEvent", "7;200601011200;CF", 2, 44.5f, 8.9f)));
		assertEquals(1, events.DoEvent(new EventProperties("vento", "CF", "", "Other", "", 0, 0f, 0f)));

		// Only the first event has type QualityEvent, so a single result is expected, with
		// creation date 100 and its data and latitude unchanged.
		Event[] quality = events.GetEvents("QualityEvent", 0, Integer.MAX_VALUE);
		assertEquals(1, quality.length);
		assertEquals(100, quality[0].m_CreationDate);
		assertEquals("7;200601011200;CF", quality[0].m_eventProperties.m_eventData);
		assertEquals(44.5f, quality[0].m_eventProperties.m_lat);

		EventHolder holder = new EventHolder();
		assertEquals(0, events.GetEvent(1, 0, holder));
		assertEquals("vento", holder.value.m_eventProperties.m_description);
		assertArrayEquals(new int[] { 0, 1 }, events.GetEventIds("x", 0, 1));
	}
}
