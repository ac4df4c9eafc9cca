/*
 * Resolves the Event service IOR in three ways: by name, by BaseServiceId, and through an
 * ExpDropsClient on the fixture's dropsPort. Each way must give the same string. The test then
 * checks that GetComponent and GetServiceFromFile return objects of the expected service
 * interfaces. Last, it checks that the Registry connection string equals the exp.registry system
 * property, or the default written in the test when that property is unset.
 */
package Experience.Lib.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Experience.Corba.Event.IEvent;
import Experience.Corba.Log.ILog;
import Experience.Lib.Services.BaseServiceId;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Stubs.Host.HostFixture;

import org.junit.jupiter.api.Test;

class CMediatoreTest
{
	@Test
	void findsServicesByMessageFileAndDrops() throws Exception
	{
		HostFixture f = HostFixture.Instance();

		String sIOR = CMediatore.GetServiceConnectionString("Event");
		assertNotNull(sIOR);
		assertEquals(sIOR, CMediatore.GetBaseServiceConnectionString(BaseServiceId.Event));
		assertEquals(sIOR, new ExpDropsClient("localhost", Integer.parseInt(f.Get("dropsPort"))).GetServiceIOR("Event"));
		assertTrue(CMediatore.GetComponent(sIOR) instanceof IEvent);
		assertTrue(CMediatore.GetServiceFromFile(f.Get("serviceFile"), "Log") instanceof ILog);
		assertEquals(System.getProperty("exp.registry", "ldap://localhost:3389|cn=admin,dc=experience|secret"),
				CMediatore.GetBaseServiceConnectionString(BaseServiceId.Registry));
	}
}
