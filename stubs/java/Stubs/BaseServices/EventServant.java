/*
 * Stand-in for the Event base service (Experience.Bin.Experience.BaseServices.Event, a remote CORBA
 * server not in this repository), in memory: DoEvent stores the event with its creation time (Unix
 * seconds) under a new id and sends UDP 101 EventHappened(id) to each browser registered for its
 * type (or for "__ALL__"); GetEvent by id (-1 if unknown); GetEventIds / GetEvents by type
 * ("__ALL__" = any) and creation time, both ends included.
 */
package Stubs.BaseServices;

import Experience.Corba.Event.IEventPOA;
import Experience.Corba.StructuresDefinition.Event;
import Experience.Corba.StructuresDefinition.EventHolder;
import Experience.Corba.StructuresDefinition.EventProperties;
import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.ExpMessageId;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Messages.Message.ExpMessageWithInt;
import Experience.Lib.Util.O;
import Stubs.Host.ExperienceHost;

import java.util.ArrayList;
import java.util.List;

public class EventServant extends IEventPOA
{
	private static class Browser
	{
		ExpApplicationRef m_ref;
		String m_type;
	}

	private final ExperienceHost m_host;
	private final List<Event> m_events = new ArrayList<Event>();
	private final List<Browser> m_browsers = new ArrayList<Browser>();

	public EventServant(ExperienceHost oHost)
	{
		m_host = oHost;
	}

	@Override
	public int DoEvent(EventProperties xEvent)
	{
		int iId;
		List<ExpApplicationRef> aoTo = new ArrayList<ExpApplicationRef>();
		synchronized (this)
		{
			m_events.add(new Event((int) (System.currentTimeMillis() / 1000), xEvent));
			iId = m_events.size();
			for (Browser b : m_browsers)
				if (Matches(b.m_type, xEvent.m_eventType))
					aoTo.add(b.m_ref);
		}
		for (ExpApplicationRef oRef : aoTo)
		{
			try
			{
				m_host.Send(new ExpMessageWithInt(ExpMessageId.EventHappened.GetId(), m_host.GetRef(), oRef, iId));
			}
			catch (ExpException e)
			{
				O.log("EVENT: notifica non inviata a " + oRef.m_procId + ": " + e.getMessage());
			}
		}
		return iId;
	}

	@Override
	public synchronized int RegisterBrowser(ExpApplicationRef xApplication, String sEventType)
	{
		Browser b = new Browser();
		b.m_ref = new ExpApplicationRef(xApplication.m_machine, xApplication.m_procId);
		b.m_type = sEventType;
		m_browsers.add(b);
		return m_browsers.size();
	}

	@Override
	public synchronized int DeRegisterBrowser(ExpApplicationRef xApplication, String sEventType)
	{
		boolean bRemoved = m_browsers.removeIf(b -> b.m_ref.equals(xApplication)
				&& (CEvents.AllEvents.equals(sEventType) || b.m_type.equals(sEventType)));
		return bRemoved ? 0 : -1;
	}

	@Override
	public synchronized int GetEvent(int iEventID, int uID, EventHolder xEvent)
	{
		if (iEventID < 1 || iEventID > m_events.size())
		{
			xEvent.value = new Event(0, new EventProperties("", "", "", "", "", 0, 0, 0));
			return -1;
		}
		xEvent.value = m_events.get(iEventID - 1);
		return 0;
	}

	@Override
	public synchronized int[] GetEventIds(String sType, int iDTFROM, int iDTTO)
	{
		List<Integer> ai = Select(sType, iDTFROM, iDTTO);
		int[] ret = new int[ai.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = ai.get(i);
		return ret;
	}

	@Override
	public synchronized Event[] GetEvents(String sType, int iDTFROM, int iDTTO)
	{
		List<Integer> ai = Select(sType, iDTFROM, iDTTO);
		Event[] ret = new Event[ai.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = m_events.get(ai.get(i) - 1);
		return ret;
	}

	private List<Integer> Select(String sType, int iFrom, int iTo)
	{
		List<Integer> ret = new ArrayList<Integer>();
		for (int i = 0; i < m_events.size(); i++)
		{
			Event e = m_events.get(i);
			if (Matches(sType, e.m_eventProperties.m_eventType) && e.m_CreationDate >= iFrom && e.m_CreationDate <= iTo)
				ret.add(i + 1);
		}
		return ret;
	}

	private static boolean Matches(String sWanted, String sType)
	{
		return CEvents.AllEvents.equals(sWanted) || (sWanted != null && sWanted.equals(sType));
	}
}
