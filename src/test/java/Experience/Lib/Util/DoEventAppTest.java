/*
 * Runs DoEventApp's command line against the hosted services and reads the resulting quality event
 * back through CEvents. The first test checks where each argument lands in the event, and the
 * second that an unknown severity name sends nothing.
 */
package Experience.Lib.Util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Data.ExpDate;
import Experience.Lib.API.CEvents;
import Experience.Lib.API.CQuality;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Stubs.Host.HostFixture;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DoEventAppTest
{
	@BeforeAll
	static void host() throws Exception
	{
		// DoEventApp finds the Event service through the DROPS registry of -server, on SrvDROPS's port
		SrvDROPS.setPortExpDropsApp(Integer.parseInt(HostFixture.Instance().Get("dropsPort")));
	}

	/**
	 * Collects quality events from two minutes before to two minutes after now, keeping only those
	 * with the given description, so events sent by other runs don't count.
	 */
	private static Event[] quality(String sDescription)
	{
		ExpDate oFrom = ExpDate.Now();
		oFrom.AddSeconds(-120);
		ExpDate oTo = ExpDate.Now();
		oTo.AddSeconds(120);
		return Arrays.stream(CEvents.GetEvents(CEvents.QualityEvent, oFrom, oTo))
				.filter(e -> e.m_eventProperties.m_description.equals(sDescription)).toArray(Event[]::new);
	}

	@Test
	void sendsAQualityEventThatCEventsReadsBack()
	{
		DoEventApp.main(new String[] { "-dataId", "PLUVIO", "-dtRef", "202401311200", "-server", "localhost",
				"-descr", "dato mancante", "-sourceCenter", "ARPA", "-sourceApp", "Validatore", "-severity", "Critico" });

		Event[] ae = quality("dato mancante");
		assertEquals(1, ae.length);
		// The event data joins dataId, dtRef and sourceCenter with semicolons, and the severity is
		// stored as the ordinal of the named CQuality.Severity constant.
		assertEquals("PLUVIO;202401311200;ARPA", ae[0].m_eventProperties.m_eventData);
		assertEquals(CQuality.Severity.Critico.ordinal(), ae[0].m_eventProperties.m_severity);
		assertEquals("Validatore", ae[0].m_eventProperties.m_source);
		assertEquals(CQuality.QualityEventDestination, ae[0].m_eventProperties.m_destination);
	}

	@Test
	void aSeverityThatIsNoSeverityNameSendsNothing()
	{
		assertThrows(IllegalArgumentException.class, () -> DoEventApp.main(new String[] { "-dataId", "PLUVIO",
				"-dtRef", "202401311200", "-server", "localhost", "-descr", "gravita' ignota", "-severity", "Grave" }));
		// The call fails without sending, so no event carries this description.
		assertTrue(quality("gravita' ignota").length == 0);
	}
}
