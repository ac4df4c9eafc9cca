/*
 * Writes one serialized ExpDate record through CLogs. It then opens the "Tests" log over a window
 * of now plus or minus 120 seconds and walks every entry with Next, deserializing each into an
 * ExpDate, until the record is found.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.ExpDate;
import Experience.Lib.CSorgenteManager;
import Stubs.Host.HostFixture;

import org.junit.jupiter.api.Test;

class CLogsTest
{
	@Test
	void writesAndReadsBackARecord() throws Exception
	{
		HostFixture.Instance();
		CLogs oLogs = new CLogs();
		ExpDate oRecord = new ExpDate("201901010000");
		assertTrue(oLogs.Write(CSorgenteManager.Serialize(oRecord)));

		ExpDate oFrom = ExpDate.Now();
		oFrom.AddSeconds(-120);
		ExpDate oTo = ExpDate.Now();
		oTo.AddSeconds(120);
		assertTrue(oLogs.Open("Tests", CSorgenteManager.Serialize(oFrom), CSorgenteManager.Serialize(oTo), 0, 0));
		CSorgenteHandle h = new CSorgenteHandle();
		ExpDate oRead = new ExpDate();
		boolean bFound = false;
		while (oLogs.Next(h))
		{
			CSorgenteManager.Deserialize(h, oRead);
			// Other entries may fall in the same window, so the loop ORs a match flag instead of
			// expecting the record to come first.
			bFound |= oRead.equals(oRecord);
		}
		assertTrue(bFound);
		assertTrue(oLogs.Close());
		// Closing a log that is already closed reports false, while the first Close reports true.
		assertFalse(oLogs.Close());
	}
}
