/*
 * Sends one quality event through CQuality, then finds it again by its description among the
 * QualityEvent entries from two minutes before now to two minutes after.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Experience.Corba.StructuresDefinition.Event;
import Experience.Data.ExpDate;
import Stubs.Host.HostFixture;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CQualityTest
{
	@Test
	void sendsAQualityEvent() throws Exception
	{
		HostFixture.Instance();
		ExpDate oRef = new ExpDate("202402011300");
		CQuality.DoQualityEvent("ARPAL", "Controllo", "serie incompleta", CQuality.Severity.Anomalia, "IDRO", oRef);

		ExpDate oFrom = ExpDate.Now();
		oFrom.AddSeconds(-120);
		ExpDate oTo = ExpDate.Now();
		oTo.AddSeconds(120);
		Event e = Arrays.stream(CEvents.GetEvents(CEvents.QualityEvent, oFrom, oTo))
				.filter(x -> x.m_eventProperties.m_description.equals("serie incompleta")).findFirst().get();
		// The event data joins the resource, the reference date's string form and the first
		// argument with semicolons. The second argument becomes the source, and the severity
		// travels as its ordinal, which FromOrdinal maps back.
		assertEquals("IDRO;" + oRef + ";ARPAL", e.m_eventProperties.m_eventData);
		assertEquals(CQuality.Severity.Anomalia, CQuality.Severity.FromOrdinal(e.m_eventProperties.m_severity));
		assertEquals("Controllo", e.m_eventProperties.m_source);
	}
}
