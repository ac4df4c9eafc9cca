/*
 * Parses criticality reports from XML and writes them back, checking an exact round trip for a
 * regional report with escaped names and for a national one with no region or zones. A second test
 * checks that an unknown type or malformed XML throws and leaves the previously parsed report
 * untouched.
 */
package Experience.Lib.Services.Alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import Experience.Lib.Exceptions.ExpException;

import org.junit.jupiter.api.Test;

class CriticalityReportTest
{
	@Test
	void aReportReadFromXmlIsWrittenBackUnchanged() throws Exception
	{
		// The zone name holds escaped entities, read as plain characters and escaped again on
		// output.
		String sXML = "<CriticalityReport type=\"Regional\" region=\"LIG\" date=\"200903101200\">"
			+ "<zone id=\"A\" name=\"Bacini &amp; costa &lt;Ponente&gt;\" region=\"LIG\" level=\"2\"/>"
			+ "<zone id=\"B\" name=\"Entroterra\" region=\"LIG\" level=\"0\"/>"
			+ "</CriticalityReport>";

		CriticalityReport oReport = new CriticalityReport();
		oReport.FromXML(sXML);
		assertEquals(CriticalityReportType.Regional, oReport.m_eType);
		assertEquals("Bacini & costa <Ponente>", oReport.m_aoZones.get(0).m_sZoneName);
		assertEquals(2, oReport.m_aoZones.get(0).m_iCiriticalityLevel);
		// Exact equality means attribute order, escaping and the closing form are all reproduced.
		assertEquals(sXML, oReport.ToNativeXML());

		String sNational = "<CriticalityReport type=\"National\" date=\"200903101200\"/>";
		oReport.FromXML(sNational);
		// With no region attribute the field is null, not empty.
		assertNull(oReport.m_sRegion);
		assertEquals(0, oReport.m_aoZones.size());
		assertEquals(sNational, oReport.ToNativeXML());
	}

	@Test
	void aBadReportIsRefusedAndTheOldContentKept() throws Exception
	{
		CriticalityReport oReport = new CriticalityReport();
		oReport.FromXML("<CriticalityReport type=\"National\" date=\"200903101200\"/>");
		// Local is not a type the parser accepts, and the next input is cut off before the tag
		// closes.
		assertThrows(ExpException.class, () -> oReport.FromXML("<CriticalityReport type=\"Local\" date=\"200903101200\"/>"));
		assertThrows(ExpException.class, () -> oReport.FromXML("<CriticalityReport type=\"Regional\""));
		// Both failures leave the type from the earlier successful parse.
		assertEquals(CriticalityReportType.National, oReport.m_eType);
	}
}
